/*
 * Edits a device's energy settings through a chain of picker dialogs and saves them from the title
 * bar. Each tappable field in onClick opens a PickerDialog over a slice of one of the view model's
 * name arrays (coNames, freshSpeedNames, timeNames, pmNames). The chosen option is mapped back to
 * a full-array index, shown through a view model observable, and written as a number into one of
 * four condition responses (condition0 to condition3). The CO and fresh-air pickers are chained:
 * choosing an upper value for one condition moves the start index of the next condition's picker,
 * so later pickers begin at the earlier choice.
 */
package com.ixdavo.smarthome.ui.device.energy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.EnergySelfBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.energy.viewmodel.EnergySelfViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.Arrays;
import java.util.List;

public class EnergySelfActivity extends BaseControllerActivity<EnergySelfBinding, EnergySelfViewModel> {

    /**
     * Slice starts for the chained pickers. co2, co3 and co4StartIndex are where the condition 1,
     * 2 and 3 lower CO pickers begin in coNames, and outStartIndex2 and outStartIndex3 are where
     * the out_3 and out_4 speed pickers begin in freshSpeedNames. Each is reset when the preceding
     * field is chosen, and the apply methods add it back to the picker's option index to recover
     * the full-array index, so it must equal the start of the slice that was shown.
     */
    private int co2StartIndex = 0, co3StartIndex = 6, co4StartIndex = 14, outStartIndex2 = 1, outStartIndex3 = 1;

    /**
     * Starts this screen with the device as a parcelable extra, under the same key that
     * EnergyValveInfoActivity reads.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, EnergySelfActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_energy_self;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        // Fills the name arrays that every picker in onClick slices and every apply method indexes
        // into.
        viewModel.loadResourceArrays();
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();
        viewModel.loadUserMode();
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(com.ixdavo.lib.bean.R.string.energy_self));
        titleBar.clearMenu();
        titleBar.addMenuItem(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pickers only update view model fields; this menu item is the one place on
                // this screen that calls saveUserMode.
                viewModel.saveUserMode();
            }
        });
    }

    @Override
    public void refreshDeviceViews() {
    }

    @Override
    public void onPopupItemSelected(int id, PopupBean popupBean) {
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupBeans) {
        return false;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Maps each field to a picker and to the part of a name array it may offer.
        // Arrays.copyOfRange throws IllegalArgumentException when the start exceeds the end, so
        // each start index must stay at or below its fixed end (12, 15 or 25 for coNames, 6 or 7
        // for freshSpeedNames).
        switch (view.getId()) {
            case R.id.air_mode:
                showAirModePicker();
                break;
            case R.id.co_1_2:
                // Condition 0 upper CO bound offers coNames indices 0 to 11; the choice becomes
                // co2StartIndex.
                showTempPicker(view, Arrays.copyOfRange(viewModel.coNames, 0, 12));
                break;
            case R.id.co_2_1:
                // Condition 1 lower bound offers coNames from the condition 0 upper choice
                // (co2StartIndex) up to index 11.
                showTempPicker(view, Arrays.copyOfRange(viewModel.coNames, co2StartIndex, 12));
                break;
            case R.id.co_2_2:
                // Condition 1 upper bound uses the fixed range 6 to 14; the choice becomes
                // co3StartIndex.
                showTempPicker(view, Arrays.copyOfRange(viewModel.coNames, 6, 15));
                break;
            case R.id.co_3_1:
                showTempPicker(view, Arrays.copyOfRange(viewModel.coNames, co3StartIndex, 15));
                break;
            case R.id.co_3_2:
                // Condition 2 upper bound uses the fixed range 14 to 24; the choice becomes
                // co4StartIndex.
                showTempPicker(view, Arrays.copyOfRange(viewModel.coNames, 14, 25));
                break;
            case R.id.co_4_1:
                showTempPicker(view, Arrays.copyOfRange(viewModel.coNames, co4StartIndex, 25));
                break;
            case R.id.inner_time_1:
            // Both inner time fields share the full timeNames list; applyTimeSelection tells them
            // apart by view id.
            case R.id.inner_time_2:
                showInnerTimePicker(view, viewModel.timeNames);
                break;
            case R.id.judge_pm:
                showLowThresholdPicker();
                break;
            case R.id.out_1:
                // Speed ranges: out_1 offers freshSpeedNames 0 to 1, out_2 1 to 4, out_3 from
                // outStartIndex2 to 5, and out_4 from outStartIndex3 to 6.
                showOutPicker(view, Arrays.copyOfRange(viewModel.freshSpeedNames, 0, 2));
                break;
            case R.id.out_2:
                showOutPicker(view, Arrays.copyOfRange(viewModel.freshSpeedNames, 1, 5));
                break;
            case R.id.out_3:
                showOutPicker(view, Arrays.copyOfRange(viewModel.freshSpeedNames, outStartIndex2, 6));
                break;
            case R.id.out_4:
                showOutPicker(view, Arrays.copyOfRange(viewModel.freshSpeedNames, outStartIndex3, 7));
                break;
            case R.id.out_time_1:
            case R.id.out_time_2:
            case R.id.out_time_3:
            case R.id.out_time_4:
                showInnerTimePicker(view, viewModel.timeNames);
                break;
            default:
                break;
        }
    }

    private void showAirModePicker() {
        // The mode names come straight from a resource array, not from the view model.
        final String[] modes = getResources().getStringArray(com.ixdavo.lib.bean.R.array.energy_air_mode);
        new PickerDialog<>(this, " ", 4)
                .setOptions(Arrays.asList(modes))
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        String mode = modes[options1];
                        viewModel.airMode.set(mode);
                        // modeIndex is 1-based: picking the first entry stores 1, the third stores
                        // 3.
                        viewModel.modeIndex = options1 + 1;
                    }
                }).show();


    }

    /**
     * The clicked view is captured so that applyTempSelection, which is shared by all six CO
     * fields, can tell which field was picked.
     */
    private void showTempPicker(View view, final String[] temps) {
        new PickerDialog<>(this, " ", 4)
                .setOptions(Arrays.asList(temps))
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        applyTempSelection(view, options1);
                    }
                }).show();
    }

    private void showOutPicker(View view, final String[] outs) {
        new PickerDialog<>(this, " ", 4)
                .setOptions(Arrays.asList(outs))
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        applyOutSelection(view, options1);
                    }
                }).show();
    }

    private void showInnerTimePicker(View view, final String[] times) {
        new PickerDialog<>(this, " ", 4)
                .setOptions(Arrays.asList(times))
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        applyTimeSelection(view, options1);
                    }
                }).show();
    }

    private void showLowThresholdPicker() {
        new PickerDialog<>(this, " ", 4)
                .setOptions(Arrays.asList(viewModel.pmNames))
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        String value = viewModel.pmNames[options1];
                        viewModel.condition1Power.set(value);
                        // Sets one lower threshold on conditions 1, 2 and 3 at once. Among the
                        // first two actions of each, every action with actionNo 1 is updated,
                        // because there is no break. get(1) needs at least two actions in each
                        // list.
                        for (int i = 0; i < 2; i++) {
                            if (viewModel.condition1Response.getActions().get(i).getActionNo() == 1) {
                                // parseInt requires each pmNames entry to be a plain integer;
                                // otherwise it throws NumberFormatException.
                                viewModel.condition1Response.getActions().get(i).setTh_L(Integer.parseInt(value));
                            }
                            if (viewModel.condition2Response.getActions().get(i).getActionNo() == 1) {
                                viewModel.condition2Response.getActions().get(i).setTh_L(Integer.parseInt(value));
                            }
                            if (viewModel.condition3Response.getActions().get(i).getActionNo() == 1) {
                                viewModel.condition3Response.getActions().get(i).setTh_L(Integer.parseInt(value));
                            }
                        }
                    }
                }).show();
    }

    /**
     * Turns the option index back into a coNames index by adding the slice start used in onClick.
     * For example, for co_2_1 with co2StartIndex 3, option 2 gives coNames[5]. The upper-bound
     * cases also store the chosen value's position as the start of the next lower picker.
     */
    private void applyTempSelection(View view, int options1) {
        String value;
        switch (view.getId()) {
            case R.id.co_1_2:
                value = viewModel.coNames[options1];
                viewModel.condition0HighThreshold.set(value);
                viewModel.condition0Response.setTh_H(Integer.parseInt(value));
                // The co_1_2 slice starts at 0, so options1 is already the coNames index. This
                // value's position becomes where the condition 1 lower picker begins.
                co2StartIndex = viewModel.indexOf(viewModel.coNames, value);
                break;
            case R.id.co_2_1:
                // co2StartIndex is assigned only in the co_1_2 case, so it still matches the slice
                // that this picker showed.
                value = viewModel.coNames[options1 + co2StartIndex];
                viewModel.condition1LowThreshold.set(value);
                viewModel.condition1Response.setTh_L(Integer.parseInt(value));
                break;
            case R.id.co_2_2:
                value = viewModel.coNames[options1 + 6];
                viewModel.condition1HighThreshold.set(value);
                viewModel.condition1Response.setTh_H(Integer.parseInt(value));
                co3StartIndex = viewModel.indexOf(viewModel.coNames, value);
                break;
            case R.id.co_3_1:
                value = viewModel.coNames[options1 + co3StartIndex];
                viewModel.condition2LowThreshold.set(value);
                viewModel.condition2Response.setTh_L(Integer.parseInt(value));
                break;
            case R.id.co_3_2:
                value = viewModel.coNames[options1 + 14];
                viewModel.condition2HighThreshold.set(value);
                viewModel.condition2Response.setTh_H(Integer.parseInt(value));
                co4StartIndex = viewModel.indexOf(viewModel.coNames, value);
                break;
            case R.id.co_4_1:
                value = viewModel.coNames[options1 + co4StartIndex];
                viewModel.condition3LowThreshold.set(value);
                viewModel.condition3Response.setTh_L(Integer.parseInt(value));
                break;
            default:
                break;
        }
    }

    /**
     * The stored param is the full freshSpeedNames index plus one. out_1 option 0 gives param 1,
     * and out_2 option 0 gives freshSpeedNames[1] and param 2. For out_3 with outStartIndex2 2,
     * option 1 gives freshSpeedNames[3] and param 4. Only the first actionNo 0 action among the
     * first two is updated.
     */
    private void applyOutSelection(View view, int options1) {
        String value;
        switch (view.getId()) {
            case R.id.out_1:
                value = viewModel.freshSpeedNames[options1];
                viewModel.condition0Speed.set(value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition0Response.getActions().get(i).getActionNo() == 0) {
                        viewModel.condition0Response.getActions().get(i).setParam(options1 + 1);
                        break;
                    }
                }
                break;
            case R.id.out_2:
                value = viewModel.freshSpeedNames[options1 + 1];
                viewModel.condition1Speed.set(value);
                // The out_3 picker will start at this speed's position.
                outStartIndex2 = IrUtils.indexOf(viewModel.freshSpeedNames, value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition1Response.getActions().get(i).getActionNo() == 0) {
                        viewModel.condition1Response.getActions().get(i).setParam(options1 + 2);
                        break;
                    }
                }
                break;
            case R.id.out_3:
                value = viewModel.freshSpeedNames[outStartIndex2 + options1];
                viewModel.condition2Speed.set(value);
                // The out_4 picker will start at this speed's position.
                outStartIndex3 = IrUtils.indexOf(viewModel.freshSpeedNames, value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition2Response.getActions().get(i).getActionNo() == 0) {
                        viewModel.condition2Response.getActions().get(i).setParam(options1 + outStartIndex2 + 1);
                        break;
                    }
                }
                break;
            case R.id.out_4:
                value = viewModel.freshSpeedNames[outStartIndex3 + options1];
                viewModel.condition3Speed.set(value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition3Response.getActions().get(i).getActionNo() == 0) {
                        viewModel.condition3Response.getActions().get(i).setParam(options1 + outStartIndex3 + 1);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void applyTimeSelection(View view, int options1) {
        // The number returned by IrUtils.firstNumber is kept as-is for the observable, and
        // multiplied by 60 for the action: "10" gives 600. parseInt throws if that result is not
        // an integer.
        String value = IrUtils.firstNumber(viewModel.timeNames[options1]);
        int time = Integer.parseInt(value) * 60;
        switch (view.getId()) {
            case R.id.inner_time_1:
                viewModel.condition0Time.set(value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition0Response.getActions().get(i).getActionNo() == 1) {
                        viewModel.condition0Response.getActions().get(i).setTime(time);
                        break;
                    }
                }
                break;
            // This field updates conditions 1, 2 and 3 together, with no break, so every actionNo
            // 1 action among each condition's first two is changed. The other cases change only
            // one action of one condition.
            case R.id.inner_time_2:
                viewModel.condition1OffTime.set(value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition1Response.getActions().get(i).getActionNo() == 1) {
                        viewModel.condition1Response.getActions().get(i).setTime(time);
                    }
                    if (viewModel.condition2Response.getActions().get(i).getActionNo() == 1) {
                        viewModel.condition2Response.getActions().get(i).setTime(time);
                    }
                    if (viewModel.condition3Response.getActions().get(i).getActionNo() == 1) {
                        viewModel.condition3Response.getActions().get(i).setTime(time);
                    }
                }
                break;
            // Each out_time field sets the time on the actionNo 0 action of one condition, the
            // same action whose param applyOutSelection sets.
            case R.id.out_time_1:
                viewModel.condition0OffTime.set(value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition0Response.getActions().get(i).getActionNo() == 0) {
                        viewModel.condition0Response.getActions().get(i).setTime(time);
                        break;
                    }
                }
                break;
            case R.id.out_time_2:
                viewModel.condition1OffThreshold.set(value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition1Response.getActions().get(i).getActionNo() == 0) {
                        viewModel.condition1Response.getActions().get(i).setTime(time);
                        break;
                    }
                }
                break;
            case R.id.out_time_3:
                viewModel.condition2Time.set(value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition2Response.getActions().get(i).getActionNo() == 0) {
                        viewModel.condition2Response.getActions().get(i).setTime(time);
                        break;
                    }
                }
                break;
            case R.id.out_time_4:
                viewModel.condition3Time.set(value);
                for (int i = 0; i < 2; i++) {
                    if (viewModel.condition3Response.getActions().get(i).getActionNo() == 0) {
                        viewModel.condition3Response.getActions().get(i).setTime(time);
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }


}
