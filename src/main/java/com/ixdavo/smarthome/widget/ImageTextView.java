/*
 * Compound view that shows an icon with a caption and a small red badge, and turns touches into a
 * press-scale animation followed by a throttled click callback. The constructor reads styled
 * attributes into fields and builds the three child views from those fields. onMeasure sizes the
 * container from the children's measured sizes and then calls layoutChildren, which detaches the
 * children and re-adds them with RelativeLayout rules chosen by textLocation. onTouchEvent sets
 * the shared pressed and released flags, and the listener at the end of the release animation
 * reads them to decide whether to call the ClickListener set through setOnIvClickListener. Setters
 * update both the stored field and the matching child view.
 */
package com.ixdavo.smarthome.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtils;

import com.ixdavo.ifationhome.R;

public class ImageTextView extends RelativeLayout {
    /**
     * Caption shown in nameView; initAttributes replaces it, and stores null when the attribute is
     * absent.
     */
    private String text = "ImageTextView";
    private int textColor = 0xFF000000;
    private float textSize = 24f;
    private int imageSrc = 0;
    /**
     * Caption placement code read by onMeasure and layoutChildren: 0, 1 and 2 count as horizontal
     * when measuring, 2 pins the caption to the bottom, 3 puts the icon below the caption, 4
     * stacks the icon above the caption, and 5 blanks the caption.
     */
    private int textLocation = 0;
    /**
     * Scale type code that createImageView maps to ImageView.ScaleType; the default 3 selects
     * FIT_CENTER.
     */
    private int scaleType = 3;
    /**
     * Set by onMeasure from the height spec and read by layoutChildren for textLocation 4, so it
     * only holds a real value after a measure pass.
     */
    private boolean exactHeight = false;
    private TextView redPointView;
    private ImageView iconView;
    private TextView nameView;
    private RelativeLayout.LayoutParams redPointParams;
    private RelativeLayout.LayoutParams textParams;
    private RelativeLayout.LayoutParams iconParams;
    private ClickListener clickListener;
    /**
     * Time in milliseconds of the last click that isClickAllowed accepted.
     */
    public long lastClickTime; // 初始值设为0

    /**
     * Display size in pixels, captured by initScreenSize during construction.
     */
    public int screenWidth;
    public int screenHeight;

    private void initScreenSize() {
        // 获取屏幕信息
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(getResources().getDisplayMetrics());
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Scales the view from 0.9 back to 1.0 over 300 ms; the click decision is made only when the X
     * animation ends, so the callback fires about 300 ms after the finger lifts.
     */
    private void animateReleaseAndClick(View view) {
        // 创建缩放动画
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1.0f).setDuration(300);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1.0f).setDuration(300);
        scaleUpX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Every later touch event clears released, and a move outside the bounds clears
                // pressed, so a click needs an ACTION_UP with no further event during the
                // animation; isClickAllowed(600) then drops a second click within 600 ms of the
                // last accepted one.
                if (released && pressed && isClickAllowed(600)) {
                    if (clickListener != null) {
                        clickListener.onClick(ImageTextView.this);
                    }
                }

            }
        });
        scaleUpX.start();
        scaleUpY.start();
    }

    /**
     * Shrinks the view to 90 % over 300 ms; its end listener adds no behaviour.
     */
    private void animatePress(View view) {
        // 创建缩放动画
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f).setDuration(300);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f).setDuration(300);
        scaleDownX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        scaleDownX.start();
        scaleDownY.start();
    }

    /**
     * Touch state shared between onTouchEvent and the end listener of the release animation.
     */
    private volatile boolean pressed = false;
    private volatile boolean released = false;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Cleared on every event, so only an ACTION_UP with no event after it leaves released true
        // when the release animation ends.
        released = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                animatePress(iconView);
                break;
            case MotionEvent.ACTION_MOVE:
                // 检查移动手势是否超出边界
                if (isOutside(event, this)) {
                    if (pressed) {
                        pressed = false;
                        animateReleaseAndClick(iconView);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 将图片缩放到原来的大小
                released = true;
                // Without an earlier in-bounds press the icon is already at full size, so neither
                // an animation nor a click starts.
                if (pressed) {
                    animateReleaseAndClick(iconView);
                }
                break;
            // Cancel and any other action only restore the scale; released is false for them, so
            // no click follows.
            case MotionEvent.ACTION_CANCEL:
                // 将图片缩放到原来的大小
                animateReleaseAndClick(iconView);
                break;
            default:
                animateReleaseAndClick(iconView);
                break;
        }

        // The result comes from the superclass; because the constructor calls setClickable(true),
        // the view keeps receiving the rest of the gesture after ACTION_DOWN.
        return super.onTouchEvent(event);
    }

    /**
     * Accepts a click only when more than minDelay ms have passed since the last accepted one,
     * then records the current time. For example, with lastClickTime 1000 and minDelay 600, a call
     * at 1500 returns false and keeps 1000, and a call at 1700 returns true and stores 1700.
     */
    public boolean isClickAllowed(long minDelay) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > minDelay) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Event coordinates are relative to the view, so a 200 by 100 view treats x 210 or y -5 as
     * outside, while the edges themselves count as inside.
     */
    private boolean isOutside(MotionEvent event, View view) {
        float x = event.getX();
        float y = event.getY();
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();

        return x < 0 || x > viewWidth || y < 0 || y > viewHeight;
    }

    /**
     * The OnClickListener passed in is neither stored nor forwarded; callbacks go through
     * setOnIvClickListener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
    }

    /**
     * Divides by scaledDensity and rounds half up by adding 0.5 before truncating: with
     * scaledDensity 2.0, an input of 48 gives 24, and 47 also gives 24.
     */
    public static int spToPx(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp / scaledDensity + 0.5f);
    }

    /**
     * The children are built inside initAttributes from attribute values, and the layout params
     * created here must exist before onMeasure calls layoutChildren.
     */
    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        // The red badge is a 15 dp square.
        int viewSize = DensityUtils.dpToPx(getContext(), 15.0F);
        redPointParams = new LayoutParams(viewSize, viewSize);
        textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        initAttributes(context, attrs, defStyleAttr);

    }

    /**
     * The fields must be filled before the create methods run, because those methods read text,
     * textColor, textSize, imageSrc and scaleType.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView, defStyleAttr, 0);
        // A string resource reference wins; otherwise the literal attribute value is used.
        int textId = a.getResourceId(R.styleable.ImageTextView_imageTextText, 0);
        if (textId > 0) {
            text = getResources().getString(textId);
        } else {
            text = a.getString(R.styleable.ImageTextView_imageTextText);
        }
        textColor = a.getColor(R.styleable.ImageTextView_imageTextColor, textColor);
        imageSrc = a.getResourceId(R.styleable.ImageTextView_imageTextSrc, imageSrc);
        // getDimension returns pixels; the result passes through spToPx, and createTextView then
        // hands it to TextView.setTextSize, which treats it as sp.
        textSize = spToPx(getContext(), a.getDimension(R.styleable.ImageTextView_imageTextSize, textSize));
        textLocation = a.getInt(R.styleable.ImageTextView_imageTextLocation, textLocation);
        scaleType = a.getInt(R.styleable.ImageTextView_imageTextScaleType, scaleType);
        a.recycle();
        redPointView = createRedPointView();
        nameView = createTextView();
        iconView = createImageView();
        // The badge starts hidden until setRedPoint receives a positive count.
        redPointView.setVisibility(View.GONE);
    }

    private TextView createTextView() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(textSize);
        tv.setTextColor(textColor);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setPadding(0, DensityUtils.dpToPx(getContext(), 12.0F), 0, 0);
        // Fixed ids 102 here and 101 on the icon let the RelativeLayout rules in layoutChildren
        // refer to the caption and the icon.
        tv.setId(102);
        return tv;
    }

    private ImageView createImageView() {
        ImageView view = new ImageView(getContext());
        // Values outside 1 to 6 leave the ImageView's default scale type.
        switch (scaleType) {
            case 1:
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 2:
                view.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case 3:
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 4:
                view.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            case 5:
                view.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case 6:
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
        view.setImageResource(imageSrc);
        view.setId(101);
        return view;
    }

    private TextView createRedPointView() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(10);
        tv.setTextColor(0xFFFFFFFF);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.shape_round_red_ff5f53);
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring the children first is what makes their getMeasuredWidth and getMeasuredHeight
        // values valid below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 视图水平放置：textLocation = 0、1、2
        boolean horizontal = textLocation == 0
                || textLocation == 1
                || textLocation == 2;
        int measureWidth, measureHeight;
        // 宽度确定：match或者wrap
        if (widthMode == MeasureSpec.EXACTLY) {
            // 当Width为match_parent时，会走到这里
            measureWidth = specWidth;
            getPaddingLeft();
            getPaddingRight();

        } else {
            // 当Width为wrap_content，会走到这里
            measureWidth = widthMode == MeasureSpec.AT_MOST ?
                    Math.max(iconView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), nameView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight())
                    : Math.max(iconView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), nameView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight());
        }
        // 高度确定：match或者wrap
        if (heightMode == MeasureSpec.EXACTLY) {
            // 当Height为match_parent时，会走到这里
            exactHeight = true;
            measureHeight = specHeight;
        } else {
            // 当Height为wrap_content，会走到这里
            measureHeight = widthMode == MeasureSpec.AT_MOST ?
                    (horizontal ? iconView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() :
                            iconView.getMeasuredHeight() + nameView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom())
                    : (horizontal ? iconView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom() :
                    iconView.getMeasuredHeight() + nameView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
            exactHeight = false;
        }
        setMeasuredDimension(measureWidth, measureHeight);
        // layoutChildren runs on every measure pass after exactHeight is set, so the rules for
        // textLocation 4 follow the current height mode.
        layoutChildren();
    }

    /**
     * Detaches and re-adds the three children with rules derived from textLocation. The params
     * objects are reused, so rules added on earlier passes stay unless a later addRule for the
     * same verb replaces them.
     */
    private void layoutChildren() {
        removeAllViews();
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The badge sits to the right of the icon through its id 101.
        redPointParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        switch (textLocation) {
            case 0:
                iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 2:
                textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 5:
                // Location 5 blanks the caption view, while the text field keeps its value.
                nameView.setText("");
                break;
            case 4:
                if (exactHeight) {
                    // With an exact height the caption is pinned to the bottom and the icon placed
                    // above it; an anchor of 0 clears a BELOW rule left by an earlier pass.
                    textParams.addRule(RelativeLayout.BELOW, 0);
                    textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    iconParams.addRule(RelativeLayout.ABOVE, nameView.getId());
                } else {
                    // Without an exact height the caption flows below the icon instead, and the
                    // icon's ABOVE rule is cleared.
                    iconParams.addRule(RelativeLayout.ABOVE, 0);
                    textParams.addRule(RelativeLayout.BELOW, iconView.getId());
                }
                break;
            case 3:
                iconParams.addRule(RelativeLayout.BELOW, nameView.getId());
                break;
        }
        iconView.setLayoutParams(iconParams);
        nameView.setLayoutParams(textParams);
        redPointView.setLayoutParams(redPointParams);
        // The add order is icon, caption, badge, so the badge draws on top of the icon.
        addView(iconView);
        addView(nameView);
        addView(redPointView);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public interface ClickListener {
        void onClick(View iv);
    }

    public void setImageSrc(int resId) {
        this.imageSrc = resId;
        iconView.setImageResource(resId);

    }

    public void setOnIvClickListener(ImageTextView.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Zero or a negative count hides the badge; counts above 99 show a fixed mark instead of the
     * number, so 150 shows the mark and 7 shows 7.
     */
    public void setRedPoint(int number) {
        if (number > 0) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
            return;
        }
        redPointView.setText(number > 99 ? "···" : String.valueOf(number));
    }

    /**
     * Only 1, 3, 5 and 6 change the icon; other values are stored but leave its current scale
     * type.
     */
    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        switch (scaleType) {
            case 1:
                iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 3:
                iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 5:
                iconView.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case 6:
                iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
    }

    /**
     * The field keeps the given text even for location 5, where the view shows an empty string, so
     * getText returns what was set.
     */
    public void setText(String text) {
        this.text = text;
        if (textLocation == 5) {
            text = "";
        }
        nameView.setText(text);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        nameView.setTextColor(textColor);
    }

    /**
     * Reapplies the rules at once, using the exactHeight value from the last measure pass.
     */
    public void setTextLocation(int textLocation) {
        this.textLocation = textLocation;
        layoutChildren();
    }

    /**
     * The value goes straight to TextView.setTextSize, so it is in sp and skips the spToPx step
     * used for the attribute.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        nameView.setTextSize(textSize);
    }

    public int getImageSrc() {
        return imageSrc;
    }

    public int getScaleType() {
        return scaleType;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextLocation() {
        return textLocation;
    }

    public float getTextSize() {
        return textSize;
    }
}
