/*
 * Custom view that draws a loading indicator: a translucent rounded square, a ring of eight white
 * dots and an optional line of text. start() builds two infinite ValueAnimators per dot, one for
 * radius and one for alpha, each with a staggered delay. Their listeners write into dotRadii and
 * dotAlphas and invalidate, and onDraw reads those arrays on every frame. The animators repeat
 * until stop() ends them.
 */
package com.ixdavo.lib.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtils;

import java.util.ArrayList;

public class LoadingView extends View {
    private final float defaultDotRadius = 3; // 默认圆点半径
    private final int maxAlpha = 255; // 最大透明度
    private int dotCount = 8; // 圆点个数
    /**
     * Holds one radius per dot, indexed by dot number. Its length must match dotCount, because
     * onDraw and the listeners index it up to dotCount - 1. The initial 3 is in raw pixels until
     * the first animation update.
     */
    private float[] dotRadii = new float[]{defaultDotRadius, defaultDotRadius, defaultDotRadius, defaultDotRadius, defaultDotRadius, defaultDotRadius, defaultDotRadius, defaultDotRadius};
    private int[] dotAlphas = new int[]{maxAlpha, maxAlpha, maxAlpha, maxAlpha, maxAlpha, maxAlpha, maxAlpha, maxAlpha};
    private float maxDotRadius; // 最大圆点半径
    private float minDotRadius; // 最小圆点半径
    private int dotRingRadius; // 圆环半径
    private int backgroundRadius; // 背景半径
    private float cornerRadius; // 背景圆角半径
    private String loadText; // 提示文本

    /**
     * Holds two animators per dot, size then alpha, so 16 entries for eight dots. The list is
     * rebuilt on every start().
     */
    private ArrayList<ValueAnimator> animators = new ArrayList<>();
    private Paint backgroundPaint = new Paint(); // 背景画笔
    private Paint textPaint = new Paint(); // 文字画笔
    private Paint dotPaint = new Paint(); // 圆点画笔

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxDotRadius = DensityUtils.dp2px(context, 4.0f);
        minDotRadius = DensityUtils.dp2px(context, 2.0f);
        dotRingRadius = DensityUtils.dp2px(context, 20);
        backgroundRadius = DensityUtils.dp2px(context, 45);
        cornerRadius = DensityUtils.dp2px(context, 6);

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(DensityUtils.sp2px(context, 14));

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setDither(true);
    }

    // 添加属性动画
    private void createAnimators() {
        animators.clear();
        // Start delays in ms. Only the first dotCount entries are read, giving 120 to 840 ms, so
        // each dot pulses slightly after the previous one.
        int[] duration = new int[]{120, 240, 360, 480, 600, 720, 780, 840, 960};
        for (int i = 0; i < dotCount; i++) {
            final int index = i; // 临时变量index，保证监听里面能使用
            // 圆点 大小 放大(直线)-缩小(直线)-放大(直线)-...，周期1s，重复次数无限次（-1）
            ValueAnimator dSize = ValueAnimator.ofFloat(maxDotRadius, minDotRadius, maxDotRadius); // 大小动画
            dSize.setDuration(1000);
            dSize.setRepeatCount(ValueAnimator.INFINITE); // 无限次动画
            dSize.setStartDelay(duration[i]); // 时间差
            dSize.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue(); // 获取本次大小
                    dotRadii[index] = value; // 更新本次大小
                    invalidate(); // 刷新动画
                }
            });
            // 圆点 透明度 放大(直线)-缩小(直线)-放大(直线)-...，周期1s，重复次数无限次（-1 值等于 ValueAnimator.INFINITE）
           ValueAnimator dAlpha = ValueAnimator.ofInt(255, 77, 255); // 透明度动画
           dAlpha.setDuration(1000);
           dAlpha.setRepeatCount(ValueAnimator.INFINITE); // 无限次动画
           dAlpha.setStartDelay(duration[i]); // 时间差
           dAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int alpha = (int) animation.getAnimatedValue(); // 获取本次透明度
                    dotAlphas[index] = alpha; // 更新本次透明度
                    invalidate();
                }
            });

            animators.add(dSize); // 保存本次大小动画
            animators.add(dAlpha); // 保存本次透明度动画
        }
    }

    // 开始载入页面动画
    public void start() {
        // Nothing starts when the hosting Activity is already destroyed.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
        }
        // Ends any previous animators before createAnimators clears the list, so repeated start()
        // calls don't leave old infinite animators running.
        stop();
        createAnimators();
        for (int i = 0; i < animators.size(); i++) {
            animators.get(i).start();
        }
    }

    // 关闭载入页面动画
    public void stop() {
        for (int i = 0; i < animators.size(); i++) {
            // end() jumps each animator to its final value, so the dots settle at maxDotRadius and
            // alpha 255 before updates stop.
            animators.get(i).end();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cX = getWidth() / 2.0f;
        float cY = getHeight() / 2.0f;

        // 绘制背景
        RectF rectF = new RectF(cX - backgroundRadius, cY - backgroundRadius, cX + backgroundRadius, cY + backgroundRadius);
        backgroundPaint.setColor(Color.parseColor("#80000000"));
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, backgroundPaint);

        if (!TextUtils.isEmpty(loadText)) {
            // 绘制文字
            float textWidth = textPaint.measureText(loadText);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Offset from the text's vertical midpoint to its baseline, so that textY puts the
            // middle of the text at the wanted height.
            float centerY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float textY = cY + dotRingRadius + textPaint.getTextSize() * 1.3f + centerY;
            // Shifts both ring and text up by a sixth of their spread to center the pair. For
            // example, if textY is 90 px below cY, both move up 15 px.
            float newCy = (textY - cY) / 6;
            cY -= newCy;
            textPaint.setColor(Color.parseColor("#ffffff"));
            canvas.drawText(loadText, cX - textWidth / 2, textY - newCy, textPaint);
        }

        // 绘制圆点
        dotPaint.setColor(Color.parseColor("#ffffff"));
        for (int i = 0; i < dotCount; i++) {
            // For eight dots this equals (180 - i * 45) degrees in radians. sin gives x and cos
            // gives y, so i = 0 (180°) sits directly above the center and i = 2 (90°) sits to its
            // right, placing the dots clockwise from the top.
            double angle = 2 * (180 - i * 360 / dotCount) * Math.PI / 360; // 角度
            float dotX = (float) (cX + dotRingRadius * Math.sin(angle)); // X坐标
            float dotY = (float) (cY + dotRingRadius * Math.cos(angle)); // Y坐标
            float dotR = dotRadii[i]; // 半径
            int dotA=dotAlphas[i];
            // Alpha is set per dot after setColor, because setColor replaces alpha with the
            // color's own value.
            dotPaint.setAlpha(dotA);
            canvas.drawCircle(dotX, dotY, dotR, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parents from intercepting touches that start on this view, so a scrolling parent
        // doesn't take the gesture over.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    public void setLoadText(String loadText) {
        this.loadText = loadText;
        // Non-empty text enlarges the background from 45 dp to 50 dp. The background is not shrunk
        // back if the text is later cleared, and no redraw is requested here.
        if(!TextUtils.isEmpty(loadText)){
            backgroundRadius = DensityUtils.dp2px(getContext(), 50);
        }
    }
}
