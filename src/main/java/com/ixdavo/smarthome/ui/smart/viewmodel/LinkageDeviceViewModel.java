/*
 * Supplies the device picker used when building linkage conditions or tasks. It queries the
 * model's devices for the whole house, per zone or per top-level device type, and groups them into
 * tabs. getTabs builds either zone tabs (filling zones) or type tabs (filling tabTypes), and
 * getDevicesForTab indexes into whichever list matches, so the tab names must be built before
 * devices are requested for a tab. A selection handed in through setSelectedDevices is merged only
 * into the result of the first getDevicesForTab call. The chosen devices leave through liveBus as
 * condition, task or raw device-list events.
 */
package com.ixdavo.smarthome.ui.smart.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableInt;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.lib.bean.LinkageTaskBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemListEvent;
import com.ixdavo.smarthome.compoment.bus.event.LinkageConditionEvent;
import com.ixdavo.smarthome.compoment.bus.event.LinkageTaskEvent;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.smart.converter.BeanConverter;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;

import java.util.ArrayList;
import java.util.List;

public class LinkageDeviceViewModel extends SmartBaseViewModel {

    /**
     * 使用扩展查询
     */
    public boolean useExtendedQuery;

    /**
     * 是否包含离线设备
     */
    public boolean includeOffline;

    /**
     * 全部设备列表
     */
    private List<DeviceItemBean> allDevices;
    /**
     * 已选设备列表
     */
    private List<DeviceItemBean> selectedDevices = new ArrayList<DeviceItemBean>();
    /**
     * tab列表类型的数据实体对象集合
     */
    private List<DeviceTypeBean> tabTypes;
    /**
     * 楼层数据实体对象集合
     */
    private List<ZoneItemBean> zones = new ArrayList<ZoneItemBean>();
    /**
     * The getDevicesForTab parameter of the same name shadows this field, so callers pass the
     * index in explicitly.
     */
    public ObservableInt tabIndex = new ObservableInt(0);
    /**
     * tab列表名称
     */
    private List<String> tabNames;
    /**
     * getDevicesForTab方法首次被调用时才执行applyCachedSelection
     */
    private boolean firstLoad = true;

    public LinkageDeviceViewModel(Application application) {
        super(application);
    }

    /**
     * 拷贝selected、open、delayTime、extraAttributesJson字段
     */
    private DeviceItemBean copyState(DeviceItemBean to, DeviceItemBean from) {
        // Only the user's choices move across; the identity fields of to (number, channel, code)
        // stay as queried. Returning to lets the caller add the bean in the same expression.
        to.setSelected(from.isSelected());
        to.setOpen(from.isOpen());
        to.setDelayTime(from.getDelayTime());
        to.setExtraAttributesJson(from.getExtraAttributesJson());
        return to;
    }

    //---------------------------------------------------------------------------------------------
    // query device by group
    //---------------------------------------------------------------------------------------------

    /**
     * 根据设备类型列表查询设备列表
     */
    private List<DeviceItemBean> queryByTypes(long houseId, List<String> typeList) {
        // Only findDevices takes includeOffline; getVisibleDevices ignores that flag. A zone id of
        // -1 is the same id the "all" zone tab uses.
        if (useExtendedQuery) {
            return model.findDevices(houseId, -1L, typeList, includeOffline);
        }
        return model.getVisibleDevices(houseId, -1L, typeList);
    }

    /**
     * 根据楼层Id查询设备列表
     */
    private List<DeviceItemBean> queryByZone(long zoneId) {
        // Uses the inherited houseId field, while queryByTypes receives the house id as an
        // argument; both callers pass that same field.
        if (useExtendedQuery) {
            return model.findDevices(houseId, zoneId, null, includeOffline);
        }
        return model.getVisibleDevices(houseId, zoneId, null);
    }

    /**
     * 将已选设备数据应用到设备列表
     */
    private List<DeviceItemBean> applyCachedSelection(List<DeviceItemBean> resultDevices) {
        // A null or empty result is returned as is, without any reset.
        if (resultDevices == null || resultDevices.size() <= 0) {
            return resultDevices;
        }
        // With no cached selection, every device only gets its default attributes, unselected: the
        // database session hands back the beans that an earlier picker marked.
        if (selectedDevices == null || selectedDevices.size() == 0) {
            for (DeviceItemBean oldDevice : resultDevices) {
                DeviceStateHelper.applyDefaultAttributes(oldDevice, false, true);
                oldDevice.setSelected(false);
            }
            return resultDevices;
        }
        // A new list is built, so null entries in the query result are dropped. Every non-null
        // bean is first reset to its defaults and unselected, then takes its state from the first
        // selected bean that matches. The original order is kept.
        List<DeviceItemBean> deviceItemBeans = new ArrayList<>();
        outer:
        for (DeviceItemBean resultBean : resultDevices) {
            if (resultBean != null) {
                DeviceStateHelper.applyDefaultAttributes(resultBean, false, true);
                resultBean.setSelected(false);
                for (DeviceItemBean selectedBean : selectedDevices) {
                    if (selectedBean != null) {
                        int deviceNum = resultBean.getDeviceNum();
                        int deviceChannel = resultBean.getDeviceChannel();
                        // 已选设备没有设备码时只比较设备号和通道
                        if (selectedBean.getDeviceCode() == 0) {
                            // Example: a cached bean with number 5, channel 2 and code 0 matches a
                            // queried bean 5/2 whatever that bean's code is.
                            if (deviceNum == selectedBean.getDeviceNum() && deviceChannel == selectedBean.getDeviceChannel()) {
                                deviceItemBeans.add(copyState(resultBean, selectedBean));
                                continue outer;
                            }
                        } else {
                            // With a non-zero code all three fields must be equal: a cached 5/2/7
                            // does not match a queried 5/2/8, so that bean stays unselected.
                            int deviceCode = resultBean.getDeviceCode();
                            if (deviceNum == selectedBean.getDeviceNum() && deviceChannel == selectedBean.getDeviceChannel() && deviceCode == selectedBean.getDeviceCode()) {
                                deviceItemBeans.add(copyState(resultBean, selectedBean));
                                continue outer;
                            }
                        }
                    }
                }
                // No cached bean matched, so this bean is kept with its defaults and unselected.
                deviceItemBeans.add(resultBean);
            }
        }
        return deviceItemBeans;
    }

    /**
     * 查询设备列表，并应用已选择设备数据
     */
    public List<DeviceItemBean> getDevicesForTab(boolean isTabZone, int tabIndex) {
        List<DeviceItemBean> devices;
        // Index 0 is the "all" tab under both groupings, so it always queries every zone.
        if (tabIndex == 0) {
            //全部设备
            devices = queryByZone(-1);
        } else if (isTabZone) {
            //楼层设备
            ZoneItemBean zoneItemBean = zones.get(tabIndex);
            // zones was filled by the last getZoneTabs call with the "all" entry at index 0, so
            // tabIndex points to the same zone as its tab name.
            devices = queryByZone(zoneItemBean.getZoneId());
        } else {
            //设备类型分组 汇总的所有房间同一类型的设备
            List<String> typeList = new ArrayList<>();
            // tabTypes exists only after getTabNames has run. All subtype codes of the top type
            // are queried together across every zone. For example, a top type with two subtypes
            // returns devices of both types.
            List<DeviceTypeBean> subTypes = tabTypes.get(tabIndex).getSubType();
            for (DeviceTypeBean subType : subTypes) {
                typeList.add(subType.getDeviceType());
            }
            devices = queryByTypes(houseId, typeList);
        }
        // The flag is cleared before the merge, so later tab switches return plain query results
        // and the cached selection is never applied again.
        if (firstLoad) {
            firstLoad = false;
            return applyCachedSelection(devices);
        }
        return devices;
    }

    /**
     * 获取分组的类型的tab
     */
    public List<String> getTabNames() {
        // Built once and then reused. tabTypes is filled in parallel, so a tab index selects the
        // same entry in both lists.
        if (tabNames == null) {
            tabNames = new ArrayList<>();
            tabTypes = new ArrayList<>();
            tabNames.add(getString(R.string.smart_all_tab));
            // The placeholder with an empty type keeps index 0 of tabTypes aligned with the "all"
            // name.
            tabTypes.add(new DeviceTypeBean("", getString(R.string.smart_all_tab)));
            //先获取所有设备
            List<DeviceItemBean> allDevices = getAllDevices();
            // These early returns leave tabNames non-null and holding only the "all" tab, so later
            // calls return that without querying again.
            if (allDevices == null || allDevices.size() == 0) {
                return tabNames;
            }
            //获取设备类型表
            List<DeviceTypeBean> deviceTypes = userManager.getFirstTypeList();
            if (deviceTypes == null || deviceTypes.size() == 0) {
                return tabNames;
            }
            //遍历所有设备判断属于哪个类型
            for (DeviceItemBean oldDevice : allDevices) {
                boolean isMatch = false;
                for (DeviceTypeBean topType : deviceTypes) {
                    List<DeviceTypeBean> subTypes = topType.getSubType();
                    for (DeviceTypeBean subType : subTypes) {
                        if (oldDevice.getDeviceType().equals(subType.getDeviceType())) {
                            isMatch = true;
                            if (!tabTypes.contains(topType)) {
                                tabNames.add(topType.getDeviceTypeName());
                                tabTypes.add(topType);
                            }
                            break;
                        }
                    }
                    if (isMatch) {
                        break;
                    }
                }
            }
        }
        return tabNames;
    }

    /**
     * 获取所有设备
     */
    public List<DeviceItemBean> getAllDevices() {
        // The first query result is cached. A null result is queried again on the next call.
        if (allDevices == null) {
            allDevices = queryByZone(-1);
        }
        return allDevices;
    }

    /**
     * 获取所有已选设备
     */
    public List<DeviceItemBean> getSelectedDevices() {
        // The selected flag is read from the cached allDevices beans. The result is a new list in
        // allDevices order.
        List<DeviceItemBean> selectedDevices = new ArrayList<>();
        List<DeviceItemBean> allDevices = getAllDevices();//所有设备
        for (int i = 0; i < allDevices.size(); i++) {
            DeviceItemBean bean = allDevices.get(i);
            if (bean.isSelected()) {
                selectedDevices.add(allDevices.get(i));
            }
        }
        return selectedDevices;
    }
    //---------------------------------------------------------------------------------------------
    // zone
    //---------------------------------------------------------------------------------------------

    /**
     * 根据楼层或设备类型获取tab名称
     */
    public List<String> getTabs(boolean zoneTab) {
        List<String> tabNames;
        if (zoneTab) {
            //楼层设备
            tabNames = getZoneTabs();
        } else {
            //设备类型分组
            tabNames = getTabNames();
        }
        return tabNames;
    }

    /**
     * 获取所有的楼层集合 [全屋]
     */
    public List<String> getZoneTabs() {
        // Rebuilt on every call. Clearing zones keeps its indices aligned with the names returned
        // here.
        List<String> tabNames = new ArrayList<>();
        List<Long> zoneIds = new ArrayList<>();
        List<DeviceItemBean> allDevices = getAllDevices();
        zones.clear();
        //默认 添加 全屋tab
        ZoneItemBean zoneItemBean = new ZoneItemBean(-1, getString(R.string.smart_all_tab));
        zones.add(zoneItemBean);
        tabNames.add(getString(R.string.smart_all_tab));
        //查询所有楼层
        for (int i = 0; i < allDevices.size(); i++) {
            DeviceItemBean oldDevice = allDevices.get(i);
            if (!zoneIds.contains(oldDevice.getZoneId())) {
                zoneIds.add(oldDevice.getZoneId());
                zoneItemBean = new ZoneItemBean(oldDevice.getZoneId(), oldDevice.getZoneName());
                zones.add(zoneItemBean);
                tabNames.add(zoneItemBean.getZoneName());
            }
        }
        return tabNames;
    }

    //---------------------------------------------------------------------------------------------
    // liveBus
    //---------------------------------------------------------------------------------------------

    public void postSelectEvent(List<DeviceItemBean> devices) {
        // The devices are converted to condition beans, and -1 is passed as the event's second
        // argument.
        List<LinkageConditionBean> conditions = BeanConverter.devicesToConditions(devices);
        LinkageConditionEvent event = new LinkageConditionEvent(conditions, -1);
        liveBus.post(LinkageConditionEvent.TAG, event);
    }

    public void postActionEvent(List<DeviceItemBean> devices) {
        // Same pattern as postSelectEvent, but the devices become linkage tasks posted under the
        // task event tag.
        List<LinkageTaskBean> actions = BeanConverter.devicesToTasks(devices);
        LinkageTaskEvent event = new LinkageTaskEvent(actions, -1);
        liveBus.post(LinkageTaskEvent.TAG, event);
    }

    public void postDeviceEvent(List<DeviceItemBean> devices) {
        // The device beans are posted unconverted.
        DeviceItemListEvent event = new DeviceItemListEvent(devices, -1);
        liveBus.post(DeviceItemListEvent.TAG, event);
    }

    public void setSelectedDevices(List<DeviceItemBean> selectedDevices) {
        // The list is stored by reference. It only matters if set before the first
        // getDevicesForTab call. A null or empty list makes that call reset every device to
        // unselected.
        this.selectedDevices = selectedDevices;
    }
}
