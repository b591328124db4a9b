/*
 * Holds four notification switches as integers where, per the field comments, 0 means on and 1
 * means off. Because int fields default to 0, a newly constructed instance reports every switch as
 * on until it is set.
 */
package com.ixdavo.lib.bean;

public class NotifyConfigBean {
    private int notifyStatus;//推送开关：0:开  1:关
    private int smsPush;     //短信推送：0:开  1:关
    private int voiceStatus; //语音提示：0:开  1:关
    private int shockStatus; //震动提示：0:开  1:关

    public int getNotifyStatus() {
        return notifyStatus;
    }

    public int getShockStatus() {
        return shockStatus;
    }

    public int getSmsPush() {
        return smsPush;
    }

    public int getVoiceStatus() {
        return voiceStatus;
    }

    public void setNotifyStatus(int notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public void setShockStatus(int shockStatus) {
        this.shockStatus = shockStatus;
    }

    public void setSmsPush(int smsPush) {
        this.smsPush = smsPush;
    }

    public void setVoiceStatus(int voiceStatus) {
        this.voiceStatus = voiceStatus;
    }
}
