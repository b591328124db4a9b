/*
 * Pairs each pollution grade with a level from 0 (best) to 5 (worst) and a display label.
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

public enum GradeParam$WeatherGrade {
    Severe(5,"严重污染"),
    Serious(4,"重度污染"),
    Moderate(3,"中度污染"),
    Mild(2,"轻度污染"),
    Fine(1,"良"),
    Excellent(0,"优");

    /**
     * The level differs from the ordinal: Severe has ordinal 0 but id 5.
     */
    int id;
    String grade;

    GradeParam$WeatherGrade(int id, String grade) {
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
