/*
 * Lets the user try a brand's candidate remotes one at a time and save the one that works as a new
 * device. The launch extras carry the parent device, brand name, a type (statusMode) and the
 * remote ids, and initHelpers passes these to the view model. initView picks the up/down control
 * layout from statusMode. The next and previous buttons move libraryStep within 1 to remoteCount.
 * saveMatchedDevice, reached only through the finishEvent observer, builds the device from the
 * parent item and opens the main screen.
 */
package com.ixdavo.smarthome.ui.device.ir.koo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.smarthome.binding.ActivityKooMatchNostateBinding;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrConstant;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.device.ir.view.ImageTextImageView;
import com.ixdavo.smarthome.ui.home.MainActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Steps through the candidate remotes of a brand and saves the matched device.
 */
public class KooMatchNoStateActivity extends BaseControllerActivity<ActivityKooMatchNostateBinding, KooNoStateViewModel> {

    private DeviceItemBean parentItem;
    private String brandName = "";
    private Context context = this;

    /**
     * It is set on the first finishEvent while stateB is 1 and never reset. So fetchIrLicense runs
     * at most once per screen, and every later finishEvent saves.
     */
    private boolean tipShown = false;

    @Override
    public boolean interceptPopupMenu(List<PopupBean> list) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean popupBean) {

    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle bundle) {
        return R.layout.activity_koo_match_nostate;
    }

    @Override
    public void refreshDeviceViews() {

    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        // statusMode is stored on the view model here and read back by initView, onClick and
        // saveMatchedDevice.
        brandName = getIntent().getExtras().getString("IR_BRAND_NAME");
        parentItem = getIntent().getParcelableExtra("KEY_PARENT_ITEM_BEAN");

        int statusMode = getIntent().getExtras().getInt("IR_DEVICE_TYPE");
        viewModel.statusMode.set(statusMode);
        List<Integer> remoteIds = (List<Integer>) getIntent().getExtras().getSerializable("IR_DEVICE_REMOTES");
        viewModel.setRemoteIds(remoteIds, statusMode);
    }

    @Override
    public void initView() {
        super.initView();
        // stateB 1 is what the finishEvent observer checks before fetching the licence.
        viewModel.stateB.set(1);

        titleBar.setTitle(brandName + getString(com.ixdavo.lib.bean.R.string.ir_remote));
        titleBar.clearMenu();

        viewModel.updateChannel();

        int statusMode = viewModel.statusMode.get();
        // Mode 2 wires one up/down control and mode 1 wires two. Any other mode attaches no image
        // listeners.
        switch (statusMode) {
            case 2:
                // Touch handling is turned off, so taps reach the listener: the up image sends key
                // code 50 and the down image 51.
                binding.wdgMain.imageTextView.setOnTouchEnable(false);
                binding.wdgMain.imageTextView.setOnImgClickListener(new ImageTextImageView.ImageClickListener() {
                    @Override
                    public void onImageClick(boolean isUp) {
                        int key = 50;
                        if (!isUp) {
                            key = 51;
                        }
                        viewModel.sendKey(key);
                    }
                });
                break;
            case 1:
                // As in mode 2, both controls have touch handling turned off so taps reach their
                // click listeners.
                binding.ivStatusSecond.imageTextSecond.setOnTouchEnable(false);
                binding.ivStatusSecond.imageTextFirst.setOnTouchEnable(false);

                binding.ivStatusSecond.imageTextSecond.setOnImgClickListener(new ImageTextImageView.ImageClickListener() {
                    @Override
                    public void onImageClick(boolean isUp) {
                        int key = 50;
                        if (!isUp) {
                            key = 51;
                        }
                        viewModel.sendKey(key);
                    }
                });

                // Same pattern with its own pair: 43 for up and 44 for down.
                binding.ivStatusSecond.imageTextFirst.setOnImgClickListener(new ImageTextImageView.ImageClickListener() {
                    @Override
                    public void onImageClick(boolean isUp) {
                        int key = 43;
                        if (!isUp) {
                            key = 44;
                        }
                        viewModel.sendKey(key);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();

        // The first save request registers the remote id with the IR licence counter, the next one saves the device
        viewModel.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // If stateB is not 1, the licence step is skipped and the first event already
                // saves.
                if (viewModel.stateB.get() == 1 && !tipShown) {
                    tipShown = true;
                    viewModel.fetchIrLicense();
                } else {
                    saveMatchedDevice();
                }
            }
        });

    }

    /**
     * Needs parentItem from KEY_PARENT_ITEM_BEAN. A matched device is saved with study flag "0",
     * and its name and type follow statusMode. With 4 devices counted, deviceIndex is 5 and the
     * name is getDevMsg() plus "5".
     */
    private void saveMatchedDevice() {
        IrConstant.KooIxdavoTypeParam kooIxdavoTypeParam = IrConstant.KooIxdavoTypeParam.getKooIxdavoByKooType(viewModel.statusMode.get());
        String devName = kooIxdavoTypeParam.getDevMsg();

        int deviceIndex = viewModel.getDeviceState(parentItem.getDeviceNum()) + 1;
        // The index appears at the end of the name and is also passed as the clone's number
        // argument.
        DeviceItemBean newDevice = IrUtils.cloneDeviceBean(viewModel, parentItem, devName + deviceIndex, kooIxdavoTypeParam.getDeviceType(), deviceIndex);
        newDevice.setExtraAttributesJson(viewModel.encodeKey("0"));
        viewModel.setBean(newDevice);
        viewModel.saveDevice(newDevice);

        MainActivity.open(context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Keypad views carry their key code as an Integer tag and are sent directly. Only untagged
        // views reach the id switch, so a tagged view is never treated as one of these buttons.
        if (v.getTag() != null) {
            int key = (int) v.getTag();
            viewModel.sendKey(key);
        } else {
            switch (v.getId()) {
                case R.id.bt_save:
                    // Nothing is saved here. Saving happens only in the finishEvent observer.
                    viewModel.sendNoState(parentItem);
                    break;
                case R.id.img_next:
                // libraryStep runs from 1 to remoteCount. With 3 remotes, next at step 3 only
                // shows the last-remote toast, while next at step 2 loads step 3.
                if (viewModel.libraryStep.get() == viewModel.remoteCount.get()) {
                    showToast(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_last));
                } else {
                    viewModel.loadTestLibrary(viewModel.libraryStep.get() + 1, viewModel.statusMode.get());
                }
                break;
                case R.id.img_pre:
                    // At step 1, previous only shows the first-remote toast. From step 3 it loads
                    // step 2.
                    if (viewModel.libraryStep.get() == 1) {
                        showToast(context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tip_first));
                    } else {
                        viewModel.loadTestLibrary(viewModel.libraryStep.get() - 1, viewModel.statusMode.get());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * type becomes statusMode, where 1 or 2 chooses a control layout, and remoteIds must be a
     * serializable List of Integer.
     */
    public static void open(Context context, DeviceItemBean parentItem, int type, String brand, List<Integer> remoteIds) {
        Intent intent = new Intent(context, KooMatchNoStateActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", parentItem);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItem);
        intent.putExtra("IR_DEVICE_TYPE", type);
        intent.putExtra("IR_BRAND_NAME", brand);
        intent.putExtra("IR_DEVICE_REMOTES", (Serializable) remoteIds);
        context.startActivity(intent);
    }

}
