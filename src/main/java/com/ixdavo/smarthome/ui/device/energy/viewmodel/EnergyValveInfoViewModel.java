/*
 * Manages the display names and floor or zone placement of a device's wind valves. loadValves
 * builds one entry per valve code in valveListResponse, taking names and locations from the JSON
 * list stored in the device's acState extra attribute where a code matches, and using defaults
 * otherwise. saveValves gathers the edited beans from the valve views, writes them back to acState
 * as JSON, stores the device, bumps the gateway device version, posts an update event and closes.
 * device and valveListResponse must be set before loadValves.
 */
package com.ixdavo.smarthome.ui.device.energy.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.WindValveBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.bean.gwresponse.EnergyDevListResponse;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemUpdateEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.device.energy.view.ValveParamView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 风阀设置
 */
public class EnergyValveInfoViewModel extends SmartBaseViewModel {
    /**
     * Must be non-null for loading or saving to do anything. reloadDevice replaces it with the
     * model's current copy.
     */
    public DeviceItemBean device;
    /**
     * Decides which valve codes are listed and in what order.
     */
    public EnergyDevListResponse valveListResponse;
    private final List<WindValveBean> valveInfos = new ArrayList<>();

    public EnergyValveInfoViewModel(Application application) {
        super(application);
    }


    public List<WindValveBean> getValveInfos() {
        return valveInfos;
    }

    public void reloadDevice() {
        if (device != null)
            device = model.findDeviceByIdentifier(houseId, device.getDeviceUid());
    }

    /**
     * The valves listed come from valveListResponse, in its order. Stored acState only supplies
     * names and floor/zone data for matching codes. Without valveListResponse or a device the list
     * ends up empty.
     */
    public void loadValves() {
        // Clearing first means repeated calls rebuild the list instead of appending duplicates.
        valveInfos.clear();
        List<WindValveBean> temp = new ArrayList<>();
        if (device != null) {
            ExtraAttributeBean extraAttribute = device.getExtraAttribute();
            if (extraAttribute != null) {
                String acState = extraAttribute.getAcState();
                // An empty acState leaves temp as an empty list. A parse that yields null is
                // handled by the null check below.
                if (!TextUtils.isEmpty(acState)) {
                    temp = JSON.parseArray(acState, WindValveBean.class);
                }
            }
        }
        if (valveListResponse != null && device != null) {
            List<EnergyDevListResponse.EnergyValveBean> windBeans = valveListResponse.getValveBeanList();
            if (windBeans != null) {
                for (EnergyDevListResponse.EnergyValveBean valve : windBeans) {
                    // The default name is the valve label plus the code + 1, zero-padded to two
                    // digits, so code 0 gives "01" and code 11 gives "12".
                    String valveName = getString(R.string.energy_valve) + String.format(Locale.getDefault(), "%02d", valve.getCode() + 1);
                    long floorId = device.getFloorId();
                    String floorName = device.getFloorName();
                    long areaId = device.getZoneId();
                    String areaName = device.getZoneName();
                    // The first stored entry with the same code supplies name, floor and zone.
                    // Codes without a match keep the default name and the device's own floor and
                    // zone.
                    if (temp != null) {
                        for (WindValveBean windValve : temp) {
                            if (valve.getCode() == windValve.getCode()) {
                                valveName = windValve.getDevName();
                                floorId = windValve.getFloorId();
                                floorName = windValve.getFloorName();
                                areaId = windValve.getZoneId();
                                areaName = windValve.getZoneName();
                                break;
                            }
                        }
                    }
                    valveInfos.add(new WindValveBean(device.getHouseId(), valve.getCode(), valveName, floorId, floorName, areaId, areaName));
                }
            }
        }
    }

    public void saveValves(List<ValveParamView> valves) {
        if (valves == null) return;
        if (device == null) return;
        ExtraAttributeBean extraAttribute = device.getExtraAttribute();
        if (extraAttribute == null)
            extraAttribute = new ExtraAttributeBean();
        List<WindValveBean> temp = new ArrayList<>();
        for (ValveParamView valve : valves) {
            WindValveBean valveItem = valve.getWindValveBean();
            if (valveItem != null) {
                // One blank name aborts the whole save with a toast. Nothing is stored and the
                // screen stays open.
                if (TextUtils.isEmpty(valveItem.getDevName())) {
                    showToast(getString(R.string.toast_set_valve_name));
                    return;
                }
                temp.add(valveItem);
            }
        }
        // If no view supplied a bean, nothing is written, but the screen still closes.
        if (temp.size() > 0) {
            Gson gson = new Gson();
            String acState = gson.toJson(temp);
            extraAttribute.setAcState(acState);
            device.setExtraAttribute(extraAttribute);
            model.updateDeviceIfExists(device);
            // The device is stored first, then the gateway version is bumped, then the event
            // carrying the updated device is posted.
            model.increaseGatewayDeviceVersion();
            liveBus.post(DeviceItemUpdateEvent.TAG, new DeviceItemUpdateEvent(device));
        }
        finish();
    }
}
