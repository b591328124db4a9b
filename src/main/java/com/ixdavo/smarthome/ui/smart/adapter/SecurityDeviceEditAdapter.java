/*
 * Binds security devices to selectable rows for editing a security scene. When sceneType is 2000,
 * rows react only to clicks on the content view, hide the defence-area text and arrow, and always
 * show the disarm text. Any other sceneType makes the select and container views clickable, shows
 * the area and arrow, and labels each row from its armed state. The selection icon mirrors each
 * item's selected flag.
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.SelectImageView;

// 安防页面 设备编辑用
public class SecurityDeviceEditAdapter extends SimpleItemAdapter<DeviceItemBean> {
  /**
   * Set once in the constructor. It chooses both the click ids registered there and the branch
   * taken in convert.
   */
  private long sceneType = 0L;

  public SecurityDeviceEditAdapter(long sceneType) {
    super(R.layout.item_recycler_view_security_scene_edit);
    this.sceneType = sceneType;
    if (sceneType == 2000L) {
      addChildClickViewIds(R.id.layout_content);
    } else {
      addChildClickViewIds(R.id.ll_select, R.id.ll_contain);
    }
  }

  @Override
  public void convert(BaseViewHolder holder, DeviceItemBean item) {
    if (sceneType == 2000L) {
      //初始化 不显示右上角箭头
      holder.setVisible(R.id.tv_defend_area, false);
      holder.setVisible(R.id.iv_right, false);

      holder.setText(R.id.tv_defend_state,
          getContext().getString(com.ixdavo.lib.bean.R.string.smart_security_defend_off));
    } else {
      holder.setVisible(R.id.tv_defend_area, true);
      holder.setVisible(R.id.iv_right, true);

      holder.setText(R.id.tv_defend_state, item.isOpen()
          ? getContext().getString(com.ixdavo.lib.bean.R.string.smart_security_defend_on) :
          getContext().getString(com.ixdavo.lib.bean.R.string.smart_security_defend_off));
    }
    // isInCodes4D devices never show the arrow, whatever the scene type.
    if (DeviceTypeUtils.isInCodes4D(item.getDeviceType())) holder.setVisible(R.id.iv_right, false);
    holder.setText(R.id.tv_device_name, item.getDeviceName());
    holder.setText(R.id.tv_device_zone, item.getFloorName() + " " + item.getZoneName());
    // A device with a serial number shows it followed by the defence-area suffix. Otherwise the
    // text is cleared so a reused row does not keep another device's area.
    if (!TextUtils.isEmpty(item.getDeviceSn())) {
      holder.setText(R.id.tv_defend_area,
          item.getDeviceSn() + getContext().getString(com.ixdavo.lib.bean.R.string.smart_security_defend_area));
    } else {
      holder.setText(R.id.tv_defend_area, "");
    }
    holder.setImageResource(R.id.iv_icon,
        DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId()));
    ((SelectImageView) holder.getView(R.id.iv_select)).setSelected(item.isSelected());
  }
}
