/*
 * Collects RS-485 settings for a device from a permit-join result, with an optional bus.
 * initHelpers hands the device info and bus to the view model. initView then prefills fields from
 * an optional Set485InfoEvent, shows the serial-parameter rows only when there is no bus, and
 * chooses between the defence-condition layout and the address layout based on the channel device
 * type. Each picker writes its chosen position into a view model field and updates its label. save
 * then sends either the defence-area text with the condition index, or three address fields,
 * depending on the saveEnabled flag that initView sets.
 */
package com.ixdavo.smarthome.ui.device.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.lib.bean.BusBean;
import com.ixdavo.lib.bean.PermitJoinResultBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.smarthome.binding.Set485InfoBinding;
import com.ixdavo.smarthome.compoment.bus.event.Set485InfoEvent;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.device.add.viewmodel.Set485InfoViewModel;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits RS-485 device settings: either a defence zone with its condition, or defence area, out
 * code and map type, plus serial parameters when no bus was given. The view model holds those in
 * the shifted index fields named on Rtu485ManagerActivity, in the order setRs485Config sends them.
 */
public class Set485InfoActivity extends SmartBaseActivity<Set485InfoBinding, Set485InfoViewModel> {
    /**
     * Filled only in defence mode; it stays empty otherwise, and the defence picker is only
     * reachable in that mode.
     */
    private final List<String> defenceOptions = new ArrayList<>();

    /**
     * Position in defenceOptions. initView resets it to 0 and the condition picker updates it; it
     * is passed unchanged to saveDefenceArea.
     */
    private int defenceIndex;

    private void save() {
        if (viewModel.saveEnabled) {
            // The raw text is passed without parsing or validation here; any conversion is left to
            // the view model.
            viewModel.saveDefenceArea(binding.editText3.getText().toString(), defenceIndex);
        } else {
            // The argument order matches how initView prefills these fields: editText2 holds the
            // defence area (or inner code), editText4 the out code, and editText1 the map type.
            viewModel.saveAddressConfig(
                    binding.editText2.getText().toString(),
                    binding.editText4.getText().toString(),
                    binding.editText1.getText().toString());
        }
    }

    /**
     * The chosen parity position is stored in stopBitsIndex, the same field initView reads when it
     * fills text6, so the picker and the prefill stay in step.
     */
    private void showParityPicker() {
        new PickerDialog<String>(this, getString(R.string.rs_485_controller_select_parity))
                .setOptions(viewModel.parityOptions)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        viewModel.stopBitsIndex = option1;
                        binding.text6.setText(viewModel.parityOptions.get(option1));
                    }
                })
                .show();
    }

    /**
     * The data-bit choice goes into baudRateIndex, which initView uses to index dataBitsOptions
     * for text2.
     */
    private void showDataBitPicker() {
        new PickerDialog<String>(this, getString(R.string.rs_485_controller_select_data_bit))
                .setOptions(viewModel.dataBitsOptions)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        viewModel.baudRateIndex = option1;
                        binding.text2.setText(viewModel.dataBitsOptions.get(option1));
                    }
                }).show();
    }

    private void showDefenceConditionPicker() {
        // The picker always opens at the first option, whatever defenceIndex currently holds.
        PickerDialog<String> picker = new PickerDialog<String>(this, getString(R.string.rs_485_controller_defence_condition_title))
                .setOptions(defenceOptions)
                .setSelectedIndex(0)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        defenceIndex = option1;
                        binding.text4.setText(defenceOptions.get(option1));
                    }
                });
        picker.show();
    }

    /**
     * Options are Integers, so the label below is built by string concatenation; the choice lands
     * in defaultParityIndex, which initView uses to index baudRates for text7.
     */
    private void showBaudRatePicker() {
        new PickerDialog<Integer>(this, getString(R.string.rs_485_controller_select_baud_rate))
                .setOptions(viewModel.baudRates)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        viewModel.defaultParityIndex = option1;
                        binding.text7.setText("" + viewModel.baudRates.get(option1));
                    }
                })
                .show();
    }

    /**
     * The stop-bit choice goes into dataBitsIndex, which initView uses to index stopBitsOptions
     * for text9.
     */
    private void showStopBitPicker() {
        new PickerDialog<String>(this, getString(R.string.rs_485_controller_select_stop_bit))
                .setOptions(viewModel.stopBitsOptions)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        viewModel.dataBitsIndex = option1;
                        binding.text9.setText(viewModel.stopBitsOptions.get(option1));
                    }
                }).show();
    }

    /**
     * Any of the three extras may be null. A null event means no prefill, and a null bus makes the
     * serial rows visible.
     */
    public static void open(Context context, PermitJoinResultBean deviceInfo, BusBean busInfo, Set485InfoEvent event) {
        Intent intent = new Intent(context, Set485InfoActivity.class);
        intent.putExtra("KEY_DEVICE_INFO", deviceInfo);
        intent.putExtra("KEY_BUS_BEAN", busInfo);
        intent.putExtra("KEY_485_INFO_EVENT", event);
        context.startActivity(intent);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        PermitJoinResultBean deviceInfo = getIntent().getParcelableExtra("KEY_DEVICE_INFO");
        BusBean bus = getIntent().getParcelableExtra("KEY_BUS_BEAN");
        // A null bus here is what later leads initView to show layout11 with the serial
        // parameters.
        viewModel.initWithBus(deviceInfo, bus);
    }

    @Override
    public void initView() {
        super.initView();

        // Without an event, the edit fields stay empty and the four indexes keep their view model
        // defaults.
        Set485InfoEvent event = getIntent().getParcelableExtra("KEY_485_INFO_EVENT");
        if (event != null) {
            int defenceArea = event.getDefenceArea();
            int outCode = event.getOutCode();
            int mapType = event.getMapType();

            // The event's integers are written as decimal text into the same fields that save
            // reads back.
            binding.editText2.setText(String.valueOf(defenceArea));
            binding.editText4.setText(String.valueOf(outCode));
            binding.editText1.setText(String.valueOf(mapType));

            // Event indexes go into the same fields the pickers write, so the labels filled below
            // show the values from the event.
            viewModel.baudRateIndex = event.getBaudRateIndex();
            viewModel.dataBitsIndex = event.getDataBitIndex();
            viewModel.stopBitsIndex = event.getStopBitIndex();
            viewModel.defaultParityIndex = event.getParityIndex();
        }

        // Each index must lie within its option list, because the get calls below would throw on
        // an out-of-range value from the event.
        if (viewModel.bus == null) {
            binding.layout11.setVisibility(View.VISIBLE);

            binding.text7.setText(String.valueOf(viewModel.baudRates.get(viewModel.defaultParityIndex)));
            binding.text2.setText(viewModel.dataBitsOptions.get(viewModel.baudRateIndex));
            binding.text9.setText(viewModel.stopBitsOptions.get(viewModel.dataBitsIndex));
            binding.text6.setText(viewModel.parityOptions.get(viewModel.stopBitsIndex));
        } else {
            binding.layout11.setVisibility(View.GONE);
        }

        // The device type is formatted as four hex digits, and that string chooses the mode here
        // and the "4100" case below.
        String typeStr = DeviceTypeUtils.toFourDigitHex(viewModel.channelDevType);
        viewModel.saveEnabled = DeviceTypeUtils.isPrefix4D(typeStr);

        // saveEnabled set on this line decides both the layout here and the branch that save takes
        // later.
        if (viewModel.saveEnabled) {
            binding.layout5.setVisibility(View.GONE);
            binding.layout7.setVisibility(View.VISIBLE);

            // Clearing first keeps the three options from being added twice if initView runs
            // again.
            defenceOptions.clear();
            defenceOptions.add("常关NC");
            defenceOptions.add("常开NO");
            defenceOptions.add("常开常关3C");

            // The default condition is the first option, matching the picker's fixed starting
            // position.
            defenceIndex = 0;
            binding.text4.setText(defenceOptions.get(defenceIndex));
        } else {
            binding.layout5.setVisibility(View.VISIBLE);
            binding.layout7.setVisibility(View.GONE);

            // Only type "4100" keeps the first address row, relabelled as an inner code. Other
            // non-defence types hide layout6 and its divider.
            if ("4100".equals(typeStr)) {
                binding.text3.setText(getString(R.string.rs_485_controller_inner_code_title));
                binding.editText2.setHint(getString(R.string.rs_485_controller_inner_code_hint));
            } else {
                binding.layout6.setVisibility(View.GONE);
                binding.divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Ids come from the app's R class. Clicks on any other view fall through and do nothing
        // beyond the base handler.
        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.layout_rate:
                showBaudRatePicker();
                break;
            case com.ixdavo.ifationhome.R.id.layout_data_bit:
                showDataBitPicker();
                break;
            case com.ixdavo.ifationhome.R.id.layout_stop_bit:
                showStopBitPicker();
                break;
            case com.ixdavo.ifationhome.R.id.layout_check_bit:
                showParityPicker();
                break;
            case com.ixdavo.ifationhome.R.id.ll_defence_condition:
                showDefenceConditionPicker();
                break;
            case com.ixdavo.ifationhome.R.id.tv_save:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle extras) {
        return com.ixdavo.ifationhome.R.layout.activity_set485_info;
    }
}
