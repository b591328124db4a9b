/*
 * Holds the curtain state for the controller screen and sends commands through DeviceMessage.
 * State arrives in two ways: queryState reads it once, and the TYPE_OF_DEVICE_INFO listener
 * registered in the constructor handles pushed reports. Both map state codes 1, 0 and 3 onto
 * opened, closed and stopped and post the level to the level event. switchOpenState and stopMotor
 * set the flags before their command goes out, and stopMotor reads the state again one second
 * after the device accepts the stop. The activity and sendLevel write pendingProgress and
 * sentLevel, and the listener compares level reports against them.
 */
package com.ixdavo.smarthome.ui.device.curtain.viewmodel;

import android.app.Application;

import java.util.concurrent.ExecutorService;

import androidx.databinding.ObservableBoolean;

import app.thread.ThreadPools;
import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.gwresponse.CurtainDeviceResponse;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.ui.device.base.viewmodel.BaseControllerViewModel;

public class CurtainControllerViewModel extends BaseControllerViewModel {
    public ObservableBoolean opened = new ObservableBoolean(false);
    public ObservableBoolean stopped = new ObservableBoolean(false);
    public ObservableBoolean closed = new ObservableBoolean(false);
    /**
     * For model IDs that fail isWSDMPrefix this follows opened; otherwise only the activity's
     * slider sets it.
     */
    public ObservableBoolean moving = new ObservableBoolean(false);
    /**
     * Slider value captured at drag start or before a button click; it stays -1 until the first
     * such event.
     */
    public int pendingProgress = -1;
    /**
     * Last level passed to sendLevel; it stays -1 until the first send.
     */
    public int sentLevel = -1;

    /**
     * Drives the slider in the activity, and postValue lets callbacks deliver values from any
     * thread.
     */
    public SingleLiveEvent<Integer> level = new SingleLiveEvent<>();

    public CurtainControllerViewModel(Application application) {
        super(application);
        listenDeviceInfo();
    }

    public void listenDeviceInfo() {//监听回调
        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject response) {
                DeviceCallbackBean bean = gson.fromJson(response.toJSONString(), DeviceCallbackBean.class);
                // Reports for other devices are dropped: device type, number and channel must all
                // match this screen's device.
                if (bean != null && bean.getDevType() == devType
                        && bean.getDevNo() == deviceItem.getDeviceNum()
                        && bean.getDevCh() == deviceItem.getDeviceChannel()) {
                    // msgType 0 carries the motor state in msg, and msgType 1 carries the level.
                    if (bean.getMsgType() == 0) {
                        opened.set(bean.getMsg() == 1);
                        closed.set(bean.getMsg() == 0);
                        stopped.set(bean.getMsg() == 3);
                        if (!DeviceTypeUtils.isWSDMPrefix(deviceItem.getDevModleId()) && !stopped.get()) {
                            moving.set(opened.get());
                        }
                    } else if (bean.getMsgType() == 1) {
                        int y = bean.getMsg();
                        // A level equal to the last sent target or to the pre-drag position is not
                        // posted, so the slider is not pulled back by a report of a value it
                        // already showed. For example, after sendLevel(153), a report of 153 is
                        // ignored.
                        if (y != pendingProgress && y != sentLevel) {
                            level.postValue(y);
                            Logger.info("liu", "level = " + y);
                        }
                    }

                }
            }
        });
    }

    public void sendLevel(int y) {
        // Stored before sending, so the listener can drop the device's echo of this value.
        sentLevel = y;
        DeviceMessage.create().setLevel(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), y, null);
    }

    public void switchOpenState(boolean isOpenState) {
        String key = isOpenState ? "on" : "off";
        // The flags change before the command, so the buttons reflect the request at once; a later
        // report or query overwrites them.
        opened.set(isOpenState);
        closed.set(!isOpenState);
        stopped.set(false);
        if (!DeviceTypeUtils.isWSDMPrefix(deviceItem.getDevModleId())) moving.set(isOpenState);
        DeviceMessage.create().controlDeviceWithCode(this, devType,
                deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), key, null);
    }

    public void queryState() {
        DeviceMessage.create().readDevice(this, devType, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), new JsonCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                dismissLoading();
                CurtainDeviceResponse bean = gson.fromJson(response.toJSONString(), CurtainDeviceResponse.class);
                opened.set(bean.getState() == 1);
                closed.set(bean.getState() == 0);
                stopped.set(bean.getState() == 3);
                if (!DeviceTypeUtils.isWSDMPrefix(deviceItem.getDevModleId())) moving.set(opened.get());
                level.postValue(bean.getLevel());
            }

            @Override
            public void onError(JSONObject response, String desc, int errorCode) {
                dismissLoading();
            }
        });
    }

    /**
     * Runs queryState on a new single-thread executor after sleeping delayMillis. shutdown lets
     * the queued task finish and then ends the thread. An interrupt cuts the wait short, and the
     * query still runs.
     */
    public void delayedQueryState(long delayMillis) {
        ExecutorService executor = ThreadPools.newSingleThreadExecutor("read_dev");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (delayMillis > 0) {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                queryState();
            }
        });
        executor.shutdown();
    }

    public void stopMotor() {
        stopped.set(true);
        opened.set(false);
        closed.set(false);
        // The loading shown here is dismissed by queryState's callbacks after the delayed read, or
        // directly when the stop command fails.
        showDefaultLoading();
        DeviceMessage.create().controlDeviceWithCode(this, devType,
                deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), deviceItem.getDeviceCode(), "stop", new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        delayedQueryState(1000);
                    }

                    @Override
                    public void onError(JSONObject response, String desc, int errorCode) {
                        dismissLoading();
                    }
                });
    }

}
