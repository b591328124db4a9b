/*
 * A tab made of an icon and a label whose look is picked by setMode. The constructor reads four
 * image resource ids and a title from XML. It then inflates the layout directly into this frame
 * through data binding and starts in mode 1.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.LayoutTabImageBinding;

public class TabImageView extends FrameLayout {
    private int defaultResId;
    private int pressedResId;
    private int disabledResId;
    private int enabledResId;
    private String title;
    private LayoutTabImageBinding binding;

    public TabImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.TabImageView);
        // A missing resource attribute yields 0.
        defaultResId = ta.getResourceId(com.ixdavo.ifationhome.R.styleable.TabImageView_tabDefaultImage, 0);
        pressedResId = ta.getResourceId(com.ixdavo.ifationhome.R.styleable.TabImageView_tabPressedImage, 0);
        disabledResId = ta.getResourceId(com.ixdavo.ifationhome.R.styleable.TabImageView_tabDisabledImage, 0);
        enabledResId = ta.getResourceId(com.ixdavo.ifationhome.R.styleable.TabImageView_tabEnabledImage, 0);
        title = ta.getString(com.ixdavo.ifationhome.R.styleable.TabImageView_tabTitle);
        ta.recycle();

        // The true flag attaches the inflated layout to this view, so no addView call follows.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_tab_image, this, true);
        binding.label.setText(title);
        // Mode 1 loads pressedResId and defaultResId as drawables, so both of those image
        // attributes must be set for the constructor to succeed.
        setMode(1);
    }

    public void setMode(int mode) {
        // Mode 1 is the normal tab with a press effect. Mode 2 shows the disabled image with a
        // grey label and a disabled icon, and mode 3 shows the enabled image in the normal colour.
        // Any other value changes nothing.
        switch (mode) {
            case 1: {
                StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(pressedResId));
                // The negated attribute matches the not-pressed state, so the two entries never
                // overlap and their order does not matter.
                drawable.addState(new int[]{-android.R.attr.state_pressed}, getResources().getDrawable(defaultResId));
                binding.icon.setImageDrawable(drawable);
                binding.icon.setEnabled(true);
                binding.label.setTextColor(getResources().getColor(com.ixdavo.lib.bean.R.color.color_black_292929));
            }
            break;

            case 2: {
                binding.icon.setImageResource(disabledResId);
                binding.icon.setEnabled(false);
                binding.label.setTextColor(getResources().getColor(com.ixdavo.lib.bean.R.color.color_gray_9D9D9D));
            }
            break;

            case 3: {
                binding.icon.setImageResource(enabledResId);
                binding.icon.setEnabled(true);
                binding.label.setTextColor(getResources().getColor(com.ixdavo.lib.bean.R.color.color_black_292929));
            }
            break;
        }
    }
}
