/*
 * Generic item for a popup list: a name, an int src, a selection flag and a payload of type T. The
 * overloaded constructors set different subsets of these, and anything not passed stays null, 0 or
 * false. With no setters, an item cannot be changed after it is built.
 */
package com.ixdavo.lib.bean;

public class PopupBean<T> {

	private String name;

	private int src;

	private boolean isSelected;

	/**
	 * Payload handed back unchanged by getData. It is null when the chosen constructor takes no T.
	 */
	private T data;

	public PopupBean(String name) {
		this.name = name;
	}

	public PopupBean(int src) {
		this.src = src;
	}

	public PopupBean(String name, int src) {
		this.name = name;
		this.src = src;
	}

	public PopupBean(String name, int src, boolean isSelected) {
		this.name = name;
		this.src = src;
		this.isSelected = isSelected;
	}

	public PopupBean(String name, boolean isSelected, T data) {
		this.name = name;
		this.isSelected = isSelected;
		this.data = data;
	}

	public PopupBean(int src, T data) {
		this.src = src;
		this.data = data;
	}

	public PopupBean(String name, int src, T data) {
		this.name = name;
		this.src = src;
		this.data = data;
	}

	public PopupBean(String name, int src, boolean isSelected, T data) {
		this.name = name;
		this.src = src;
		this.isSelected = isSelected;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public int getSrc() {
		return src;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public T getData() {
		return data;
	}

}
