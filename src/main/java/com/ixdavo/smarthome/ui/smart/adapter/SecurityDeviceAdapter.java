/*
 * Builds the rows of the security page from DeviceItemBean. Each row gets its name, floor and
 * zone, security icon, an alarm dot for one device type, and an arm/disarm control labelled from
 * the device's current state. Which of the "more" arrow and the arm/disarm button appears depends
 * on the device type and on VersionUtils.isNewFirmware(). Clicks on the row content and on the
 * button area are reported as child clicks.
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.util.VersionUtils;
import com.ixdavo.smarthome.widget.CircleView;

// 安防页面 设备
public class SecurityDeviceAdapter extends SimpleItemAdapter<DeviceItemBean> {
  public SecurityDeviceAdapter() {
    super(R.layout.item_recycler_view_security);
    addChildClickViewIds(R.id.layout_content, R.id.layout_do);
  }

  @Override
  public void convert(final BaseViewHolder helper, final DeviceItemBean item) {
    helper.setText(R.id.tv_device_name, item.getDeviceName());

    helper.setText(R.id.tv_zone, item.getFloorName() + " " + item.getZoneName());
    helper.setImageResource(R.id.iv_device, DeviceIconUtils.getSecurityIcon(item.getDeviceType(), false));

    helper.setGone(R.id.circle_view, true);

    CircleView circleView = helper.getView(R.id.circle_view);
    // The dot appears only for isCode0D03 devices. Its colour is still set for every row so a
    // reused view never keeps an old alarm colour.
    helper.setGone(R.id.circle_view, !DeviceTypeUtils.isCode0D03(item.getDeviceType()));
    //圈圈表示状态 绿色表示未报警 红色表示报警
    circleView.setCircleColor(item.isSecurityAlarm()
        ? ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.color_red_FF0000)
        : ContextCompat.getColor(getContext(), com.ixdavo.lib.bean.R.color.color_green_40ED12));

    // An armed device marks the button selected and labels it with the disarm text. An unarmed one
    // clears the selection and shows the arm text.
    if (item.isOpen()) {//关闭布防
      helper.getView(R.id.tv_do).setSelected(true);
      helper.setText(R.id.tv_do, getContext().getString(com.ixdavo.lib.bean.R.string.smart_security_defend_off));
    } else {//开启布防
      helper.getView(R.id.tv_do).setSelected(false);
      helper.setText(R.id.tv_do, getContext().getString(com.ixdavo.lib.bean.R.string.smart_security_defend_on));
    }

    //布防撤防
    helper.setGone(R.id.iv_more, true);
    helper.setGone(R.id.layout_do, true);
    if (DeviceTypeUtils.isCode0D0BOr1000(item.getDeviceType())) {
      helper.setGone(R.id.iv_more, false);
      helper.setGone(R.id.layout_do, true);
    } else {
      //新固件下部分设备不显示撤防
      if (VersionUtils.isNewFirmware()) {
        if (DeviceTypeUtils.isInCodes0DOr4D(item.getDeviceType())) {
          //显示更多 不显示撤防
          helper.setGone(R.id.iv_more, false);
          helper.setGone(R.id.layout_do, true);
        } else {
          //显示撤防 不显示更多
          helper.setGone(R.id.iv_more, true);
          helper.setGone(R.id.layout_do, false);
        }
      } else {
        //显示撤防 不显示更多
        helper.setGone(R.id.iv_more, true);
        helper.setGone(R.id.layout_do, false);
      }
    }
  }

}
