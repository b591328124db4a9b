/*
 * Runs one device-join session with the gateway and sends the joined device on to the next screen.
 * startPermitJoin picks the Zigbee or RS-485 flow from deviceType's match type. Each flow opens
 * permit-join under requestId through DeviceMessage, parses the answer into a
 * PermitJoinResultBean, and clears stale local records in handleJoinResult. It then opens
 * DeviceParamActivity or SetDeviceTypeActivity. deviceType must be set before startPermitJoin or
 * stopPermitJoin, since both read it unchecked. stopPermitJoin closes the session with the same
 * requestId; errors reach the view through errorMessage.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import app.util.Logger;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BusBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.AirDeviceListResponse;
import com.ixdavo.lib.bean.gwresponse.AirDeviceResponse;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.device.add.DeviceParamActivity;
import com.ixdavo.smarthome.ui.device.add.SetDeviceTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceViewModel extends SmartBaseViewModel {

    /**
     * Selected type. Its hex type string, group code and match type choose the join flow, the type
     * check and the code sent to the gateway.
     */
    public DeviceTypeBean deviceType;
    /**
     * When set, its devNo and devCh are the bus address sent with an RS-485 join, and it is passed
     * on to the next screen; when null, -1 is sent for both.
     */
    public BusBean        busBean;
    /**
     * Passed to the parameter screen only for a 4902 type joined on a bus.
     */
    public DeviceItemBean deviceItem;

    /**
     * Posted by onJoinError with the text ErrorMessages gives for the gateway's error code.
     */
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();

    // 请求序号：本地设备数量 + 1
    private int requestId = model.getMaxDeviceNum() + 1;

    public AddDeviceViewModel(Application application) {
        super(application);

    }

    /**
     * Removes local records that would clash with the newly joined device. First, any device with
     * the same IEEE address is deleted, but only for an address longer than 8 characters: 16
     * characters qualifies, 8 does not. A toast shows when something was deleted.
     */
    private void handleJoinResult(PermitJoinResultBean data) {
        //当前正在配网的设备
        String devIeeeAddr = data.getDevIeeeAddr();
        if (!TextUtils.isEmpty(devIeeeAddr) && devIeeeAddr.length() > 8
                && model.deleteDevicesByAddr(devIeeeAddr)) {
            showToast(getString(R.string.device_delete_repeat_tip));
        }
        // Next, any device stored under the joined devNo in the current house is dropped, so the
        // new device can take that number.
        int devNo = data.getDevNo();
        boolean isOK = model.hasDevice(houseId, devNo, -1, null);
        if (isOK) {
            model.deleteDevicesByNum(houseId, devNo);
        }
    }

    /**
     * Tells whether the device that joined is of the chosen type. Every branch that inspects
     * channels reads channel 0, so chList must hold at least one channel.
     */
    private boolean isJoinResultMatching(PermitJoinResultBean joinResult) {
        int deviceGroupCode = deviceType.getDeviceGroupCode();
        String expectedType = deviceType.getDeviceType();
        int expectedCode = DeviceTypeUtils.parseHexCode(expectedType);

        // A 4A00 selection accepts any channel-0 type in bus-module set, compared as four-digit hex, not an
        // exact code.
        if (DeviceTypeUtils.isCode4A00(expectedType)) {
            int actualType0 = joinResult.getChList().get(0).getDevType();
            return DeviceTypeUtils.isBusModule(DeviceTypeUtils.toFourDigitHex(actualType0));
        } else {
            // 按设备组进行校验
            if (deviceGroupCode == DeviceTypeBean.DeviceGroup.GROUP1.getValue()) {
                int typeCode = joinResult.getChList().get(0).getDevType();
                return expectedCode == typeCode;
            } else if (deviceGroupCode == DeviceTypeBean.DeviceGroup.GROUP3.getValue()) {
                int typeCode = joinResult.getChList().get(0).getDevType();
                return expectedCode == typeCode;
            } else if (deviceGroupCode == DeviceTypeBean.DeviceGroup.GROUP9.getValue()) {
                int typeCode = joinResult.getChList().get(0).getDevType();
                return expectedCode == typeCode;
            } else if (deviceGroupCode == DeviceTypeBean.DeviceGroup.GROUP12.getValue()) {
                // 通过型号区分
                return joinResult.getDevModleId().contains("3IN1C");
            } else {
                // Any other group is not checked, so every join result is accepted.
                return true;
            }
        }
    }

    /**
     * RS-485 join: sends the selected type code and the bus address, then routes the result by
     * whether a bus is set and by the type's prefix or code.
     */
    private void startRs485Join() {
        int deviceCode = DeviceTypeUtils.parseHexCode(deviceType.getDeviceType());
        int busDevNo = busBean == null ? -1 : busBean.getDevNo();
        int busDevCh = busBean == null ? -1 : busBean.getDevCh();
        DeviceMessage.create().openPermitJoin(this,
                requestId,
                deviceCode,
                busDevNo,
                busDevCh,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        PermitJoinResultBean joinResult = gson.fromJson(jsonObject.toJSONString(),
                                PermitJoinResultBean.class);
                        // The session ends as soon as a result arrives; stopPermitJoin's callback
                        // also dismisses the loading shown by startPermitJoin. It unregisters this
                        // view model, which would cancel the unit query of an air conditioner with
                        // no bus, so loadAirDevices ends that session once its answer came.
                        if (joinResult == null || busBean != null || !DeviceTypeUtils.isPrefix41(deviceType.getDeviceType())) {
                            stopPermitJoin();
                        }
                        if (joinResult != null) {
                            handleJoinResult(joinResult);
                            // Without a bus, an air conditioner (prefix 41) first asks the gateway
                            // for its unit addresses, and loadAirDevices opens the next screen.
                            // Other types open it directly.
                            if (busBean == null) {
                                // 如果是空调，需要查询空调网关设备地址
                                if (DeviceTypeUtils.isPrefix41(deviceType.getDeviceType())) {
                                    loadAirDevices(joinResult, deviceCode, joinResult.getDevNo(), 0, busDevNo);
                                } else {
                                    // Overwrites every reported channel type with the selected
                                    // code, so the parameter screen works with the type the user
                                    // chose.
                                    for (PermitJoinResultBean.ChannelBean channel : joinResult.getChList()) {
                                        channel.setDevType(deviceCode);
                                    }
                                    openTarget(DeviceParamActivity.class, deviceType, joinResult, busBean);
                                }
                            } else if (DeviceTypeUtils.isCode4902(deviceType.getDeviceType())) {
                                openTarget(DeviceParamActivity.class, deviceType, joinResult, busBean, deviceItem);
                            } else {
                                openTarget(DeviceParamActivity.class, deviceType, joinResult, busBean);
                            }
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String message, int errorCode) {
                        // onJoinError already closes the session; the loading is cleared here as
                        // well.
                        onJoinError(message, errorCode);
                        dismissLoading();
                    }
                });
    }

    /**
     * Zigbee join: a type code is sent only for a 4A00 selection, -1 otherwise. The message is
     * created with a timeout of 60, and the loading is cleared on the first answer.
     */
    private void startZigbeeJoin() {
        int deviceCode = DeviceTypeUtils.isCode4A00(deviceType.getDeviceType()) ?
                DeviceTypeUtils.parseHexCode(deviceType.getDeviceType()) : -1;
        DeviceMessage.createWithTimeout(60).openPermitJoin(this,
                requestId,
                deviceCode,
                -1,
                -1,
                new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                        PermitJoinResultBean joinResult = gson.fromJson(jsonObject.toJSONString(),
                                PermitJoinResultBean.class);
                        if (joinResult != null) {
                            // 入网设备类型与所选类型不一致时移除该设备
                            if (!isJoinResultMatching(joinResult)) {
                                showToast(getString(R.string.device_add_device_type_diff));
                                removeDevice(joinResult.getDevNo());
                                return;
                            }
                            // Closes the session before cleaning local duplicates and navigating.
                            stopPermitJoin();
                            handleJoinResult(joinResult);
                            // A CB or SS relay module in group 6 goes to SetDeviceTypeActivity
                            // with its channels expanded into input/output pairs. Every other
                            // result goes to DeviceParamActivity with false.
                            if (DeviceTypeUtils.isCbOrSsRelay(joinResult.getDevModleId())) {
                                if (deviceType.getDeviceGroupCode() == DeviceTypeBean.DeviceGroup.GROUP6.getValue()) {
                                    openTarget(SetDeviceTypeActivity.class, deviceType, expandChannelPairs(joinResult));
                                } else {
                                    openTarget(DeviceParamActivity.class, deviceType, joinResult, false);
                                }
                            } else {
                                openTarget(DeviceParamActivity.class, deviceType, joinResult, false);
                            }
                        } else {
                            // A null result only closes the session; no screen is opened.
                            stopPermitJoin();
                        }
                    }

                    @Override
                    public void onError(JSONObject jsonObject, String message, int errorCode) {
                        dismissLoading();
                        onJoinError(message, errorCode);
                    }
                });
    }



    /**
     * Only a successful removal finishes the screen; an error just clears the loading. Either way
     * the join session is ended once the answer came.
     */
    public void removeDevice(int devNo) {
        showDefaultLoading();
        // Sent for the joined devNo. The screen finishes only on success, but both outcomes close
        // the session and clear the loading.
        DeviceMessage.create().requestDevice(this, devNo, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                stopPermitJoin();
                dismissLoading();
                finish();
            }

            @Override
            public void onError(JSONObject jsonObject, String message, int errorCode) {
                stopPermitJoin();
                dismissLoading();
            }
        });
    }

    /**
     * The gateway's message text is only logged; the user sees the ErrorMessages text for the
     * code. The session is then closed.
     */
    public void onJoinError(String errorMsg, int code) {
        Logger.logInfo("onError:" + errorMsg);
        Logger.logInfo("onError:" + code);
        errorMessage.postValue(ErrorMessages.getErrorMessage(code));
        stopPermitJoin();
    }

    /**
     * Changes joinResult in place and returns the same object. Each channel gets input and output
     * equal to its devCh. A 0202 or 0203 channel (as four-digit hex) gets cmd 0 plus an extra
     * channel with the same type and devCh, input and output devCh+1, and cmd 1. Example: one 0202
     * channel on devCh 1 becomes (devCh 1, in/out 1, cmd 0) and (devCh 1, in/out 2, cmd 1).
     */
    public PermitJoinResultBean expandChannelPairs(PermitJoinResultBean joinResult) {
        List<PermitJoinResultBean.ChannelBean> rsList = new ArrayList<>();
        for (PermitJoinResultBean.ChannelBean bean : joinResult.getChList()) {
            int devCh = bean.getDevCh();
            bean.setInput(devCh);
            bean.setOutput(devCh);
            rsList.add(bean);
            String devType = DeviceTypeUtils.toFourDigitHex(bean.getDevType());
            if ("0202".equals(devType) || "0203".equals(devType)) {
                bean.setCmd(0);
                PermitJoinResultBean.ChannelBean temp = new PermitJoinResultBean.ChannelBean();
                temp.setDevType(bean.getDevType());
                temp.setDevCh(devCh);
                ++devCh;
                temp.setInput(devCh);
                temp.setOutput(devCh);
                temp.setCmd(1);
                rsList.add(temp);
            }
        }
        joinResult.setChList(rsList);
        return joinResult;
    }

    /**
     * Closes permit-join with the same requestId and type code that opened it. Success and error
     * both unregister this view model from DeviceMessage and clear the loading.
     */
    public void stopPermitJoin() {
        int deviceCode = DeviceTypeUtils.parseHexCode(deviceType.getDeviceType());
        DeviceMessage.create().closePermitJoin(this, requestId, deviceCode, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                DeviceMessage.create().unregister(AddDeviceViewModel.this);
                dismissLoading();
            }

            @Override
            public void onError(JSONObject jsonObject, String message, int errorCode) {
                DeviceMessage.create().unregister(AddDeviceViewModel.this);
                dismissLoading();
            }
        });
    }

    // 开始允许其他设备入网
    public void startPermitJoin() {
        // Clears this view model's earlier registration with DeviceMessage before a new session
        // opens.
        DeviceMessage.create().unregister(this);
        showDefaultLoading();
        // Match types are compared by enum ordinal. A type that is neither Zigbee nor 485 leaves
        // the loading shown and starts no join.
        if (deviceType.getDeviceMatchType() == DeviceTypeBean.MatchType.TYPE_OF_ZIGBEE.ordinal()) {
            startZigbeeJoin();
        } else if (deviceType.getDeviceMatchType() == DeviceTypeBean.MatchType.TYPE_OF_485.ordinal()) {
            startRs485Join();
        }
    }

    //获取空调，更新设备地址
    public void loadAirDevices(PermitJoinResultBean joinResult, int devType, int devNo, int devCh, int busDevNo) {
        // The gateway answers with either a list or a single unit, told apart by "devList"
        // appearing in the JSON text. Success and error both end the join session and open the
        // parameter screen, so a failed query does not block adding.
        DeviceMessage.create().readDeviceCode(this, devType, devNo, devCh, busDevNo, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // This is where the session closes for an air conditioner joined without a bus,
                // since startRs485Join left it open for this query.
                stopPermitJoin();
                dismissLoading();
                String json = jsonObject.toJSONString();
                List<PermitJoinResultBean.ChannelBean> channelList = new ArrayList<>();
                // The JSON text is checked for the "devList" key name to pick between the list and
                // single-unit response classes.
                if (json.contains("devList")) {
                    AirDeviceListResponse response = gson.fromJson(json, AirDeviceListResponse.class);
                    if (response != null && response.getDevList() != null) {
                        for (AirDeviceResponse res : response.getDevList()) {
                            PermitJoinResultBean.ChannelBean bean = new PermitJoinResultBean.ChannelBean();
                            bean.setDevType(devType);
                            bean.setDevCh(res.getDevCh());
                            bean.setDevCode(res.getCode());
                            channelList.add(bean);
                        }
                    }
                } else {
                    AirDeviceResponse bean = gson.fromJson(json, AirDeviceResponse.class);
                    if (bean != null) {
                        PermitJoinResultBean.ChannelBean tmp = new PermitJoinResultBean.ChannelBean();
                        tmp.setDevType(devType);
                        tmp.setDevCh(bean.getDevCh());
                        tmp.setDevCode(bean.getCode());
                        channelList.add(tmp);
                    }
                }
                // 用网关返回的空调地址替换入网结果中的通道
                if (channelList.size() > 0) {
                    for (PermitJoinResultBean.ChannelBean bean : channelList) {
                        bean.setDevType(devType);
                    }
                    // Clears and refills the existing channel list in place, so getChList must
                    // return a modifiable list.
                    joinResult.getChList().clear();
                    joinResult.getChList().addAll(channelList);
                }
                openTarget(DeviceParamActivity.class,deviceType, joinResult, busBean);
            }

            @Override
            public void onError(JSONObject jsonObject, String message, int errorCode) {
                stopPermitJoin();
                dismissLoading();
                openTarget(DeviceParamActivity.class,deviceType, joinResult, busBean);
            }
        });
    }
}
