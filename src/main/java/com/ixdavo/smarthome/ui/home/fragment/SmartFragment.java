/*
 * Hosts a pager of three child fragments (scene, linkage, security) under a row of tab buttons.
 * initHelpers fills the fragment list, and initView attaches the page listener before handing the
 * list to the adapter, keeping every page alive offscreen. A page change clears all tabs and
 * selects one, and a tab click jumps to its page without animation. The add button opens a cached
 * dialog, but only when the view model reports a gateway. The binding's fragment reference is set
 * on resume and cleared on pause.
 */
package com.ixdavo.smarthome.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.StatusBarUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.SmartFragmentBinding;
import com.ixdavo.smarthome.ui.base.SmartBaseFragment;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.home.viewmodel.SmartFragmentViewModel;
import com.ixdavo.smarthome.ui.smart.dialog.AddSmartDialog;
import com.ixdavo.smarthome.ui.smart.fragment.LinkageFragment;
import com.ixdavo.smarthome.ui.smart.fragment.SceneFragment;
import com.ixdavo.smarthome.ui.smart.fragment.SecurityFragment;

import java.util.ArrayList;
import java.util.List;

public class SmartFragment extends SmartBaseFragment<SmartFragmentBinding, SmartFragmentViewModel> {
    /**
     * Filled in initHelpers; it must be filled before initView, which sizes the offscreen limit
     * from it and hands it to the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Built on first use with the view model's house id at that moment, then reused for later
     * shows.
     */
    private AddSmartDialog houseDialog;

    /**
     * Clears all four tabs so that only the one selected afterwards stays highlighted.
     */
    private void resetTabSelection() {
        binding.tabThird.setSelected(false);
        binding.tabFirst.setSelected(false);
        binding.tabFourth.setSelected(false);
        binding.tabSecond.setSelected(false);
    }

    private void showHouseDialog() {
        if (houseDialog == null) {
            houseDialog = new AddSmartDialog(getContext(), viewModel.houseId);
        }
        houseDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the binding's reference to this fragment while paused; onResume sets it again.
        binding.setFragment(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets enabled to the view model's current loading state on each resume.
        viewModel.enabled.set(viewModel.isLoading());
        binding.setFragment(this);
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
        binding.setFragment(this);
        fragments.add(SceneFragment.newInstance());
        fragments.add(LinkageFragment.newInstance());
        fragments.add(SecurityFragment.newInstance());
    }

    @Override
    public void initView() {
        super.initView();
        binding.layoutTop.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);
        binding.viewPager.setScrollable(true);
        binding.viewPager.setEdgeScroll(false);
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(adapter);
        // With three fragments the limit is 3, so every page stays created while switching.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                resetTabSelection();
                // Page 0 highlights tabThird, page 1 tabFirst, and any other page tabFourth.
                switch (position) {
                    case 0:
                        binding.tabThird.setSelected(true);
                        break;
                    case 1:
                        binding.tabFirst.setSelected(true);
                        break;
                    default:
                        binding.tabFourth.setSelected(true);
                        break;
                }
            }
        });
        // The list reaches the adapter after the listener is attached.
        adapter.setFragments(fragments);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_scene:
                // Clicks on an already selected tab do nothing; false jumps without the scroll
                // animation, and onPageSelected then updates the tab highlight.
                if (!v.isSelected()) binding.viewPager.setCurrentItem(0, false);
                break;
            case R.id.tab_security:
                if (!v.isSelected()) binding.viewPager.setCurrentItem(2, false);
                break;
            case R.id.tab_linkage:
                if (!v.isSelected()) binding.viewPager.setCurrentItem(1, false);
                break;
            case R.id.tab_log:
                if (!v.isSelected()) binding.viewPager.setCurrentItem(3, false);
                break;
            case R.id.iv_add:
                // Without a gateway no dialog opens; a toast explains instead.
                if (viewModel.hasGateway()) showHouseDialog();
                else showToast(getString(com.ixdavo.lib.bean.R.string.house_add_tip));
                break;
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_smart;
    }
}
