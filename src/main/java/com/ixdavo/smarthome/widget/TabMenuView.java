/*
 * A row or column of equal-sized tabs built from a list of MenuItem values, each tab holding an
 * icon, a label and a hidden badge. setMenuList rebuilds all children so that child i always
 * stands for list item i, and updateTabs, setCurrentTab and setBadgeCount look tabs up by that
 * index. A tap only reports its position to OnTabSelectListener. The highlight moves only when
 * setCurrentTab is called, which first resets every tab and then applies the selected icon and
 * selectColor.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.util.DensityUtils;

import com.ixdavo.lib.bean.R;

import java.util.ArrayList;
import java.util.List;

public class TabMenuView extends LinearLayout {
    /**
     * The list is held by reference, so its size must not change without another setMenuList, or
     * the child lookups by index stop matching the items.
     */
    private List<MenuItem> menuList;
    /**
     * -1 means no tab is selected, and setMenuList puts it back to -1.
     */
    private int currentPosition = -1;
    private Context context;
    /**
     * One params object is shared by every tab: zero size along the orientation with weight 1, so
     * the tabs split the space equally.
     */
    private LayoutParams itemLayoutParams;
    public OnTabSelectListener onTabSelectListener;
    private int normalColor = 0xFF76D2FC;
    private int selectColor = 0xFF03A9F4;
    /**
     * Unit and size used for every label; setTextStyle changes both and reapplies them.
     */
    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float textSize = 14;
    private int measuredHeight;

    public TabMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    private ConstraintLayout createTabLayout(MenuItem item, final int position) {
        // All sizes are dp values converted to pixels. The icon is a square twice
        // imageCircleWidth, which is 24dp, and the badge is 15dp.
        int textMargin = DensityUtils.dp2px(getContext(), 2.0F);
        int iconMargin = DensityUtils.dp2px(getContext(), 10.0F);
        int imageCircleWidth = DensityUtils.dp2px(getContext(), 12.0F);
        int countSize = DensityUtils.dp2px(getContext(), 15.0F);
        ConstraintSet set = new ConstraintSet();

        ConstraintLayout layout = new ConstraintLayout(context);
        layout.setId(R.id.layout_tab);
        layout.setLayoutParams(itemLayoutParams);

        ImageView im = new ImageView(context);
        im.setId(R.id.iv_tab);
        ViewGroup.LayoutParams lp = new ConstraintLayout.LayoutParams(2 * imageCircleWidth, 2 * imageCircleWidth);
        im.setLayoutParams(lp);
        if (item.iconResId != 0) {
            im.setImageResource(item.iconResId);
        }
        layout.addView(im);

        TextView tv = new TextView(context);
        tv.setId(R.id.tv_tab);
        tv.setText(item.name);
        tv.setTextSize(textSizeUnit, textSize);
        tv.setTextColor(normalColor);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, textMargin, 0, textMargin);
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        layout.addView(tv);

        TextView countView = new TextView(context);
        countView.setId(R.id.tv_tab_count);
        countView.setTextSize(10);
        countView.setTextColor(0xFFFFFFFF);
        countView.setGravity(Gravity.CENTER);
        countView.setBackgroundResource(R.drawable.shape_round_red_ff5f53);
        lp = new ConstraintLayout.LayoutParams(countSize, countSize);
        countView.setLayoutParams(lp);
        // The badge stays hidden until setBadgeCount gets a positive count.
        countView.setVisibility(View.GONE);
        layout.addView(countView);

        set.clone(layout);
        // The target id 0 equals ConstraintSet.PARENT_ID, so the icon's top sits iconMargin below
        // the parent's top. Icon and label are then linked top to bottom and centred horizontally,
        // with the label ending at the parent's bottom.
        set.connect(im.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, iconMargin);
        set.connect(im.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(im.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(im.getId(), ConstraintSet.BOTTOM, tv.getId(), ConstraintSet.TOP);
        set.connect(tv.getId(), ConstraintSet.TOP, im.getId(), ConstraintSet.BOTTOM);
        set.connect(tv.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        set.connect(tv.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        set.connect(tv.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        // Tying both vertical sides to the icon's top and both horizontal sides to its right
        // centres the badge on the icon's top-right corner.
        set.connect(countView.getId(), ConstraintSet.TOP, im.getId(), ConstraintSet.TOP);
        set.connect(countView.getId(), ConstraintSet.BOTTOM, im.getId(), ConstraintSet.TOP);
        set.connect(countView.getId(), ConstraintSet.LEFT, im.getId(), ConstraintSet.RIGHT);
        set.connect(countView.getId(), ConstraintSet.RIGHT, im.getId(), ConstraintSet.RIGHT);
        set.applyTo(layout);

        // position is fixed when the tab is built and matches its index in menuList.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onTabSelectListener) {
                    onTabSelectListener.onTabSelected(position);
                }
            }
        });
        return layout;
    }

    private void init() {
        menuList = new ArrayList<>();
        setVerticalGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Every label, the selected one included, goes back to normalColor with the current text
     * style; icons are left as they are.
     */
    public void refreshTabTexts() {
        if (null == menuList || menuList.size() == 0) {
            return;
        }

        int size = menuList.size();
        for (int i = 0; i < size; i++) {
            ViewGroup viewGroup = (ConstraintLayout) getChildAt(i);
            TextView tv = viewGroup.findViewById(R.id.tv_tab);
            tv.setTextColor(normalColor);
            tv.setTextSize(textSizeUnit, textSize);
            tv.setText(menuList.get(i).name);
        }
    }

    /**
     * Restores each tab's unselected icon and label colour, which is how setCurrentTab clears the
     * previous highlight.
     */
    public void updateTabs() {
        if (null == menuList || menuList.size() == 0) {
            return;
        }

        int size = menuList.size();
        for (int i = 0; i < size; i++) {
            ViewGroup viewGroup = (ConstraintLayout) getChildAt(i);
            ImageView im = viewGroup.findViewById(R.id.iv_tab);
            im.setImageResource(menuList.get(i).iconResId);
            TextView tv = viewGroup.findViewById(R.id.tv_tab);
            tv.setTextColor(normalColor);
            tv.setTextSize(textSizeUnit, textSize);
            tv.setText(menuList.get(i).name);
        }
    }

    /**
     * position must be an existing tab index. A count of 5 shows "5", 120 shows the three-dot
     * string, and 0 or a negative count hides the badge.
     */
    public void setBadgeCount(int position, int count) {
        ViewGroup viewGroup = (ConstraintLayout) getChildAt(position);
        TextView countView = viewGroup.findViewById(R.id.tv_tab_count);
        if (count > 0) {
            countView.setText(count > 99 ? "···" : String.valueOf(count));
            countView.setVisibility(VISIBLE);
        } else {
            countView.setVisibility(GONE);
        }
    }

    /**
     * The stored values also apply to tabs built by a later setMenuList.
     */
    public void setTextStyle(int textSizeUnit, float size) {
        this.textSizeUnit = textSizeUnit;
        this.textSize = size;
        refreshTabTexts();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height = measuredHeightSize;
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = height;
        }
    }

    /**
     * Going through updateTabs also removes the highlight from the selected tab, though
     * currentPosition keeps its value.
     */
    public void setColor(int color) {
        this.normalColor = color;
        if (null == menuList || menuList.size() == 0) {
            return;
        }
        updateTabs();
    }

    // 设置选中
    public void setCurrentTab(int position) {
        // The reset runs before the range check. A call with position 5 and three tabs therefore
        // clears the highlight but leaves currentPosition unchanged.
        updateTabs();
        if (null == menuList || position < 0 || position >= menuList.size()) {
            return;
        }

        currentPosition = position;
        ViewGroup viewGroup = (ConstraintLayout) getChildAt(position);
        ImageView im = viewGroup.findViewById(R.id.iv_tab);
        im.setImageResource(menuList.get(position).selectedIconResId);
        TextView tv = viewGroup.findViewById(R.id.tv_tab);
        tv.setTextColor(selectColor);
        tv.setText(menuList.get(position).name);
    }

    public void setMenuList(List<MenuItem> menuList) {
        this.menuList = menuList;
        removeAllViews();
        currentPosition = -1;
        if (null == menuList || menuList.size() == 0) {
            return;
        }
        // The orientation is read here, so it must be set before the list is applied.
        if (getOrientation() == VERTICAL) {
            itemLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1);
        } else {
            itemLayoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        }
        for (int i = 0; i < this.menuList.size(); i++) {
            ConstraintLayout view = createTabLayout(this.menuList.get(i), i);
            addView(view);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * The new colour takes effect at the next setCurrentTab; the current highlight keeps the old
     * colour.
     */
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setTextSize(float textSize) {
        setTextStyle(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Immutable description of one tab; the enclosing class reads its private fields directly.
     */
    public static class MenuItem {
        private String name;
        private int iconResId;
        private int selectedIconResId;

        public MenuItem(String name, int iconResId, int selectedIconResId) {
            this.name = name;
            this.iconResId = iconResId;
            this.selectedIconResId = selectedIconResId;
        }
    }
}
