/*
 * Binds each device action in a scene to a swipeable list row that shows the device icon, its
 * on/off or mode label, an optional light colour dot, a parameter summary and the delay before it
 * runs. The constructor fixes whether rows can be swiped left and registers click ids only in that
 * case. The display rules come from DeviceTypeUtils and DeviceStateHelper. formatDelay turns the
 * delay seconds into the text in the right-hand column.
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.extra.BaseExtraAttrBean;
import com.ixdavo.lib.bean.extra.ExtraAttrLightBean;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.ui.smart.converter.DeviceStateHelper;
import com.ixdavo.smarthome.util.DeviceIconUtils;
import com.ixdavo.smarthome.widget.CircleView;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;

// 情景执行设置设备
public class SceneDeviceAdapter extends SimpleItemAdapter<SceneDeviceBean> {
  /**
   * Read on every bind to enable or block the left swipe, so every row follows the value given to
   * the constructor.
   */
  private boolean canLeftSwipe = false;

  public SceneDeviceAdapter(boolean canLeftSwipe) {
    super(R.layout.item_recycler_view_scene_device);
    this.canLeftSwipe = canLeftSwipe;
    // The content and delete views report child clicks only when swiping is allowed; otherwise the
    // rows send no child click events.
    if (canLeftSwipe) addChildClickIds();
  }


  public void addChildClickIds() {
    addChildClickViewIds(R.id.layout_content, R.id.tv_delete);
  }

  /**
   * Seconds above 60 become minutes plus leftover seconds: 125 gives minutes 2 and remainder 125 -
   * 120 = 5, so "2" + minute + "5" + second. Exactly 60 takes the second branch and reads as 60
   * seconds.
   */
  public String formatDelay(int timeDelay) {
    String result;
    if (timeDelay > 60) { //大于1分钟
      int minutes = timeDelay / 60;
      result = minutes + getContext().getString(com.ixdavo.lib.bean.R.string.minute) + (timeDelay - minutes * 60)
          + getContext().getString(com.ixdavo.lib.bean.R.string.second);
    } else {//小于等于一分钟
      result = timeDelay + getContext().getString(com.ixdavo.lib.bean.R.string.second);
    }
    return result;
  }

  @Override
  public void convert(final BaseViewHolder helper, final SceneDeviceBean item) {

    EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.easySwipeMenuLayout);
    //布局左滑界面开关
    easySwipeMenuLayout.setCanLeftSwipe(canLeftSwipe);

    // A missing extra-attribute bean leaves the delay at 0, which is shown as the "right now" text
    // instead of going through formatDelay.
    BaseExtraAttrBean baseExtraAttrBean = item.getExtraAttributeBean(BaseExtraAttrBean.class);
    int delayTime = 0;
    if (null != baseExtraAttrBean) {
      delayTime = baseExtraAttrBean.getDelayTime();
    }
    String delayTimeString = (delayTime == 0) ?
        getContext().getString(com.ixdavo.lib.bean.R.string.right_now) : formatDelay(delayTime);

    // Status "1" counts as open. Any other value takes the closed label and icon.
    boolean isOpen = item.getDeviceStatus().equals("1");
    boolean close = item.getDeviceStatus().equals("0");
    // If DeviceStateHelper reports the remote-study data missing, the on/off label is hidden and
    // the icon is picked with false as the second argument, the same value an open device gets.
    boolean remoteMissing = DeviceStateHelper.isRemoteStudyMissing(item.getExtraAttribute(), item.getDeviceType(),
        item.getDevModleId());
    //文本显示 on or off
    helper.setVisible(R.id.tv_open, !remoteMissing);
    if (remoteMissing) {
      helper.setImageResource(R.id.iv_device_icon,
          DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId()));
    } else if (DeviceTypeUtils.isCode0400NotItp(item.getDeviceType(), item.getDevModleId())) {
      helper.setText(R.id.tv_open,
          getContext().getString(isOpen ? com.ixdavo.lib.bean.R.string.dev_gas_auto
              : com.ixdavo.lib.bean.R.string.dev_gas_hand));
      helper.setImageResource(R.id.iv_device_icon,
          DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), false, item.getDevModleId()));
    } else {
      helper.setText(R.id.tv_open, getContext().getString(isOpen ? com.ixdavo.lib.bean.R.string.open
          : com.ixdavo.lib.bean.R.string.close));
      helper.setImageResource(R.id.iv_device_icon,
          DeviceIconUtils.getDeviceIconForModel(item.getDeviceType(), !isOpen, item.getDevModleId()));
    }


    //圆圈显示
    //0103显示圆圈,且别的类型隐藏颜色圈
    helper.setGone(R.id.view_light_color, true);
    if (DeviceTypeUtils.isCode0103(item.getDeviceType())
        || DeviceTypeUtils.isHaRgbcwMg21j(item.getDeviceType(), item.getDevModleId())) {
      CircleView circleView = helper.getView(R.id.view_light_color);
      circleView.setCircleColor(
          DeviceStateHelper.getLightColor((ExtraAttrLightBean) item.getExtraAttributeBean(ExtraAttrLightBean.class)));
      helper.setGone(R.id.view_light_color, !isOpen);
    }

    // Lights matching isIrrLight colour the dot from the colour temperature instead of the RGB
    // colour. Both checks use the same view, so if both matched, this later one would set the
    // final colour.
    if (DeviceTypeUtils.isIrrLight(item.getDeviceType(), item.getDevModleId())) {
      CircleView circleView = helper.getView(R.id.view_light_color);
      circleView.setCircleColor(
          DeviceStateHelper.getColorTempColor((ExtraAttrLightBean) item.getExtraAttributeBean(ExtraAttrLightBean.class)));
      helper.setGone(R.id.view_light_color, !isOpen);
    }

    // The summary view is gone when the description is empty. For a closed device the text is
    // cleared, except for isCode4B00 types, whose text is left as it was.
    String desc = DeviceStateHelper.describeDeviceDetail(null, item, null);
    helper.setGone(R.id.tv_task_param, TextUtils.isEmpty(desc));
    if (isOpen) {
      helper.setText(R.id.tv_task_param, desc);
    } else if (!DeviceTypeUtils.isCode4B00(item.getDeviceType())) {
      helper.setText(R.id.tv_task_param, "");
    }

    helper.setGone(R.id.tv_item_tip, false);
    helper.setText(R.id.tv_item_name, item.getDeviceName());
    helper.setText(R.id.tv_item_tip, item.getFloorName() + " " + item.getZoneName());
    helper.setText(R.id.tv_right_now, delayTimeString);
  }
}
