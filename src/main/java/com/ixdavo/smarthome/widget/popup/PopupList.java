/*
 * Shows a list of icon-and-text entries in a PopupWindow below an anchor view, with an optional
 * arrow, an optional dim mask over the Activity, and optional horizontal centring on the anchor.
 * Chained setters store the options. The first show() inflates the layout, builds one row per
 * PopupBean, creates the window and wires up dismiss and touch handling; later calls reuse that
 * window. Showing adds a black view at half alpha to the Activity's decor view and dismissing
 * removes it. Clicking an entry reports its position and bean to OnItemClickListener, then closes
 * the window.
 */
package com.ixdavo.smarthome.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import com.ixdavo.lib.bean.PopupBean;
import com.ixdavo.lib.bean.R;

import java.util.List;

public class PopupList<T> {
    private Context context;
    /**
     * Selects the layout on the first show(), and is also checked on every show and dismiss before
     * the dim view is added or removed.
     */
    private boolean showMask = true;
    private boolean showArrow = true;
    /**
     * Only false makes configureTouch change the window; while it is true the window keeps the
     * touch settings it was created with.
     */
    private boolean outsideTouchable = true;
    /**
     * 菜单条目宽度与＜锚点＞宽度一致
     */
    private boolean matchAnchorWidth = false;
    private boolean vertical = true;
    private boolean centerAlign = false;
    /**
     * In pixels; 0 makes addItem fall back to 20dp.
     */
    private int iconSize;
    private ImageView topImage;
    /**
     * Non-null exactly while the dim view is attached; toggleDimBackground uses it as the switch
     * between adding and removing.
     */
    private View maskView;
    private PopupWindow popupWindow;
    private LinearLayout listLayout;
    private List<PopupBean<T>> items;
    private OnItemClickListener<T> listener;

    public PopupList(Context context) {
        this.context = context;
    }

    public PopupList(Activity context) {
        // The dim mask needs this Activity form, because toggleDimBackground acts only when the
        // context is an Activity.
        this.context = context;
    }

    /**
     * 是否显示背景遮罩
     * 说明：Context必需为Activity
     */
    public PopupList<T> setShowMask(boolean showMask) {
        this.showMask = showMask;
        return this;
    }

    /**
     * 是否显示箭头
     */
    public PopupList<T> setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }

    /**
     * 菜单条目宽度是否与锚点一致
     */
    public PopupList<T> setMatchAnchorWidth(boolean matchAnchorWidth) {
        this.matchAnchorWidth=matchAnchorWidth;
        return this;
    }


    public PopupList<T> setCenterAlign(boolean centerAlign) {
        this.centerAlign = centerAlign;
        return this;
    }

    /**
     * 是否为纵向显示, 默认纵向。
     */
    public PopupList<T> setVertical(boolean vertical) {
        this.vertical = vertical;
        return this;
    }

    /**
     * 设置数据
     */
    public PopupList<T> setItems(List<PopupBean<T>> items) {
        // Read only on the first show(); a list set after the window exists is never displayed.
        this.items = items;
        return this;
    }

    /**
     * 设置图标尺寸
     */
    public PopupList<T> setIconSize(int size) {
        // Pixel edge of each icon's square bounds, applied when the rows are built.
        this.iconSize = size;
        return this;
    }

    public PopupList<T> setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public void show(View anchorView) {
        // The window and rows are built once. Later calls skip this block and only reopen the
        // existing window, so options changed after the first show have no effect.
        if (null == popupWindow) {
            //背景灰色遮罩
            int layoutRes = (showMask) ? com.ixdavo.ifationhome.R.layout.popup_list_layout
                    : com.ixdavo.ifationhome.R.layout.popup_list_layout_shadow;
            View contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            topImage = (ImageView) contentView.findViewById(com.ixdavo.ifationhome.R.id.iv_top);
            topImage.setVisibility(showArrow ? View.VISIBLE : View.GONE);
            listLayout = (LinearLayout) contentView.findViewById(com.ixdavo.ifationhome.R.id.layout_list);

            //设置内容布局显示方向
            listLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

            // Rows follow list order; the last flag removes the gap after the final vertical row.
            if (null != items && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    PopupBean<T> item = items.get(i);
                    addItem(listLayout, i, item, (i == items.size() - 1));
                }
            }
            //设置条目宽度与定位锚点一致
            if (matchAnchorWidth) {
                // getWidth() returns 0 until the anchor has been laid out, so the anchor must
                // already be measured for this to match it.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(anchorView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                listLayout.setLayoutParams(layoutParams);
            }

            //decide the height of popupWindow
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true) {
                @Override
                public void showAsDropDown(View anchor, int xOffset, int yOffset) {
                    // On API 24 and up the height becomes the distance from the anchor's visible
                    // bottom to the screen bottom, e.g. 1920 - 300 = 1620 px, so the window fills
                    // the area below the anchor. Older versions keep the wrap_content height.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Rect visibleFrame = new Rect();
                        anchor.getGlobalVisibleRect(visibleFrame);
                        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                        setHeight(height);
                        super.showAsDropDown(anchor, xOffset, yOffset);
                    } else {
                        super.showAsDropDown(anchor, xOffset, yOffset);
                    }
                }
            };

            //设置动画样式
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            //设置事件监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal, whether from an item click, a touch or the system,
                    // and removes the mask if one was added.
                    toggleDimBackground(1f);
                }
            });

            configureTouch(popupWindow);

            // Touches that reach the content view itself, rather than being taken by an item row,
            // close the window; returning false leaves the event unconsumed.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (null != popupWindow && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    return false;
                }
            });
        }

        // Skipping an open window keeps the toggleDimBackground calls paired, since another call
        // while the window is open would remove the mask instead of adding it.
        if (!popupWindow.isShowing()) {
            //屏幕变暗
            toggleDimBackground(0.5f);
            if (centerAlign) {
                // Measuring with unspecified bounds gives the list's natural width before it is on
                // screen.
                listLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                //设置居中显示
                int offset = (anchorView.getWidth() / 2 - listLayout.getMeasuredWidth() / 2);
                //无遮罩布局时再向左偏移6dp
                offset = (showMask) ? offset : (offset - DensityUtils.dp2px(context, 6.0F));
                // Example: anchor 200 px and list 300 px give 100 - 150 = -50, moving the window
                // 50 px left; without the mask a further 6dp is subtracted.
                popupWindow.showAsDropDown(anchorView, offset, 0);
            } else {
                popupWindow.showAsDropDown(anchorView);
            }
        }
    }

    /**
     * 添加菜单子项
     */
    private void addItem(LinearLayout parentLayout, final int position, final PopupBean<T> popupBean, boolean last) {
        int itemMarginV = DensityUtils.dp2px(context, 5.0F);
        int itemPadding = DensityUtils.dp2px(context, 10.0F);
        int imageMarginH = DensityUtils.dp2px(context, 12.0F);
        int defaultIconSize = DensityUtils.dp2px(context, 20.0F);
        // A non-zero value from setIconSize overrides the 20dp default.
        int iconSize = (this.iconSize == 0) ? defaultIconSize : this.iconSize;

        LinearLayout itemLayout = new LinearLayout(context);
        // Rows run across the list direction: a vertical list gets icon-beside-text rows, and a
        // horizontal list gets icon-over-text cells.
        if (vertical) {
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only vertical lists get a gap between rows, and there is none after the last row.
        if (!last && vertical) {
            itemParams.bottomMargin = itemMarginV;
        }
        itemLayout.setLayoutParams(itemParams);
        if (vertical) {
            itemLayout.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        } else {
            itemLayout.setPadding(itemPadding, itemMarginV, itemPadding, itemMarginV);
        }
        parentLayout.addView(itemLayout);

        //添加Logo(不一定有Logo)
        if (popupBean.getSrc() > 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(popupBean.getSrc());
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            if (!TextUtils.isEmpty(popupBean.getName())) {
                if (vertical) {
                    imageParams.rightMargin = imageMarginH;
                } else {
                    imageParams.bottomMargin = itemMarginV;
                }
            }
            image.setLayoutParams(imageParams);
            itemLayout.addView(image);
        }

        //添加Item名称
        if (!TextUtils.isEmpty(popupBean.getName())) {
            final TextView textView = new TextView(context);
            textView.setText(popupBean.getName());
            textView.setTextSize(14);
            // Selected entries use color_blue and the others use color_black_292929.
            int id = popupBean.isSelected() ? R.color.color_blue :
                    R.color.color_black_292929;
            textView.setTextColor(ContextCompat.getColor(context, id));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            itemLayout.addView(textView);
        }

        //子项事件监听
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index in the items list. dismiss runs after the callback, and
                // the dismiss listener then removes the mask.
                if (null != listener) {
                    listener.onItemClick(position, popupBean);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 根据灰度值让背景显示灰色效果
     */
    private void toggleDimBackground(float darkAlpha) {
        //仅Activity可添加遮罩
        if(context instanceof  Activity && showMask){
            // Adds the mask when none exists and removes it otherwise, so the argument matters
            // only on the add path: 0.5 from show() gives alpha 1 - 0.5 = 0.5, while the 1f from
            // dismiss only triggers removal. Nothing happens for a non-Activity context or when
            // showMask is off.
            Activity activity = (Activity) context;

            if (null == maskView) {
                maskView = new View(activity);
                maskView.setBackgroundColor(Color.BLACK);
                maskView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                viewGroup.addView(maskView);
                maskView.setAlpha(1f - darkAlpha);
            } else {
                ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
                viewGroup.removeView(maskView);
                maskView = null;
            }
        }
    }

    private void configureTouch(PopupWindow popupWindow) {
        // At the default true this does nothing; false also stops the window from taking touches
        // at all.
        if (!outsideTouchable) {
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setTouchable(false);
        }
    }

    public interface OnItemClickListener<T> {
        /**
         * Called before the window is dismissed.
         */
        void onItemClick(int position, PopupBean<T> popupBean);
    }
}
