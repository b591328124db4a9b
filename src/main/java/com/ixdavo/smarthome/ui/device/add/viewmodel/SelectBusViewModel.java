/*
 * Reads the device states from the gateway and keeps only bus control modules, mapping each to a
 * BusBean. The BusBean carries the module's serial parameters and a display name taken from the
 * saved device record, or a generated numbered name. The list is delivered through a new
 * SingleLiveEvent on each call.
 */
package com.ixdavo.smarthome.ui.device.add.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.BusBean;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.gwresponse.RTU485ListResponse;
import com.ixdavo.lib.bean.gwresponse.RTU485Response;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 : 选择总线控制盒ViewModel
 * <pre/>
 */
public class SelectBusViewModel extends SmartBaseViewModel {

    public SelectBusViewModel(Application application) {
        super(application);
    }

    /**
     * Copies the device number, channel and serial settings from the gateway entry. The name is
     * supplied by the caller.
     */
    private BusBean toBusBean(String name, RTU485Response bus) {
        BusBean config = new BusBean();
        config.setName(name);
        config.setDevNo(bus.getDevNo());
        config.setDevCh(bus.getDevCh());
        config.setBaudrate(bus.getBaudrate());
        config.setStopbit(bus.getStopbit());
        config.setDatabit(bus.getDatabit());
        config.setParity(bus.getParity());

        return config;
    }

    /**
     * 加载总线控制盒列表
     * @return SingleLiveEvent
     */
    public SingleLiveEvent<List<BusBean>> loadBuses() {
        showDefaultLoading();
        final SingleLiveEvent<List<BusBean>> response = new SingleLiveEvent<List<BusBean>>();
        DeviceMessage.create().readDeviceStates(this, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                dismissLoading();

                List<BusBean> deviceList = new ArrayList<BusBean>();
                // The fastjson result is serialised to a string and parsed again with Gson into
                // the response type.
                String json = result.toString();
                RTU485ListResponse data = gson.fromJson(json, RTU485ListResponse.class);

                if (data != null && data.getDevList() != null && data.getDevList().size() > 0) {
                    for (RTU485Response device : data.getDevList()) {
                        // The numeric type is turned into a four-digit hex code. Entries whose
                        // code is not a bus module are skipped.
                        String param = DeviceTypeUtils.toFourDigitHex(device.getDevType());
                        if (DeviceTypeUtils.isBusModule(param)) {
                            // 根据设备号、通道从数据库获取已保存的设备
                            DeviceItemBean item = model.findDevice(houseId,
                                    device.getDevNo(), device.getDevCh(),
                                    DeviceTypeUtils.listCodes4000());

                            // A saved device found by number and channel among the listCodes4000
                            // types supplies the name. If there is none, or its name is empty, the
                            // name is numbered by position in the output list, so the third bus
                            // kept gets setting_bus followed by 3.
                            String name = "";
                            if (item != null) {
                                name = item.getDeviceName();
                            }
                            if (TextUtils.isEmpty(name)) {
                                name = getString(R.string.setting_bus) + (deviceList.size() + 1);
                            }
                            deviceList.add(toBusBean(name, device));
                        }
                    }
                }
                response.postValue(deviceList);
            }

            @Override
            public void onError(JSONObject jsonObject, String errorMsg, int errorCode) {
                dismissLoading();
                // An error posts null, while a successful reply with no buses posts an empty list,
                // so observers can tell the two cases apart.
                response.postValue(null);
            }
        });

        return response;
    }
}
