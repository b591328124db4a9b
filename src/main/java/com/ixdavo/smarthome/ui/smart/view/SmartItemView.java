/*
 * A row view that shows a leading icon, a name, an optional tip line, trailing text and a trailing
 * icon, all inflated from a data-binding layout. The constructor reads six styleable attributes
 * into fields, and bindViews then inflates the layout into this LinearLayout and copies those
 * fields into the bound views. Each public setter updates its field and the matching bound view
 * together. The setters dereference the binding created during construction, so they only work on
 * a fully constructed view.
 */
package com.ixdavo.smarthome.ui.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.ItemCardBinding;

public class SmartItemView extends LinearLayout {

    /**
     * Assigned once in bindViews; every setter writes through it.
     */
    private ItemCardBinding binding;

    private String itemName;
    private String itemNameTip;
    private String itemRight;

    private int itemIcon;
    private int itemRightIcon;

    /**
     * When true, the tip line (tvSecond) is hidden.
     */
    private boolean singleItem = false;

    /**
     * Delegates with defStyleAttr 0, so only the attributes set in XML or through a style
     * attribute are read.
     */
    public SmartItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.SmartItemView, defStyleAttr, 0);
        // Attribute indices: 0 icon, 1 name, 2 name tip, 3 right text, 4 right icon, 5 single item
        int strId = typedArray.getResourceId(1, 0);
        // A positive resource id means the attribute references a string resource, which is
        // resolved through getResources. Otherwise the literal value is read, which stays null
        // when the attribute is absent. The same pattern is used for the tip and the right text.
        if (strId > 0) {
            itemName = getResources().getString(strId);
        } else {
            itemName = typedArray.getString(1);
        }

        strId = typedArray.getResourceId(2, 0);
        if (strId > 0) {
            itemNameTip = getResources().getString(strId);
        } else {
            itemNameTip = typedArray.getString(2);
        }

        strId = typedArray.getResourceId(3, 0);
        if (strId > 0) {
            itemRight = getResources().getString(strId);
        } else {
            itemRight = typedArray.getString(3);
        }

        // Passing the current field as the default keeps 0 when the attribute is missing, and a 0
        // icon hides ivFirst in bindViews.
        itemIcon = typedArray.getResourceId(0, itemIcon);
        itemRightIcon = typedArray.getResourceId(4, itemRightIcon);

        singleItem = typedArray.getBoolean(5, singleItem);

        // Recycling must come after the last read, because the TypedArray cannot be used once it
        // is returned.
        typedArray.recycle();

        bindViews(context);
    }

    private void bindViews(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_smart_item, this, true);
        binding.ivFirst.setImageResource(itemIcon);
        binding.ivSecond.setImageResource(itemRightIcon);

        binding.tvFirst.setText(itemName);
        binding.tvSecond.setText(itemNameTip);
        binding.tvThird.setText(itemRight);
        // Visibility of the first icon is decided only here. setItemIcon later changes the image
        // without touching visibility.
        if (itemIcon == 0) {
            binding.ivFirst.setVisibility(GONE);
        }
        if (singleItem) {
            binding.tvSecond.setVisibility(GONE);
        }
    }

    public void setItemIcon(int resId) {
        this.itemIcon = resId;
        binding.ivFirst.setImageResource(resId);
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
        binding.tvFirst.setText(itemName);
    }

    public void setItemNameTip(String itemNameTip) {
        this.itemNameTip = itemNameTip;
        binding.tvSecond.setText(itemNameTip);
    }

    public void setItemRight(String itemRight) {
        this.itemRight = itemRight;
        binding.tvThird.setText(itemRight);
    }

    public void setItemRightIcon(int itemRightIcon) {
        this.itemRightIcon = itemRightIcon;
        binding.ivSecond.setImageResource(itemRightIcon);
    }

    /**
     * Unlike the constructor, this setter also makes the tip visible again when given false.
     */
    public void setSingleItem(boolean singleItem) {
        this.singleItem = singleItem;
        binding.tvSecond.setVisibility(singleItem ? GONE : VISIBLE);
    }
}
