/*
 * Base for the add-device parameter rows. It keeps the context, the hosting SmartBaseActivity when
 * the context is one, and the device item given to setData. Subclasses read deviceItem to build
 * device messages. sendPower maps a power toggle onto the message each device family expects.
 * showLoading and hideLoading forward to the activity's loading dialog and do nothing without one.
 */
package com.ixdavo.smarthome.ui.device.add.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;

public abstract class BaseParamView extends LinearLayout {
    public Context context;
    /**
     * Null unless the context passed in is a SmartBaseActivity; the loading methods and UI-thread
     * posts in subclasses depend on it.
     */
    public SmartBaseActivity activity;
    /**
     * Set only by setData; subclass handlers and bindView read it, so they assume setData has run.
     */
    protected DeviceItemBean deviceItem;

    public BaseParamView(Context context) {
        super(context);
        this.context = context;
        if (context instanceof SmartBaseActivity) {
            activity = (SmartBaseActivity) context;
        }
    }

    public BaseParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof SmartBaseActivity) {
            activity = (SmartBaseActivity) context;
        }
    }


    /**
     * The first matching branch wins. Prefixes 41, 42 and 43 send a power operation under the
     * airCondition, airFresh or airHeater category. Security devices, judged by type and model id,
     * get a defence command of on or off. Every other type gets a plain on or off command.
     */
    protected void sendPower(boolean isChecked, DeviceItemBean deviceItemBean) {
        String deviceTypeHex = deviceItemBean.getDeviceType();
        int deviceType = DeviceTypeUtils.parseHexCode(deviceTypeHex);
        int deviceNum = deviceItemBean.getDeviceNum();
        int deviceChannel = deviceItemBean.getDeviceChannel();
        int deviceCode = deviceItemBean.getDeviceCode();

        // The prefix checks run before the security check, so a 41, 42 or 43 type never reaches
        // controlDefence.
        if (DeviceTypeUtils.isPrefix41(deviceTypeHex)) {
            DeviceMessage.create().controlDeviceOper(this, deviceType, deviceNum, deviceChannel, deviceCode, "airCondition", isChecked ? "powerOn" : "powerOff", 0, null);
        } else if (DeviceTypeUtils.isPrefix42(deviceTypeHex)) {
            DeviceMessage.create().controlDeviceOper(this, deviceType, deviceNum, deviceChannel, deviceCode, "airFresh", isChecked ? "powerOn" : "powerOff", 0, null);
        } else if (DeviceTypeUtils.isPrefix43(deviceTypeHex)) {
            DeviceMessage.create().controlDeviceOper(this, deviceType, deviceNum, deviceChannel, deviceCode, "airHeater", isChecked ? "powerOn" : "powerOff", 0, null);
        } else if (DeviceTypeUtils.isSecurityDevice(deviceTypeHex,deviceItemBean.getDevModleId())) {
            DeviceMessage.create().controlDefence(this, deviceType, deviceNum, deviceChannel, isChecked ? "on" : "off", null);
        } else if (DeviceTypeUtils.isPrefix0E(deviceTypeHex)) {
            // For prefix 0E, only switching on sends anything; switching off sends no message.
            if (isChecked) {
                DeviceMessage.create().controlDeviceCommand(this, deviceType, deviceNum, deviceChannel, "on", null);
            }
        } else {
            DeviceMessage.create().controlDeviceCommand(this, deviceType, deviceNum, deviceChannel, isChecked ? "on" : "off", null);
        }
    }

    /**
     * Subclasses decide whether to validate input or return null.
     */
    public abstract DeviceItemBean getData();

    public void hideLoading(){
        if(activity!=null) {
            activity.dismissLoadingDialog();
        }
    }

    public void showLoading(){
        if(activity!=null) {
            activity.showLoadingDialog();
        }
    };


    /**
     * Stores the reference without copying, so later edits through deviceItem change the caller's
     * object.
     */
    public void setData(DeviceItemBean deviceItem) {
        this.deviceItem = deviceItem;
    }
}
