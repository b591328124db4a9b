/*
 * Maps each indoor-unit fault code to its own single bit, 0x01 through 0x8000, so all sixteen
 * codes fit one 16-bit status word, and gives each code a display label.
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

public enum GradeParam$AirInFault {
    /*室内机故障码*/
    E0(0x01,"E0"),
    E1(0x02,"E1（室内外机通讯故障）"),
    E2(0x04,"E2（T1环境温度传感器故障）"),
    E3(0x08,"E3（T2盘管传感器故障）"),
    E4(0x10,"E4（T2B传感器故障）"),
    E5(0x20,"E5（室外机故障）"),
    E6(0x40,"E6（过零保护）"),
    E7(0x80,"E7（EEPROM故障）"),
    E8(0x100,"E8（风机失速故障）"),
    E9(0x200,"E9（线控器通讯故障）"),
    EA(0x400,"EA"),
    EB(0x800,"EB"),
    EC(0x1000,"EC"),
    ED(0x2000,"ED"),
    EE(0x4000,"EE（水位报警故障）"),
    EF(0x8000,"EF"),
        ;
    /**
     * Bit mask of this code; (status & id) != 0 tells whether the fault is set in a status word.
     */
    int id;
    String grade;

    GradeParam$AirInFault(int id, String grade) {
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
