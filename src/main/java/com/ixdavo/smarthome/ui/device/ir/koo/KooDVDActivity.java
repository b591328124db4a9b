/*
 * Runs a DVD infrared remote screen in one of two modes, chosen in initHelpers from the launch
 * extras: setting up a new device when KEY_PARENT_ITEM_BEAN is present, or controlling a saved
 * device when it is not. The pager adapter reads the shared fragments list. initFragment or the
 * libraryLoaded observer refill that list, and updatePointIndex follows every refill so the
 * adapter and the dot indicator agree. Key actions go to the view model, and selectedType tracks
 * the last keyValueEvent. finishEvent leads to saveDevice, which clones the parent item and opens
 * the main screen. Back and the navigation button cancel learning while stateA is 1 and close the
 * screen otherwise.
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

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.extra.ExtraAttributeBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.ActivityKooTvBinding;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooDVDFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooNoStateFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooNoStateNumFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.List;

/**
 * DVD infrared remote; opened with IR_IS_STUDY "1" it learns the keys.
 */
public class KooDVDActivity extends BaseControllerActivity<ActivityKooTvBinding, KooNoStateViewModel> {

    /**
     * It stays "0" unless the extras carry both KEY_PARENT_ITEM_BEAN and IR_IS_STUDY. initView
     * reads it to pick the mode, and saveDevice passes it to encodeKey.
     */
    private String isStudy = "0";   //学习:0未学习 1学习
    /**
     * This is the device type handed to initWithRemote with the stored remote id when a saved
     * device was not learned. Nothing changes it.
     */
    private int irDevType = 4;

    /**
     * These hold the current page fragments, replaced whenever initFragment or the libraryLoaded
     * observer rebuilds the pages.
     */
    private KooDVDFragment dvdFragment;
    private KooNoStateNumFragment numFragment;

    private FragmentListPagerAdapter pagerAdapter;
    /**
     * The pager adapter receives this list in initViewPager. After that it is only cleared and
     * refilled in place, never reassigned, and each refill ends in updatePointIndex.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Key type used by the test, save and study buttons. It starts at 1 and follows
     * keyValueEvent.
     */
    private int selectedType = 1;

    /**
     * It is set only by the three-argument open. When it is non-null the header shows it instead
     * of the view model's device, and saveDevice reads its device number.
     */
    private DeviceItemBean parentItem;
    private Context context = this;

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
        return R.layout.activity_koo_tv;
    }

    @Override
    public void refreshDeviceViews() {
        if (parentItem != null) {
            binding.deviceInfo.setBean(parentItem);
        } else {
            binding.deviceInfo.setBean(viewModel.getDeviceItem());
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        // The pager and adapter must exist before either branch below reaches initFragment, which
        // notifies the adapter.
        initViewPager();
        // The three-argument open puts KEY_PARENT_ITEM_BEAN for a new device. The two-argument
        // open puts only KEY_DEVICE_ITEM_BEAN, so the saved device's title and stored attributes
        // drive the setup.
        if (getIntent().getExtras().containsKey("KEY_PARENT_ITEM_BEAN")) {
            parentItem = getIntent().getParcelableExtra("KEY_PARENT_ITEM_BEAN");
            if (getIntent().getExtras().containsKey("IR_IS_STUDY")) {
                isStudy = getIntent().getExtras().getString("IR_IS_STUDY");
            }
        } else {
            titleBar.setTitle(viewModel.getDeviceItem().getDescription() + context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_remote));

            ExtraAttributeBean extraAttribute = viewModel.getDeviceItem().getExtraAttribute();
            // A stored isStudy of "0" loads keys from the remote library by id. Any other value
            // restores the learned keys and builds the two pages at once with flag 0.
            if (extraAttribute.getIsStudy().equals("0")) {
                viewModel.initWithRemote(extraAttribute.getRemoteId(), irDevType);
            } else {
                viewModel.restoreLearnedKeys();

                initFragment(0);
            }
        }
    }

    private void initViewPager() {
        binding.pager.setScrollable(true);
        binding.pager.setEdgeScroll(false);
        binding.pager.setOffscreenPageLimit(3);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        binding.pager.setAdapter(pagerAdapter);
    }

    /**
     * The flag goes to newInstanceForMatch: initView passes 1 in study mode, and initHelpers
     * passes 0 for a saved learned device. The result is always two pages, the DVD keys and then
     * the number pad.
     */
    private void initFragment(int flag) {
        fragments.clear();
        dvdFragment = KooDVDFragment.newInstanceForMatch(viewModel.getDeviceItem(), viewModel, flag);
        numFragment = KooNoStateNumFragment.newInstance(viewModel.getDeviceItem());

        fragments.add(dvdFragment);
        fragments.add(numFragment);
        updatePointIndex();
    }

    @Override
    public void initView() {
        super.initView();

        // Study mode builds the pages with flag 1, replaces the title menu with a single save item
        // and sets stateA to 1, so back cancels learning. Any other value sets stateC instead.
        if (isStudy.equals("1") ) {
            initFragment(1);
            titleBar.clearMenu();

            titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This sends key type 1 with irCancel, whatever selectedType holds.
                    if (isStudy.equals("1")) {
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
                // This keeps the dot indicator on the page that is shown.
                binding.pointIndex.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        titleBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onKeyDown: while stateA is 1, a press cancels learning instead of
                // closing the screen.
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
        // This observer is the only place that calls saveDevice.
        viewModel.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                saveDevice();
            }
        });

        viewModel.libraryLoaded.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Rebuilds the pages from the loaded keys. The DVD page is always added. The
                // number page is added only when special keys exist, and a third page only when
                // excludeKeysWithFid186 leaves keys over, so there are one to three pages.
                ArrayList<IrData.IrKey> allKeys = viewModel.getKeys();

                fragments.clear();
                dvdFragment = KooDVDFragment.newInstanceForList(viewModel.getDeviceItem(), viewModel, allKeys);
                fragments.add(dvdFragment);

                if (IrUtils.hasSpecialKey(allKeys)) {
                    numFragment = KooNoStateNumFragment.newInstance(viewModel.getDeviceItem());
                    fragments.add(numFragment);
                }

                ArrayList<IrData.IrKey> group = IrUtils.excludeKeysWithFid186(allKeys);
                if (!IrUtils.isListEmpty(group)) {
                    KooNoStateFragment nsFragment = KooNoStateFragment.newInstance(viewModel.getDeviceItem(), group);
                    fragments.add(nsFragment);
                }
                updatePointIndex();

            }
        });

        viewModel.keyValueEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                selectedType = type;
            }
        });
    }

    /**
     * Needs parentItem, which is set only when the screen was opened with KEY_PARENT_ITEM_BEAN.
     * The name counts on from the current device count: with 2 existing, deviceIndex is 3 and the
     * name is "DVD_3".
     */
    private void saveDevice() {
        int deviceIndex = viewModel.getDeviceState(parentItem.getDeviceNum()) + 1;
        DeviceItemBean newDevice = IrUtils.cloneDeviceBean(viewModel, parentItem, "DVD_" + deviceIndex, "0504", deviceIndex);
        // isStudy is passed to encodeKey, so the stored attributes depend on whether this session
        // learned keys.
        newDevice.setExtraAttributesJson(viewModel.encodeKey(isStudy));
        viewModel.setBean(newDevice);
        viewModel.saveDevice(newDevice);

        MainActivity.open(context);
    }

    /**
     * Call this after every change to fragments. It notifies the adapter and sets the dot count to
     * the list size, which is 2 after initFragment and 1 to 3 after libraryLoaded.
     */
    private void updatePointIndex() {
        pagerAdapter.notifyDataSetChanged();
        binding.pointIndex.setPointNum(fragments.size());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The test, save and study buttons all act on selectedType, the type from the last
        // keyValueEvent, or 1 before any event arrives.
        if (v.getId() == R.id.bt_test) {
            viewModel.handleKeyAction(selectedType, "irCheck");
        } else if (v.getId() == R.id.bt_save) {
            viewModel.handleKeyAction(selectedType, "irSave");
        } else if (v.getId() == R.id.bt_study) {
            viewModel.handleKeyAction(selectedType, "irCfg");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In both branches the event still goes on to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewModel.stateA.get() == 1) {
                viewModel.cancelLearn();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Outside callers get the same view model that the pages were built with.
     */
    public KooNoStateViewModel getViewModel() {
        return viewModel;
    }

    /**
     * This opens control of an existing device. With no KEY_PARENT_ITEM_BEAN, initHelpers takes
     * the saved-device branch and isStudy stays "0".
     */
    public static void open(Context context, DeviceItemBean parentItem) {
        Intent intent = new Intent(context, KooDVDActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItem);
        context.startActivity(intent);
    }

    /**
     * This opens setup of a new device under parentItem, passed as both parent and device bean. A
     * study value of "1" selects learning.
     */
    public static void open(Context context, DeviceItemBean parentItem, String study) {
        Intent intent = new Intent(context, KooDVDActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", parentItem);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", parentItem);
        intent.putExtra("IR_IS_STUDY", study);
        context.startActivity(intent);
    }
}
