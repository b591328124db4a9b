/*
 * Plain mutable holder for one device's status values: integer flags and counts, plus two text
 * fields for SD card and mounted disk states. Each value is reached only through a getter and
 * setter with no validation or conversion. It implements no interface, so unlike the neighbouring
 * beans it is not parceled or tied to a DAO.
 */
package com.ixdavo.lib.bean;

public class YSDeviceStatus {
    /**
     * Numeric codes are stored exactly as set. Any meaning beyond the inline notes is left to
     * callers, and no setter rejects values outside the listed codes.
     */
    private int battryStatus;// 低电压告警
    private int pirStatus;// 人体感应
    private int diskNum;// SD 卡个数
    /**
     * The card states are kept as one raw string rather than a list. Nothing here parses it or
     * checks how many states it holds against diskNum.
     */
    private String diskState;// SD 卡状态集合 0:正常 1:介质异常 2:SD 卡未格式化
    private int cloudStatus;// 云服务状态 0:未开通/已过期 1:正常
    private int cloudType;// 云服务类型 1:包月服务 0:套餐服务 3:7 天无忧服务
    private int privacyStatus;// 隐私遮蔽状态 0:关闭,1:开启
    /**
     * lockSignal and alarmSoundMode have no documented encoding in this class and are stored
     * unchanged.
     */
    private int lockSignal;
    private int alarmSoundMode;
    private int nvrDiskNum;// 挂载的硬盘个数
    /**
     * Kept as the raw text shown in the inline example. It is not split or compared with
     * nvrDiskNum here.
     */
    private String nvrDiskState;// 挂载的硬盘状态，如 3，3
    public int getAlarmSoundMode() {
        return alarmSoundMode;
    }

    public int getBattryStatus() {
        return battryStatus;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public int getCloudType() {
        return cloudType;
    }

    public int getDiskNum() {
        return diskNum;
    }

    public String getDiskState() {
        return diskState;
    }

    public int getLockSignal() {
        return lockSignal;
    }

    public int getNvrDiskNum() {
        return nvrDiskNum;
    }

    public String getNvrDiskState() {
        return nvrDiskState;
    }

    public int getPirStatus() {
        return pirStatus;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public void setAlarmSoundMode(int alarmSoundMode) {
        this.alarmSoundMode = alarmSoundMode;
    }

    public void setBattryStatus(int battryStatus) {
        this.battryStatus = battryStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setDiskNum(int diskNum) {
        this.diskNum = diskNum;
    }

    public void setDiskState(String diskState) {
        this.diskState = diskState;
    }

    public void setLockSignal(int lockSignal) {
        this.lockSignal = lockSignal;
    }

    public void setNvrDiskNum(int nvrDiskNum) {
        this.nvrDiskNum = nvrDiskNum;
    }

    public void setNvrDiskState(String nvrDiskState) {
        this.nvrDiskState = nvrDiskState;
    }

    public void setPirStatus(int pirStatus) {
        this.pirStatus = pirStatus;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }
}
