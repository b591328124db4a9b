/*
 * Shows the scenes returned by getScenesByCustomFlag with the flag false as pages of four in a
 * view pager with left and right arrows. initPager must be called first because it creates the
 * adapter that refreshScenes fills. refreshScenes then reads the stored house id and scene list,
 * hides the view when either is missing, and rebuilds or refreshes one HomeSceneFragment per page.
 * The fragments list is shared by the adapter, the page listener and the arrow click handler,
 * which all use its size for arrow visibility and paging limits.
 */
package com.ixdavo.smarthome.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.data.SmartHomePrefs;
import app.util.Logger;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.UserInfoBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.LayoutHomeSceneBinding;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.home.fragment.HomeSceneFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeSceneView extends FrameLayout implements View.OnClickListener {

    private Context context;
    private LayoutHomeSceneBinding binding;
    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    public HomeSceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_home_scene, this, true);
        binding.setFragment(this);
        // Starts hidden; refreshScenes shows it once the house has at least one scene.
        setVisibility(View.GONE);
    }

    public void initPager(FragmentManager fragmentManager) {
        Logger.info("HomeSceneView", "init: ");

        binding.imageView1.setVisibility(INVISIBLE);
        binding.imageView2.setVisibility(VISIBLE);

        pagerAdapter = new FragmentListPagerAdapter(fragmentManager);
        pagerAdapter.setFragments(fragments);
        binding.pager.setAdapter(pagerAdapter);

        binding.pager.setScrollable(true);
        binding.pager.setEdgeScroll(false);
        // Keeps up to five pages on each side of the current one alive.
        binding.pager.setOffscreenPageLimit(5);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The left arrow hides on the first page and the right arrow on the last; with one
                // page or none, both are hidden.
                if (fragments.size() > 1) {
                    binding.imageView1.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
                    binding.imageView2.setVisibility(position == (fragments.size() - 1) ? INVISIBLE : VISIBLE);
                } else {
                    binding.imageView1.setVisibility(INVISIBLE);
                    binding.imageView2.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        setVisibility(View.GONE);
    }

    public void refreshScenes(boolean isInit) {
        Logger.info("HomeSceneView", "refreshData: isInit=" + isInit);

        long houseId = 0L;
        UserInfoBean userInfoBean = SmartHomePrefs.getInstance().getUserInfo();
        if (userInfoBean != null && userInfoBean.getGatewayInfo() != null) {
            houseId = userInfoBean.getGatewayInfo().getHouseId();
        }
        // A missing house hides the whole view.
        if (houseId <= 0) {
            setVisibility(GONE);
            return;
        }

        List<?> list = SmartHomeRepository.newInstance().getScenesByCustomFlag(houseId, false);
        if (list == null || list.size() <= 0) {
            setVisibility(GONE);
            return;
        }

        Logger.info("HomeSceneView", "refreshData: list.size()=" + list.size());
        setVisibility(VISIBLE);

        // 每页4个场景
        int pageNum;
        // The page count rounds up: 9 scenes give 9/4 + 1 = 3 pages, while 8 give exactly 2.
        if (list.size() % 4 == 0) {
            pageNum = list.size() / 4;
        } else {
            pageNum = list.size() / 4 + 1;
        }

        // An init call always rebuilds the pages; a later call rebuilds only when the page count
        // changed.
        if (isInit) {
            // After a rebuild the pager starts again on the first page, so the left arrow is
            // hidden and the right one shown only when there is a next page.
            binding.imageView1.setVisibility(INVISIBLE);
            binding.imageView2.setVisibility(pageNum > 1 ? VISIBLE : INVISIBLE);
            fragments.clear();
            for (int i = 0; i < pageNum; i += 1) {
                fragments.add(HomeSceneFragment.newInstance(i));
            }
            pagerAdapter.setFragments(fragments);
            binding.pager.setAdapter(pagerAdapter);
        } else {
            if (pageNum != fragments.size()) {
                binding.imageView1.setVisibility(INVISIBLE);
                binding.imageView2.setVisibility(pageNum > 1 ? VISIBLE : INVISIBLE);
                // Old page views and the adapter's fragment list are cleared before the new
                // fragments are set.
                binding.pager.removeAllViews();
                pagerAdapter.setFragments(null);
                fragments.clear();
                for (int i = 0; i < pageNum; i += 1) {
                    fragments.add(HomeSceneFragment.newInstance(i));
                }
                pagerAdapter.setFragments(fragments);
                binding.pager.setAdapter(pagerAdapter);
            } else {
                // With the same page count, each existing fragment reloads its own page index in
                // place.
                for (int i = 0; i < fragments.size(); i += 1) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof HomeSceneFragment) {
                        ((HomeSceneFragment) fragment).refreshData(i);
                    }
                }
            }
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Arrow taps move one page, bounded by the first and last page in fragments.
        int index = binding.pager.getCurrentItem();
        switch (view.getId()) {
            case R.id.iv_left:
                if (index > 0) {
                    binding.pager.setCurrentItem(index - 1);
                }
                break;
            case R.id.iv_right:
                if (index < fragments.size() - 1) {
                    binding.pager.setCurrentItem(index + 1);
                }
                break;
            default:
                break;
        }
    }
}
