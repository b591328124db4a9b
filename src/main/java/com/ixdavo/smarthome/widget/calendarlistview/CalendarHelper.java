package com.ixdavo.smarthome.widget.calendarlistview;

import java.util.Calendar;

public class CalendarHelper {

	private int daysInMonth = 0; // 获取一个月的天数
	private int firstDayOfWeek = 0; // 一个月的第一天在一周中的偏移量

	/**
	 * 根据 月份和是否是闰年  获取某个月的天数
	 * @param isLeapYear  是否是闰年
	 * @param month		  要查询月份的天数（1-12）
	 */
	public int getDaysInMonth(boolean isLeapYear, int month) {
		// A month outside 1-12 returns the last value computed, or 0 on a fresh instance.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth = 30;
			break;
		case 2:
			daysInMonth = isLeapYear ? 29 : 28;
			break;
		}
		return daysInMonth;
	}

	/**
	 * 获取某月第一天是星期几
	 * @param year		要查询的年
	 * @param month		要查询的月
	 */
	public int getFirstDayOfWeek(int year, int month) {
		Calendar calendar = Calendar.getInstance();  
		// Calendar months are zero-based; DAY_OF_WEEK is 1 for Sunday, so Sunday gives offset 0.
		calendar.set(year, month-1, 1);
		firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) -1;
		return firstDayOfWeek;
	}
	
	/**
	 * 计算 year 年是否是 闰年
	 */
	public boolean isLeapYear(int year) {
		// 能被4 且不能被 100 所整除的年份，或者能既被4又被400整除计算得出
		boolean b = ( year % 100 != 0 && year % 4 == 0 || year % 400 == 0);
		// 1900 is not a leap year, 2000 is.
		return  b;
	}
	


}
