/*
 * Lets the user pick a sensor index and returns it to the caller. open starts this screen for a
 * result, with the current value under "KEY_INT". initHelpers stores that value in the view model,
 * or 15 if it is missing, and clicks on tagged views replace it. The submit menu item sends the
 * value back with RESULT_OK and then finishes.
 */
package com.ixdavo.smarthome.ui.device.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.THSensorManagerBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.security.viewmodel.THSensorManagerViewModel;

public class ThSensorManagerActivity extends SmartBaseActivity<THSensorManagerBinding, THSensorManagerViewModel> {
    /**
     * Takes an Activity because the result goes back to its onActivityResult under requestCode.
     */
    public static void open(Activity activity, int value, int requestCode) {
        Intent intent = new Intent(activity, ThSensorManagerActivity.class);
        intent.putExtra("KEY_INT", value);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        int intValue = getIntent().getIntExtra("KEY_INT", 15);
        viewModel.sensorIndex.set(intValue);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_th_sensor_manager;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.submit, getString(com.ixdavo.lib.bean.R.string.submit)));
        // Only submit sets RESULT_OK; leaving any other way gives RESULT_CANCELED, which
        // ThSensorControllerActivity ignores.
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("KEY_INT", viewModel.sensorIndex.get());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Every clicked view's tag is read as a number string, so for example tag "30" sets index 30.
     * A null, non-numeric or non-String tag throws; the exception is printed and the index stays
     * as it was.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            String tag = (String) v.getTag();
            viewModel.sensorIndex.set(Integer.parseInt(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
