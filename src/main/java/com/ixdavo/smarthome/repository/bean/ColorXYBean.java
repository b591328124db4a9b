/*
 * Holds two integer lists, colorX and colorY, with getters and setters. Nothing checks that the
 * two lists have equal lengths or hold values in any range.
 */
package com.ixdavo.smarthome.repository.bean;

import java.util.List;

public class ColorXYBean {
    private List<Integer> colorX;
    private List<Integer> colorY;

    public List<Integer> getColorX() {
        return this.colorX;
    }

    public List<Integer> getColorY() {
        return this.colorY;
    }

    public void setColorX(List<Integer> colorX) {
        this.colorX = colorX;
    }

    public void setColorY(List<Integer> colorY) {
        this.colorY = colorY;
    }
}
