/*
 * Enumerates five device groups. Each group pairs a numeric type code, parsed from a four-digit
 * hex string, with a localized display name. DeviceItemBeanBuilder compares these values against a
 * channel's numeric device type.
 */
package com.ixdavo.smarthome.repository.bean;

import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.sdk.devices.DeviceTypeUtils;

public enum DeviceTypeGroup{
    /**
     * The names are read from resources when the enum class first initializes. BaseApplication's
     * instance must therefore exist before first use, and each name keeps the locale that was
     * active at that moment.
     */
    LIGHT(DeviceTypeUtils.parseHexCode("0100"), BaseApplication.getInstance().getString(R.string.device_light)),
    LIGHT_LINKAGE(DeviceTypeUtils.parseHexCode("0104"), BaseApplication.getInstance().getString(R.string.device_name_of_light_linkage)),
    CURTAIN(DeviceTypeUtils.parseHexCode("0202"), BaseApplication.getInstance().getString(R.string.device_curtain)),
    CURTAIN_LINKAGE(DeviceTypeUtils.parseHexCode("0203"), BaseApplication.getInstance().getString(R.string.device_name_of_curtain_linkage)),
    SCENE(DeviceTypeUtils.parseHexCode("1100"), BaseApplication.getInstance().getString(R.string.device_name_of_scene));

    private int value;
    private String name;

    DeviceTypeGroup(int value, String name){
        this.value = value;
        this.name = name;
    }
    public String getName(){
        return name;
    }
    public int getValue(){
        return value;
    }
}
