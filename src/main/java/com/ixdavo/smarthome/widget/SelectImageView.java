/*
 * Image view that shows one of two drawable resources depending on a selected flag kept in step
 * with the view's own selected state. The constructor reads both resource ids and the initial flag
 * from XML, and each source setter redraws only when it changes the image currently visible.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixdavo.ifationhome.R;

public class SelectImageView extends AppCompatImageView {
    private int normalSrc;
    private int selectedSrc;
    /**
     * Mirrors isSelected() for image choice; only setSelected and the constructor change it.
     */
    private boolean selected;

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectImageView);
            // A missing attribute yields resource id 0.
            normalSrc = a.getResourceId(R.styleable.SelectImageView_selectNormalSrc, 0);
            selectedSrc = a.getResourceId(R.styleable.SelectImageView_selectSelectedSrc, 0);
            selected = a.getBoolean(R.styleable.SelectImageView_selectSelected, selected);
            a.recycle();
        }
        updateImageSrc();
    }

    /**
     * Static form of setSelectedSrc that takes the view as an argument.
     */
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
     * Shown at once while not selected; otherwise kept until the view is deselected.
     */
    public void setSelectSrc(int resId) {
        this.normalSrc = resId;
        if (!selected) {
            setImageResource(resId);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first keeps the view's selected and drawable state in step with this flag.
        super.setSelected(selected);
        this.selected = selected;
        if (selected) {
            setImageResource(selectedSrc);
        } else {
            setImageResource(normalSrc);
        }
    }

    /**
     * Shown at once while selected; otherwise kept until the view is selected.
     */
    public void setSelectedSrc(int resId) {
        this.selectedSrc = resId;
        if (selected) {
            setImageResource(resId);
        }
    }
}
