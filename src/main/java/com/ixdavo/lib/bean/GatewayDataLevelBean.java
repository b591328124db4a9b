package com.ixdavo.lib.bean;

/**
 * One line of the imported gateway data tree: its level (1 floor, 2 room, 3 device) and name.
 */
public class GatewayDataLevelBean {
    private final int level;
    private final String name;

    public GatewayDataLevelBean(int level, String name) {
        this.level = level;
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
}
