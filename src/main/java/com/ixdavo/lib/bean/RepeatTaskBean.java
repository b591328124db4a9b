/*
 * One weekday repeat option, made up of a display name, an int value and a selection flag. There
 * is no declared constructor, so the fields start as null, 0 and false until the setters are
 * called.
 */
package com.ixdavo.lib.bean;

public class RepeatTaskBean {

	/**
	 * 周几重复执行的名称
	 */
	private String repeatName;

	/**
	 * 周几重复执行的值
	 */
	private int repeatValue;

	private boolean isSelected;

	public String getRepeatName() {
		return repeatName;
	}

	public void setRepeatName(String repeatName) {
		this.repeatName = repeatName;
	}

	public int getRepeatValue() {
		return repeatValue;
	}

	public void setRepeatValue(int repeatValue) {
		this.repeatValue = repeatValue;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
