/*
 * A slide-to-confirm control: a rounded track with a shadowed round knob carrying its own text,
 * plus a label to its right. onSizeChanged derives all geometry from the view size and must run
 * before onDraw has anything to draw. While dragging, the knob follows the finger's horizontal
 * fraction. On release, a position past half the width reports onSwitched, a quick touch near the
 * left edge reports onTapped, and the knob snaps back to the start. One Paint is reused for the
 * track, the outlines and the text, so each drawing step sets its own style and colour first.
 */
package com.ixdavo.smarthome.ui.device.ir.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.util.Logger;

import com.ixdavo.ifationhome.R;

public class SwitchDragView extends View {
	private RectF trackRect = new RectF();
	private Paint paint;
	private Paint buttonPaint;
	private float trackTop,trackBottom,trackLeft,trackRight,trackCenterX,trackCenterY;
	private float startCenterX;
	private float endCenterX;
	private float centerY;
	private float innerWidth, innerHeight;
	private int activeColor;
	private int trackStrokeColor;
	private float buttonCenterX;
	private int accentColor;
	private int buttonColor;
	private CircleListener circleListener;
	int clickTimeout = 300;
	private int textColor;
	long pressTime;
	private String labelText = "";
	private int labelColor;
	private float labelX;
	private float labelY;
	private float trackRadius;
	private float buttonRadius;
	/**
	 * Uses the system display metrics rather than the view's context, so sizes follow the device
	 * density.
	 */
	private static float dpToPx(float dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}

	private static int dpToPxInt(float dp) {
		return (int) dpToPx(dp);
	}

	private int shadowRadius = dpToPxInt(2.5f);

	private int shadowOffset = dpToPxInt(1.5f);
	private int shadowColor = 0x33000000;
	private int strokeWidth = dpToPxInt(1f);
	private int textStrokeWidth = 3;
	private float circleTextY = 50f;
	private String circleText = "";

	private int textSize;

	/**
	 * postInvalidate lets the text be changed from a thread other than the UI thread.
	 */
	public void setCircleText(String text) {
		this.circleText = text;
		postInvalidate();
	}

	public SwitchDragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SwitchDragView);

			String circleAttr = arr.getString(R.styleable.SwitchDragView_dragCircleText);
			if (circleAttr != null) {
				this.circleText = circleAttr;
			}
			this.textColor = arr.getColor(R.styleable.SwitchDragView_dragTextColor,
					Color.parseColor("#A3A3A3"));
			this.buttonColor = arr.getColor(R.styleable.SwitchDragView_dragButtonColor, Color.parseColor("#ffffff"));
			String labelAttr = arr.getString(R.styleable.SwitchDragView_dragLabelText);
			if (labelAttr != null) {
				this.labelText = labelAttr;
			}
			this.labelColor = arr.getColor(R.styleable.SwitchDragView_dragLabelColor, Color.parseColor("#ffffff"));
			this.accentColor = arr.getColor(R.styleable.SwitchDragView_dragAccentColor, Color.parseColor("#3A94FA"));
			// The fallback of 16 is taken as pixels and is not scaled by density.
			textSize = arr.getDimensionPixelSize(R.styleable.SwitchDragView_dragTextSize, 16);
			// dragButtonColor feeds both buttonColor and activeColor, and only their defaults differ.
			this.activeColor = arr.getColor(R.styleable.SwitchDragView_dragButtonColor,
					Color.parseColor("#3A94FA"));
			this.trackStrokeColor = arr.getColor(R.styleable.SwitchDragView_dragTrackStrokeColor, 0xdddddd);
			arr.recycle();
		}
		// Without attributes every colour stays 0, and so does textSize.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(accentColor);

		buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		buttonPaint.setColor(buttonColor);
		// Only the knob gets the shadow, and onSizeChanged leaves room for it through its padding.
		buttonPaint.setShadowLayer(shadowRadius, 0, shadowOffset, shadowColor);
	}

	/**
	 * Fills the knob with its shadow, then outlines it with the shared paint. This leaves that
	 * paint in stroke style for the next caller to reset.
	 */
	private void drawButton(Canvas canvas, float centerX, float centerY) {
		// 绘制按钮
		canvas.drawCircle(centerX, centerY, this.buttonRadius, buttonPaint);
		// 绘制按钮笔画
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(1);
		this.paint.setColor(0xFFdddddd);
		canvas.drawCircle(centerX, centerY, this.buttonRadius, this.paint);
	}

	// 画圆角矩形底部背景
	private void drawRoundRect(Canvas canvas, float left, float top, float right, float bottom, float radius,
			Paint paint) {
		// Older platforms lack the coordinate overload, so the reusable trackRect avoids
		// allocating a rectangle on each frame.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
		} else {
			this.trackRect.set(left, top, right, bottom);
			canvas.drawRoundRect(this.trackRect, radius, radius, paint);
		}
	}

	// 绘制居中的文字
	private void drawCenteredText(Canvas canvas, String text, float x, float y, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(textStrokeWidth);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		// 计算文字高度
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float fontHeight = fontMetrics.bottom - fontMetrics.top;
		// Half the glyph box height minus its descent puts the middle of the box on centerY. With
		// top -20 and bottom 5, the offset is 7.5.
		float textOffsetY = fontHeight / 2 - fontMetrics.bottom;
		// 绘制文字
		canvas.drawText(text, x, this.centerY + textOffsetY, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 画圆角矩形底部背景

		paint.setStrokeWidth(strokeWidth);
		// The track is filled first and outlined second with the same geometry, and the knob is
		// drawn over both.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(activeColor);
		drawRoundRect(canvas, this.trackLeft, this.trackTop, this.trackRight, this.trackBottom, this.trackRadius, paint);

		// 绘制圆角矩形笔画
		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(trackStrokeColor);
		drawRoundRect(canvas, this.trackLeft, this.trackTop, this.trackRight, this.trackBottom, this.trackRadius, paint);

		// 绘制按钮
		drawButton(canvas, this.buttonCenterX, this.centerY);

		// 绘制文字
		paint.setColor(textColor);
		// The knob text is placed at buttonCenterX so it moves with the knob.
		drawCenteredText(canvas, circleText, this.buttonCenterX, this.circleTextY, paint);

		// 绘制文字
		paint.setColor(labelColor);
		drawCenteredText(canvas, labelText, labelX, this.labelY, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Logger.logError("onMeasure");
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Padding leaves room for the knob's shadow and the outline. At density 2 the shadow needs
		// 5 + 3 = 8 px, which is more than the 2 px stroke.
		float hpadding = Math.max(shadowRadius + shadowOffset, strokeWidth);
		float vpadding = hpadding;
		float innerWidth = w - hpadding * 2;
		float innerHeight = h - vpadding * 2;
		this.innerHeight = innerHeight;
		this.innerWidth = innerWidth;
		// With w 200 and h 60 at that density, the inner height is 44, the track radius 22 and the
		// knob radius 20.
		trackRadius = innerHeight * 0.5f;
		// 将按钮半径往内部移动一个画笔的宽度
		this.buttonRadius = trackRadius - strokeWidth;
		trackLeft = hpadding;
		trackTop = vpadding;
		trackRight = w - hpadding;
		trackBottom = h - vpadding;
		trackCenterX = 0.5f * (trackLeft + trackRight);
		trackCenterY = 0.5f * (trackTop + trackBottom);
		// The knob's centre travels between these two points, 30 and 170 in that example, so it
		// never crosses the rounded ends.
		startCenterX = trackLeft + trackRadius;
		endCenterX = trackRight - trackRadius;
		buttonCenterX = startCenterX;
		centerY = trackCenterY;
		// Takes the midpoint of the track's right edge and one knob diameter plus stroke. In the
		// example, (192 + 40 + 2) / 2 gives 117.
		labelX = (trackRight + this.buttonRadius * 2 + this.strokeWidth ) / 2 ;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The masked action keeps pointer-index bits out of the comparison.
		int action = event.getActionMasked();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.pressTime = System.currentTimeMillis();
			buttonCenterX = this.startCenterX;
			break;
		case MotionEvent.ACTION_CANCEL:
			buttonCenterX = this.startCenterX;
			break;
		case MotionEvent.ACTION_UP:
			// The fraction uses the whole view width, not the knob's travel, so x 100 on a
			// 200-wide view gives 0.5.
			float touchPercent = Math.max(0.0f, Math.min(1.0f, event.getX() / getWidth()));
			long currentTime = System.currentTimeMillis();
			// Exactly 0.5 does not switch. Below it, only a press shorter than 300 ms that ends in
			// the left fifth counts as a tap, for example x 30 on a 200-wide view.
			if (touchPercent > 0.5f) {
				if (circleListener != null) {
					circleListener.onSwitched(touchPercent);
				}
			} else if ((currentTime - pressTime < 300L) && touchPercent < 0.2f) {
				if (circleListener != null) {
					circleListener.onTapped();
				}
			}
			// Whether or not a callback fired, the knob returns to its start.
			buttonCenterX = this.startCenterX;
			break;
		case MotionEvent.ACTION_MOVE:
			// 保证按钮比例不能超过整个view宽度的百分比
			float percent = Math.max(0.0f, Math.min(1.0f, event.getX() / getWidth()));
			// In the example, x 100 puts the knob at 30 + 0.5 * 140 = 100.
			buttonCenterX = this.startCenterX + percent * (this.endCenterX - this.startCenterX);
			postInvalidate();
			break;
		}
		postInvalidate();
		Logger.logError("SwitchDrag buttonCenterX "+buttonCenterX);
		// Consuming every event keeps the move and up events of the gesture coming to this view.
		return true;
	}

	public void setOnCircleListener(CircleListener circleListener) {
		this.circleListener = circleListener;
	}

	public SwitchDragView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public interface CircleListener {
		void onTapped();

		void onSwitched(float percent);
	}
}
