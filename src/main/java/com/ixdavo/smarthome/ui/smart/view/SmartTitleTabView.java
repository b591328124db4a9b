/*
 * A tab header that stacks a title TextView above a small triangle marker, both created in code
 * rather than inflated. The constructor reads an optional title from styleable index 0, then
 * initView adds both children and applies the unselected style. After that, setSelected drives the
 * whole look: text size, color and bold, plus whether the triangle is visible.
 */
package com.ixdavo.smarthome.ui.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

import com.ixdavo.lib.bean.R;

public class SmartTitleTabView extends LinearLayout {
    private ImageView triangleIcon;
    private TextView titleText;
    /**
     * Kept so that children can be created and colors resolved after construction.
     */
    private Context context;
    private String text;

    public SmartTitleTabView(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.context = c;
        if (attrs != null) {
            // Attributes are read only when the view is inflated from XML; otherwise the title
            // stays null.
            TypedArray typedArray = c.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.SmartTitleTabView);
            text = typedArray.getString(0);
            typedArray.recycle();
        }
        initView();

    }

    private void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The title is added before the triangle, so the vertical layout places the triangle under
        // the text.
        addTitleText();
        addTriangleIcon();

        // This must follow both add calls, because setSelected dereferences titleText and
        // triangleIcon.
        setSelected(false);
    }

    private void addTitleText() {
        titleText = new TextView(context);
        titleText.setText(text);
        titleText.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleText);
    }

    private void addTriangleIcon() {
        triangleIcon = new ImageView(context);
        triangleIcon.setImageResource(R.mipmap.icon_blue_bottom_triangle);
        // A 5dp square with a 6dp top margin, converted to pixels for the current display density.
        int triangleSize = DensityUtils.dp2px(context, 5);
        LinearLayout.LayoutParams triangleParams = new LinearLayout.LayoutParams(triangleSize, triangleSize);
        triangleParams.topMargin = DensityUtils.dp2px(context, 6);
        triangleIcon.setLayoutParams(triangleParams);
        addView(triangleIcon);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds nothing of its own; measuring is left entirely to LinearLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            // The single-argument setTextSize uses sp, so the text is 26sp when selected and 16sp
            // when not.
            titleText.setTextSize(26);
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_blue_3A94FA));
            // Bold is faked on the Paint, so the typeface itself is unchanged.
            titleText.getPaint().setFakeBoldText(true);
            triangleIcon.setVisibility(VISIBLE);
        } else {
            titleText.setTextSize(16);
            titleText.setTextColor(ContextCompat.getColor(context, com.ixdavo.lib.bean.R.color.color_black_292929));
            titleText.getPaint().setFakeBoldText(false);
            // GONE removes both the triangle and its margin from layout, so an unselected tab is
            // shorter than a selected one.
            triangleIcon.setVisibility(GONE);
        }
    }

    public void setText(String text) {
        this.text = text;
        titleText.setText(text);
    }

}
