/*
 * Holds lookup tables for infrared remotes: key codes for extra buttons and event labels per
 * device type, both built fresh on each call. Two enums translate between the numeric infrared
 * type, the four-character device type string and the Koo type number. Every label is read from
 * string resources through the application instance, so BaseApplication must be initialized before
 * any method or enum here is used. Enum lookups scan their constants in order and fall back to the
 * air conditioner entry rather than returning null.
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

import android.content.Context;

import com.ixdavo.lib.base.BaseApplication;
import com.ixdavo.lib.bean.R;
import com.ixdavo.lib.bean.ir.IkeyValueBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IrConstant {
    /**
     * 扩展event
     */
    public static List<IkeyValueBean> getExtendKeyValues() {
        // The labels are resolved in the current locale on every call.
        Context context = BaseApplication.getInstance();
        // A HashMap is used, so the returned list follows HashMap iteration order, which is not
        // guaranteed to be key order 26 to 35.
        Map<Integer,String>codeMap = new HashMap<>();
        //视频设备扩展键值
        codeMap.put(26,context.getString(R.string.ir_fast_reverse));
        codeMap.put(27,context.getString(R.string.ir_play));
        codeMap.put(28,context.getString(R.string.ir_fast_forward));
        codeMap.put(29,context.getString(R.string.ir_video));
        codeMap.put(30,context.getString(R.string.ir_pause));
        codeMap.put(31,context.getString(R.string.ir_stop));
        //扩展键值
        codeMap.put(32,context.getString(R.string.ir_red));
        codeMap.put(33,context.getString(R.string.ir_green));
        codeMap.put(34,context.getString(R.string.ir_yellow));
        codeMap.put(35,context.getString(R.string.ir_blue));

        List<IkeyValueBean> keyValues = new ArrayList<>();
        // Produces one IkeyValueBean per key, ten beans for codes 26 through 35.
        for (Map.Entry<Integer, String> entry : codeMap.entrySet()) {

        keyValues.add(new IkeyValueBean(entry.getKey(),entry.getValue()));
    }
        return keyValues;
}
    /**
     * 遥控器event控制遥控器类型
     */
    public static Map<Integer,String> getRemoteEventTypes() {
        // Keys 2 through 13 are the same numbers as IrType irDevType 0x02 to 0x0D; the air
        // conditioner type (1) has no event entry. A new map is returned each call, so callers may
        // modify it.
        Context context = BaseApplication.getInstance();
        Map<Integer,String>codeMap = new HashMap<>();
        codeMap.put(2,context.getString(R.string.ir_tv_event));
        codeMap.put(3,context.getString(R.string.ir_stb_event));
        codeMap.put(4,context.getString(R.string.ir_dvd_event));
        codeMap.put(5,context.getString(R.string.ir_fan_event));
        codeMap.put(6,context.getString(R.string.ir_cleaner_event));
        codeMap.put(7,context.getString(R.string.ir_iptv_event));
        codeMap.put(8,context.getString(R.string.ir_projector_event));
        codeMap.put(9,context.getString(R.string.ir_amplifier_event));
        codeMap.put(10,context.getString(R.string.ir_water_heater_event));
        codeMap.put(11,context.getString(R.string.ir_light_event));
        codeMap.put(12,context.getString(R.string.ir_plug_event));
        codeMap.put(13,context.getString(R.string.ir_sweeper_event));
        return codeMap;
    }

    /**
     * devType is always "05" followed by the two hex digits of irDevType, e.g. 0x0A gives "050A".
     * imgName holds a display label, read from resources once when the enum class is first loaded,
     * so it keeps that locale afterwards.
     */
    public enum IrType {

        Air(0x01,"0501", BaseApplication.getInstance().getString(R.string.device_air_condition)),
        TV(0x02,"0502",BaseApplication.getInstance().getString(R.string.ir_tv)),
        BOX(0x03, "0503", BaseApplication.getInstance().getString(R.string.ir_stb)),
        DVD(0x04,"0504","DVD"),
        Fan(0x05,"0505", BaseApplication.getInstance().getString(R.string.ir_fan)),
        Cleaner(0x06,"0506", BaseApplication.getInstance().getString(R.string.ir_cleaner)),
        IPTV(0x07,"0507","IPTV"),
        Projector(0x08,"0508", BaseApplication.getInstance().getString(R.string.ir_projector)),
        Amplifier(0x09,"0509", BaseApplication.getInstance().getString(R.string.ir_amplifier)),
        WaterHeater(0x0A,"050A", BaseApplication.getInstance().getString(R.string.ir_water_heater)),
        Light(0x0B, "050B", BaseApplication.getInstance().getString(R.string.ir_light)),
        Plug(0x0C,"050C", BaseApplication.getInstance().getString(R.string.ir_plug)),
        Sweeper(0x0D,"050D", BaseApplication.getInstance().getString(R.string.ir_sweeper))
        ;

        /**
         * These fields are not final, and the setters change the single shared constant for every
         * caller in the process.
         */
        private int irDevType;
        private String devType;
        private String imgName;

        IrType(int irDevType, String devType,String imgName) {
            this.irDevType = irDevType;
            this.devType = devType;
            this.imgName = imgName;
        }

        /**
         * An unknown type such as 0x0E returns Air rather than null.
         */
        public static IrType getIrTypeDevType(int type) {
            for (IrType item : IrType.values()) {
                if (item.getIrDevType() == type) {
                    return item;
                }
            }
            return Air;
        }
        /**
         * The match ignores case, so "050a" finds WaterHeater. A null or unknown type matches
         * nothing and yields Air's label.
         */
        public static String getImgNameByDevType(String type) {
            for (IrType item : IrType.values()) {
                if (item.getDevType().equalsIgnoreCase(type)) {
                    return item.getImgName();
                }
            }
            return Air.getImgName();
        }
        /**
         * For example, 0x0B gives "050B"; an unknown type gives "0501".
         */
        public static String getDevTypeByIrType(int irType){
            for (IrType item:IrType.values()){
                if (item.getIrDevType() == irType){
                    return item.getDevType();
                }
            }
            return Air.getDevType();
        }
        public String getImgName() {
            return imgName;
        }

        public void setImgName(String imgName) {
            this.imgName = imgName;
        }

        public int getIrDevType() {
            return irDevType;
        }

        public void setIrDevType(int irDevType) {
            this.irDevType = irDevType;
        }

        public String getDevType() {
            return devType;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }
    }

    /**
     * 红外类型与Koo类型的对应关系
     */
    public enum KooIxdavoTypeParam{

        /**
         * Only four infrared types have a Koo counterpart, and the numbers differ: TypeStb is
         * infrared 0x03 but Koo 1, and TypeAir is 0x01 but Koo 5.
         */
        TypeAir(0x01,"0501", BaseApplication.getInstance().getString(R.string.device_air_condition),5),
        TypeTv(0x02,"0502",BaseApplication.getInstance().getString(R.string.ir_tv),2),
        TypeStb(0x03,"0503",BaseApplication.getInstance().getString(R.string.ir_stb),1),
        TypeDvd(0x04,"0504","DVD",4);
        private int irType;
        private String deviceType;
        private String devMsg;
        private int kooType;

        KooIxdavoTypeParam(int irType, String deviceType,String devMsg,int kooType) {
            this.irType = irType;
            this.deviceType =deviceType;
            this.devMsg = devMsg;
            this.kooType = kooType;
        }

        public int getIrType() {
            return irType;
        }
        public String getDeviceType() {
            return deviceType;
        }
        public String getDevMsg() {
            return devMsg;
        }
        public int getKooType() {
            return kooType;
        }

        /**
         * Types without a Koo entry, such as Fan (0x05), fall back to TypeAir.
         */
        public static KooIxdavoTypeParam getKooIxdavoByIrType(int irType){
            for (KooIxdavoTypeParam item:KooIxdavoTypeParam.values()){
                if (item.getIrType()==irType){
                    return item;
                }
            }
            return TypeAir;
        }
        /**
         * Unknown Koo types, such as 3, fall back to TypeAir, as unknown infrared types do in
         * getKooIxdavoByIrType.
         */
        public static KooIxdavoTypeParam getKooIxdavoByKooType(int type){
            for (KooIxdavoTypeParam item:KooIxdavoTypeParam.values()){
                if (item.getKooType()==type){
                    return item;
                }
            }
            return TypeAir;
        }
    }
}
