/*
 * Dialog for starting a new linkage or a new scene. onCreate inflates the layout through data
 * binding and gives the dialog to the binding as its view model. onClick routes on the clicked
 * view's id and dismisses the dialog afterwards. The linkage editor opens with -1. The scene
 * editor opens with -1L, but only while the home has fewer than 94 custom scenes; at the limit a
 * toast is shown instead.
 */
package com.ixdavo.smarthome.ui.smart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.util.ToastUtils;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.SmartPageBinding;
import com.ixdavo.smarthome.ui.smart.AddOrEditLinkageActivity;
import com.ixdavo.smarthome.ui.smart.AddOrEditSceneActivity;

// 新增情景&&联动
public class AddSmartDialog extends Dialog {
  private Context context;
  private long homeId;

  public AddSmartDialog(Context context, long homeId) {
    super(context, R.style.DialogStyle);
    this.context = context;
    this.homeId = homeId;
  }

  /**
   * dismiss runs after every click, including when the scene limit blocks creation and when the id
   * matches neither case.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case com.ixdavo.ifationhome.R.id.add_linkage_view:
        AddOrEditLinkageActivity.open(context, -1);
        break;

      case com.ixdavo.ifationhome.R.id.add_scene_view:
        SmartHomeRepository repository = SmartHomeRepository.newInstance();
        // 情景数量上限
        if (repository.getCustomScenes(homeId).size() >= 94) {
          ToastUtils.show(R.string.smart_scene_can_not_add_tip);
        } else {
          AddOrEditSceneActivity.open(context, -1L);
        }
        break;
    }
    dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SmartPageBinding viewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), com.ixdavo.ifationhome.R.layout.dialog_add_smart,
            null, false);
    setContentView(viewBinding.getRoot());
    // Binding the dialog itself as the view model gives the layout's bindings access to onClick.
    viewBinding.setViewModel(this);
  }

}
