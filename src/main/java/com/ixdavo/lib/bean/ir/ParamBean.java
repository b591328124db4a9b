package com.ixdavo.lib.bean.ir;

/**
 * An IR code parameter string and how many values it holds.
 */
public class ParamBean {
    private String param;
    private int count;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
