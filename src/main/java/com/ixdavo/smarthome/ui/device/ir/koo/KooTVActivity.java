/*
 * Runs an infrared TV remote screen in one of two modes picked from its intent extras. Opened with
 * a parent item, it shows a TV page and a number page, and it enters learning state when the study
 * flag is "1". In that mode the view model's finishEvent clones the parent into a new numbered
 * device, saves it and returns to the main screen. Opened with an existing device, it either asks
 * the view model to load a remote by id, whose libraryLoaded event later builds one to three
 * pages, or restores learned keys and shows two pages. initView reads isMatch, which only
 * initHelpers sets, so initHelpers must run first.
 */
package com.ixdavo.smarthome.ui.device.ir.koo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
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
import com.ixdavo.smarthome.ui.device.ir.koo.fragment.KooTVFragment;
import com.ixdavo.smarthome.ui.device.ir.koo.viewmodel.KooNoStateViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.home.MainActivity;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.List;

public class KooTVActivity extends BaseControllerActivity<ActivityKooTvBinding, KooNoStateViewModel> {

    /**
     * Study flag taken from "IR_IS_STUDY", and only in parent mode. The value "1" selects learning
     * mode in initView, and the value is passed to encodeKey when saving.
     */
    private String isMatch = "0";
    private Context context = this;
    /**
     * Remote type passed, together with the remote id, to initWithRemote.
     */
    private int defaultRemoteType = 2;
    /**
     * The pager adapter holds this same list object, so pages are rebuilt by clearing and
     * refilling it in place and then calling refreshPages.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Last value received from keyValueEvent, passed as the first argument of each button action
     * in onClick; it stays 1 until an event arrives.
     */
    private int state = 1;

    private KooTVFragment tvFragment;
    private KooNoStateNumFragment numFragment;
    /**
     * Set only when the screen is opened with a parent extra. refreshDeviceViews shows it in
     * preference to the view model's item, and saveDevice clones it.
     */
    private DeviceItemBean parentBean;

    /**
     * Call after every change to fragments so that the pager and the dot indicator both match the
     * new page count.
     */
    private void refreshPages() {
        pagerAdapter.notifyDataSetChanged();
        binding.pointIndex.setPointNum(fragments.size());
    }

    /**
     * Puts only the device extra, so initHelpers takes the existing-device branch.
     */
    public static void open(Context context, DeviceItemBean item) {
        Intent intent = new Intent(context, KooTVActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        context.startActivity(intent);
    }


    private void saveDevice() {
        String title = getString(com.ixdavo.lib.bean.R.string.ir_tv_);
        // The index is one more than getDeviceState returns for the parent's device number. For
        // example, 2 gives index 3 and a name of the TV string followed by 3.
        int deviceIndex = viewModel.getDeviceState(parentBean.getDeviceNum()) + 1;
        DeviceItemBean newDevice = IrUtils.cloneDeviceBean(viewModel, parentBean, title + deviceIndex, "0502", deviceIndex);
        newDevice.setExtraAttributesJson(viewModel.encodeKey(isMatch));
        viewModel.setBean(newDevice);
        viewModel.saveDevice(newDevice);
        MainActivity.open(context);
    }

    /**
     * Always builds exactly two pages. The index goes to the TV page: 0 after restoring learned
     * keys, 1 in learning mode.
     */
    private void showFragments(int fragmentIndex) {
        fragments.clear();
        tvFragment = KooTVFragment.newInstanceForMatch(viewModel.getDeviceItem(), fragmentIndex);
        numFragment = KooNoStateNumFragment.newInstance(viewModel.getDeviceItem());
        fragments.add(tvFragment);
        fragments.add(numFragment);
        refreshPages();
    }

    private void setupViewPager() {
        binding.pager.setScrollable(true);
        binding.pager.setEdgeScroll(false);
        // Keeps up to three pages on each side alive, which covers the one to three pages built
        // here, so swiping does not recreate them.
        binding.pager.setOffscreenPageLimit(3);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);

        binding.pager.setAdapter(pagerAdapter);
    }

    @Override
    public void refreshDeviceViews() {
        if (parentBean != null)
            binding.deviceInfo.setBean(parentBean);
        else
            binding.deviceInfo.setBean(viewModel.getDeviceItem());
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        setupViewPager();
        // The parent extra decides the mode. Both open methods put extras, so getExtras is
        // non-null when the screen is started through them.
        if (getIntent().getExtras().containsKey("KEY_PARENT_ITEM_BEAN")) {
            parentBean = getIntent().getParcelableExtra("KEY_PARENT_ITEM_BEAN");
            if (getIntent().getExtras().containsKey("IR_IS_STUDY")) {
                isMatch = getIntent().getExtras().getString("IR_IS_STUDY");
            }
        } else {
            // The title is the device description followed by the remote label string.
            titleBar.setTitle(viewModel.getDeviceItem().getDescription() + context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_remote));
            ExtraAttributeBean bean = viewModel.getDeviceItem().getExtraAttribute();
            // "0" means a library remote, whose pages arrive later through libraryLoaded. Any
            // other value restores learned keys and shows the two-page layout at once.
            if (bean.getIsStudy().equals("0"))
                viewModel.initWithRemote(bean.getRemoteId(), defaultRemoteType);
            else {
                viewModel.restoreLearnedKeys();
                showFragments(0);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Learning mode replaces all title bar menus with a single save item.
        if (isMatch.equals("1")) {
            showFragments(1);
            titleBar.clearMenus();
            titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any menu click sends "irCancel" with 1 while isMatch is still "1".
                    if (isMatch.equals("1")) {
                        viewModel.handleKeyAction(1, "irCancel");
                    }
                }
            });
            // stateA set to 1 marks learning; the navigation button and the back key both check it
            // to cancel learning first.
            viewModel.stateA.set(1);
            viewModel.initFromHouse();
        } else {
            viewModel.stateC.set(1);
        }
        viewModel.updateChannel();
        // Only page selection is handled: it moves the dot indicator to the new page.
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.pointIndex.setSelected(position);
            }
        });


        titleBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While learning, navigation cancels learning instead of closing the screen.
                if (viewModel.stateA.get() == 1)
                    viewModel.cancelLearn();
                else
                    finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // finishEvent is what triggers cloning and saving in parent mode.
        viewModel.finishEvent.observe(this, (v) -> saveDevice());
        // TV page always; number page only if a special key exists; no-state page only if
        // excludeKeysWithFid136 leaves keys. That gives one to three pages.
        viewModel.libraryLoaded.observe(this, (v) -> {
            ArrayList<IrData.IrKey> keys = viewModel.getKeys();
            // Cleared in place because the adapter holds this same list.
            fragments.clear();
            tvFragment = KooTVFragment.newInstanceForList(viewModel.getDeviceItem(), keys);
            fragments.add(tvFragment);
            if (IrUtils.hasSpecialKey(keys)) {
                numFragment = KooNoStateNumFragment.newInstance(viewModel.getDeviceItem());
                fragments.add(numFragment);
            }
            ArrayList<IrData.IrKey> noStateKeys = IrUtils.excludeKeysWithFid136(keys);
            if (!IrUtils.isListEmpty(noStateKeys)) {
                KooNoStateFragment noStateFragment = KooNoStateFragment.newInstance(viewModel.getDeviceItem(), noStateKeys);
                fragments.add(noStateFragment);
            }
            refreshPages();
        });
        // Keeps state current for the test, save and study buttons.
        viewModel.keyValueEvent.observe(this, (v) -> {
            state = v;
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
    public void onClick(View v) {
        super.onClick(v);
        // The three buttons map to the irCheck, irSave and irCfg actions, each sent with the
        // latest state.
        if (v.getId() == com.ixdavo.ifationhome.R.id.bt_test) {
            viewModel.handleKeyAction(state, "irCheck");
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.bt_save) {
            viewModel.handleKeyAction(state, "irSave");
        } else if (v.getId() == com.ixdavo.ifationhome.R.id.bt_study) {
            viewModel.handleKeyAction(state, "irCfg");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Learning is cancelled, but the event still goes to super, so the default back
            // handling also runs.
            if (viewModel.stateA.get() == 1)
                viewModel.cancelLearn();
        }
        return super.onKeyDown(keyCode, event);
    }

    public KooNoStateViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The same bean is sent as both the parent and the device item, so the screen starts in parent
     * mode, and deviceIsMatch becomes the study flag.
     */
    public static void open(Context context, DeviceItemBean item, String deviceIsMatch) {
        Intent intent = new Intent(context, KooTVActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", item);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", item);
        intent.putExtra("IR_IS_STUDY", deviceIsMatch);
        context.startActivity(intent);
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> menus) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int popupId, PopupBean item) {

    }
}
