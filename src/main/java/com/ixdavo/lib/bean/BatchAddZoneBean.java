/*
 * Describes a batch of zones to add under one floor: a long floor id plus a list of ZoneBean
 * entries, each with a name and three integer settings.
 */
package com.ixdavo.lib.bean;

import java.util.List;

public class BatchAddZoneBean {

    private long floorId;
    private List<ZoneBean> zone;

    public long getFloorId() {
        return floorId;
    }

    public List<ZoneBean> getZone() {
        return zone;
    }

    public void setFloorId(long floorId) {
        this.floorId = floorId;
    }

    public void setZone(List<ZoneBean> zone) {
        this.zone = zone;
    }

    /**
     * As a static nested class, entries can be built without a BatchAddZoneBean. imgType,
     * colorType and isPublic keep their initial values (5, 1, 1) unless a setter replaces them, so
     * a caller may set only zoneName.
     */
    public static class ZoneBean {
        private String zoneName;
        private int imgType = 5;
        private int colorType = 1;
        private int isPublic = 1;

        public int getColorType() {
            return colorType;
        }

        public int getImgType() {
            return imgType;
        }

        public int getIsPublic() {
            return isPublic;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setColorType(int colorType) {
            this.colorType = colorType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public void setIsPublic(int isPublic) {
            this.isPublic = isPublic;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }
    }
}
