/*
 * Continues the outdoor-unit fault list with H6 to H9 and P0 to P9, restarting the bit mask at
 * 0x01. The fourteen codes use bits 0x01 to 0x2000, and no code here has 0x4000 or 0x8000.
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

public enum GradeParam$AirOut34Fault {
    /*室外机故障码*/
    H6(0x01,"H6（100分钟内出现3次P4保护）"),
    H7(0x02,"H7"),
    H8(0x04,"H8"),
    H9(0x08,"H9（10分钟内出现2次P9保护）"),
    P0(0x10,"P0"),
    P1(0x20,"P1"),
    P2(0x40,"P2"),
    P3(0x80,"P3（一次侧过流保护）"),
    P4(0x100,"P4（排气温度过高保护）"),
    P5(0x200,"P5（T3高温保护）"),
    P6(0x400,"P6"),
    P7(0x800,"P7"),
    P8(0x1000,"P8"),
    P9(0x2000,"P9（直流风机故障）"),
        ;
    int id;
    String grade;

    GradeParam$AirOut34Fault(int id, String grade) {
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
