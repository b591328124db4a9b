/*
 * Builds parameter views for a device setup screen and collects them in two lists for the subclass
 * to use. deviceParamViews holds per-device views and panelViews holds panel rows plus a tip bar.
 * addDeviceParamView picks a view class from the device group code and the type string, and for
 * some group-12 types first fills in a default name or builds a linked label. Every view it
 * creates gets full-width layout params and the item's data before being appended. isModifyMode
 * decides whether the tip bar carries a clickable modify link.
 */
package com.ixdavo.smarthome.ui.device.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.util.DensityUtils;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.DeviceTypeBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.device.add.view.BindDeviceParamView;
import com.ixdavo.smarthome.ui.device.add.view.CurtainDeviceParamView;
import com.ixdavo.smarthome.ui.device.add.view.DeviceParamView;
import com.ixdavo.smarthome.ui.device.add.view.PanelParamView;
import com.ixdavo.smarthome.ui.device.add.view.SceneDeviceParamView;
import com.ixdavo.smarthome.ui.device.add.view.base.BaseParamView;

import java.util.ArrayList;
import java.util.List;

public abstract class ParamViewProducerActivity<V extends ViewDataBinding, VM extends SmartBaseViewModel> extends SmartBaseActivity<V, VM> {
    /**
     * Read by addTestTipView to decide whether the modify link is added.
     */
    protected boolean isModifyMode;
    protected boolean isEditMode;
    protected final List<View> panelViews = new ArrayList<>();
    /**
     * Also handed to each BindDeviceParamView constructor, so those views hold the same list that
     * later views are appended to.
     */
    protected final List<View> deviceParamViews = new ArrayList<>();

    /**
     * A null deviceType returns without adding anything; so do group 8 and any group code not
     * listed, because paramView stays null.
     */
    protected void addDeviceParamView(DeviceItemBean item, DeviceTypeBean deviceType, int index) {
        if (deviceType == null) {
            return;
        }
        BaseParamView paramView = null;
        String deviceTypeStr = item.getDeviceType();
        // Computed once and passed only to the group 9 and group 12 fallback bind views.
        boolean is46 = DeviceTypeUtils.isPrefix46(deviceTypeStr);
        int group = deviceType.getDeviceGroupCode();
        if (group == DeviceTypeBean.DeviceGroup.GROUP1.getValue()) {
            // Switching on a String throws NullPointerException if the item's device type is null.
            switch (deviceTypeStr) {
                case "0202":
                case "4E00":
                    paramView = new CurtainDeviceParamView(this);
                    break;
                default:
                    paramView = new DeviceParamView(this, deviceType);
                    break;
            }
        } else if (group == DeviceTypeBean.DeviceGroup.GROUP3.getValue()) {
            paramView = new SceneDeviceParamView(this, index);
        } else if (group == DeviceTypeBean.DeviceGroup.GROUP6.getValue()) {
            // Group 6 sends three type codes to a bind view, "1100" to a scene view, and the two
            // curtain codes to the curtain view.
            switch (deviceTypeStr) {
                case "0104":
                case "0203":
                case "0701":
                    paramView = new BindDeviceParamView(this, index, deviceParamViews, false);
                    break;
                case "1100":
                    paramView = new SceneDeviceParamView(this, index);
                    break;
                case "0202":
                case "4E00":
                    paramView = new CurtainDeviceParamView(this);
                    break;
                default:
                    paramView = new DeviceParamView(this, deviceType);
                    break;
            }
        } else if (group == DeviceTypeBean.DeviceGroup.GROUP8.getValue()) {
            // No parameter view for this group
        } else if (group == DeviceTypeBean.DeviceGroup.GROUP9.getValue()) {
            paramView = new BindDeviceParamView(this, index, deviceParamViews, false, is46);
        } else if (group == DeviceTypeBean.DeviceGroup.GROUP11.getValue()) {
            switch (deviceTypeStr) {
                case "4E00":
                    paramView = new CurtainDeviceParamView(this);
                    break;
                default:
                    paramView = new DeviceParamView(this, deviceType);
                    break;
            }
        } else if (group == DeviceTypeBean.DeviceGroup.GROUP12.getValue()) {
            // The default name is set on the item only when it is empty, so an existing name is
            // kept; the item is changed before setData reads it.
            if (DeviceTypeUtils.isCode0800Group(deviceTypeStr)) {
                if (TextUtils.isEmpty(item.getDeviceName())) {
                    item.setDeviceName(getString(R.string.device_floor_heat));
                }
                paramView = new BindDeviceParamView(this, index, deviceParamViews, true);
            } else if (DeviceTypeUtils.isCode0700(deviceTypeStr)) {
                if (TextUtils.isEmpty(item.getDeviceName())) {
                    item.setDeviceName(getString(R.string.device_air_fresh));
                }
                paramView = new BindDeviceParamView(this, index, deviceParamViews, true);
            } else {
                // Fallback label from the position: index 0 gives "001", index 11 gives "0012".
                // The prefix checks below replace it, first match wins in the order 48, 46, 47,
                // with resource text plus device number and channel.
                String device_fh_linked = "00" + (index + 1);
                if (DeviceTypeUtils.isPrefix48(deviceTypeStr)) {
                    device_fh_linked = getString(R.string.device_floor_heat_link) + "_" + item.getDeviceNum() + "_" + item.getDeviceChannel();
                } else if (DeviceTypeUtils.isPrefix46(deviceTypeStr)) {
                    device_fh_linked = getString(R.string.device_air_condition_link) + "_" + item.getDeviceNum() + "_" + item.getDeviceChannel();
                } else if (DeviceTypeUtils.isPrefix47(deviceTypeStr)) {
                    device_fh_linked = getString(R.string.device_air_fresh_link) + "_" + item.getDeviceNum() + "_" + item.getDeviceChannel();
                }
                paramView = new BindDeviceParamView(this, index, deviceParamViews, device_fh_linked, false, is46);
            }
        }
        // paramView is null only when the group had no branch or no view for it.
        if (null != paramView) {
            paramView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            paramView.setData(item);
            deviceParamViews.add(paramView);
        }
    }

    /**
     * Returns false and adds nothing for a null item; otherwise appends one panel view and returns
     * true.
     */
    protected boolean addPanelParamView(DeviceItemBean item) {
        if (null != item) {
            PanelParamView paramView = new PanelParamView(this);
            paramView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            paramView.setData(item);
            panelViews.add(paramView);
            return true;
        }
        return false;
    }

    /**
     * Appends one horizontal tip bar to panelViews; the listener is attached only when the modify
     * link is shown.
     */
    protected void addTestTipView(View.OnClickListener l) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundResource(R.color.color_gray_F0F1F5);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tv_device_panel_test_tip = new TextView(this);
        tv_device_panel_test_tip.setText(R.string.device_add_panel_test_tip);
        // Padding is given in dp and converted to pixels: 12 vertical, 30 horizontal.
        int verticalPadding = DensityUtils.dp2px(this, 12.0F);
        int horizontalPadding = DensityUtils.dp2px(this, 30.0F);
        tv_device_panel_test_tip.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        tv_device_panel_test_tip.setTextColor(ContextCompat.getColor(this, R.color.color_gray_666666));
        tv_device_panel_test_tip.setTextSize(14.0f);
        tv_device_panel_test_tip.setBackgroundResource(R.color.color_gray_F0F1F5);
        // Weight 1 lets the tip text take the width left over beside the wrap-content modify link.
        tv_device_panel_test_tip.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        linearLayout.addView(tv_device_panel_test_tip);

        if (isModifyMode) {
            TextView tv_device_panel_test_modify = new TextView(this);
            tv_device_panel_test_modify.setText(getString(R.string.device_add_modify_device_type_title));
            tv_device_panel_test_modify.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            tv_device_panel_test_modify.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
            tv_device_panel_test_modify.setTextSize(14.0f);
            tv_device_panel_test_modify.setBackgroundResource(R.color.color_gray_F0F1F5);
            tv_device_panel_test_modify.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv_device_panel_test_modify.setOnClickListener(l);
            linearLayout.addView(tv_device_panel_test_modify);
        }
        // Order in panelViews follows call order, so the bar lands after any panel views added
        // before it.
        panelViews.add(linearLayout);
    }
}
