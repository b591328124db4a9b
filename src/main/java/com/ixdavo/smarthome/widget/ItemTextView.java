/*
 * List row inflated through data binding that shows a name, a value with hint, right-side text and
 * up to four icons, configured from styled attributes. The constructor resolves the attributes
 * into fields, and bindViews applies them to the bound views, hiding any icon whose resource id is
 * 0. The right icon forwards clicks to a RightImageClickListener only when the clickable attribute
 * is set and a right icon exists at construction. Setters update the stored field together with
 * the bound view.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.LayoutItemTextBinding;

/**
 * 条目样式：名称、右侧文字及图标，间距可调整<br>
 */

public class ItemTextView extends RelativeLayout {
    private Context context;
    private LayoutItemTextBinding binding;
    private String valueText, nameText, hint, rightText;
    /**
     * Icon ids of 0 mean no icon; textStyle is a Typeface style constant; paddings are pixels.
     */
    private int endIconRes, rightIconRes, leftIconRes, secondIconRes, textStyle = 0, paddingStart, paddingEnd;
    private RightImageClickListener rightImageClickListener;
    private boolean clickable = false;

    public ItemTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemTextView, defStyleAttr, 0);
        // Resource references win over literal values for the name, right text, value and hint; an
        // unset attribute yields null.
        int nameId = a.getResourceId(R.styleable.ItemTextView_itemName, 0);
        if (nameId > 0) {
            nameText = getResources().getString(nameId);
        } else {
            nameText = a.getString(R.styleable.ItemTextView_itemName);
        }
        leftIconRes = a.getResourceId(R.styleable.ItemTextView_itemLeftIcon, leftIconRes);
        secondIconRes = a.getResourceId(R.styleable.ItemTextView_itemSecondIcon, secondIconRes);

        int rightTextId = a.getResourceId(R.styleable.ItemTextView_itemRightText, 0);
        if (rightTextId > 0) {
            rightText = getResources().getString(rightTextId);
        } else {
            rightText = a.getString(R.styleable.ItemTextView_itemRightText);
        }
        int valueId = a.getResourceId(R.styleable.ItemTextView_itemValue, 0);
        if (valueId > 0) {
            valueText = getResources().getString(valueId);
        } else {
            valueText = a.getString(R.styleable.ItemTextView_itemValue);
        }
        int hintId = a.getResourceId(R.styleable.ItemTextView_itemHint, 0);
        if (hintId > 0) {
            hint = getResources().getString(hintId);
        } else {
            hint = a.getString(R.styleable.ItemTextView_itemHint);
        }
        endIconRes = a.getResourceId(R.styleable.ItemTextView_itemEndIcon, endIconRes);
        rightIconRes = a.getResourceId(R.styleable.ItemTextView_itemRightIcon, rightIconRes);
        textStyle = a.getInt(R.styleable.ItemTextView_itemTextStyle, textStyle);
        clickable = a.getBoolean(R.styleable.ItemTextView_itemClickable, clickable);
        paddingStart = (int) a.getDimension(R.styleable.ItemTextView_itemPaddingStart, paddingStart);
        paddingEnd = (int) a.getDimension(R.styleable.ItemTextView_itemPaddingEnd, paddingEnd);
        a.recycle();

        bindViews();

    }

    private void bindViews() {
        // attachToRoot true adds the inflated layout to this view directly.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_item_text, this, true);
        binding.textSecond.setText(nameText);
        binding.textThird.setText(rightText);
        binding.textFirst.setHint(hint);
        binding.textFirst.setText(valueText);
        // Only the horizontal padding of the value text is set; its vertical padding becomes 0.
        binding.textFirst.setPadding(paddingStart, 0, paddingEnd, 0);
        // textStyle goes through Typeface.defaultFromStyle, so 1 gives bold and 0 normal.
        binding.textSecond.setTypeface(Typeface.defaultFromStyle(textStyle));
        binding.iconThird.setVisibility(leftIconRes == 0 ? GONE : VISIBLE);
        binding.iconFourth.setVisibility(secondIconRes == 0 ? GONE : VISIBLE);
        if (leftIconRes != 0) {
            binding.iconThird.setImageResource(leftIconRes);
        }
        if (secondIconRes != 0) {
            binding.iconFourth.setImageResource(secondIconRes);
        }
        // A missing right icon is made INVISIBLE and keeps its space, whereas the other icons use
        // GONE.
        binding.iconSecond.setVisibility(rightIconRes == 0 ? INVISIBLE : VISIBLE);
        binding.iconFirst.setVisibility(endIconRes == 0 ? GONE : VISIBLE);
        if (rightIconRes != 0) {
            binding.iconSecond.setImageResource(rightIconRes);
            // The listener is looked up at click time, so setOnRightImageClickListener can be
            // called after construction. Without the clickable attribute or an initial right icon
            // no handler is attached, and later setItemRightIcon calls do not add one.
            if (clickable) {
                binding.iconSecond.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightImageClickListener != null) {
                            rightImageClickListener.onClick(v);
                        }
                    }
                });
            }
        }
        if (endIconRes != 0) {
            binding.iconFirst.setImageResource(endIconRes);
        }
    }

    public String getItemName() {
        return nameText;
    }

    public void setItemRightIcon(int resId) {
        this.rightIconRes = resId;
        // Unlike bindViews, a 0 id here hides the right icon with GONE, which removes its space.
        binding.iconSecond.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (rightIconRes != 0) {
            binding.iconSecond.setImageResource(rightIconRes);
        }

    }

    public void setNameLeftIcon(int resId) {
        this.leftIconRes = resId;
        // 0 hides the left icon; any other id shows it with that image.
        binding.iconThird.setVisibility(resId == 0 ? GONE : VISIBLE);
        if (leftIconRes != 0) {
            binding.iconThird.setImageResource(leftIconRes);
        }

    }

    public void setNameText(String name) {
        this.nameText = name;
        binding.textSecond.setText(nameText);

    }

    public interface RightImageClickListener {
        void onClick(View iv);
    }

    /**
     * Takes effect only when bindViews attached the click handler to the right icon.
     */
    public void setOnRightImageClickListener(RightImageClickListener listener) {
        this.rightImageClickListener = listener;
    }

    public void setRightText(String text) {
        this.rightText = text;
        binding.textThird.setText(rightText);

    }


}
