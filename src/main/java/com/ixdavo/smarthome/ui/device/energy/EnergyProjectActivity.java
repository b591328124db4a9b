/*
 * Debug screen for an energy device's speed settings. initHelpers loads the status names and
 * queries "airRpm". Read buttons query "FreshCRpm", "FreshRpm" or "airRpm" with auto refresh
 * turned off. Set buttons send a setRpmCmd payload to "airFresh" or "airCondition", or a setMode
 * command. The status picked in a dialog is kept in state and sent with the air rpm set. Each
 * saveEvent from the view model locks the second button for 180 seconds and shows a countdown. The
 * timer is cancelled on destroy.
 */
package com.ixdavo.smarthome.ui.device.energy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.sdk.net.command.RpmCommands;
import com.ixdavo.smarthome.binding.EnergyProjectBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergyProjectViewModel;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.Arrays;
import java.util.List;

public class EnergyProjectActivity extends BaseControllerActivity<EnergyProjectBinding, EnergyProjectViewModel> {

    private String[] statusNames;
    /**
     * At most one timer runs at a time: startCountDown cancels the previous one, and onDestroy
     * cancels and clears it.
     */
    CountDownTimer countDownTimer;
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, EnergyProjectActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }
    /**
     * Index of the picked status, 0 until the picker is used. It is sent as "state" with the air
     * rpm set.
     */
    private int state = 0;

    @Override
    public boolean interceptPopupMenu(List<PopupBean> beans) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean bean) {

    }

    @Override
    public void refreshDeviceViews() {

    }

    /**
     * A picked index above 4 moves up by one when a next option exists. With 8 options, picking 5
     * stores 6 and shows options[6]. Picking 7 stays 7 because 8 is not below the length.
     */
    private void showStatusPicker(final String[] options) {
        new PickerDialog<String>(this, " ", 4)
                .setOptions(Arrays.asList(options))
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int i, int option2, int option3) {
                        if (i > 4 && i + 1 < options.length){
                            i = i+1;
                        }
                        state = i;
                        viewModel.runStatus.set(options[i]);
                    }
                })
                .show();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_energy_project;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // The status names come through the view model's string array lookup, and the status
        // picker shows them.
        statusNames = viewModel.getStringArray(com.ixdavo.lib.bean.R.array.energy_status);
        // Reads the air speed once on start, without changing autoRefresh.
        viewModel.queryStatus("airRpm");
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle(getString(com.ixdavo.lib.bean.R.string.energy_project));
        titleBar.hideMenu();

    }

    @Override
    public void initData() {
        super.initData();
        // Every save event restarts the button lockout countdown.
        viewModel.saveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                startCountDown();
            }
        });

    }

    /**
     * Cancelling the previous timer first stops two timers from writing to the same button. The
     * timer runs 180000 ms and ticks every 1000 ms. Each tick disables the button, grays it, and
     * shows whole seconds left, so 179500 ms shows "179". When it finishes, the button becomes
     * clickable and blue again and shows the start text.
     */
    public  void startCountDown(){

        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(180*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.buttonTwo.setClickable(false);
                binding.buttonTwo.setText(String.valueOf(millisUntilFinished/1000));
                binding.buttonTwo.setBackgroundResource(com.ixdavo.lib.bean.R.color.color_gray_B1B1B1);
            }

            @Override
            public void onFinish() {
                binding.buttonTwo.setClickable(true);
                binding.buttonTwo.setText(viewModel.getString(com.ixdavo.lib.bean.R.string.start));
                binding.buttonTwo.setBackgroundResource(com.ixdavo.lib.bean.R.color.color_blue);
            }
        };

        countDownTimer.start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.ixdavo.ifationhome.R.id.fresh_set_status:

                // If buildParams returns null, nothing is sent.
                JSONObject jsonObject = viewModel.buildParams();
                if (null != jsonObject){
                   viewModel.setParamObject("airFresh",RpmCommands.setRpmCmd,jsonObject);
                }

                break;
            case com.ixdavo.ifationhome.R.id.fresh_read_status:
                // Manual reads turn autoRefresh off before querying with their key.
                viewModel.autoRefresh = false;
                viewModel.queryStatus("FreshCRpm");


                break;
            case com.ixdavo.ifationhome.R.id.fresh_set_save_status:
                viewModel.autoRefresh = false;
                viewModel.queryStatus("FreshRpm");

                break;
            case com.ixdavo.ifationhome.R.id.air_read_status:
                viewModel.autoRefresh = false;
                viewModel.queryStatus("airRpm");

                break;
            case com.ixdavo.ifationhome.R.id.air_set_save_rpm:
                // Only fills the field with 300; nothing is sent until the set button is pressed.
                viewModel.rpmDesire.set("300");

                break;
            case com.ixdavo.ifationhome.R.id.air_set_rpm:

                // 300 is used when the field is null or empty. Non-numeric text makes parseInt
                // throw NumberFormatException.
                int i = 300;

                 if (viewModel.rpmDesire.get() != null && !"".equals(viewModel.rpmDesire.get())){
                       i =Integer.parseInt(viewModel.rpmDesire.get());
                 }
                    // Together these checks accept only multiples of 10 from 300 to 2550: 299
                    // fails the modulo check, 305 is rejected, and 1200 passes.
                    if (i > 2550  || i < 299 || i%10 != 0){
                        showToast(getString(com.ixdavo.lib.bean.R.string.bet_300_2550));
                        return;
                    }

                    // Payload sent to "airCondition": the checked speed under "rpm" and the picked
                    // status index under "state".
                    JSONObject  setData = new JSONObject();
                    setData.put("rpm",i);
                    setData.put("state",state);
                    viewModel.setParamObject("airCondition",RpmCommands.setRpmCmd,setData);

                break;
            case com.ixdavo.ifationhome.R.id.air_set_code:

                viewModel.setParam("airCondition","setMode",7);
                break;

            case com.ixdavo.ifationhome.R.id.air_energy_status:

                showStatusPicker(statusNames);

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops later ticks from touching the binding after the activity is destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }
}
