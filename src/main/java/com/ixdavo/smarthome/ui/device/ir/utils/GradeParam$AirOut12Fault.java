/*
 * Lists the first sixteen outdoor-unit fault codes, F0 to F9 then H0 to H5. Each is paired with
 * one bit of a 16-bit mask, 0x01 through 0x8000, and a display label.
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

public enum GradeParam$AirOut12Fault {
    /*室外机故障码*/
    F0(0x01,"F0（E方参数错误）"),
    F1(0x02,"F1（压缩机失速故障）"),
    F2(0x04,"F2（排气温度传感器故障）"),
    F3(0x08,"F3（过电流保护）"),
    F4(0x10,"F4（T4环境温度传感器故障）"),
    F5(0x20,"F5（PFC过流保护）"),
    F6(0x40,"F6（T3热交换器传感器故障）"),
    F7(0x80,"F7（IPM过流保护）"),
    F8(0x100,"F8（制热T2高温保护）"),
    F9(0x200,"F9（交流过压/欠压保护）"),
    /**
     * The H codes continue the same mask at bit 0x400, right after F9.
     */
    H0(0x400,"H0（外机主板与驱动板通讯故障）"),
    H1(0x800,"H1"),
    H2(0x1000,"H2"),
    H3(0x2000,"H3"),
    H4(0x4000,"H4（30分钟内出现3次P6保护）"),
    H5(0x8000,"H5（30分钟内出现3次P2保护）"),

        ;
    int id;
    String grade;

    GradeParam$AirOut12Fault(int id, String grade) {
        this.id = id;
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }
    public int getId() {
        return id;
    }
}
