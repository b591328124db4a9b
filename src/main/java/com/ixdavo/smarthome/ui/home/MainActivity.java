/*
 * Main screen: a four-page ViewPager of home, smart, message and mine fragments, driven by a
 * bottom tab menu, with the pager's scrolling and edge scrolling switched off. initView builds the
 * tabs and pages, starts the sync service and schedules a bus event. initData subscribes to bus
 * events and links the tabs and the pager in both directions. Unread counts from the view model
 * set the message tab badge and the mine page's red point. onDestroy stops the service and
 * releases the screen listener.
 */
package com.ixdavo.smarthome.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.data.SmartHomePrefs;

import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.SysCountBean;
import com.ixdavo.smarthome.binding.MainBinding;
import com.ixdavo.smarthome.compoment.bus.event.CountEvent;
import com.ixdavo.smarthome.compoment.bus.event.EventMarker;
import com.ixdavo.smarthome.compoment.bus.event.SelectedIndexEvent;
import com.ixdavo.smarthome.service.SyncService;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.base.adapter.FragmentListPagerAdapter;
import com.ixdavo.smarthome.ui.home.fragment.HomeFragment;
import com.ixdavo.smarthome.ui.home.fragment.MessageFragment;
import com.ixdavo.smarthome.ui.home.fragment.MineFragment;
import com.ixdavo.smarthome.ui.home.fragment.SmartFragment;
import com.ixdavo.smarthome.ui.home.viewmodel.MainViewModel;
import com.ixdavo.smarthome.util.AlarmPlayer;
import com.ixdavo.smarthome.util.ScreenHelper;
import com.ixdavo.smarthome.widget.TabMenuView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SmartBaseActivity<MainBinding, MainViewModel> {
    /**
     * The order of this list fixes the indices used elsewhere: index 2 carries the message badge
     * and index 3 is cast to MineFragment.
     */
    private List<Fragment> fragments;
    private ScreenHelper screenHelper;


    private void setupPages() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new SmartFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        // An offscreen limit equal to the page count (4) keeps every page's fragment created while
        // any other page is showing.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(adapter);
    }

    private void setupTabListeners() {
        binding.tabMenuView.setOnTabSelectListener(new TabMenuView.OnTabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                // Tapping the tab that is already current does nothing. Otherwise the tab and the
                // pager move together, without a smooth scroll.
                if (binding.tabMenuView.getCurrentPosition() != index) {
                    binding.tabMenuView.setCurrentTab(index);
                    binding.viewPager.setCurrentItem(index, false);
                }
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the page is changed from code, such as by
                // bus events, a new intent or the back button.
                binding.tabMenuView.setCurrentTab(position);

                // The last page (index 3 of four) passes false as the mode flag; every other page
                // passes true.
                if (position == fragments.size() - 1)
                    setStatusBarColorWithMode(0, false);
                else
                    setStatusBarColorWithMode(0, true);
            }
        });
    }

    private void setupTabMenu() {
        List<TabMenuView.MenuItem> list = new ArrayList<>();
        list.add(new TabMenuView.MenuItem(getString(R.string.model_home), R.mipmap.icon_tab_home_unselected, R.mipmap.icon_tab_home_selected));
        list.add(new TabMenuView.MenuItem(getString(R.string.model_smart), R.mipmap.icon_tab_smart_unselected, R.mipmap.icon_tab_smart_selected));
        list.add(new TabMenuView.MenuItem(getString(R.string.model_message), R.mipmap.icon_tab_message_unselected, R.mipmap.icon_tab_message_selected));
        list.add(new TabMenuView.MenuItem(getString(R.string.model_mine), R.mipmap.icon_tab_mine_unselected, R.mipmap.icon_tab_mine_selected));
        binding.tabMenuView.setMenuList(list);
        binding.tabMenuView.setTextStyle(Typeface.NORMAL, getResources().getDimension(R.dimen.main_bottom_text_size));
        binding.tabMenuView.setColor(ContextCompat.getColor(this, R.color.main_bottom_unselected_color));
        binding.tabMenuView.setSelectColor(ContextCompat.getColor(this, R.color.main_bottom_selected_color));
        binding.tabMenuView.setCurrentTab(0);
    }

    private void startSyncService() {
        Intent intent = new Intent(this, SyncService.class);
        // From Android O (API 26) the service is started with startForegroundService, which the
        // platform requires for a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForegroundService(intent);
        else
            startService(intent);
    }

    private void stopSyncService() {
        Intent intent = new Intent(this, SyncService.class);
        stopService(intent);
    }

    private void postDelayedEvent() {
        binding.viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sends EventMarker.TAG on the bus 2 * 1000 = 2000 ms after initView. It is posted
                // through the pager, so it runs on the UI thread.
                liveBus.post(EventMarker.TAG);
            }
        }, 2 * 1000);
    }


    public static void open(Context context) {
        // 标记已登录成功
        SmartHomePrefs.getInstance().setLogin(true);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    public void observeUnreadCounts() {
        viewModel.getSysCount().observe(this, new Observer<SysCountBean>() {
            @Override
            public void onChanged(SysCountBean bean) {
                // Tab 2 is the message tab. fragments.get(3) is the MineFragment added fourth in
                // setupPages, so the cast depends on that order.
                binding.tabMenuView.setBadgeCount(2, bean.getAlarmUnreadCount());
                ((MineFragment) fragments.get(3)).updateRedPoint(bean.getShareHouseUnreadCount());
            }
        });
    }


    public void initScreenHelper() {
        screenHelper = new ScreenHelper(getApplicationContext());
        screenHelper.setScreenListener(new ScreenHelper.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }

            @Override
            public void onUserPresent() {
                // Unlocking the device stops any alarm sound that is playing; screen on and screen
                // off alone leave it playing.
                AlarmPlayer.getInstance().stopPlayback();
            }
        });
    }

    public void releaseScreenHelper() {
        if (screenHelper != null)
            screenHelper.release();
    }


    @Override
    public void initView() {
        initScreenHelper();

        setRootFitsSystemWindows(false);
        binding.viewPager.setScrollable(false);
        binding.viewPager.setEdgeScroll(false);
        setupTabMenu();
        setupPages();

        // The crash reporter is tagged with the account id only when user info is available.
        if (appManager.getUserInfo() != null)
            CrashReport.setUserId(appManager.getUserInfo().getAccountId());

        startSyncService();
        postDelayedEvent();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    @Override
    public void initData() {
        super.initData();

        // 更新消息标签的未读数量
        liveBus.with(SelectedIndexEvent.TAG, SelectedIndexEvent.class).observe(this, new Observer<SelectedIndexEvent>() {
            @Override
            public void onChanged(SelectedIndexEvent event) {
                // The event's index value is used as the badge number on tab 2.
                binding.tabMenuView.setBadgeCount(2, event.getIndex());
            }
        });

        // 切换到指定的标签页
        liveBus.with(CountEvent.TAG, CountEvent.class).observe(this, new Observer<CountEvent>() {
            @Override
            public void onChanged(CountEvent event) {
                // The count carried by this event is used as the tab and page index, and both
                // change without animation.
                binding.tabMenuView.setCurrentTab(event.getCount());
                binding.viewPager.setCurrentItem(event.getCount(), false);
            }
        });

        setupTabListeners();
    }

    /**
     * 切换到首页
     */
    @Override
    public void onBackPressed() {
        // On the first page, back leaves only when checkDoubleBackExit returns true. On any other
        // page, back jumps to the first page instead of leaving.
        if (binding.viewPager.getCurrentItem() == 0) {
            if (checkDoubleBackExit())
                super.onBackPressed();
        } else {
            binding.viewPager.setCurrentItem(0, false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sync service started in initView. The screen helper is released only if
        // initScreenHelper created it.
        stopSyncService();
        releaseScreenHelper();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this activity resets the pager to the first page.
        binding.viewPager.setCurrentItem(0, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes to the unread counts each time the activity resumes.
        observeUnreadCounts();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return com.ixdavo.ifationhome.R.layout.activity_main;
    }
}
