/*
 * A row view for one channel of a panel device. From it the user can bind the channel to another
 * device, unbind it, drive the bound device through the switch, or open a picker. setData finds
 * the bound device from the channel's stored linkage, fills the title and subtitle, and chooses
 * the controls through updateVisibility; getData copies the bound device's location, name and
 * linkage back into the channel item. bindDevice and unbindDevice send requests through
 * DeviceMessage, update the row on the UI thread after success, and report the outcome through a
 * SingleLiveEvent.
 */
package com.ixdavo.smarthome.ui.device.add.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.util.ToastUtils;
import app.data.SmartHomePrefs;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.base.SingleLiveEvent;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceLinkExtraBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.compoment.bus.LiveBus;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.sdk.message.DeviceMessage;
import com.ixdavo.lib.sdk.callback.JsonCallback;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.SwitchItemBinding;
import com.ixdavo.smarthome.compoment.bus.event.DeviceItemEvent;
import com.ixdavo.smarthome.ui.device.add.BindDeviceListActivity;
import com.ixdavo.smarthome.ui.device.add.SelectBindDeviceActivity;
import com.ixdavo.smarthome.ui.device.add.view.base.BaseParamView;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BindDeviceParamView extends BaseParamView {
    /**
     * The device this channel is bound to, or null when unbound. setData and BindSuccessTask set
     * it, and a successful unbind clears it; it is package-visible so BindSuccessTask can write
     * it.
     */
    DeviceItemBean bindData;
    SwitchItemBinding binding;
    /**
     * Rows shown alongside this one; getSelectUids scans it for other BindDeviceParamView rows.
     */
    private List<View> siblingViews;
    /**
     * Position of this row: sent with the action event, passed to both pickers, and used to build
     * the numbered default name.
     */
    private int index;
    private String defaultName;
    /**
     * readOnly hides every control; showBindList keeps the add icon but makes it open
     * BindDeviceListActivity instead of SelectBindDeviceActivity.
     */
    private boolean readOnly, showBindList = false;
    /**
     * Device types this panel may bind to, filled by loadMatchTypes and handed to both pickers; it
     * stays empty if no matching type entry is found.
     */
    private List<String> matchTypes = new ArrayList<>();

    public BindDeviceParamView(Context context, int index, List<View> siblingViews, boolean readOnly) {
        // Delegates with showBindList false, so the add icon opens SelectBindDeviceActivity.
        this(context, index, siblingViews, readOnly, false);
    }

    /**
     * Takes at most the first two linkage entries. The size reflects devices found, not
     * entries looked up. A missing extra attribute or list gives an empty result.
     */
    private List<DeviceItemBean> buildLinkedDevices(DeviceItemBean item) {
        List<DeviceItemBean> linkedDevices = new ArrayList<>();
        ExtraAttributeBean extraAttributeBean = item.getExtraAttribute();
        if (extraAttributeBean != null) {
            List<DeviceLinkExtraBean> deviceLinkExtraBeans = extraAttributeBean.getDeviceLinkExtraList();
            if (deviceLinkExtraBeans != null) {
                int count = Math.min(deviceLinkExtraBeans.size(), 2);
                for (int i = 0; i < count; i++) {
                    DeviceLinkExtraBean link = deviceLinkExtraBeans.get(i);
                    DeviceItemBean device = SmartHomeRepository.newInstance().findDevice(deviceItem.getHouseId(), link.getLinkageDeviceNum(), link.getLinkageDeviceChannel(), -1);
                    if (device != null) {
                        linkedDevices.add(device);
                    }
                }
            }
        }
        return linkedDevices;
    }

    private void initListeners() {
        // Inflates the row and attaches it to this view; this must happen before anything touches
        // binding, which is why both constructors call it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_item_bind_param, this, true);
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 侧滑菜单处于展开状态时点击内容区收起
                if (binding.swipeLayout.getStateCache() == 2) {
                    binding.swipeLayout.closeMenu();
                }
            }
        });
        binding.layoutActions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.swipeLayout.closeMenu();
                // Posts the row index and the current binding on the LiveBus for the screen to act
                // on.
                LiveBus.getInstance().post(DeviceItemEvent.TAG, new DeviceItemEvent(index, bindData));
            }
        });
        binding.iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-list screen receives the whole channel item; the select screen receives
                // the device number and the uids already in use.
                if (showBindList) {
                    BindDeviceListActivity.open(context, deviceItem, index, matchTypes);
                } else {
                    SelectBindDeviceActivity.open(context, deviceItem.getDeviceNum(), index, getSelectUids(), matchTypes);
                }
            }
        });
        binding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton v, boolean isChecked) {
                sendPower(isChecked, bindData);
            }
        });
    }

    private void loadMatchTypes() {
        String panelType = deviceItem.getDeviceType();
        // Type "0301" is looked up as "4600". The first map entry with an equal device type wins,
        // and if none matches, or the match has no list, matchTypes keeps its earlier contents.
        if (panelType.equals("0301")) {
            panelType = "4600";
        }
        Map<String, DeviceTypeBean> map = SmartHomePrefs.getInstance().getThirdTypeList();
        if (map == null) return;
        DeviceTypeBean deviceTypeBean = null;
        for (String key : map.keySet()) {
            DeviceTypeBean typeBean = map.get(key);
            if (typeBean != null && typeBean.getDeviceType().equals(panelType)) {
                deviceTypeBean = typeBean;
                break;
            }
        }
        if (deviceTypeBean != null && deviceTypeBean.getMatchTypeList() != null) {
            matchTypes.clear();
            matchTypes.addAll(deviceTypeBean.getMatchTypeList());
        }
    }

    /**
     * readOnly takes priority over showBindList, which takes priority over the bound state. Only a
     * bound, editable row without the bind list can swipe and shows the switch and subtitle. The
     * add icon shows whenever the switch is hidden, unless the row is read-only.
     */
    final void updateVisibility(boolean isBindDevice) {
        if (readOnly) {
            binding.swipeLayout.setCanLeftSwipe(false);
            binding.switchButton.setVisibility(GONE);
            binding.subtitleText.setVisibility(GONE);
            binding.iconLeft.setVisibility(GONE);
        } else if (showBindList) {
            binding.swipeLayout.setCanLeftSwipe(false);
            binding.switchButton.setVisibility(GONE);
            binding.subtitleText.setVisibility(GONE);
            binding.iconLeft.setVisibility(VISIBLE);
        } else {
            if (isBindDevice) {
                binding.swipeLayout.setCanLeftSwipe(true);
                binding.switchButton.setVisibility(VISIBLE);
                binding.subtitleText.setVisibility(VISIBLE);
                binding.iconLeft.setVisibility(GONE);
            } else {
                binding.swipeLayout.setCanLeftSwipe(false);
                binding.switchButton.setVisibility(GONE);
                binding.subtitleText.setVisibility(GONE);
                binding.iconLeft.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Collects this channel's own device uid, skipped when empty, plus the bound device uid of
     * each sibling row; duplicates are kept.
     */
    private String[] getSelectUids() {
        List<String> selectUids = new ArrayList<>();
        if (!TextUtils.isEmpty(deviceItem.getDeviceUid())) {
            selectUids.add(deviceItem.getDeviceUid());
        }
        for (View view : siblingViews) {
            if (view instanceof BindDeviceParamView) {
                DeviceItemBean data = ((BindDeviceParamView) view).getBindData();
                if (data != null) {
                    selectUids.add(data.getDeviceUid());
                }
            }
        }
        String[] uidArray = new String[selectUids.size()];
        for (int i = 0; i < selectUids.size(); i++) {
            uidArray[i] = selectUids.get(i);
        }
        return uidArray;
    }

    /**
     * Returns at once with an event that receives true or false later; a null bean returns an
     * event that never receives a value. The group flag comes from the target's type.
     */
    public SingleLiveEvent<Boolean> bindDevice(DeviceItemBean bean) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (bean == null) return result;
        int type = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int scene = DeviceTypeUtils.parseHexCode(bean.getDeviceType());
        int flag = CommonUtils.getDeviceGroupFlag(bean.getDeviceType());
        showLoading();
        // The callback keeps this view, the target and the event, so the success task can update
        // the row and post the result.
        DeviceMessage.create().bindDevices(this, type, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), scene, bean.getDeviceNum(), bean.getDeviceChannel(), flag, new BindResultCallback(this, bean, result));
        return result;
    }

    public SingleLiveEvent<Boolean> unbindDevice(DeviceItemBean bean) {
        SingleLiveEvent<Boolean> result = new SingleLiveEvent<>();
        if (bean == null) return result;
        int type = DeviceTypeUtils.parseHexCode(deviceItem.getDeviceType());
        int scene = DeviceTypeUtils.parseHexCode(bean.getDeviceType());
        int flag = CommonUtils.getDeviceGroupFlag(bean.getDeviceType());
        showLoading();
        DeviceMessage.create().unbindDevices(this, type, deviceItem.getDeviceNum(), deviceItem.getDeviceChannel(), scene, bean.getDeviceNum(), bean.getDeviceChannel(), flag, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject message) {
                // With no activity nothing runs here, so the result event receives no value.
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // Writes linkage number 0 and channel 255 into the channel item;
                            // getData copies linkage only while bindData is set, so it returns
                            // these values.
                            bindData = null;
                            deviceItem.setLinkageDeviceNum(0);
                            deviceItem.setLinkageDeviceChannel(255);
                            deviceItem.setDeviceName(defaultName);
                            updateVisibility(false);
                            binding.titleText.setText(defaultName);
                            binding.subtitleText.setText("");
                            result.postValue(true);
                        }
                    });
                }
            }

            @Override
            public void onError(JSONObject data, String error, int code) {
                hideLoading();
                ToastUtils.show(context.getString(com.ixdavo.lib.bean.R.string.device_add_unbind_error_tip));
                result.postValue(false);
            }
        });
        return result;
    }

    public DeviceItemBean getBindData() {
        return bindData;
    }

    @Override
    public DeviceItemBean getData() {
        // Makes the channel item mirror its bound target's location, name, extra attributes, image
        // type and linkage; with no binding those fields are left as they are.
        if (bindData != null) {
            deviceItem.setHouseId(bindData.getHouseId());
            deviceItem.setFloorId(bindData.getFloorId());
            deviceItem.setZoneId(bindData.getZoneId());
            deviceItem.setFloorName(bindData.getFloorName());
            deviceItem.setZoneName(bindData.getZoneName());
            deviceItem.setDeviceName(bindData.getDeviceName());
            deviceItem.setLinkageDeviceNum(bindData.getDeviceNum());
            deviceItem.setLinkageDeviceChannel(bindData.getDeviceChannel());
            deviceItem.setExtraAttributesJson(bindData.getExtraAttributesJson());
            deviceItem.setImgType(bindData.getImgType());
        }
        // isShow depends only on readOnly: 1 for read-only rows and 0 for editable ones, on every
        // call.
        if (readOnly) {
            deviceItem.setIsShow(1);
        } else {
            deviceItem.setIsShow(0);
        }
        return deviceItem;
    }

    @Override
    public void setData(DeviceItemBean bean) {
        super.setData(bean);
        String name = "";
        String description = "";
        // A null result here means the channel is unbound, and that decides both the layout and
        // the text below.
        bindData = SmartHomeRepository.newInstance().findDevice(bean.getHouseId(), bean.getLinkageDeviceNum(), bean.getLinkageDeviceChannel(), -1);
        boolean isBind = bindData != null;
        updateVisibility(isBind);
        int deviceIconId = DeviceIconUtils.getDeviceIconForModel(bean.getDeviceType(), false, bean.getDevModleId());
        binding.iconRight.setImageResource(deviceIconId);
        // Runs on each setData; the list is cleared before refilling, so repeated calls do not
        // duplicate types.
        loadMatchTypes();
        int deciceNum = 0;
        // Text comes, in order, from the bound device; else from the first linked device found,
        // with a location only when exactly one was found; else from the channel itself, using its
        // own name when read-only or the default name otherwise.
        if (isBind) {
            name = bindData.getDeviceName();
            description = bindData.getFloorName() + " " + bindData.getZoneName();
        } else {
            List<DeviceItemBean> linkedDevices = buildLinkedDevices(bean);
            deciceNum = linkedDevices.size();
            if (deciceNum > 0) {
                DeviceItemBean avatarDevice = linkedDevices.get(0);
                name = avatarDevice.getDeviceName();
                if (deciceNum == 1) {
                    description = avatarDevice.getFloorName() + " " + avatarDevice.getZoneName();
                }
            } else {
                name = readOnly ? bean.getDeviceName() : defaultName;
                description = bean.getFloorName() + " " + bean.getZoneName();
            }
        }
        // The chosen name, without the suffix, is written back into the passed bean.
        bean.setDeviceName(name);
        // With two linked devices found, e.g. "Lamp" and "Fan", the title reads "Lamp 等多个设备";
        // buildLinkedDevices caps the count at 2.
        binding.titleText.setText(name + (deciceNum > 1 ? " 等多个设备" : ""));
        binding.subtitleText.setText(description);
    }

    /**
     * Uses the given title as the default name instead of the numbered one.
     */
    public BindDeviceParamView(Context context, int index, List<View> siblingViews, String title, boolean readOnly, boolean showBindList) {
        super(context);
        this.index = index;
        this.siblingViews = siblingViews;
        this.defaultName = title;
        this.readOnly = readOnly;
        this.showBindList = showBindList;
        initListeners();
    }

    public BindDeviceParamView(Context context, int index, List<View> siblingViews, boolean readOnly, boolean showBindList) {
        super(context);
        this.index = index;
        this.siblingViews = siblingViews;
        // Default name is "00" plus the one-based index, e.g. index 0 gives "001" and index 11
        // gives "0012".
        this.defaultName = "00" + (index + 1);
        this.readOnly = readOnly;
        this.showBindList = showBindList;
        initListeners();
    }

}
