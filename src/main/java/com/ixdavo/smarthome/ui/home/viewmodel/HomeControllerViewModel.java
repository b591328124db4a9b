/*
 * Tracks the on/off state of the current house's devices and sends power commands for them.
 * controlDevice flips a device's cached state before the command is sent and reverts it if the
 * command fails. readAllStates builds a list of devices to query on a background executor, and
 * readStates sends that list whole or in pages of 100. stateCallback merges each response into
 * deviceList, looks for the house's air quality box, posts controlResult and requests the next
 * page until lastStateRead is set. Pushed device-info messages either queue a state in
 * pendingMessages or post a TimestampEvent.
 */
package com.ixdavo.smarthome.ui.home.viewmodel;

import android.app.Application;

import app.util.Logger;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.AirBox;
import com.ixdavo.lib.bean.AirBoxBean;
import com.ixdavo.lib.bean.DevState;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.HouseExtraAttr;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.gwresponse.DevStateListResponse;
import com.ixdavo.lib.bean.gwresponse.DeviceCallbackBean;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.iot.distribute.MessageListener;
import com.ixdavo.lib.sdk.iot.distribute.MessageType;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.net.command.ErrorMessages;
import com.ixdavo.smarthome.compoment.bus.event.TimestampEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SyncRemoteViewModel;
import com.ixdavo.smarthome.util.AirQualityHelper;

import app.thread.ThreadPools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

public class HomeControllerViewModel extends SyncRemoteViewModel {
    /**
     * Read by readAllStates to build the query list, and updated in place by stateCallback; when
     * it is null, both skip their device work.
     */
    protected List<DeviceItemBean> deviceList; // 设备列表

    /**
     * Set to true when a state read returns, whether it succeeded or failed; this class never sets
     * it back to false.
     */
    public boolean stateReceived = false;
    public AirBoxBean airBox;
    /**
     * Cleared only on the first response of a read (refreshCount 0), so a match found on any later
     * page keeps it true.
     */
    public boolean airBoxFound = false;

    public SingleLiveEvent<Boolean> controlResult = new SingleLiveEvent<>();
    public SingleLiveEvent<DevStateListResponse.DeviceState> stateResult = new SingleLiveEvent<>();

    public HomeControllerViewModel(Application application) {
        super(application);
        registerDeviceInfoListener();
    }

    /**
     * Optimistic toggle: the bean is flipped and the event is posted before the command goes out,
     * so the UI redraws at once. On error the old state is restored and the event fires again. The
     * posted value is always true, so it signals "redraw" and not success.
     */
    private SingleLiveEvent<Boolean> toggleDevice(DeviceItemBean bean) {
        showDefaultLoading();

        SingleLiveEvent<Boolean> event = new SingleLiveEvent<>();
        int devType = DeviceTypeUtils.parseHexCode(bean.getDeviceType());
        // The command is chosen from the state before the flip: an open device is sent "off".
        String status = bean.isOpen() ? "off" : "on";
        final boolean oldState = bean.isOpen();

        bean.setOpen(!oldState);
        event.postValue(true);

        DeviceMessage.create().controlDeviceCommand(this, devType, bean.getDeviceNum(), bean.getDeviceChannel(), status, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dismissLoading();
            }

            @Override
            public void onError(JSONObject response, String errorMsg, int errorCode) {
                dismissLoading();
                showToast(ErrorMessages.getErrorMessage(errorCode));

                bean.setOpen(oldState);
                event.postValue(true);
            }
        });

        return event;
    }

    /**
     * Works the same way as toggleDevice, but sends an operation command that carries the device
     * code, the mode method name and "powerOff"/"powerOn" in place of "off"/"on".
     */
    private SingleLiveEvent<Boolean> sendModeCommand(DeviceItemBean bean, String method) {
        showDefaultLoading();

        SingleLiveEvent<Boolean> event = new SingleLiveEvent<>();
        int devType = DeviceTypeUtils.parseHexCode(bean.getDeviceType());
        String powerMode = bean.isOpen() ? "powerOff" : "powerOn";
        final boolean oldState = bean.isOpen();

        bean.setOpen(!oldState);
        event.postValue(true);

        DeviceMessage.create().controlDeviceOper(
                this,
                devType,
                bean.getDeviceNum(),
                bean.getDeviceChannel(),
                bean.getDeviceCode(),
                method,
                powerMode, 1, new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        dismissLoading();
                    }

                    @Override
                    public void onError(JSONObject response, String errorMsg, int errorCode) {
                        dismissLoading();
                        showToast(ErrorMessages.getErrorMessage(errorCode));

                        bean.setOpen(oldState);
                        event.postValue(true);
                    }
                });

        return event;
    }

    /**
     * Types with prefix 41, 42 or 43 get a mode command with their method name; every other type
     * gets a plain on/off toggle.
     */
    public SingleLiveEvent<Boolean> controlDevice(DeviceItemBean bean) {
        SingleLiveEvent<Boolean> event;
        if (DeviceTypeUtils.isPrefix41(bean.getDeviceType())) {
            event = sendModeCommand(bean, "airCondition");
        } else if (DeviceTypeUtils.isPrefix42(bean.getDeviceType())) {
            event = sendModeCommand(bean, "airFresh");
        } else if (DeviceTypeUtils.isPrefix43(bean.getDeviceType())) {
            event = sendModeCommand(bean, "airHeater");
        } else {
            event = toggleDevice(bean);
        }

        return event;
    }

    public List<DeviceItemBean> loadDevices() {
        List<String> codes = DeviceTypeUtils.listCodesMisc();
        List<DeviceItemBean> deviceItemBeans = model.queryDevices(houseId, -1L, -1L, codes, 1, 0);

        // Returns an empty list instead of null, so callers can always iterate.
        return null == deviceItemBeans ? new ArrayList<>() : deviceItemBeans;
    }

    /**
     * 查找空气质量检测盒
     */
    public AirBoxBean findAirBox() {
        // A missing house, extra attribute or air box config each return null.
        HouseItemBean houseItemBean = model.findHouse(houseId);
        HouseExtraAttr extraAttribute = null != houseItemBean ? houseItemBean.getExtraAttribute() : null;
        if (null == extraAttribute) {
            return null;
        }

        AirBox airBox = extraAttribute.getAirBox();
        if (null == airBox) {
            return null;
        }

        String devNoStr = airBox.getDevNo();
        String devChStr = airBox.getDevCh();
        // A number or channel that cannot be parsed, including a null string, stays -1. The loop
        // then matches only devices whose number or channel is also -1.
        int devNo = -1, devCh = -1;
        try {
            devNo = Integer.parseInt(devNoStr);
        } catch (NumberFormatException e) {
            // keep the default -1
        }
        try {
            devCh = Integer.parseInt(devChStr);
        } catch (NumberFormatException e) {
            // keep the default -1
        }

        List<DeviceItemBean> temp = loadDevices();
        if (temp != null) {
            for (DeviceItemBean bean : temp) {
                if (null == bean) {
                    continue;
                }
                // Both the device number and the channel must match, and the first match wins.
                if (bean.getDeviceNum() != devNo || bean.getDeviceChannel() != devCh) {
                    continue;
                }

                AirBoxBean airBoxBean = new AirBoxBean();
                airBoxBean.setDevNo(devNo);
                airBoxBean.setDevCh(devCh);
                airBoxBean.setDeviceType(bean.getDeviceType());
                return airBoxBean;
            }
        }

        return null;
    }

    private final int PAGE_SIZE = 100;
    /**
     * Built by readAllStates and sliced into pages by readStates.
     */
    private List<DevState> devStates = new ArrayList<>();
    private boolean lastStateRead;
    /**
     * Index of the page being read; the next request starts at refreshCount * PAGE_SIZE.
     */
    private int refreshCount;

    /**
     * 读取状态
     */
    public void readStates(int index) {
        List<DevState> list = new ArrayList<>();
        if (index == -1) {
            lastStateRead = true;
            list.addAll(this.devStates);
        } else {
            lastStateRead = (index + PAGE_SIZE) > devStates.size();
            for (int i = index, count = Math.min(index + PAGE_SIZE, devStates.size()); i < count; i++) {
                list.add(devStates.get(i));
            }
        }
        Logger.info(className, "readStateLimitCount: isLastState=" + lastStateRead);
        // The reply goes to stateCallback, which calls back into readStates for the next page.
        DeviceMessage.create().readDevices(this, list, stateCallback);
    }

    /**
     * Maps each reported device by the key "devNo-devCh" to a value, records the air box reading
     * if present, then applies the values to deviceList. Paging goes on from here, so each page is
     * handled in order, one after another.
     */
    public JsonCallback stateCallback = new JsonCallback() {
        @Override
        public void onSuccess(JSONObject jsonObject) {
            stateReceived = true;
            // This is reset only for the first response, so with paging it reflects every page
            // received.
            if (refreshCount == 0) {
                airBoxFound = false;
            }
            Map<String, Integer> map = new HashMap<>();
            DevStateListResponse response = gson.fromJson(jsonObject.toString(), DevStateListResponse.class);
            List<DevStateListResponse.DeviceState> devStates = response.getDevList();
            //查找空气质量检测盒
            AirBoxBean airBoxBean = findAirBox();
            if (null != devStates) {
                for (int i = 0; i < devStates.size(); i++) {
                    DevStateListResponse.DeviceState deviceState = devStates.get(i);
                    String key = devStates.get(i).getDevNo() + "-" + devStates.get(i).getDevCh();
                    // A positive powerOn wins. Air boxes fall back to enable, and all other
                    // devices to state. Only a final value of 1 marks a device open, so a powerOn
                    // of 2 marks it closed.
                    if (deviceState.getPowerOn() > 0) {
                        map.put(key, deviceState.getPowerOn());
                    } else if (DeviceTypeUtils.isAirBox(DeviceTypeUtils.toFourDigitHex(deviceState.getDevType()))) {
                        map.put(key, deviceState.getEnable());
                    } else {
                        map.put(key, deviceState.getState());
                    }

                }

                //是否有空气质量检测盒
                for (int i = 0; i < devStates.size(); i++) {
                    DevStateListResponse.DeviceState deviceState = devStates.get(i);
                    if (null != airBoxBean) {
                        // The type, channel and number must all match the configured air box.
                        if (DeviceTypeUtils.parseHexCode(airBoxBean.getDeviceType()) == deviceState.getDevType()
                                && deviceState.getDevCh() == airBoxBean.getDevCh()
                                && deviceState.getDevNo() == airBoxBean.getDevNo()) {
                            airBoxFound = true;
                            // Reads the raw JSON entry at the same index i, which relies on
                            // devList keeping the parsed list's order. The size check skips
                            // parsing when the array is shorter.
                            JSONArray devList = jsonObject.getJSONArray("devList");
                            if (null != devList && devList.size() > i) {
                                JSONObject json = devList.getJSONObject(i);
                                airBox = AirQualityHelper.parseAirBox(json);
                            }
                            break;
                        }
                    }
                }
            }

            if (deviceList != null) {
                for (DeviceItemBean deviceItemBean : deviceList) {
                    // The key is built the same way as above (e.g. "3-1"). Devices missing from
                    // this page keep their current open state.
                    Integer state = map.get(deviceItemBean.getDeviceNum() + "-" + deviceItemBean.getDeviceChannel());
                    if (null != state) {
                        deviceItemBean.setOpen(state == 1);
                    }
                }
            }

            controlResult.postValue(true);

            // After the first page refreshCount becomes 1, so the next request starts at index
            // 100.
            if (!lastStateRead) {
                refreshCount++;
                readStates(refreshCount * PAGE_SIZE);
            }
        }

        @Override
        public void onError(JSONObject response, String errorMsg, int errorCode) {
            // A failed read stops paging and does not post controlResult.
            stateReceived = true;
        }
    };

    /**
     * Filled from the push listener. Each entry carries only state, devNo and devCh, with no
     * device type.
     */
    public final ConcurrentLinkedQueue<DevStateListResponse.DeviceState> pendingMessages = new ConcurrentLinkedQueue<>();

    /**
     * 监听设备信息推送：msgType为0时缓存设备状态，为23时通知场景执行
     */
    public void registerDeviceInfoListener() {
        DeviceMessage.create().register(this, MessageType.TYPE_OF_DEVICE_INFO, new MessageListener() {
            @Override
            public void onMessage(JSONObject result) {
                // Messages that parse to null are ignored.
                DeviceCallbackBean bean = gson.fromJson(result.toJSONString(), DeviceCallbackBean.class);
                if (null == bean) {
                    return;
                }

                if (0 == bean.getMsgType()) {
                    // For type 0, msg holds the device state; for type 23, msg holds the
                    // timestamp.
                    int state = bean.getMsg();
                    DevStateListResponse.DeviceState deviceState = new DevStateListResponse.DeviceState();
                    deviceState.setState(state);
                    deviceState.setDevNo(bean.getDevNo());
                    deviceState.setDevCh(bean.getDevCh());
                    pendingMessages.add(deviceState);
                } else if (23 == bean.getMsgType()) {
                    int timestamp = bean.getMsg();
                    liveBus.post(TimestampEvent.TAG, new TimestampEvent(timestamp));
                    showToast("执行场景，触发");
                }
            }
        });
    }

    /**
     * Each call creates its own single-thread executor. The counters and list are reset there
     * before the new list is built, so a fresh read starts from page 0.
     */
    public void readAllStates() {
        ExecutorService executor = ThreadPools.newSingleThreadExecutor("read_all_state");
        executor.execute(() -> {
            refreshCount = 0;
            devStates.clear();
            if (deviceList != null && deviceList.size() > 0) {
                for (int i = 0; i < deviceList.size(); i++) {
                    DeviceItemBean bean = deviceList.get(i);
                    int devType = DeviceTypeUtils.parseHexCode(bean.getDeviceType());
                    // These device types are left out of the state query, so their open flag is
                    // not updated by stateCallback.
                    if (DeviceTypeUtils.isBusModule(bean.getDeviceType())
                            || DeviceTypeUtils.isMusicPanel(bean.getDeviceType())
                            || DeviceTypeUtils.isCode4401Or4402(bean.getDeviceType())
                            || DeviceTypeUtils.isCode7401(bean.getDeviceType())
                            || DeviceTypeUtils.isPrefix0E(bean.getDeviceType())) {
                        continue;
                    }
                    devStates.add(new DevState(devType, bean.getDeviceNum(), bean.getDeviceChannel()));
                }
                Logger.logInfo("DevStateList size is " + devStates.size());
                // More than 100 entries are paged from index 0. Otherwise the whole list goes in
                // one request at index -1. With a null or empty deviceList nothing is sent, and
                // stateReceived stays unchanged.
                if (devStates.size() > PAGE_SIZE) {
                    readStates(0);
                } else {
                    readStates(-1);
                }
            }
        });
        model.registerExecutor(executor);
    }
}
