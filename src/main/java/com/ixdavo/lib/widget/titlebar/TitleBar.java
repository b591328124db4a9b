package com.ixdavo.lib.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.base.databinding.NavigationBarBinding;
import com.ixdavo.lib.widget.titlebar.item.TitleBarMenuItem;

/**
 * Title bar of the base activity (layout_title_bar): a navigation area on the left, the title in
 * the middle and menu items on the right. An item with the id R.id.back goes to the navigation
 * area; the other items go to the menu. Each item's view carries the item's id, so one click
 * listener can tell the items apart by View.getId().
 */
public class TitleBar extends FrameLayout {
    private final NavigationBarBinding binding;
    private final ColorStateList defaultTitleColors;
    private OnClickListener navigationClickListener;
    private OnClickListener menuClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_title_bar, this, true);
        defaultTitleColors = binding.tvTitle.getTextColors();
        binding.layoutNavigation.setOnClickListener(v -> {
            if (navigationClickListener != null) navigationClickListener.onClick(v);
        });
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }

    public void setTitle(int resId) {
        binding.tvTitle.setText(resId);
    }

    public void setTitleColor(int color) {
        binding.tvTitle.setTextColor(color);
    }

    public void resetTitleColor() {
        binding.tvTitle.setTextColor(defaultTitleColors);
    }

    public void setNavigationTextColor(int color) {
        for (int i = 0; i < binding.layoutNavigation.getChildCount(); i++) {
            View child = binding.layoutNavigation.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTextColor(color);
        }
    }

    public void addMenuItem(TitleBarMenuItem item) {
        if (item.getId() == R.id.back) {
            addLeftMenu(item);
        } else {
            addRightMenu(item);
        }
    }

    public void addMenu(TitleBarMenuItem item) {
        addMenuItem(item);
    }

    public void addLeftMenu(TitleBarMenuItem item) {
        View view = createItemView(item);
        view.setOnClickListener(v -> {
            if (navigationClickListener != null) navigationClickListener.onClick(v);
        });
        binding.layoutNavigation.addView(view);
    }

    public void addRightMenu(TitleBarMenuItem item) {
        View view = createItemView(item);
        view.setOnClickListener(v -> {
            if (menuClickListener != null) menuClickListener.onClick(v);
        });
        binding.layoutMenu.addView(view);
        binding.layoutMenu.setVisibility(VISIBLE);
    }

    private View createItemView(TitleBarMenuItem item) {
        int padding = (int) (getResources().getDisplayMetrics().density * 12);
        View view;
        int word = wordOf(item.getResId());
        if (word != 0) {
            // An icon that alone leads to a job shows its word under it, as Home's header icons do.
            TextView text = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_title_bar_icon_word, this, false);
            Drawable icon = ContextCompat.getDrawable(getContext(), item.getResId());
            icon.setBounds(0, 0, padding * 2, padding * 2);
            text.setCompoundDrawables(null, icon, null, null);
            text.setText(word);
            text.setId(item.getId());
            text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            return text;
        } else if (item.getResId() != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(item.getResId());
            view = image;
        } else {
            TextView text = new TextView(getContext());
            text.setText(item.getTitle());
            text.setGravity(Gravity.CENTER);
            view = text;
        }
        view.setId(item.getId());
        view.setPadding(padding, 0, padding, 0);
        // An icon keeps to 24dp between its paddings, a word to its own width.
        view.setLayoutParams(new LinearLayout.LayoutParams(item.getResId() != 0 ? padding * 4 : LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** The word shown under an icon: the settings and add keys; other icons show no word. */
    private static int wordOf(int icon) {
        if (icon == R.mipmap.icon_menu_setting) return R.string.mine_settings;
        if (icon == R.mipmap.icon_add_black) return R.string.add;
        return 0;
    }

    public void setNavigationClickListener(OnClickListener listener) {
        navigationClickListener = listener;
    }

    /** One listener for every menu item on the right. */
    public void setMenuClickListener(OnClickListener listener) {
        menuClickListener = listener;
    }

    public void setLeftMenuClickListener(int id, OnClickListener listener) {
        View view = binding.layoutNavigation.findViewById(id);
        if (view != null) view.setOnClickListener(listener);
    }

    public void setRightMenuClickListener(int id, OnClickListener listener) {
        View view = binding.layoutMenu.findViewById(id);
        if (view != null) view.setOnClickListener(listener);
    }

    /** Shows or hides the item with this id, on either side of the title. */
    public void setMenuVisible(int id, boolean visible) {
        View view = binding.layoutMenu.findViewById(id);
        if (view == null) view = binding.layoutNavigation.findViewById(id);
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }

    public void hideMenu() {
        binding.layoutMenu.setVisibility(GONE);
    }

    public void hideRightMenu() {
        hideMenu();
    }

    public void clearMenu() {
        binding.layoutMenu.removeAllViews();
    }

    public void clearMenus() {
        clearMenu();
    }

    public void clearMenuItems() {
        clearMenu();
    }

    public void removeAllMenus() {
        clearMenu();
    }

    /** Lays the bar out again after its items or title changed. */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
