package com.ixdavo.lib.bean;

/**
 * One point of a light's output curve (setOutputCurve): the point's index and its output value.
 */
public class CurveBean {
    private int index;
    private int value;

    public CurveBean(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
