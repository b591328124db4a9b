/*
 * Draws one month as a titled seven-column grid, Sunday first, and turns taps into day selections.
 * setMonth computes the leading blank cells, the day count and the row count through
 * CalendarHelper. onMeasure sizes the view from the row count, and onDraw paints the title with
 * side lines, then each day number, circling the days from rangeStart to rangeEnd inclusive. On
 * touch release, getDayAt maps the point back to a day, and the listener is told whether it hit
 * the range start, the range end or another day. Days after today in the current month are drawn
 * grey and ignore taps.
 */
package com.ixdavo.smarthome.widget.calendarlistview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixdavo.lib.bean.R;

import java.util.Calendar;

public class MonthView extends View {

	private int year;
	private int month;
	private int firstDayOffset; // 一个月的开始，在一周中的偏移量
	private int daysInMonth; // 一个月共计有多少天
	private int rowCount; // 行数：月初偏移量加上天数，按一周七天计算
	private int horizontalPadding = 0;
	private int daysPerWeek = 7;
	private int viewWidth;

	private int titleHeight; // 标题高度
	private int rowHeight; // 每一行的高度
	private int titleTextSize;
	private int gregorianTextSize; // 阳历
	private int lunarTextSize; // 阴历
	private int verticalOffset = 1;

	private int grayColor;
	private int textColor;
	private int selectedColor;
	private int highlightColor;
	private int todayTextColor;

	private Paint titlePaint;
	private Paint textPaint;
	private Paint circlePaint;

	private boolean isLeapYear = false;

	private Calendar calendar;
	private CalendarHelper calendarHelper;
	/**
	 * Selection copied from the adapter on each bind and by setRange; either may be null.
	 */
	private CalendarDay rangeStart;
	private CalendarDay rangeEnd;

	private OnCalendarClickListener listener;

	public MonthView(Context context) {
		super(context);

		init(context);
	}

	/**
	 * Ceiling of (leading blanks + days) / 7; e.g. an offset of 5 with 31 days fills 36 cells,
	 * giving 5 full rows plus 1.
	 */
	private int getRowCount() {
		return (firstDayOffset + daysInMonth) / daysPerWeek + ((firstDayOffset + daysInMonth) % daysPerWeek > 0 ? 1 : 0);
	}

	@SuppressLint("DefaultLocale")
	private void drawDays(Canvas canvas) {
		// Baseline of the first row: half a row below the title, nudged up by verticalOffset; each
		// later row adds rowHeight.
		int y = (rowHeight >> 1) - verticalOffset + titleHeight;
		// Half a column width, so x below is a column centre; with viewWidth 700 and no padding
		// this is 50, and column 3 centres at 50 + 300 = 350.
		int dayWidthOffset = (viewWidth - horizontalPadding * 2) / (daysPerWeek * 2);
		int day = 1;
		int i = firstDayOffset;
		// One instance reused for every day through setDay, so the loop allocates nothing per day.
		CalendarDay tempCalendarDay = new CalendarDay(year, month, day);

		for (; day <= daysInMonth; ++day, ++i) {
			tempCalendarDay.setDay(day);
			if (isToday(year, month, day)) {
				textPaint.setColor(selectedColor);
			} else {
				textPaint.setColor(textColor);
			}

			// Endpoints are matched exactly and isInRange covers the days strictly between them,
			// so the highlight spans start through end inclusive.
			boolean isSelected = isSameDay(tempCalendarDay, rangeStart) ||
					isSameDay(tempCalendarDay, rangeEnd) ||
					isInRange(tempCalendarDay);

			int x = horizontalPadding + dayWidthOffset + (i * 2) * dayWidthOffset;
			
			if (isSelected) {
				textPaint.setColor(todayTextColor);   
				// Half the row height minus 2 pixels, so circles in neighbouring rows stay apart.
				float radius = (float)rowHeight / 2.0f - 2;
				// 圆心 向上偏移一点
				canvas.drawCircle(x, y - Math.abs(textPaint.ascent()+textPaint.descent())/2, radius, circlePaint);
			}
			
			String dayString = String.format("%d", day);
			canvas.drawText(dayString, x, y, textPaint);

			// After the Saturday column, i becomes -1, so the loop's ++i restarts at column 0 on
			// the next row.
			if (i == daysPerWeek - 1) {
				i = -1;
				y += rowHeight;
			}
		}
	}

	private void drawTitle(Canvas canvas) {
		int centerX = (horizontalPadding * 2 + viewWidth) >> 1;
		int baseLine = (titleHeight >> 1) + titleTextSize / 3;
		String title = year + " " + getContext().getString(R.string.year) + " " + month + " " + getContext().getString(R.string.month) + " ";
		canvas.drawText(title, centerX, baseLine, titlePaint);

		float textSize = titlePaint.measureText(title, 0, title.length());
		// Space left on each side once the title width plus 1.4 title text sizes is taken out; the
		// two lines fill that space, leaving a gap of 0.7 title text sizes on each side of the
		// centred title.
		float marginRightLeft = (horizontalPadding * 2 + viewWidth - titleTextSize * 1.4f - textSize) / 2;
		// The lines sit titleTextSize / 3 above the text baseline, near the middle height of the
		// text.
		baseLine = baseLine - titleTextSize / 3;
		canvas.drawLine(0, baseLine, marginRightLeft, baseLine, titlePaint);
		canvas.drawLine(marginRightLeft + titleTextSize * 1.4f + textSize, baseLine, viewWidth, baseLine, titlePaint);
	}

	private CalendarDay getDayAt(float x, float y) {
		// Taps in the side padding or in the title band hit no day.
		if (x < horizontalPadding || x > viewWidth - horizontalPadding || y < titleHeight) {
			return null;
		}
		int row = (int) ((y - titleHeight) / rowHeight);
		int column = (int) ((x - horizontalPadding) / (viewWidth - horizontalPadding * 2) * daysPerWeek);
		// Converts the cell to a day number by removing the leading blanks; e.g. with offset 3,
		// row 0 column 2 gives 0 and is rejected, while row 1 column 0 gives 7 - 3 + 0 + 1 = 5.
		int day = row * daysPerWeek - firstDayOffset + column + 1;
		if (month >12 || month < 1 ||
				calendarHelper.getDaysInMonth(isLeapYear, month) < day || day < 1) {
			return null;
		}

		// Days after today in the current month cannot be picked.
		if (isToday(year, month, day)) {
			return null;
		}

		return new CalendarDay(year, month, day);
	}

	private void init(Context context) {
		// Sizes come from dimension resources, so titleHeight and rowHeight stay fixed for the
		// view's life and drive measuring, drawing and hit testing alike.
		titleHeight = context.getResources().getDimensionPixelSize(R.dimen.calendar_title_height);
		rowHeight = context.getResources().getDimensionPixelOffset(R.dimen.calendar_row_height);

		titleTextSize = context.getResources().getDimensionPixelSize(R.dimen.calendar_title_text_size);
		gregorianTextSize = context.getResources().getDimensionPixelSize(R.dimen.calendar_gregorian_text_size);
		lunarTextSize = context.getResources().getDimensionPixelSize(R.dimen.calendar_lunar_text_size);

		grayColor = Color.argb(255, 151, 151, 151);
		textColor = Color.argb(255, 51, 51, 51);
		selectedColor = Color.argb(255, 151, 151, 151);
		todayTextColor = Color.WHITE;
		highlightColor = ContextCompat.getColor(context, R.color.color_blue_3A94FA);

		titlePaint = new Paint();
		titlePaint.setTextSize(titleTextSize);
		titlePaint.setColor(grayColor);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setTextSize(gregorianTextSize);
		textPaint.setColor(textColor);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);

		circlePaint = new Paint();
		circlePaint.setTextSize(lunarTextSize);
		circlePaint.setColor(highlightColor);
		circlePaint.setTextAlign(Paint.Align.CENTER);
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setAntiAlias(true);

		// Read once, so the today used by isToday is the date this view was created.
		calendar = Calendar.getInstance();
		calendarHelper = new CalendarHelper();
	}

	private boolean isToday(int year, int month, int day) {
		int todayYear = calendar.get(Calendar.YEAR);
		int todayMonth = calendar.get(Calendar.MONTH) + 1;
		int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
		// True only for days later than today's day of month within the current month and year,
		// not for today itself.
		return year == todayYear && month == todayMonth && day > todayDay;
	}

	private boolean isInRange(CalendarDay day) {
		if (day == null || rangeStart == null || rangeEnd == null) {
			return false;
		}

		// Encodes each date as year * 10000 + month * 100 + day, so month 3 day 7 ends in 0307;
		// numeric order matches date order because month and day stay below 100.
		long start = rangeStart.getYear()*10000+rangeStart.getMonth()*100+rangeStart.getDay();
		long end = rangeEnd.getYear()*10000+rangeEnd.getMonth()*100+rangeEnd.getDay();
		long current = day.getYear()*10000+day.getMonth()*100+day.getDay();

		return current > start && current < end;
	}

	private boolean isSameDay(CalendarDay day1, CalendarDay day2) {
		return day1 != null && day2 != null && day1.getYear() == day2.getYear() &&
				day1.getMonth() == day2.getMonth() && day1.getDay() == day2.getDay();
	}

	public void setMonth(int year, int month, CalendarDay start, CalendarDay end) {
		this.year = year;
		this.month = month;

		// Order matters: the day count needs the leap-year flag, and the row count needs both the
		// day count and the offset.
		isLeapYear = calendarHelper.isLeapYear(this.year);
		daysInMonth = calendarHelper.getDaysInMonth(isLeapYear, this.month);
		firstDayOffset = calendarHelper.getFirstDayOfWeek(this.year, this.month);

		// rowCount decides the measured height in onMeasure.
		rowCount = getRowCount();
		rangeStart = start;
		rangeEnd = end;

		invalidate();
	}

	public void setRange(CalendarDay start, CalendarDay end) {
		// Updates only the highlight of this view; other months get the change when the adapter
		// rebinds them.
		rangeStart = start;
		rangeEnd = end;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTitle(canvas);
		drawDays(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is whatever the parent offers; the height fits the title plus exactly rowCount
		// rows, e.g. six rows for a month needing 36 cells.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), titleHeight + rowHeight * rowCount);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		// Drawing and getDayAt both read this width; it stays 0 until the first layout.
		viewWidth = w;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_UP acts; returning true for every event keeps the gesture coming to this
		// view, so the release arrives.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
				CalendarDay selected = getDayAt(event.getX(), event.getY());
				if (selected!=null && listener!=null){
					// The tapped day is sorted into start, end or other, and the adapter decides
					// the new selection from that.
					if (isSameDay(selected, rangeStart)) {
						listener.onStartDayClick(this, selected);
					} else if (isSameDay(selected, rangeEnd)) {
						listener.onEndDayClick(this, selected);
					} else {
						listener.onDayClick(this, selected);
					}
				}
				break;
			default:
				break;
		}

		return true;
	}

	public void setOnCalendarClickListener(OnCalendarClickListener l) {
		listener = l;
	}

	/**
	 * Implemented by CalendarAdapter, which owns the selection state that the three callbacks
	 * update.
	 */
	public interface OnCalendarClickListener {
		void onStartDayClick(MonthView view, CalendarDay day);
		void onEndDayClick(MonthView view, CalendarDay day);
		void onDayClick(MonthView view, CalendarDay day);
	}

}
