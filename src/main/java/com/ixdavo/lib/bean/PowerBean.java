/*
 * Holds a monthly power total as a float and a list of per-day entries. DayBean keeps dates and
 * power as private strings with no getters or setters. Its fields can therefore be filled or read
 * only through reflection. The outer fields have plain accessors.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class PowerBean {
	/**
	 * month : 35.77333333333333
	 * day : [{"dates":"1","power":11.92},{"dates":"2","power":11.92},
	 * {"dates":"3","power":11.92},{"dates":"4","power":0},{"dates":"5","power":0},{"dates":"6","power":0},{"dates":"7","power":0},{"dates":"8","power":0},{"dates":"9","power":0},{"dates":"10","power":0},{"dates":"11","power":0},{"dates":"12","power":0},{"dates":"13","power":0},{"dates":"14","power":0},{"dates":"15","power":0},{"dates":"16","power":0},{"dates":"17","power":0},{"dates":"18","power":0},{"dates":"19","power":0},{"dates":"20","power":0},{"dates":"21","power":0},{"dates":"22","power":0},{"dates":"23","power":0},{"dates":"24","power":0},{"dates":"25","power":0},{"dates":"26","power":0},{"dates":"27","power":0},{"dates":"28","power":0},{"dates":"29","power":0},{"dates":"30","power":0},{"dates":"31","power":0}]
	 */

	private float month;
	/**
	 * The sample above has one entry per day of the month, with dates running from "1" to "31".
	 */
	private List<DayBean> day;

	public float getMonth() {
		return month;
	}

	public void setMonth(float month) {
		this.month = month;
	}

	public List<DayBean> getDay() {
		return day;
	}

	public void setDay(List<DayBean> day) {
		this.day = day;
	}

	/**
	 * Has only the implicit no-arg constructor and no accessors.
	 */
	public static class DayBean {
		/**
		 * dates : 1
		 * power : 11.92
		 */

		private String dates;
		private String power;
	}
}
