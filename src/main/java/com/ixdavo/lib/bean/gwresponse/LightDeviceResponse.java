/*
 * Plain data holder for a light's reported state: five color fields, a level and a state, each set
 * and read through a matching setter and getter with no checks.
 */
package com.ixdavo.lib.bean.gwresponse;

public class LightDeviceResponse extends GatewayResponse {
    /**
     * The five color fields start at -1, so their getters return -1 until the matching setter
     * runs, while level and state start at Java's default 0.
     */
    private int colorTemp = -1;
    private int colorh = -1;
    private int colors = -1;
    private int colorx = -1;
    private int colory = -1;
    private int level;
    private int state;

    public int getColorTemp() {
        return this.colorTemp;
    }

    public int getColorh() {
        return this.colorh;
    }

    public int getColors() {
        return this.colors;
    }

    public int getColorx() {
        return this.colorx;
    }

    public int getColory() {
        return this.colory;
    }

    public int getLevel() {
        return this.level;
    }

    public int getState() {
        return this.state;
    }

    public void setColorTemp(int colorTemp) {
        this.colorTemp = colorTemp;
    }

    public void setColorh(int colorh) {
        this.colorh = colorh;
    }

    public void setColors(int colors) {
        this.colors = colors;
    }

    public void setColorx(int colorx) {
        this.colorx = colorx;
    }

    public void setColory(int colory) {
        this.colory = colory;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setState(int state) {
        this.state = state;
    }
}
