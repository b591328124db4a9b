/*
 * Binds each linkage trigger condition to a swipeable row: a time window or a single time (type
 * 1), a scene (type 2), or a device with its on/off state (type 3). The constructor fixes the home
 * id and the editable flag. When the list is editable, rows can swipe left and register child
 * clicks for the content and delete views. For a device condition, the device is looked up by home
 * and relation uid to choose the switch visibility, the status text and the icon. Toggling the
 * switch redraws the icon and passes the checked state and current position to the listener.
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.LinkageConditionBean;
import com.ixdavo.smarthome.database.SmartHomeRepository;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;
import com.ixdavo.smarthome.ui.smart.view.SmartItemView;
import com.ixdavo.smarthome.util.CommonUtils;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.SwitchButton;

public class LinkageConditionAdapter extends SimpleItemAdapter<LinkageConditionBean> {

    private long homeId;
    private boolean editable;
    /**
     * Optional; the switch callback checks for null before calling it.
     */
    public OnConditionCheckedListener checkedListener;

    public LinkageConditionAdapter(long homeId, boolean editable) {
        super(R.layout.item_recycler_view_linkage_condition);
        this.editable = editable;
        this.homeId = homeId;
        bindSwipeButtons();
    }

    /**
     * Runs from the constructor. It registers child clicks only for editable lists, so read-only
     * rows get no content or delete clicks.
     */
    public void bindSwipeButtons() {
        if (editable) {
            addChildClickViewIds(R.id.layout_content, R.id.tv_delete);
        }
    }

    @Override
    public void bindItem(final BaseViewHolder holder, final LinkageConditionBean conditionBean) {
        EasySwipeMenuLayout swipeLayout = holder.getView(R.id.easySwipeMenuLayout);
        swipeLayout.setCanLeftSwipe(editable);
        final SmartItemView itemView = holder.getView(R.id.smart_item_view);
        final SwitchButton switchButton = holder.getView(R.id.switch_button);
        // Hidden by default so a recycled row from a device condition does not keep its switch;
        // only the device case below may show it again.
        holder.setGone(R.id.switch_button, true);
        int conditionType = conditionBean.getConditionType();
        String itemName = "";
        String itemTip = "";
        String itemRight = "";
        // Stays false for time and scene conditions, so their icon is always chosen in the on
        // state.
        boolean deviceOff = false;
        String deviceType = conditionBean.getDeviceType();
        switch (conditionType) {
            case 1: {
                // 时间
                int includeFlag = conditionBean.getIncludeFlag();
                // Flag 0 gives "start - end" with the in-range text, 1 gives it with the
                // out-of-range text, and 2 shows only the start time. Any other value leaves the
                // name empty.
                if (includeFlag == 0) {
                    itemName = conditionBean.getStartTime() + " - " + conditionBean.getEndTime() + " " + getContext().getString(com.ixdavo.lib.bean.R.string.smart_linkage_time_in);
                } else if (includeFlag == 1) {
                    itemName = conditionBean.getStartTime() + " - " + conditionBean.getEndTime() + " " + getContext().getString(com.ixdavo.lib.bean.R.string.smart_linkage_time_out);
                } else if (includeFlag == 2) {
                    itemName = conditionBean.getStartTime();
                }
                String cycle = conditionBean.getCycle();
                // A null, empty or "0" cycle means the condition runs once; any other value is
                // described as a repeat pattern.
                if (TextUtils.isEmpty(cycle) || "0".equals(cycle)) {
                    itemTip = getContext().getString(com.ixdavo.lib.bean.R.string.smart_linkage_one_time);
                } else {
                    itemTip = CommonUtils.getRepeatDescription(cycle);
                }
                break;
            }
            case 2:
                // 场景
                itemName = conditionBean.getSceneName();
                itemTip = conditionBean.getDescription();
                break;
            case 3: {
                // 设备
                DeviceItemBean deviceBean = SmartHomeRepository.findDeviceByUid(homeId, conditionBean.getRelationUid());
                // Status 0 means off; any other value counts as on.
                deviceOff = conditionBean.getDeviceStatus() == 0;
                switchButton.setChecked(!deviceOff);
                // The user can toggle the switch only when the list is editable.
                switchButton.setOnCheckEnableListener(new SwitchButton.OnCheckEnableListener() {
                    @Override
                    public boolean isCheckEnable() {
                        return editable;
                    }
                });
                itemName = conditionBean.getDeviceName();
                itemTip = conditionBean.getZoneName();
                // The switch is gone when either helper returns true, so it shows only for a
                // device that is neither controllable nor a sensor. The device may be null if the
                // repository has no match.
                holder.setGone(R.id.switch_button, DeviceStateHelper.isControllable(true, deviceBean) || DeviceStateHelper.isSensorDevice(deviceBean));
                // An empty model id is passed when the device was not found.
                itemRight = DeviceStateHelper.describeDeviceStatus(null, conditionBean, deviceBean == null ? "" : deviceBean.getDevModleId());
                break;
            }
            default:
                break;
        }
        itemView.setItemName(itemName);
        itemView.setItemNameTip(itemTip);
        itemView.setItemRight(itemRight);
        itemView.setItemIcon(DeviceIconUtils.getConditionIcon(homeId, conditionBean, deviceType, deviceOff));
        // getAdapterPosition is read when the toggle happens, not at bind time. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean checked) {
                // Passes !checked as the off flag, the same mapping as status 0 meaning off.
                itemView.setItemIcon(DeviceIconUtils.getConditionIcon(homeId, conditionBean, deviceType, !checked));
                if (checkedListener != null) {
                    checkedListener.onConditionChecked(switchButton, checked, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnConditionCheckedListener(OnConditionCheckedListener listener) {
        this.checkedListener = listener;
    }

    public interface OnConditionCheckedListener {
        void onConditionChecked(SwitchButton switchButton, boolean checked, int position);
    }
}
