/*
 * Set-top box remote screen with two entry modes chosen by intent extras. With
 * KEY_PARENT_ITEM_BEAN present, the screen is adding a new device under a parent, with IR_IS_STUDY
 * "1" selecting learning mode. Without it, the screen opens an existing device whose extra
 * attributes decide between loading a remote library and restoring learned keys. Pages sit in a
 * ViewPager backed by the shared fragments list, which loadFragments and the libraryLoaded
 * observer rebuild before updatePagerIndicator refreshes the adapter and dots. keyValueEvent sets
 * the key that the test, save and study buttons act on, and finishEvent triggers addDevice.
 */
package com.ixdavo.smarthome.ui.device.ir.koo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ActivityKooTvBinding;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooNoStateFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooNoStateNumFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooSTBFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.List;

public class KooSTBActivity extends BaseControllerActivity<ActivityKooTvBinding, KooNoStateViewModel> {
    /**
     * Holds "0" or "1". "1" turns on the learning UI in initView, and the value is handed to
     * encodeKey when the device is saved.
     */
    private String isStudy = "0";//是否学习
    private DeviceItemBean parentItem;
    /**
     * Passed to initWithRemote; no shown code changes it from 1.
     */
    private int irDevType = 1;

    private FragmentListPagerAdapter pagerAdapter;
    /**
     * The same list instance is given to pagerAdapter in setupPager, so clearing and adding here
     * changes what the pager shows once notifyDataSetChanged is called.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private KooNoStateNumFragment numFragment;
    private KooSTBFragment stbFragment;

    /**
     * Starts at 1 and follows keyValueEvent; every test, save and study click sends this value.
     */
    private int keyValue = 1;
    private Context context = this;

    /**
     * Opens an existing device: with no parent key, initHelpers takes its existing-device branch.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean) {
        Intent intent = new Intent(context, KooSTBActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        context.startActivity(intent);
    }

    /**
     * Opens the screen to add a new device: the bean is stored as both the parent and the current
     * device.
     */
    public static void open(Context context, DeviceItemBean deviceItemBean, String isStudy) {
        Intent intent = new Intent(context, KooSTBActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", deviceItemBean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", deviceItemBean);
        intent.putExtra("IR_IS_STUDY", isStudy);
        context.startActivity(intent);
    }

    /**
     * Needs parentItem, so it works only after the three-argument open. If getDeviceState returns
     * 0, the index is 1 and the name is the set-top box string with "1" appended. The device is
     * saved with type "0503".
     */
    private void addDevice() {
        String deviceName = context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_stb_);
        int deviceIndex = viewModel.getDeviceState(parentItem.getDeviceNum()) + 1;

        DeviceItemBean newDevice = IrUtils.cloneDeviceBean(viewModel, parentItem, deviceName + deviceIndex,
                "0503", deviceIndex);
        newDevice.setExtraAttributesJson(viewModel.encodeKey(isStudy));

        viewModel.setBean(newDevice);
        viewModel.saveDevice(newDevice);
        MainActivity.open(context);
    }

    /**
     * Must follow every change to fragments; the dot count is set to the list size, from one to
     * three.
     */
    private void updatePagerIndicator() {
        pagerAdapter.notifyDataSetChanged();
        binding.pointIndex.setPointNum(fragments.size());
    }

    /**
     * Always builds exactly two pages, set-top box then number pad. selection is 0 when learned
     * keys are restored and 1 in learning mode.
     */
    private void loadFragments(int selection) {
        fragments.clear();
        stbFragment = KooSTBFragment.newInstanceForMatch(viewModel.getDeviceItem(), selection);
        numFragment = KooNoStateNumFragment.newInstance(viewModel.getDeviceItem());
        fragments.add(stbFragment);
        fragments.add(numFragment);
        updatePagerIndicator();
    }

    /**
     * Must run before any loadFragments call, because updatePagerIndicator uses pagerAdapter. An
     * offscreen limit of 3 keeps every page of the at most three alive.
     */
    private void setupPager() {
        binding.pager.setScrollable(true);
        binding.pager.setEdgeScroll(false);
        binding.pager.setOffscreenPageLimit(3);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        binding.pager.setAdapter(pagerAdapter);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        setupPager();
        if (getIntent().getExtras().containsKey("KEY_PARENT_ITEM_BEAN")) {
            parentItem = getIntent().getParcelableExtra("KEY_PARENT_ITEM_BEAN");
            if (getIntent().getExtras().containsKey("IR_IS_STUDY")) {
                isStudy = getIntent().getExtras().getString("IR_IS_STUDY");
            }
        } else {
            // The title is set only for an existing device, from its description.
            titleBar.setTitle(viewModel.getDeviceItem().getDescription() + context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_remote));

            ExtraAttributeBean bean = viewModel.getDeviceItem().getExtraAttribute();
            // "0" means the keys come from a remote library, and the pages are built later by the
            // libraryLoaded observer. Any other value restores learned keys and builds pages at
            // once.
            if (bean.getIsStudy().equals("0")) {
                viewModel.initWithRemote(bean.getRemoteId(), irDevType);
            } else {
                viewModel.restoreLearnedKeys();
                loadFragments(0);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Only the parent-mode path can set isStudy to "1"; for an existing device it stays "0",
        // so only stateC is set.
        if (isStudy.equals("1")) {
            loadFragments(1);
            titleBar.clearMenus();
            titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isStudy.equals("1")) {
                        // The menu sends action irCancel with a fixed key value of 1 rather than
                        // keyValue. A device is added only when finishEvent fires.
                        viewModel.handleKeyAction(1, "irCancel");
                    }
                }
            });
            viewModel.stateA.set(1);
            viewModel.initFromHouse();
        } else {
            viewModel.stateC.set(1);
        }
        viewModel.updateChannel();
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected dot in step with the visible page.
                binding.pointIndex.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        titleBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stateA is 1 only in learning mode here, so the navigation button then cancels
                // learning instead of closing the screen.
                if (viewModel.stateA.get() == 1) {
                    viewModel.cancelLearn();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                addDevice();
            }
        });
        viewModel.libraryLoaded.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The page count varies from one to three. The set-top box page is always added,
                // the number pad only when special keys exist, and a list page only for keys left
                // after excludeKeysWithFid126.
                ArrayList<IrData.IrKey> availKeys = viewModel.getKeys();
                // Clearing first replaces any pages that loadFragments built earlier, so the
                // library pages never stack on top of them.
                fragments.clear();
                stbFragment = KooSTBFragment.newInstanceForList(viewModel.getDeviceItem(), availKeys);
                fragments.add(stbFragment);
                if (IrUtils.hasSpecialKey(availKeys)) {
                    numFragment = KooNoStateNumFragment.newInstance(viewModel.getDeviceItem());
                    fragments.add(numFragment);
                }

                ArrayList<IrData.IrKey> leftKeys = IrUtils.excludeKeysWithFid126(availKeys);
                if (!IrUtils.isListEmpty(leftKeys)) {
                    KooNoStateFragment listFragment = KooNoStateFragment.newInstance(viewModel.getDeviceItem(), leftKeys);
                    fragments.add(listFragment);
                }
                updatePagerIndicator();
            }
        });
        viewModel.keyValueEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer keyValue) {
                // The qualified this is needed because the parameter shadows the field.
                KooSTBActivity.this.keyValue = keyValue;
            }
        });
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_koo_tv;
    }

    @Override
    public void refreshDeviceViews() {
        // The info header shows the parent while adding a device, and the device itself otherwise.
        if (parentItem != null) {
            binding.deviceInfo.setBean(parentItem);
        } else {
            binding.deviceInfo.setBean(viewModel.getDeviceItem());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three buttons send the current keyValue and differ only in the action string.
        if (v.getId() == com.ixdavo.ifationhome.R.id.bt_test) {
            viewModel.handleKeyAction(this.keyValue, "irCheck");
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.bt_save) {
            viewModel.handleKeyAction(this.keyValue, "irSave");
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.bt_study) {
            viewModel.handleKeyAction(this.keyValue, "irCfg");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Learning is cancelled, but super still runs, so the normal back handling goes ahead as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.stateA.get() == 1) {
            viewModel.cancelLearn();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> popupItems) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int position, PopupBean popupItem) {

    }

    /**
     * get ViewModel
     */
    public KooNoStateViewModel getViewModel() {
        return viewModel;
    }


}
