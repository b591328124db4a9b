/*
 * Manual camera-add screen: the next button reads and trims the two text fields and passes them to
 * the view model's openAddCamera.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.YsManualBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsManualViewModel;

public class YsManualActivity extends SmartBaseActivity<YsManualBinding, YsManualViewModel> {
    public static void open(Context context) {
        context.startActivity(new Intent(context, YsManualActivity.class));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_next) {
            // Both values are passed as trimmed, even when empty; any checking is left to
            // openAddCamera.
            String sn = binding.etText.getText().toString().trim();
            String code = binding.etName.getText().toString().trim();
            viewModel.openAddCamera(sn, code);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ys_manual;
    }
}
