package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixdavo.ifationhome.R;

/**
 * Swaps between two drawables according to the selected state. Both can come from XML or from the
 * setters.
 */
public class SelectImageView extends AppCompatImageView {
    private int normalSrc;
    private int selectedSrc;
    private boolean selected;

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectImageView);
            normalSrc = a.getResourceId(R.styleable.SelectImageView_selectNormalSrc, 0);
            selectedSrc = a.getResourceId(R.styleable.SelectImageView_selectSelectedSrc, 0);
            // Without an XML value this keeps the field's default of false.
            selected = a.getBoolean(R.styleable.SelectImageView_selectSelected, selected);
            a.recycle();
        }
        updateImageSrc();
    }

    public static void applySelectedSrc(SelectImageView view, int resId) {
        view.setSelectedSrc(resId);
    }

    private void updateImageSrc() {
        if (selected) {
            setImageResource(selectedSrc);
        } else {
            setImageResource(normalSrc);
        }
    }

    public boolean isSelectedState() {
        return selected;
    }

    /**
     * Takes effect only while not selected. Otherwise the new id is dropped and never stored.
     */
    public void setSelectSrc(int resId) {
        if (!selected) {
            this.normalSrc = resId;
            setImageResource(resId);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        if (selected) {
            setImageResource(selectedSrc);
        } else {
            setImageResource(normalSrc);
        }
    }

    /**
     * Takes effect only while selected. Otherwise the new id is dropped and never stored.
     */
    public void setSelectedSrc(int resId) {
        if (selected) {
            this.selectedSrc = resId;
            setImageResource(resId);
        }
    }
}
