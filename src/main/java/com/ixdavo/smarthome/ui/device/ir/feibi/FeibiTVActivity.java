/*
 * Hosts the remote-control screen for an infrared TV device: a swipeable pager of three control
 * fragments, a device info header and, when launched with a parent bean, a save action in the
 * title bar. The launch extras decide the path. With KEY_PARENT_ITEM_BEAN present, the view model
 * loads channels and the study flag sets stateA; otherwise the view model loads device info.
 * stateA then decides whether leaving the screen queries status or simply finishes.
 */
package com.ixdavo.smarthome.ui.device.ir.feibi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.DeviceItemBean;
import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;
import com.ixdavo.smarthome.binding.AbstractFeibiTvBinding;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.device.base.BaseControllerActivity;
import com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVNoStateFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.fragment.FeibiTVNumFragment;
import com.ixdavo.smarthome.ui.device.ir.feibi.viewmodel.FeibiTvViewModel;
import com.ixdavo.smarthome.ui.device.ir.utils.IrUtils;
import com.ixdavo.smarthome.ui.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FeibiTVActivity extends BaseControllerActivity<AbstractFeibiTvBinding, FeibiTvViewModel> {
    private Context context = this;
    private DeviceItemBean deviceBean;
    /**
     * Study flag kept as a string. It defaults to "0", is replaced from IR_IS_STUDY only in the
     * parent-bean path, and is written both into stateA and into the saved extras JSON.
     */
    private String isStudy = "0";

    /**
     * Launch for a device that is not yet saved: the same bean goes under both the parent and
     * device keys. The parent key is what makes initHelpers take the save-enabled path.
     */
    public static void open(Context context, DeviceItemBean bean, String isStudy) {
        Intent intent = new Intent(context, FeibiTVActivity.class);
        intent.putExtra("KEY_PARENT_ITEM_BEAN", bean);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        intent.putExtra("IR_IS_STUDY", isStudy);
        context.startActivity(intent);
    }

    /**
     * Launch without the parent key, so initHelpers calls loadInfo and initView adds no save menu.
     */
    public static void open(Context context, DeviceItemBean bean) {
        Intent intent = new Intent(context, FeibiTVActivity.class);
        intent.putExtra("KEY_DEVICE_ITEM_BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feibi_tv;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public boolean interceptPopupMenu(List<PopupBean> items) {
        return false;
    }

    @Override
    public void onPopupItemSelected(int menuId, PopupBean item) {

    }

    private void setupPages() {
        binding.viewPager.setScrollable(true);
        binding.viewPager.setEdgeScroll(false);
        // With three pages no page has more than two neighbours, so a limit of 3 keeps every
        // fragment alive while swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        FeibiTVNumFragment feibiTVNumFragment = FeibiTVNumFragment.newInstance(viewModel.getDeviceItem());
        FeibiTVNoStateFragment feibiTVNoStateFragment = FeibiTVNoStateFragment.newInstance(viewModel.getDeviceItem());
        // Page order is fixed: the main control page is at index 0, the numeric page at 1 and the
        // no-state page at 2. All three are built from the view model's current device item.
        fragments.add(FeibiTVFragment.newInstance(viewModel.getDeviceItem()));
        fragments.add(feibiTVNumFragment);
        fragments.add(feibiTVNoStateFragment);
        pagerAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void refreshDeviceViews() {
        // Prefers the bean captured in initHelpers; in the other launch path it is null, so the
        // view model's item is shown instead.
        if (deviceBean != null) {
            binding.deviceInfo.setBean(deviceBean);
        } else {
            binding.deviceInfo.setBean(viewModel.getDeviceItem());
        }
    }

    @Override
    public void initHelpers() {
        super.initHelpers();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only the three-argument open writes this key.
            if (bundle.containsKey("KEY_PARENT_ITEM_BEAN")) {
                deviceBean = viewModel.getDeviceItem();
                viewModel.loadChannel();
                isStudy = bundle.getString("IR_IS_STUDY");
                // IR_IS_STUDY must hold an integer string here, because parseInt throws on null or
                // non-numeric text. For example, "1" sets stateA to 1, which later turns back
                // navigation into a status query.
                viewModel.stateA.set(Integer.parseInt(isStudy));
            } else {
                viewModel.loadInfo();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        setupPages();
        // The save menu exists only in the parent-bean path, where deviceBean is non-null.
        if (deviceBean != null) {
            titleBar.clearMenus();
            titleBar.addMenu(new TitleBarMenuItem(com.ixdavo.lib.bean.R.id.save, getString(com.ixdavo.lib.bean.R.string.save)));
            titleBar.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, a device state of 2 gives deviceIndex 3 and a name made of the
                    // ir_tv_ string followed by "3".
                    int deviceIndex = viewModel.getDeviceState(deviceBean.getDeviceNum())+1;
                    DeviceItemBean deviceItemBean = IrUtils.cloneDeviceBean(viewModel
                            , viewModel.getDeviceItem()
                            , context.getResources().getString(com.ixdavo.lib.bean.R.string.ir_tv_) + deviceIndex
                            , "0502", deviceIndex);
                    // If the extras JSON fails to parse or yields null, a fresh object is used so
                    // the isStudy flag is still written.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JSON.parseObject(deviceItemBean.getExtraAttributesJson());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    jsonObject.put("isStudy", isStudy);
                    deviceItemBean.setExtraAttributesJson(jsonObject.toString());
                    // The clone gets the original device number back before saving, so the saved
                    // item carries the same number as deviceBean.
                    deviceItemBean.setDeviceNum(deviceBean.getDeviceNum());
                    viewModel.saveDevice(deviceItemBean);
                    MainActivity.open(context);
                }
            });
        }
        titleBar.setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While stateA is 1 the back arrow asks for status instead of closing; any other
                // value finishes the activity.
                if (viewModel.stateA.get() == 1) {
                    viewModel.queryStatus();
                } else {
                    finish();
                }
            }
        });
    }

    public FeibiTvViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also queries status when stateA is 1, but the event is still
        // passed to the superclass in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.stateA.get() == 1) {
            viewModel.queryStatus();
        }
        return super.onKeyDown(keyCode, event);
    }
}
