/*
 * Shows a list of views as a swipeable banner with indicator dots and optional timed auto-advance.
 * Configure with the fluent setters and setViews, then call apply, which attaches the pager and
 * the dot row, installs the scroller, listeners, adapter and dots, starts auto play and jumps to
 * the middle of the page range. When loop is on and there are more than loopThreshold views, the
 * adapter reports LOOP_COUNT virtual pages that map to real views by modulo, so swiping seems
 * endless. Otherwise, pages and views match one to one. autoRunnable moves one page per interval
 * on the handler, and the scroll state listener drives its timing.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.Logger;

import com.ixdavo.lib.bean.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {

    private Context context;

    /**
     * Fixed ids so the RelativeLayout ABOVE rule in apply can refer to the indicator row.
     */
    private int pagerId = 1000;
    private int indicatorId = 2000;
    private int pageMargin = 0;
    private PageScroller scroller;
    /**
     * 2 places the pager above the dot row; any other value leaves the dots overlaid on the bottom
     * of the pager.
     */
    private int indicatorPosition = 1;
    private List<View> views;
    /**
     * Milliseconds for every page scroll, passed to PageScroller in apply.
     */
    private int scrollDuration = 500;
    private boolean autoPlay = true;
    private boolean scrollable = true;
    /**
     * Milliseconds between automatic page moves; setInterval keeps it at 100 or more.
     */
    private int interval = 2000;
    private int pointDrawable = R.drawable.selector_point_viewpager;
    private int pointMargin = 6;
    private boolean showPoints = true;
    private boolean loop = true;
    private boolean dragging = false;
    private static final int LOOP_COUNT = 5000;
    /**
     * Page count most recently reported by the adapter's getCount; autoRunnable and apply read it
     * to find the end and middle of the range.
     */
    private int virtualCount = LOOP_COUNT;

    /**
     * Real view index, i.e. the pager page modulo views.size(); currentPage holds the pager page
     * itself.
     */
    private int position = 0;
    private int currentPage = 0;
    private LayoutParams indicatorParams;
    private LayoutParams pagerParams;
    private BannerPager pager;
    private LinearLayout indicatorLayout;
    private BannerPagerAdapter<View> adapter;
    private BannerClickListener clickListener;
    private BannerPageListener pageListener;
    /**
     * Looping needs more than this many views; with 2 or fewer, pages map one to one.
     */
    private int loopThreshold = 2;

    private Handler handler = new Handler();

    private boolean playing = false;

    private Runnable autoRunnable = new Runnable() {
        @Override
        public void run() {
            // Idle-state posts happen even when auto play is off, and this check turns them into
            // no-ops.
            if (!playing) return;

            try {
                // With a single view there is nothing to advance to, and returning here without a
                // new post ends the chain.
                if (views.size() <= 1) return;

                int current = pager.getCurrentItem();

                //如果有多条，则表示图片够两张以上以表示支持循环
                if (views.size() > loopThreshold && loop) {
                    if (current >= virtualCount - 1) {
                        // 如果当前是最右侧了，就立即切换到中间位置，以支持循环滑动
                        int middle = virtualCount / 2 / views.size() * views.size() + current % views.size();
                        // The jump is made without animation so it is not seen, then the next page
                        // scrolls in smoothly.
                        pager.setCurrentItem(middle, false);
                        pager.setCurrentItem(middle + 1);
                        handler.postDelayed(autoRunnable, interval);
                    } else {
                        pager.setCurrentItem(current + 1);
                        handler.postDelayed(autoRunnable, interval);
                    }
                } else {//不循环，滚动到右侧了，就跳到最左侧
                    // Without looping, the last page moves back to page 0 instead of advancing.
                    if (current < views.size() - 1) {
                        pager.setCurrentItem(current + 1);
                    } else {
                        pager.setCurrentItem(0);
                    }
                    handler.postDelayed(autoRunnable, interval);
                }
            } catch (Exception e) {
                // Any failure stops auto play rather than rescheduling.
                stopAutoPlay();
                e.printStackTrace();
            }
        }
    };


    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the pager and dot row but does not attach them; apply adds them, and views starts
     * empty so apply does nothing until setViews supplies views.
     */
    private void initViews() {
        this.removeAllViews();

        scroller = new PageScroller(context);
        views = new ArrayList();

        //初始化banner
        pager = new BannerPager(context);
        pager.setId(pagerId);
        pager.setClipChildren(true);

        //初始化指示器
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setId(indicatorId);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);

        pagerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        indicatorParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The adapter keeps the same list instance as views, so it sees later changes to that list
     * only after another notify.
     */
    private void setupAdapter() {
        adapter = new BannerPagerAdapter<View>(views);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Positions beyond the dot count are ignored, which covers the case where showPoints is off
     * and there are no dots.
     */
    private void setPointSelect(int position) {
        int count = indicatorLayout.getChildCount();
        if (count > position) {
            for (int i = 0; i < count; i++) {
                indicatorLayout.getChildAt(i).setSelected(false);
            }
            indicatorLayout.getChildAt(position).setSelected(true);
        }
    }

    private void addPageListeners() {
        // Cleared first so calling apply again does not stack duplicate listeners.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageListener != null)
                    pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging or settling cancels the pending auto move and idle schedules a fresh
                // one, so a user swipe restarts the full interval.
                if (state == BannerPager.SCROLL_STATE_IDLE) {//空闲
                    dragging = false;
                    handler.postDelayed(autoRunnable, interval);
                } else if (state == BannerPager.SCROLL_STATE_DRAGGING
                        || state == BannerPager.SCROLL_STATE_SETTLING) {
                    dragging = true;
                    handler.removeCallbacks(autoRunnable);
                }

                if (pageListener != null)
                    pageListener.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                int index = 0;
                int totalSize = views.size();

                if (totalSize > 0) {
                    // With 3 views, virtual page 2501 maps to 2501 % 3 = 2, which selects dot 2
                    // and is reported to the listener.
                    index = position % totalSize;
                    BannerView.this.position = index;
                    setPointSelect(BannerView.this.position);
                    if (pageListener != null)
                        pageListener.onPageSelected(BannerView.this.position);
                }
            }
        });

        // Each click reports the real index i, which is the same for every virtual page showing
        // that view.
        for (int i = 0; i < views.size(); i++) {
            final int index = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onItemClick(v, index);
                }
            });
        }
    }

    /**
     * Rebuilds one 24-pixel dot per view and marks the dot at position as selected; apply resets
     * position to 0 before calling this.
     */
    private void buildPoints() {
        indicatorLayout.removeAllViews();//先清空

        if (!showPoints) return;

        int totalSize = views.size();
        final int pointSize = 24;
        for (int i = 0; i < views.size(); i++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pointSize, pointSize);
            params.setMargins(pointMargin, 2, pointMargin, 2);
            view.setLayoutParams(params);
            view.setBackgroundResource(pointDrawable);

            // The empty handler makes each dot consume its click, so the click goes no further.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 指示点仅拦截点击，不做处理
                }
            });
            indicatorLayout.addView(view);
        }

        if (indicatorLayout.getChildCount() > 0) {
            indicatorLayout.getChildAt(position).setSelected(true);
        }
    }

    public BannerView setPointMargin(int pointMargin) {
        this.pointMargin = pointMargin;
        return this;
    }

    public BannerView setShowPoints(boolean showPoints) {
        this.showPoints = showPoints;
        return this;
    }

    public BannerView setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerView setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        return this;
    }

    /**
     * Order matters: the scroller and page listeners are installed before the adapter, so the
     * first page selection is seen, and setupAdapter refreshes virtualCount through getCount
     * before the final jump uses it.
     */
    public void apply() {
        if (views == null || views.size() <= 0) return;

        indicatorParams.setMargins(20, 20, 20, 20);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // 指示器单独占一行时，页卡位于指示器上方
        if (indicatorPosition == 2) {
            // Makes the pager stop at the top edge of the dot row so the two do not overlap.
            pagerParams.addRule(RelativeLayout.ABOVE, indicatorLayout.getId());
        }

        pager.setPageMargin(this.pageMargin);
        pager.setLayoutParams(pagerParams);
        indicatorLayout.setLayoutParams(indicatorParams);

        removeAllViews();
        addView(pager);
        addView(indicatorLayout);

        //通过反射改变Scroll速度
        scroller.setDuration(scrollDuration);
        // Replaces the pager's internal scroller so each page change takes scrollDuration; if
        // reflection fails, the stack trace is printed and the default speed remains.
        scroller.attachTo(pager);
        position = 0;
        addPageListeners();
        setupAdapter();
        buildPoints();

        //处在左边或是右边时可能会进行弹性滚动，能看到最左边或是最右边的布局
        pager.setEdgeScroll(false);

        if (autoPlay) {
            pager.setScrollable(scrollable);
            startAutoPlay();
        } else {
            // With auto play off, manual swiping is always allowed, whatever setScrollable asked
            // for.
            pager.setScrollable(true);
            playing = false;
        }

        // Starts on a page that is a multiple of views.size(), so the real index is 0: with 5000
        // pages and 3 views, 5000/2/3*3 = 2499. Without looping, n pages give n/2/n = 0.
        currentPage = virtualCount / 2 / views.size() * views.size();
        pager.setCurrentItem(currentPage);
    }

    public void startAutoPlay() {
        // Cancels any pending move first so repeated calls never queue two chains.
        stopAutoPlay();
        if (views.size() > 1) {
            playing = true;
            handler.postDelayed(autoRunnable, interval);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoRunnable);
    }

    public int getPosition() {
        return position;
    }

    public List<View> getViewList() {
        return views;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the handler chain when the view leaves the window.
        stopAutoPlay();
    }

    //==========================ViewPager适配器=====================================
    private class BannerPagerAdapter<T> extends PagerAdapter {
        private List<T> items;

        public BannerPagerAdapter(List<T> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            int count = 0;
            //当只有两图时，不进行循环，或当设置为不循环时，也不进行循环
            if (items.size() <= loopThreshold || !loop) {
                count = items.size();
            } else {
                count = LOOP_COUNT;
            }

            virtualCount = count;
            return virtualCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Logger.info("BannerView", "instantiateItem: ");

            int totalSize = items.size();
            Object object;

            View view = null;
            ViewGroup parent = null;

            // Without looping, page and view indexes match, so the view is used directly.
            if (totalSize <= loopThreshold || !loop) {
                //不循环时，点位和页卡是一一对应的。
                view = (View) items.get(position);
                parent = (ViewGroup) view.getParent();

                if (parent != null)
                    parent.removeView(view);
                container.addView(view);
                return view;
            }

            // Modulus的结果位于0～this.length
            int newPosition = position % totalSize;

            object = items.get(newPosition);
            view = (View) object;
            parent = (ViewGroup) view.getParent();

            Logger.info("BannerView", "instantiateItem: parent=" + parent + ";position=" + position + ";newPosition=" + newPosition);

            // One view serves many virtual pages but can have only one parent, so it is detached
            // from its current parent before being added here.
            if (parent != null) {
                parent.removeView(view);
            }
            container.addView(view);
            return object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Logger.info("BannerView", "destroyItem: " + position);

            // In loop mode views stay attached, and the next instantiateItem for the same view
            // detaches it first.
            if (items.size() <= loopThreshold || !loop) {
                container.removeView((View) object);
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }
    }

    //=================设置Viewpager滚动的速度=============================================
    private class PageScroller extends Scroller {
        private int duration = 2000;

        public PageScroller(Context context) {
            super(context);
        }

        /**
         * Overwrites ViewPager's private mScroller field with this instance.
         */
        public void attachTo(ViewPager vp) {
            try {
                Field scroller = ViewPager.class.getDeclaredField("mScroller");
                scroller.setAccessible(true);
                scroller.set(vp, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Set the duration used for every scroll
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored so every scroll, started by the user or in code,
            // uses the configured duration.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    /**
     * Ignored while loop is on, since position is then not a pager page; without looping, pages
     * and view indexes match.
     */
    public void setCurrentItem(int position) {
        if (loop)
            return;

        pager.setCurrentItem(position);
    }

    public void setOnBannerViewListener(final BannerClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnPageChangeListener(final BannerPageListener listener) {
        this.pageListener = listener;
    }

    public BannerView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerView setInterval(int interval) {
        if (interval < 100)
            this.interval = 100;
        else
            this.interval = interval;
        return this;
    }

    /**
     * A null or empty list is ignored and the previous list is kept.
     */
    public BannerView setViews(List<View> views) {
        if (views != null && views.size() > 0)
            this.views = views;
        return this;
    }

    public BannerView setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public BannerView setIndicatorPosition(int position) {
        this.indicatorPosition = position;
        return this;
    }

    public interface BannerClickListener {
        void onItemClick(View view, int position);
    }

    public interface BannerPageListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    /**
     * 为了支持Viewpager的滚动状态监听和去除OverScroll及禁止手动滚动，需要自定义一个viewpager
     */
    private class BannerPager extends ViewPager {
        private boolean scrollable = true;
        /**
         * Never changed, so setCurrentItem(int) always animates.
         */
        private boolean smoothScroll = true;

        public BannerPager(Context context) {
            super(context);
        }

        public void setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
        }

        /**
         * 控制OverScrollMode,此属性在Overscroll(过校模式)时，可创建一个弹性滚动效果
         *
         * @param edgeScroll
         * 是否有边缘滚动特性，默认无此效果，此时别页卡将完全不可见（即滚动边界到极点时）。
         * 初始化时建议设置为否
         */
        public void setEdgeScroll(boolean edgeScroll) {
            if (edgeScroll) {//OVER_SCROLL_IF_CONTENT_SCROLLS 表示有内容可滚动时允许过度滚动
                setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
            } else {//OVER_SCROLL_NEVER 表示不允许过度滚动
                setOverScrollMode(OVER_SCROLL_NEVER);
            }
        }

        @Override
        public void setOverScrollMode(int overScrollMode) {
            super.setOverScrollMode(overScrollMode);
        }

        @Override
        public void setCurrentItem(int item) {
            if (smoothScroll)
                super.setCurrentItem(item);
            else
                super.setCurrentItem(item, smoothScroll);
        }

        @Override
        public void setCurrentItem(int item, boolean smoothScroll) {
            super.setCurrentItem(item, smoothScroll);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // When scrolling is disabled, touches are neither intercepted nor consumed, so swiping
            // does nothing and taps reach the page views.
            if (!scrollable) return false;
            return super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!scrollable) return false;
            return super.onTouchEvent(event);
        }
    }


    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Both public constructors end here, so the child views exist before any setter or apply
        // runs.
        initViews();
    }
}
