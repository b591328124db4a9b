/*
 * Carries a single floor id, which is 0 until set.
 */
package com.ixdavo.lib.bean;

public class FloorIdBean {
    private long floorId;

    public long getFloorId() {
        return floorId;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }
}
