/*
 * A vertical strip that draws a fixed list of letters in equal rows and maps a finger's height to
 * one of them. It reports each new letter to a listener and shows it in an optional text view.
 * Lifting the finger clears the highlight and hides that text view.
 */
package com.ixdavo.smarthome.ui.device.ir.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixdavo.lib.bean.R;

public class SideBar extends View {
	// 触摸事件
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	// 26个字母和#
	public static String[] mLetters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
			"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	/**
	 * Index of the highlighted letter, or -1 when nothing is touched; onDraw paints that row
	 * differently.
	 */
	private int choose = -1;// 选中
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 重写dispatchTouchEvent 自行处理触摸事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();// 点击y坐标
		final int oldChoose = choose;
		final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
		// With height 540 and y 100, this gives 100 / 540 * 27 = 5, which is letter F. The cast
		// truncates toward zero, so a point just above the top still yields 0. Points below the
		// bottom give 27 or more, which the range check drops.
		final int c = (int) (y / getHeight() * mLetters.length);// 点击y坐标所占总高度的比例*sidebarLetters长度就是点击到地位的项目名称
		switch (action) {
		case MotionEvent.ACTION_UP:
			setBackgroundDrawable(new ColorDrawable(0x00000000));
			// Resetting to -1 lets the next touch on the same letter fire again.
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// Firing only on a change avoids repeated callbacks while the finger stays within one
			// row.
			if (oldChoose != c) {
				if (c >= 0 && c < mLetters.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(mLetters[c]);
					}
					if (mTextDialog != null) {
						mTextDialog.setText("" + mLetters[c]);
						mTextDialog.setVisibility(View.VISIBLE);
					}

					choose = c;
					invalidate();
				}
			}
			break;
		}
		return true;
	}

	/**
	 * 绘制子项
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();// 获取对应高度
		int width = getWidth(); // 获取对应宽度
		float singleHeight = height * 1.0f / mLetters.length;// 获取每一个字母的高度
		float marginTop = singleHeight / 2.0f;
		// The first pass gives a top margin of half a row, then the rows are spread over the
		// remaining height. At height 540 the margin is 10 and each row about 19.6, so the last
		// baseline lands at 530.
		singleHeight = (height * 1.0f - marginTop) / mLetters.length;
		for (int i = 0; i < mLetters.length; i++) {
			paint.setColor(Color.rgb(23, 122, 216));
			paint.setTypeface(Typeface.DEFAULT_BOLD); // 字体样式
			paint.setAntiAlias(true); // 设置画笔的锯齿效果
			paint.setTextSize(30); // 设置画笔的字体大小
			if (i == choose) {
				paint.setColor(Color.parseColor("#c60000")); // 设置点击字母的颜色
				paint.setFakeBoldText(true); // 设置字母为粗体字
			}

			float xPos = width / 2 - paint.measureText(mLetters[i]) / 2;// x坐标等于中间-字符串宽度的一半.
			float yPos = i * singleHeight + singleHeight;
			canvas.drawText(mLetters[i], xPos, yPos, paint);
			// Reset clears the highlight colour and bold flag, which is why every setting is
			// reapplied at the top of each iteration.
			paint.reset();// 重置画笔
		}
	}

	/**
	 * 
	 * 向外公开的方法
	 * 
	 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

}
