/*
 * Shows the end of a camera add flow. It posts EventMarker.TAG on the live bus when its views are
 * set up. Every call to finish here, including the complete button, first opens MainActivity and
 * then YsCameraListActivity, so the camera list is started after the main screen.
 */
package com.ixdavo.smarthome.ui.yingshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.YsAddCompleteBinding;
import com.ixdavo.smarthome.compoment.bus.event.EventMarker;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.ixdavo.smarthome.ui.yingshi.viewmodel.YsAddCompleteViewModel;

public class YsAddCompleteActivity extends SmartBaseActivity<YsAddCompleteBinding, YsAddCompleteViewModel> {

    public static void open(Context context) {
        context.startActivity(new Intent(context, YsAddCompleteActivity.class));
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ys_add_complete;
    }

    @Override
    public void finish() {
        // The order of these two calls decides which screen is started last, here the camera list.
        MainActivity.open(this);
        YsCameraListActivity.open(this);
        super.finish();
    }

    @Override
    public void initView() {
        super.initView();
        liveBus.post(EventMarker.TAG);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_complete) {
            finish();
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }
}
