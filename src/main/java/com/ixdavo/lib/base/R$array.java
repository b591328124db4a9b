/*
 * Holds int identifiers for array resources, using package byte 0x7f and type byte 0x03, with
 * entry indices assigned in alphabetical name order from zero.
 */
package com.ixdavo.lib.base;

public final class R$array {
    /**
     * Each ID names a whole array, not one element. The constant carries neither the element type
     * nor the length, so callers must know both when loading it.
     */
    public static final int arc_colors_default = 0x7f030000;
    public static final int default_scene_name = 0x7f030001;
    public static final int energy_air_mode = 0x7f030002;
    public static final int energy_air_mode1 = 0x7f030003;
    public static final int energy_co = 0x7f030004;
    public static final int energy_co1 = 0x7f030005;
    public static final int energy_filter_use_time = 0x7f030006;
    public static final int energy_fresh_mode = 0x7f030007;
    public static final int energy_fresh_speed_num = 0x7f030008;
    public static final int energy_in_fault = 0x7f030009;
    public static final int energy_master_mode = 0x7f03000a;
    public static final int energy_out12_fault = 0x7f03000b;
    public static final int energy_out34_fault = 0x7f03000c;
    public static final int energy_pm = 0x7f03000d;
    public static final int energy_status = 0x7f03000e;
    public static final int energy_time = 0x7f03000f;
    /**
     * Worked example: 0x7f030010 has entry 0x0010, which is 16, the seventeenth name, following
     * the sixteen entries from arc_colors_default through energy_time.
     */
    public static final int ir_air_speed = 0x7f030010;
    public static final int ir_air_wind_feibi = 0x7f030011;
    public static final int ir_air_wind_koo = 0x7f030012;
    public static final int ir_air_wind_link = 0x7f030013;
    public static final int ir_device_type = 0x7f030014;
    public static final int light_color_temp_colors = 0x7f030015;
    public static final int light_curve_pv_colors = 0x7f030016;
    public static final int light_power_on_state = 0x7f030017;
    public static final int light_power_on_state_value = 0x7f030018;
    public static final int repeat_week = 0x7f030019;
    public static final int repeat_week7 = 0x7f03001a;
    public static final int repeat_week7_cycle = 0x7f03001b;
    public static final int repeat_week_cycle = 0x7f03001c;
    public static final int repeat_week_day = 0x7f03001d;
    public static final int security_scene_name = 0x7f03001e;
    /**
     * Last entry, index 0x1f, which is 31, so 32 array IDs are listed.
     */
    public static final int timing_triple_task = 0x7f03001f;

    /**
     * Private constructor keeps the class from being instantiated.
     */
    private R$array() {
    }
}
