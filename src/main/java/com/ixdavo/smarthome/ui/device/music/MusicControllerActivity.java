/*
 * Screen for controlling a music device. On open it may show a reminder dialog, and it reads the
 * device type to decide whether the fourth source button means online or FM. Each button click is
 * then turned into one MusicControllerViewModel call. Source buttons pass a numeric mode code plus
 * a label that becomes the screen title. The online flag must be set in initView before any click,
 * because onClick reads it to pick the code for that shared button.
 */
package com.ixdavo.smarthome.ui.device.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.dialog.PromptDialog;
import com.ixdavo.smarthome.binding.MusicControllerBaseBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.music.viewmodel.MusicControllerViewModel;

import java.util.List;

public class MusicControllerActivity extends BaseControllerActivity<MusicControllerBaseBinding, MusicControllerViewModel> {
    @Override
    public void refreshDeviceViews() {
        // Pushes the view model's device item into the device info header binding.
        binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initView() {
        super.initView();

        // Runs before the source setup, so the reminder appears as the screen opens; it is skipped
        // once never-remind has been stored.
        showMusicOpenDialog();

        // Device type 4004 offers the online source instead of FM
        viewModel.online.set("4004".equalsIgnoreCase(viewModel.deviceItem.getDeviceType()));
        // Only online devices get a new icon; the others keep whatever icon the layout declares
        // for that button.
        if (viewModel.online.get()) {
            binding.ivControl2.setImageResource(com.ixdavo.lib.bean.R.drawable.selector_music_mode_online);
        }
    }

    private void showMusicOpenDialog() {

        // The dialog is shown only while the stored never-remind flag is false.
        if (!appManager.isMusicNeverRemind()) {

            new PromptDialog(this)
                    .setDescription(getString(com.ixdavo.lib.bean.R.string.dialog_title_note))
                    .setMessage(getString(com.ixdavo.lib.bean.R.string.dialog_remind_music_open))
                    .setNegativeListener(new PromptDialog.NegativeListener() {
                        @Override
                        public void onNegativeClick() {
                            // Dismissing stores false, so the reminder appears again the next time
                            // this screen opens.
                            appManager.setMusicNeverRemind(false);
                        }
                    })
                    .setPositiveButton(getString(com.ixdavo.lib.bean.R.string.dialog_never_remind), new PromptDialog.PositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            // Choosing never remind stores true, which makes the check above skip
                            // the dialog from then on.
                            appManager.setMusicNeverRemind(true);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        // Source codes sent to the device are 0 for SD card, 1 for USB, 8 for Bluetooth, 6 for FM
        // and 10 for online; each label string becomes the title through setSourceMode.
        switch (id) {
            case R.id.iv_sd_card:
                viewModel.setSourceMode(0, getString(com.ixdavo.lib.bean.R.string.music_controller_sd_card));
                break;
            case R.id.iv_usb:
                viewModel.setSourceMode(1, getString(com.ixdavo.lib.bean.R.string.music_controller_usb));
                break;
            case R.id.iv_bluetooth:
                // The hint toast appears on every Bluetooth tap, before the mode command is sent
                // and whatever the result.
                showToast("若无效果，请检查主机/设备蓝牙是否开启。");
                viewModel.setSourceMode(8, getString(com.ixdavo.lib.bean.R.string.music_controller_bluetooth));
                break;
            case R.id.iv_fm:
                // One button serves both sources; the code sent depends on the device type check
                // made in initView.
                if (viewModel.online.get()) {
                    viewModel.setSourceMode(10, getString(com.ixdavo.lib.bean.R.string.music_controller_online));
                } else {
                    viewModel.setSourceMode(6, getString(com.ixdavo.lib.bean.R.string.music_controller_fm));
                }
                break;
            case R.id.iv_switch:
                viewModel.togglePower();
                break;

            // Play modes go out as the value of the control key: 0 for loop, 1 for random, 2 for
            // single.
            case R.id.iv_loop_play:
                viewModel.setPlayMode(0);
                break;
            case R.id.iv_random_play:
                viewModel.setPlayMode(1);
                break;
            case R.id.iv_single_play:
                viewModel.setPlayMode(2);
                break;

            case R.id.iv_pre:
                viewModel.previous();
                break;
            case R.id.iv_pause:
                viewModel.pause();
                break;
            case R.id.iv_play:
                viewModel.play();
                break;
            case R.id.iv_next:
                viewModel.next();
                break;

            case R.id.iv_volume_down:
                viewModel.volumeDown();
                break;
            case R.id.iv_volume_up:
                viewModel.volumeUp();
                break;
        }
    }


    /**
     * Other screens start this one here; the device bean travels as the KEY_DEVICE_ITEM_BEAN
     * extra, so DeviceItemBean has to be Parcelable or Serializable for putExtra to accept it.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, MusicControllerActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_music_controller;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> list) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int postion, PopupBean popupBean) {

    }
}
