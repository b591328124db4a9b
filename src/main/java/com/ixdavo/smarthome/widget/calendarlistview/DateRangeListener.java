/*
 * Receives selection callbacks: a lone start, or a full range given as epoch milliseconds and
 * yyyy-MM-dd strings.
 */
package com.ixdavo.smarthome.widget.calendarlistview;

public interface DateRangeListener {
	void onStartSelected();
	void onRangeSelected(long sm, String start, long em, String end);
}
