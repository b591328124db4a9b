/*
 * Lets the user view and edit an RS-485 device's serial settings, and delete the device. During
 * title-bar setup the screen adds a save item and asks the view model to read the current config.
 * When that read finishes, four labels show the baud rate, data bits, stop bits and parity, each
 * taken from one of the view model's option lists by one of its four index fields. Tapping a row
 * opens a single-column picker. The picker writes the chosen position back to one of those fields
 * and updates the label, so save sends whatever positions are held at that moment.
 */
package com.ixdavo.smarthome.ui.device.bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.StatusPanelBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.bus.viewmodel.Rtu485ManagerViewModel;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.List;

public class Rtu485ManagerActivity extends BaseControllerActivity<StatusPanelBinding, Rtu485ManagerViewModel> {
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, Rtu485ManagerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void setupTitleBarActions() {
        // Clearing first keeps a repeated setup call from stacking duplicate save items.
        titleBar.clearMenuItems();
        titleBar.addMenuItem(new TitleBarMenuItem(R.id.save, getString(R.string.save)));
        // The listener ignores which item was tapped, which works because save is the only menu
        // item added.
        titleBar.setMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.saveConfig();
            }
        });

        // The config read starts here, so the labels fill in only after the device answers. The
        // Boolean result is ignored, so after a failed read the labels still show whatever the
        // indices already held.
        viewModel.loadConfig().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // "-1" is what a label shows when its lookup throws, for example when an index is
                // still negative or past the end of its list.
                String baudRate = "-1", dataBit = "-1", stopBit = "-1", parity = "-1";

                try {
                    // defaultParityIndex holds the baud-rate position, since both loadConfig and
                    // selectBaudRate write a baud-rate index into it. Each lookup has its own try,
                    // so one bad index leaves the other three labels intact.
                    baudRate = String.valueOf(viewModel.baudRates.get(viewModel.defaultParityIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // baudRateIndex holds the data-bit position, dataBitsIndex the stop-bit
                    // position and stopBitsIndex the parity position, matching what the pickers
                    // below write.
                    dataBit = viewModel.dataBitsOptions.get(viewModel.baudRateIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    stopBit = viewModel.stopBitsOptions.get(viewModel.dataBitsIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    parity = viewModel.parityOptions.get(viewModel.stopBitsIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // textView4 shows baud rate, textView1 data bits, textView5 stop bits and
                // textView3 parity; the pickers update these same views.
                binding.textView4.setText(baudRate);
                binding.textView1.setText(dataBit);
                binding.textView5.setText(stopBit);
                binding.textView3.setText(parity);
            }
        });
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_rtu_485_manager;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> list) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int i, PopupBean popupBean) {

    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public void initView() {
        super.initView();

        viewModel.getDeviceItem();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; ids not listed fall to default and do nothing
        // more here.
        super.onClick(v);

        switch (v.getId()) {
            case com.ixdavo.ifationhome.R.id.tv_delete:
                showDeleteDialog();
                break;
            case com.ixdavo.ifationhome.R.id.layout_rate:
                selectBaudRate();
                break;
            case com.ixdavo.ifationhome.R.id.layout_data_bit:
                selectDataBit();
                break;
            case com.ixdavo.ifationhome.R.id.layout_stop_bit:
                selectStopBit();
                break;
            case com.ixdavo.ifationhome.R.id.layout_check_bit:
                selectParity();
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog() {
        String deviceType = viewModel.getDeviceItem().getDeviceType();
        String devModelId = viewModel.getDeviceItem().getDevModleId();

        // The extra bus warning is shown only for 4C00-type devices; every other device gets an
        // empty message.
        String tips = DeviceTypeUtils.isCode4C00(deviceType) ? getString(R.string.setting_delete_bus_tip) : "";

        new PromptDialog(this)
                .setDescription(getString(R.string.setting_delete_device_tip))
                .setMessage(tips)
                .setNegativeListener(new PromptDialog.NegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        // The prompt's negative button is the delete action. Devices matched by
                        // isCamcu485 are not deleted here; the user gets a toast instead.
                        if (DeviceTypeUtils.isCamcu485(deviceType, devModelId)) {
                            showToast(getString(R.string.toast_rtu_485_delete_tip));
                        } else {
                            viewModel.deleteDevice(viewModel.getDeviceItem());
                        }
                    }
                })
                .show();
    }

    private void selectBaudRate() {
        new PickerDialog<Integer>(this, getString(R.string.rs_485_controller_select_baud_rate))
                .setOptions(viewModel.baudRates)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        // Only the first column is used. For example, picking the third baud rate
                        // stores 2 in defaultParityIndex and shows baudRates.get(2). Nothing
                        // reaches the device until save.
                        viewModel.defaultParityIndex = options1;
                        binding.textView4.setText(String.valueOf(viewModel.baudRates.get(options1)));
                    }
                })
                .show();
    }

    private void selectDataBit() {
        new PickerDialog<String>(this, getString(R.string.rs_485_controller_select_data_bit))
                .setOptions(viewModel.dataBitsOptions)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        // The data-bit choice is kept in baudRateIndex, the same field loadConfig
                        // fills from the device's data-bit value.
                        viewModel.baudRateIndex = options1;
                        binding.textView1.setText(viewModel.dataBitsOptions.get(options1));
                    }
                })
                .show();
    }

    private void selectStopBit() {
        new PickerDialog<String>(this, getString(R.string.rs_485_controller_select_stop_bit))
                .setOptions(viewModel.stopBitsOptions)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        // The stop-bit choice goes into dataBitsIndex, which saveConfig passes in
                        // its last index position.
                        viewModel.dataBitsIndex = options1;
                        binding.textView5.setText(viewModel.stopBitsOptions.get(options1));
                    }
                })
                .show();
    }

    private void selectParity() {
        new PickerDialog<String>(this, getString(R.string.rs_485_controller_select_parity))
                .setOptions(viewModel.parityOptions)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int options1, int options2, int options3) {
                        // The parity choice goes into stopBitsIndex, which saveConfig passes in
                        // its third index position.
                        viewModel.stopBitsIndex = options1;
                        binding.textView3.setText(viewModel.parityOptions.get(options1));
                    }
                })
                .show();
    }
}
