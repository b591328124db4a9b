package com.ixdavo.lib.bean.ir;

/**
 * An IR key: its key value sent to the gateway and its name.
 */
public class IkeyValueBean {
    private final int key;
    private final String value;

    public IkeyValueBean(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
