/*
 * Two-icon indicator that shows a device's on icon, its off icon, or a blend of both by level. The
 * constructor reads the icons and the mode from XML, then initView inflates the layout and starts
 * in the on state. In mode 1 setSelected swaps the icons, and in mode 2 setLevel blends them; each
 * of these two methods does nothing in the other mode.
 */
package com.ixdavo.smarthome.ui.device.light.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.ImageViewPairBinding;

public class LightView extends LinearLayout {
    private ImageViewPairBinding binding;

    /**
     * Read once from XML with a default of 1. setMode redraws nothing, so a new value only shows
     * at the next setSelected or setLevel call.
     */
    private int mode;//1:模式1 2:调光
    private int onIconRes;//开启
    private int offIconRes;//关闭

    public LightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.LightView);
        // 属性下标：0 开启图标，1 关闭图标，2 模式
        mode = typedArray.getInt(2, 1);
        onIconRes = typedArray.getResourceId(0, 0);
        offIconRes = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_light, this, true);
        binding.iconLeft.setImageResource(onIconRes);
        binding.iconRight.setImageResource(offIconRes);
        showOn();
    }

    public void showOn() {
        binding.iconLeft.setVisibility(VISIBLE);
        binding.iconRight.setVisibility(GONE);
        binding.iconLeft.setAlpha(1f);
        binding.iconRight.setAlpha(0f);
    }

    public void showOff() {
        binding.iconLeft.setVisibility(GONE);
        binding.iconRight.setVisibility(VISIBLE);
        binding.iconLeft.setAlpha(0f);
        binding.iconRight.setAlpha(1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setLevel(int level) {
        if (mode == 2) {
            binding.iconLeft.setVisibility(VISIBLE);
            binding.iconRight.setVisibility(VISIBLE);
            // Level is read as a 0–100 percentage: 0 shows only the left icon, 100 only the right,
            // and 25 gives alphas of 0.75 and 0.25.
            float deta = level / 100f;
            binding.iconLeft.setAlpha(1 - deta);
            binding.iconRight.setAlpha(deta);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Selected shows the off icon and unselected shows the on icon. super runs first, so the
        // view's selected state is stored in either mode.
        if (mode==1){
            if (selected){
                showOff();
            }else {
                showOn();
            }
        }
    }
}
