/*
 * Pairs a house-condition bean with a string key, both stored as passed in the constructor and
 * read back through getters. Neither is checked for null.
 */
package com.ixdavo.smarthome.compoment.bus.event;

import com.ixdavo.lib.bean.HouseCondition;

public class HouseConditionEvent {
    public static final String TAG = "c0";
    private HouseCondition houseCondition;
    private String key;

    public HouseConditionEvent(HouseCondition houseCondition, String key) {
        this.houseCondition = houseCondition;
        this.key = key;
    }

    public HouseCondition getHouseCondition() {
        return this.houseCondition;
    }

    public String getKey() {
        return this.key;
    }
}
