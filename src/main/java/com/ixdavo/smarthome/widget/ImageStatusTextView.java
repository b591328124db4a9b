/*
 * Lays out an icon above a text label, configured from XML attributes that are read once in the
 * constructor and pushed into the bound views by updateViews. After construction there are two
 * separate kinds of selection. The overridden setSelected only swaps between the normal and
 * selected image resources. setSelectedSuper changes the view's real selected state without
 * touching the image. Static helpers let callers drive the view from infrared key data and
 * drawable levels, and setViewMargins is shared margin code.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.binding.LayoutImageStatusTextViewBinding;
import com.kookong.app.data.IrData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 带状态的图片加文字
 */
public class ImageStatusTextView extends RelativeLayout {
    public LayoutImageStatusTextViewBinding binding;
    private Drawable drawable;
    private String text = "";
    private int textSize = 15;
    private int textColor;
    private boolean showText = true;
    private boolean showIcon = true;
    private int normalImageRes;
    private int selectedImageRes;
    private boolean useSelectedImage = false;
    private int textMarginTop;
    private int defaultImageRes = 0;
    /**
     * 0 shows defaultImageRes and 1 shows drawable, but only when showIcon is false; other values
     * leave the icon as inflated.
     */
    private int imageMode = 0;

    public ImageStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = ContextCompat.getColor(context, R.color.ir_gray_text);
        // With a scaled density of 2.0, 15sp becomes 30px, which is the fallback for
        // statusTextSize. updateViews later applies it with COMPLEX_UNIT_PX so it is not scaled
        // twice.
        textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                context.getResources().getDisplayMetrics()));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.ImageStatusTextView);
            text = a.getString(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusText);
            textSize = a.getDimensionPixelSize(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusTextSize, textSize);
            textColor = a.getColor(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusTextColor, textColor);
            showText = a.getBoolean(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusShowText, showText);
            textMarginTop = a.getDimensionPixelOffset(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusTextMarginTop,
                    textMarginTop);
            showIcon = a.getBoolean(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusShowIcon, showIcon);
            normalImageRes = a.getResourceId(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusNormalImage, 0);
            selectedImageRes = a.getResourceId(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusSelectedImage, 0);
            useSelectedImage = a.getBoolean(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusUseSelectedImage, useSelectedImage);
            drawable = a.getDrawable(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusDrawable);
            defaultImageRes = a.getResourceId(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusDefaultImage,
                    defaultImageRes);
            imageMode = a.getInt(com.ixdavo.ifationhome.R.styleable.ImageStatusTextView_statusImageMode, 0);
            // Recycling returns the TypedArray to the framework, so every attribute must be read
            // before this call.
            a.recycle();
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                com.ixdavo.ifationhome.R.layout.layout_image_status_text_view, this, true);
        updateViews();
    }

    /**
     *  更新红外布局View根据数据
     * @param view 更新的view
     * @param fid 按键功能id
     * @param irkeys 红外按键列表
     * @param fids 按键id表
     */
    public static void updateIrKeySelection(ImageStatusTextView view, int fid,
                                            ArrayList<IrData.IrKey> irkeys, HashMap<String, Integer> fids) {
        // A null or empty list skips this check entirely, leaving the selected and enabled states
        // unchanged.
        if (irkeys != null && irkeys.size() > 0) {
            boolean selected = false;
            for (IrData.IrKey key : irkeys) {
                if (key.fid == fid) {
                    selected = true;
                    break;
                }
            }
            // The states are inverted: a matching key, say fid 5 found in the list, gives selected
            // false and enabled true, while no match gives selected true and enabled false.
            view.setSelectedSuper(!selected);
            view.setEnabled(selected);
        }
        // When both sources are given, this block runs second and its result overrides the list
        // check. The map is keyed by the fid written as a decimal string.
        if (fids != null) {
            boolean serltect = fids.containsKey(String.valueOf(fid));
            view.setSelectedSuper(!serltect);
            view.setEnabled(serltect);
        }
    }

    public static void applyLevel(ImageStatusTextView statusTextView, int level) {
        statusTextView.setLevel(level);
    }

    private void updateViews() {
        if (showText) {
            binding.tvText.setText(text);
            binding.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            binding.tvText.setTextColor(textColor);
            setViewMargins(binding.tvText, 0, textMarginTop, 0, 0);
        } else {
            binding.tvText.setVisibility(GONE);
        }

        if (showIcon) {
            if (useSelectedImage) {
                binding.ivIcon.setImageResource(selectedImageRes);
            } else {
                binding.ivIcon.setImageResource(normalImageRes);
            }
        } else {
            if (imageMode == 0) {
                binding.ivIcon.setImageResource(defaultImageRes);
            } else if (imageMode == 1) {
                binding.ivIcon.setImageDrawable(drawable);
            }
        }
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Only views whose layout params support margins are changed; for any other view the call
        // does nothing. All four margins are replaced, not merged.
        if (view.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    private void setLevel(int currentL) {
        Drawable drawable = binding.ivIcon.getDrawable();
        // The level goes to the drawable currently shown; with no drawable the call is ignored.
        if (drawable != null) {
            drawable.setLevel(currentL);
        }
    }

    public void setImageResources(int normalRes, int selectedRes) {
        this.normalImageRes = normalRes;
        this.selectedImageRes = selectedRes;
        // Refreshes the icon using the useSelectedImage flag from XML rather than any later
        // setSelected call.
        setSelected(useSelectedImage);
    }

    public int getLevel() {
        // Assumes the icon has a drawable; if none is set, this throws a NullPointerException.
        return binding.ivIcon.getDrawable().getLevel();
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            binding.ivIcon.setImageResource(selectedImageRes);
        } else {
            binding.ivIcon.setImageResource(normalImageRes);
        }
    }

    public void setSelectedSuper(boolean selected) {
        super.setSelected(selected);
    }

    public void setmText(String Stext){
        // Only the label changes; the text field keeps its XML value.
        this.binding.tvText.setText(Stext);
    }
}
