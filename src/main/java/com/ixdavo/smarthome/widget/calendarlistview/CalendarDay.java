/*
 * Holds a year, a month (1 to 12 as the callers here pass it) and a day of month; only the day can
 * change after construction, which lets MonthView reuse one instance while drawing.
 */
package com.ixdavo.smarthome.widget.calendarlistview;

import java.util.Calendar;

public class CalendarDay {
	
	private int year;
	private int month;
	private int day;
	private Calendar calendar;

	public CalendarDay(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.calendar = Calendar.getInstance();
	}
	
	public int getDay() {
		return day;
	}
	
	public int getMonth() {
		return month;
	}
	
	public int getYear() {
		return year;
	}

	public void setDay(int d){
		day = d;
	}


}
