/*
 * Shows a placeholder made of an image and a tip text, inflated through data binding into this
 * FrameLayout. A type code passed to setEmptyType picks a preset image and string pair.
 * setEmptyImage and setEmptyText each override one part on its own. Every setter writes straight
 * to the bound views, so the last call wins.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.ItemImageBinding;

/**
 * 空白提示界面
 */
public class EmptyView extends FrameLayout {
    private Context context;
    private ItemImageBinding binding;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with attachToRoot true adds the layout as this view's child, so the binding's
        // imageView and textView already exist when setEmptyType runs below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), com.ixdavo.ifationhome.R.layout.layout_empty,
                this, true);

        setEmptyType(0);
    }

    public void setEmptyImage(int image) {
        binding.imageView.setImageResource(image);
    }

    public void setEmptyText(String text) {
        binding.textView.setText(text);
    }

    /**
     * Codes 0 to 3 and -1 each pick a preset. Any other code falls to default and leaves whatever
     * image and text were shown before. Code 3 reuses the default icon but shows the house tip.
     */
    public void setEmptyType(int Type) {
        switch (Type) {
            case 0:
                binding.imageView.setImageResource(com.ixdavo.lib.bean.R.mipmap.icon_empty_default);
                binding.textView.setText(R.string.empty_default_tip);
                break;
            case 1:
                binding.imageView.setImageResource(com.ixdavo.lib.bean.R.mipmap.icon_empty_device);
                binding.textView.setText(R.string.empty_device_tip);
                break;
            case 2:
                binding.imageView.setImageResource(com.ixdavo.lib.bean.R.mipmap.icon_empty_message);
                binding.textView.setText(R.string.empty_message_tip);
                break;
            case 3:
                binding.imageView.setImageResource(com.ixdavo.lib.bean.R.mipmap.icon_empty_default);
                binding.textView.setText(R.string.empty_house_tip);
                break;
            case -1:
                binding.imageView.setImageResource(com.ixdavo.lib.bean.R.mipmap.icon_empty_network);
                binding.textView.setText(R.string.empty_network_tip);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch, so taps on the placeholder do not reach views
        // stacked behind it.
        return true;
    }
}
