/*
 * Binds the scene list used for scene control. Each row shows the scene's icon and name, plus up
 * to three icons of the devices the scene drives, taken in list order. A scene with a null or
 * empty device list shows a "no device" tip instead. A device's icon uses its closed form unless
 * its status is exactly "1".
 */
package com.ixdavo.smarthome.ui.smart.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.SceneDeviceBean;
import com.ixdavo.lib.bean.SceneItemBean;
import com.ixdavo.smarthome.ui.base.adapter.SimpleItemAdapter;
import com.ixdavo.smarthome.util.DeviceIconUtils;

//情景控制 界面的情景列表
public class SelectSceneAdapter extends SimpleItemAdapter<SceneItemBean> {
  private boolean swipeEnabled = false;

  public SelectSceneAdapter(boolean swipeEnabled) {
    super(R.layout.item_recycler_view_select_scene);
    this.swipeEnabled = swipeEnabled;
  }

  @Override
  public void convert(final BaseViewHolder helper, final SceneItemBean item) {
    //设备列表是否为空
    boolean hasDevice = item.getSceneConfigList() != null && item.getSceneConfigList().size() > 0;

    if (!hasDevice) {
      helper.setGone(R.id.layout_device, true);
      helper.setGone(R.id.tv_no_device_tip, false);
    } else {
      helper.setGone(R.id.layout_device, false);
      helper.setGone(R.id.tv_no_device_tip, true);

      // Only the first three devices are drawn. With five devices maxLength is 3 and all three
      // slots fill. With two devices the third slot stays hidden from the reset below.
      int maxLength = Math.min(3, item.getSceneConfigList().size());

      helper.setGone(R.id.iv_device1, true);
      helper.setGone(R.id.iv_device2, true);
      helper.setGone(R.id.iv_device3, true);

      for (int i = 0; i < maxLength; i++) {
        SceneDeviceBean bean = item.getSceneConfigList().get(i); //1 ON 0 OFF
        boolean isOpen = "1".equals(bean.getDeviceStatus());
        int icon = DeviceIconUtils.getDeviceIconForModel(bean.getDeviceType(), !isOpen, bean.getDevModleId());
        // Slot i goes to iv_device(i+1). The default case only shares the third slot's code, since
        // i never goes past 2.
        switch (i) {
          case 0:
            helper.setImageResource(R.id.iv_device1, icon);
            helper.setGone(R.id.iv_device1, false);
            break;
          case 1:
            helper.setImageResource(R.id.iv_device2, icon);
            helper.setGone(R.id.iv_device2, false);
            break;
          case 2:
          default:
            helper.setImageResource(R.id.iv_device3, icon);
            helper.setGone(R.id.iv_device3, false);
            break;
        }
      }
    }

    // The scene number is a long and is cast to int before choosing the icon.
    helper.setImageResource(R.id.iv_scene,
        DeviceIconUtils.getSceneIcon((int) item.getSceneNum(), false));
    helper.setText(R.id.tv_scene_name, item.getSceneName());
  }
}
