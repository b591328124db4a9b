/*
 * Gives each string resource of the app a named int constant, so Java code can pass a checked
 * identifier instead of a bare number to Android string lookups such as Resources.getString(int).
 * The class holds no state and has no behaviour. It is a final type with a private constructor,
 * used only as a container for public static final int fields. Each value follows Android's
 * resource-id layout: 0x7F in the top byte, one type byte shared by every field here, and an entry
 * index in the low 16 bits. The fields are listed in ASCII order of their names, and the values
 * climb in that same order, almost always by one.
 */
package com.ixdavo.lib.sdk;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so every access goes through the static fields. Each field is a compile-time
 * constant (static, final, primitive, literal initializer), so javac copies the number into any
 * class that reads it. A class compiled against an older value keeps that value until that class
 * itself is recompiled.
 */
public final class R$string {
    /**
     * Worked decode: 2131820544 is 0x7F110000. The top byte 0x7F is the application package, the
     * next byte 0x11 is the resource type shared by every field here, and the low 16 bits give
     * entry index 0. Subtracting 2131820544 from any value in this class gives its entry index.
     * For example, abc_search_hint at 2131820562 is entry 18.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    /**
     * abc_action_bar_up_description sits exactly one above abc_action_bar_home_description. At the
     * first differing letter 'h' sorts before 'u', which matches the ascending order the table
     * keeps.
     */
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    /**
     * abc_capital_off (2131820550) comes before abc_capital_on (2131820551) only because 'f' sorts
     * before 'n'. The odd or even value of these two reflects name order and says nothing about
     * which state is meant.
     */
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    /**
     * The nine abc_menu_*_shortcut_label constants occupy 2131820552 through 2131820560,
     * consecutive and in alphabetical order of the key word, not in keyboard order.
     * abc_prepend_shortcut_label follows at 2131820561 because 'p' sorts after 'm'.
     */
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    /**
     * abc_search_hint (2131820562) comes before the five abc_searchview_description_* ids
     * (2131820563 to 2131820567). The names first differ at '_' versus 'v', and '_' (0x5F) is
     * lower than 'v' (0x76).
     */
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    /**
     * abc_toolbar_collapse_description, 2131820570 or entry 26, ends the run of 27 abc_-prefixed
     * ids that starts at entry 0.
     */
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The ac_partner_* names start at 2131820571 (0x7F11001B, entry 27) and end with
     * ac_partner_switching_network_tip at 2131820612. That is 42 consecutive values for the 42
     * fields that follow.
     */
    public static final int ac_partner_add_ir_info = 2131820571;
    /**
     * ac_partner_add_ir_info_notice and ac_partner_add_ir_info_notice2 are one apart (2131820572,
     * 2131820573). The trailing digit just makes a longer name that sorts right after its prefix;
     * it does not encode a numeric step.
     */
    public static final int ac_partner_add_ir_info_notice = 2131820572;
    public static final int ac_partner_add_ir_info_notice2 = 2131820573;
    public static final int ac_partner_add_ir_info_success = 2131820574;
    public static final int ac_partner_add_name = 2131820575;
    public static final int ac_partner_bind_doing = 2131820576;
    public static final int ac_partner_bind_error = 2131820577;
    public static final int ac_partner_bind_net_error = 2131820578;
    public static final int ac_partner_bind_setting = 2131820579;
    /**
     * The ac_partner_bind_status* ids take 2131820580 to 2131820592, 13 values. Within each status
     * number the suffixes fall in the alphabetical order doing, error, success, timeout. status2
     * has an extra doing2 at 2131820585, so the stride between statuses is not fixed:
     * status1_doing to status2_doing is 4, and status2_doing to status3_doing is 5.
     */
    public static final int ac_partner_bind_status1_doing = 2131820580;
    public static final int ac_partner_bind_status1_error = 2131820581;
    public static final int ac_partner_bind_status1_success = 2131820582;
    public static final int ac_partner_bind_status1_timeout = 2131820583;
    public static final int ac_partner_bind_status2_doing = 2131820584;
    public static final int ac_partner_bind_status2_doing2 = 2131820585;
    public static final int ac_partner_bind_status2_error = 2131820586;
    public static final int ac_partner_bind_status2_success = 2131820587;
    public static final int ac_partner_bind_status2_timeout = 2131820588;
    public static final int ac_partner_bind_status3_doing = 2131820589;
    public static final int ac_partner_bind_status3_error = 2131820590;
    public static final int ac_partner_bind_status3_success = 2131820591;
    public static final int ac_partner_bind_status3_timeout = 2131820592;
    public static final int ac_partner_bind_success = 2131820593;
    /**
     * ac_partner_execute_time1 to time6 are 2131820594 to 2131820599, so in this table timeN
     * equals 2131820593 + N; time4, for example, is 2131820597. The _add and _des names follow at
     * 2131820600 and 2131820601, because '_' sorts above every digit.
     */
    public static final int ac_partner_execute_time1 = 2131820594;
    public static final int ac_partner_execute_time2 = 2131820595;
    public static final int ac_partner_execute_time3 = 2131820596;
    public static final int ac_partner_execute_time4 = 2131820597;
    public static final int ac_partner_execute_time5 = 2131820598;
    public static final int ac_partner_execute_time6 = 2131820599;
    public static final int ac_partner_execute_time_add = 2131820600;
    public static final int ac_partner_execute_time_des = 2131820601;
    public static final int ac_partner_execute_time_des2 = 2131820602;
    public static final int ac_partner_mode_cold = 2131820603;
    public static final int ac_partner_mode_select = 2131820604;
    public static final int ac_partner_mode_select_des = 2131820605;
    public static final int ac_partner_mode_sleep = 2131820606;
    public static final int ac_partner_name = 2131820607;
    public static final int ac_partner_setting_execute_time = 2131820608;
    public static final int ac_partner_setting_stop_mode = 2131820609;
    public static final int ac_partner_switching_network = 2131820610;
    public static final int ac_partner_switching_network_error = 2131820611;
    public static final int ac_partner_switching_network_tip = 2131820612;
    /**
     * accept (2131820613) comes after every ac_partner_* id. The names part at the third
     * character, '_' versus 'c', and '_' is the smaller byte.
     */
    public static final int accept = 2131820613;
    /**
     * add ends the first unbroken run. From abc_action_bar_home_description at 2131820544 to add
     * at 2131820614 there are 71 fields holding 71 consecutive values, entries 0 to 70 (0x00 to
     * 0x46).
     */
    public static final int add = 2131820614;
    /**
     * agree jumps to 2131820674, 60 above add's 2131820614, and none of the values 2131820615 to
     * 2131820673 appears in this class. Counting fields from the top therefore no longer gives an
     * id past this point. agree's entry index is 130 (0x82).
     */
    public static final int agree = 2131820674;
    /**
     * The air_box_* ids run from 2131820675 to 2131820686. The chart names sort pm10, pm1, pm25:
     * air_box_pm10_chart (2131820682) precedes air_box_pm1_chart (2131820683) because the byte '0'
     * is lower than '_'.
     */
    public static final int air_box_co2_chart = 2131820675;
    public static final int air_box_hcho_chart = 2131820676;
    public static final int air_box_humidity_chart = 2131820677;
    public static final int air_box_indoor_co2 = 2131820678;
    public static final int air_box_indoor_pm25 = 2131820679;
    public static final int air_box_indoor_quality = 2131820680;
    public static final int air_box_outdoor_quality = 2131820681;
    public static final int air_box_pm10_chart = 2131820682;
    public static final int air_box_pm1_chart = 2131820683;
    public static final int air_box_pm25_chart = 2131820684;
    public static final int air_box_pm25_value = 2131820685;
    public static final int air_box_temp_chart = 2131820686;
    /**
     * air_co2 at 2131820687 is followed by its six grades, air_co2_grade_0 to _5, at 2131820688 to
     * 2131820693. Grade N here equals 2131820688 + N, so grade_3 traces to 2131820691.
     */
    public static final int air_co2 = 2131820687;
    public static final int air_co2_grade_0 = 2131820688;
    public static final int air_co2_grade_1 = 2131820689;
    public static final int air_co2_grade_2 = 2131820690;
    public static final int air_co2_grade_3 = 2131820691;
    public static final int air_co2_grade_4 = 2131820692;
    public static final int air_co2_grade_5 = 2131820693;
    /**
     * The 22 air_condition_* ids span 2131820694 to 2131820715, entries 150 (0x96) to 171. The
     * nine mode_* names after air_condition_mode run in alphabetical order from auto (2131820700)
     * to wind (2131820708), not in any order a device would use.
     */
    public static final int air_condition_close = 2131820694;
    public static final int air_condition_indoor_temp_format = 2131820695;
    public static final int air_condition_loop = 2131820696;
    public static final int air_condition_loop_inner = 2131820697;
    public static final int air_condition_loop_outer = 2131820698;
    public static final int air_condition_mode = 2131820699;
    public static final int air_condition_mode_auto = 2131820700;
    public static final int air_condition_mode_cold = 2131820701;
    public static final int air_condition_mode_efficient = 2131820702;
    public static final int air_condition_mode_family = 2131820703;
    public static final int air_condition_mode_heat = 2131820704;
    public static final int air_condition_mode_powerful = 2131820705;
    public static final int air_condition_mode_sleep = 2131820706;
    public static final int air_condition_mode_wet = 2131820707;
    public static final int air_condition_mode_wind = 2131820708;
    public static final int air_condition_temp_format = 2131820709;
    /**
     * air_condition_wind_level sits at 2131820710, directly before wind_level1 to wind_level5
     * (2131820711 to 2131820715). In this table level N is 2131820710 + N, so level3 traces to
     * 2131820713.
     */
    public static final int air_condition_wind_level = 2131820710;
    public static final int air_condition_wind_level1 = 2131820711;
    public static final int air_condition_wind_level2 = 2131820712;
    public static final int air_condition_wind_level3 = 2131820713;
    public static final int air_condition_wind_level4 = 2131820714;
    public static final int air_condition_wind_level5 = 2131820715;
    /**
     * air_fresh_switch_tip (2131820716) sorts ahead of air_fresh_wind_speed because 's' comes
     * before 'w'. The three speed levels then follow the unsuffixed wind_speed, at 2131820718,
     * 2131820719 and 2131820720.
     */
    public static final int air_fresh_switch_tip = 2131820716;
    public static final int air_fresh_wind_speed = 2131820717;
    public static final int air_fresh_wind_speed_level1 = 2131820718;
    public static final int air_fresh_wind_speed_level2 = 2131820719;
    public static final int air_fresh_wind_speed_level3 = 2131820720;
    /**
     * air_hcho (2131820721) and its two grades (2131820722, 2131820723) form a group of three
     * values. air_high comes next at 2131820724, since 'hc' sorts below 'hi'.
     */
    public static final int air_hcho = 2131820721;
    public static final int air_hcho_grade_0 = 2131820722;
    public static final int air_hcho_grade_1 = 2131820723;
    /**
     * air_high, air_low and air_middle are not adjacent: they are 2131820724, 2131820728 and
     * 2131820729. air_humidity, air_humidity_value_unit and air_illumination sort between high and
     * low, taking 2131820725 to 2131820727.
     */
    public static final int air_high = 2131820724;
    public static final int air_humidity = 2131820725;
    public static final int air_humidity_value_unit = 2131820726;
    public static final int air_illumination = 2131820727;
    public static final int air_low = 2131820728;
    public static final int air_middle = 2131820729;
    public static final int air_mode_set = 2131820730;
    public static final int air_mode_smart = 2131820731;
    public static final int air_noise = 2131820732;
    /**
     * air_pm1 (2131820733) precedes air_pm10 (2131820734) because a name that is a prefix of
     * another sorts first. The pm10 grades (2131820735 to 2131820737) then come before the pm1
     * grades (2131820738 to 2131820740), since at the character after 'pm1' the byte '0' is lower
     * than '_'.
     */
    public static final int air_pm1 = 2131820733;
    public static final int air_pm10 = 2131820734;
    public static final int air_pm10_grade_0 = 2131820735;
    public static final int air_pm10_grade_1 = 2131820736;
    public static final int air_pm10_grade_2 = 2131820737;
    public static final int air_pm1_grade_0 = 2131820738;
    public static final int air_pm1_grade_1 = 2131820739;
    public static final int air_pm1_grade_2 = 2131820740;
    /**
     * air_pm25 follows the whole pm1 and pm10 family at 2131820741. Its grades 0 to 2 are
     * 2131820742 to 2131820744, and air_pm25_value_unit ends the group at 2131820745.
     */
    public static final int air_pm25 = 2131820741;
    public static final int air_pm25_grade_0 = 2131820742;
    public static final int air_pm25_grade_1 = 2131820743;
    public static final int air_pm25_grade_2 = 2131820744;
    public static final int air_pm25_value_unit = 2131820745;
    /**
     * air_quality_1 to air_quality_4 are 2131820746 to 2131820749, so quality N is 2131820745 + N;
     * air_quality_3, for instance, traces to 2131820748.
     */
    public static final int air_quality_1 = 2131820746;
    public static final int air_quality_2 = 2131820747;
    public static final int air_quality_3 = 2131820748;
    public static final int air_quality_4 = 2131820749;
    /**
     * air_switch_* covers 41 fields and 41 consecutive values, from 2131820750 (entry 206, 0xCE)
     * to air_switch_voltage at 2131820790.
     */
    public static final int air_switch_action = 2131820750;
    public static final int air_switch_add_distribution_box = 2131820751;
    public static final int air_switch_clear_electrical = 2131820752;
    public static final int air_switch_close = 2131820753;
    public static final int air_switch_close_all = 2131820754;
    public static final int air_switch_current = 2131820755;
    public static final int air_switch_device_status = 2131820756;
    public static final int air_switch_edit_distribution_box = 2131820757;
    public static final int air_switch_electricity = 2131820758;
    public static final int air_switch_leakage_current = 2131820759;
    public static final int air_switch_leakage_protection = 2131820760;
    public static final int air_switch_num_format = 2131820761;
    /**
     * air_switch_one_close (2131820762) and air_switch_one_open (2131820763) come before
     * air_switch_open (2131820764). The words 'one_' and 'open' differ at their second letter, and
     * 'n' is lower than 'p'.
     */
    public static final int air_switch_one_close = 2131820762;
    public static final int air_switch_one_open = 2131820763;
    public static final int air_switch_open = 2131820764;
    public static final int air_switch_open_all = 2131820765;
    /**
     * air_switch_operate_0 to _3 hold 2131820766 to 2131820769. Operate N equals 2131820766 + N,
     * so operate_2 is 2131820768.
     */
    public static final int air_switch_operate_0 = 2131820766;
    public static final int air_switch_operate_1 = 2131820767;
    public static final int air_switch_operate_2 = 2131820768;
    public static final int air_switch_operate_3 = 2131820769;
    /**
     * The five *_protection names are not grouped together. over_power, over_voltage and overload
     * sit at 2131820770 to 2131820772, because 'over_' sorts before 'overl'.
     * temperature_protection (2131820785) and under_voltage_protection (2131820789) land later,
     * placed by their first word.
     */
    public static final int air_switch_over_power_protection = 2131820770;
    public static final int air_switch_over_voltage_protection = 2131820771;
    public static final int air_switch_overload_protection = 2131820772;
    public static final int air_switch_power = 2131820773;
    /**
     * air_switch_power_limit (2131820774) and air_switch_power_limit_format (2131820775) are
     * separate fields with separate values. The _format suffix only lengthens the name, which
     * places it right after its base.
     */
    public static final int air_switch_power_limit = 2131820774;
    public static final int air_switch_power_limit_format = 2131820775;
    public static final int air_switch_protection_current = 2131820776;
    public static final int air_switch_protection_current_format = 2131820777;
    public static final int air_switch_protection_setting = 2131820778;
    public static final int air_switch_rated_current = 2131820779;
    public static final int air_switch_rated_power = 2131820780;
    public static final int air_switch_select_power_limit = 2131820781;
    public static final int air_switch_select_protection_current = 2131820782;
    public static final int air_switch_smart_ctrl = 2131820783;
    public static final int air_switch_temp = 2131820784;
    public static final int air_switch_temperature_protection = 2131820785;
    public static final int air_switch_timing = 2131820786;
    public static final int air_switch_timing_close = 2131820787;
    public static final int air_switch_timing_open = 2131820788;
    public static final int air_switch_under_voltage_protection = 2131820789;
    public static final int air_switch_voltage = 2131820790;
    /**
     * air_temp_value_unit (2131820791) comes before air_temperature (2131820792). After the shared
     * 'air_temp', the byte '_' (0x5F) is lower than 'e' (0x65).
     */
    public static final int air_temp_value_unit = 2131820791;
    public static final int air_temperature = 2131820792;
    public static final int air_tvoc = 2131820793;
    public static final int air_weather_humidity_value_unit = 2131820794;
    /**
     * The four air_wind_* ids close the second run, ending at 2131820798. The order close, high,
     * low, middle is simply alphabetical.
     */
    public static final int air_wind_close = 2131820795;
    public static final int air_wind_high = 2131820796;
    public static final int air_wind_low = 2131820797;
    /**
     * air_wind_middle is entry 254 (0xFE). The run that began with agree at entry 130 has 125
     * fields on the 125 consecutive values 2131820674 through 2131820798.
     */
    public static final int air_wind_middle = 2131820798;
    /**
     * app_name is 2131820800, two above air_wind_middle, so the value 2131820799 (entry 255)
     * belongs to no field here. From this line to zone_add_tip the values have no further gap:
     * 1689 fields hold exactly the 1689 values 2131820800 through 2131822488. app_name is entry
     * 256 (0x100), the first entry index above 0xFF.
     */
    public static final int app_name = 2131820800;
    /**
     * appbar_scrolling_view_behavior (2131820801) follows app_name because, after the shared
     * 'app', the byte '_' is lower than 'b'.
     */
    public static final int appbar_scrolling_view_behavior = 2131820801;
    public static final int autumn = 2131820802;
    public static final int back = 2131820803;
    /**
     * The digits in bet_300_2550 belong to the identifier only. Its value, 2131820804, comes from
     * its place in the sorted list, between back and bind.
     */
    public static final int bet_300_2550 = 2131820804;
    public static final int bind = 2131820805;
    /**
     * bind_gateway_* takes 58 fields, from 2131820806 (entry 262, 0x106) to bind_gateway_work_wifi
     * at 2131820863, one value per name.
     */
    public static final int bind_gateway_add_directly = 2131820806;
    public static final int bind_gateway_add_success = 2131820807;
    public static final int bind_gateway_bind = 2131820808;
    public static final int bind_gateway_bind_doing = 2131820809;
    public static final int bind_gateway_bind_error = 2131820810;
    public static final int bind_gateway_bind_note = 2131820811;
    public static final int bind_gateway_bind_success = 2131820812;
    public static final int bind_gateway_bind_wifi = 2131820813;
    public static final int bind_gateway_config_info_error = 2131820814;
    public static final int bind_gateway_dialog_cancel = 2131820815;
    public static final int bind_gateway_dialog_connect_wifi = 2131820816;
    public static final int bind_gateway_dialog_no_wifi = 2131820817;
    public static final int bind_gateway_error = 2131820818;
    public static final int bind_gateway_error_password = 2131820819;
    public static final int bind_gateway_ing = 2131820820;
    public static final int bind_gateway_match_error = 2131820821;
    public static final int bind_gateway_net_error = 2131820822;
    public static final int bind_gateway_net_success = 2131820823;
    public static final int bind_gateway_network_error_tip = 2131820824;
    public static final int bind_gateway_network_tip = 2131820825;
    public static final int bind_gateway_network_tip2 = 2131820826;
    public static final int bind_gateway_network_wifi_tip = 2131820827;
    public static final int bind_gateway_next_reload = 2131820828;
    public static final int bind_gateway_no_same_net = 2131820829;
    public static final int bind_gateway_set = 2131820830;
    public static final int bind_gateway_set_wifi = 2131820831;
    public static final int bind_gateway_show_config_info = 2131820832;
    public static final int bind_gateway_show_device = 2131820833;
    /**
     * The bind_gateway_status* ids run from 2131820834 (status1_doing) to 2131820852
     * (status5_success). Each status number has a different count of suffixes: status1 and status5
     * have three, status2 and status3 have four, and status4 has five, including ip_error. That
     * makes 19 values in all, so status K's doing id is not a fixed stride from status1's.
     */
    public static final int bind_gateway_status1_doing = 2131820834;
    public static final int bind_gateway_status1_error = 2131820835;
    public static final int bind_gateway_status1_success = 2131820836;
    public static final int bind_gateway_status2_doing = 2131820837;
    public static final int bind_gateway_status2_error = 2131820838;
    public static final int bind_gateway_status2_success = 2131820839;
    public static final int bind_gateway_status2_timeout = 2131820840;
    public static final int bind_gateway_status3_doing = 2131820841;
    public static final int bind_gateway_status3_error = 2131820842;
    public static final int bind_gateway_status3_success = 2131820843;
    public static final int bind_gateway_status3_timeout = 2131820844;
    public static final int bind_gateway_status4_doing = 2131820845;
    public static final int bind_gateway_status4_error = 2131820846;
    public static final int bind_gateway_status4_ip_error = 2131820847;
    public static final int bind_gateway_status4_success = 2131820848;
    public static final int bind_gateway_status4_timeout = 2131820849;
    public static final int bind_gateway_status5_doing = 2131820850;
    public static final int bind_gateway_status5_error = 2131820851;
    public static final int bind_gateway_status5_success = 2131820852;
    /**
     * bind_gateway_step_1 (2131820853), step_1_str (2131820854), step_2 (2131820855) and
     * step_2_str (2131820856): each _str variant sits one above its base, because the base name is
     * its prefix.
     */
    public static final int bind_gateway_step_1 = 2131820853;
    public static final int bind_gateway_step_1_str = 2131820854;
    public static final int bind_gateway_step_2 = 2131820855;
    public static final int bind_gateway_step_2_str = 2131820856;
    public static final int bind_gateway_success = 2131820857;
    public static final int bind_gateway_success_add = 2131820858;
    public static final int bind_gateway_unknown = 2131820859;
    public static final int bind_gateway_wifi_note = 2131820860;
    public static final int bind_gateway_wifi_note2 = 2131820861;
    public static final int bind_gateway_wifi_note_error = 2131820862;
    public static final int bind_gateway_work_wifi = 2131820863;
    /**
     * bottom_sheet_behavior (2131820864) sorts before bottomsheet_action_expand_halfway
     * (2131820865). The names split right after 'bottom', where '_' is lower than 's'.
     */
    public static final int bottom_sheet_behavior = 2131820864;
    public static final int bottomsheet_action_expand_halfway = 2131820865;
    /**
     * The four brvah_* ids are 2131820866 to 2131820869, in the order load_complete, load_end,
     * load_failed, loading. 'load_' precedes 'loadi' because '_' is lower than 'i'.
     */
    public static final int brvah_load_complete = 2131820866;
    public static final int brvah_load_end = 2131820867;
    public static final int brvah_load_failed = 2131820868;
    public static final int brvah_loading = 2131820869;
    /**
     * cancel is entry 326 (2131820870 minus 2131820544). Short generic names such as cancel,
     * clear, close and complete are spread through the list by spelling, so related labels do not
     * sit together: cancel is 2131820870 while complete is 2131820891.
     */
    public static final int cancel = 2131820870;
    public static final int capture_flashlight = 2131820871;
    public static final int character_counter_content_description = 2131820872;
    public static final int character_counter_overflowed_content_description = 2131820873;
    public static final int character_counter_pattern = 2131820874;
    public static final int child_lock = 2131820875;
    public static final int chip_text = 2131820876;
    public static final int clear = 2131820877;
    public static final int clear_text_end_icon_content_description = 2131820878;
    public static final int close = 2131820879;
    /**
     * clothes_* spans 2131820880 to 2131820890, eleven fields. Each base and its _time name are
     * adjacent, for example clothes_air_dry at 2131820880 and clothes_air_dry_time at 2131820881.
     */
    public static final int clothes_air_dry = 2131820880;
    public static final int clothes_air_dry_time = 2131820881;
    public static final int clothes_count_down = 2131820882;
    public static final int clothes_disinfect = 2131820883;
    public static final int clothes_disinfect_time = 2131820884;
    public static final int clothes_down = 2131820885;
    public static final int clothes_dry = 2131820886;
    public static final int clothes_dry_time = 2131820887;
    public static final int clothes_illumination = 2131820888;
    public static final int clothes_set_close_format = 2131820889;
    public static final int clothes_up = 2131820890;
    public static final int complete = 2131820891;
    public static final int copy = 2131820892;
    /**
     * curtain_measure and its step1 and step2 names (2131820893 to 2131820895) come first. The
     * curtain_motor_* steps follow (2131820896, 2131820897), then the curtain_track_* pair
     * (2131820898, 2131820899). This order follows from 'me' < 'mo' and 'm' < 't'.
     */
    public static final int curtain_measure = 2131820893;
    public static final int curtain_measure_step1 = 2131820894;
    public static final int curtain_measure_step2 = 2131820895;
    public static final int curtain_motor_measure_step1 = 2131820896;
    public static final int curtain_motor_measure_step2 = 2131820897;
    public static final int curtain_track_measure = 2131820898;
    public static final int curtain_track_measure_clear = 2131820899;
    public static final int custom = 2131820900;
    /**
     * date_minute (2131820901), day (2131820902) and day_2 (2131820903): 'dat' sorts before 'day',
     * and day_2 comes right after day because day is its prefix.
     */
    public static final int date_minute = 2131820901;
    public static final int day = 2131820902;
    public static final int day_2 = 2131820903;
    /**
     * The nine default_error_activity_* ids take 2131820904 to 2131820912, entries 360 to 368. The
     * six error_details variants fall between close_app and error_occurred_explanation in spelling
     * order.
     */
    public static final int default_error_activity_close_app = 2131820904;
    public static final int default_error_activity_error_details = 2131820905;
    public static final int default_error_activity_error_details_clipboard_label = 2131820906;
    public static final int default_error_activity_error_details_close = 2131820907;
    public static final int default_error_activity_error_details_copied = 2131820908;
    public static final int default_error_activity_error_details_copy = 2131820909;
    public static final int default_error_activity_error_details_title = 2131820910;
    public static final int default_error_activity_error_occurred_explanation = 2131820911;
    public static final int default_error_activity_restart_app = 2131820912;
    /**
     * delete (2131820913) sits between the default_error_activity_* block and dev_gas_*, since
     * 'def' < 'del' < 'dev'.
     */
    public static final int delete = 2131820913;
    /**
     * The dev_gas_* ids (2131820914 to 2131820917) sort ahead of every device_* id. After 'dev',
     * the byte '_' is lower than 'i'.
     */
    public static final int dev_gas_auto = 2131820914;
    public static final int dev_gas_auto_mode = 2131820915;
    public static final int dev_gas_hand = 2131820916;
    public static final int dev_gas_hand_mode = 2131820917;
    /**
     * The device_* fields run from device_add_485_air at 2131820918 (entry 374, 0x176) to
     * device_version_info_error at 2131820998: 81 names on 81 consecutive values.
     * device_add_485_air leads the device_add_* group because a digit sorts before any letter.
     */
    public static final int device_add_485_air = 2131820918;
    public static final int device_add_bind_error_tip = 2131820919;
    /**
     * device_add_complete (2131820920) and its three longer variants (2131820921 to 2131820923)
     * are adjacent, because each extends the same prefix. Their suffixes _continue_add,
     * _look_device and _success then follow in alphabetical order.
     */
    public static final int device_add_complete = 2131820920;
    public static final int device_add_complete_continue_add = 2131820921;
    public static final int device_add_complete_look_device = 2131820922;
    public static final int device_add_complete_success = 2131820923;
    public static final int device_add_device_hint = 2131820924;
    public static final int device_add_device_name_hint = 2131820925;
    public static final int device_add_device_name_title = 2131820926;
    public static final int device_add_device_type_diff = 2131820927;
    public static final int device_add_device_type_name_format = 2131820928;
    public static final int device_add_icon_title = 2131820929;
    public static final int device_add_indicator_confirm = 2131820930;
    public static final int device_add_light_step2 = 2131820931;
    public static final int device_add_modify_device_type_title = 2131820932;
    public static final int device_add_no_sure_tip = 2131820933;
    public static final int device_add_panel_bind_tip = 2131820934;
    public static final int device_add_panel_hint = 2131820935;
    public static final int device_add_panel_test_tip = 2131820936;
    public static final int device_add_save_tip = 2131820937;
    public static final int device_add_scene_name = 2131820938;
    public static final int device_add_select_zone_hint = 2131820939;
    public static final int device_add_set_device_type_error_tip = 2131820940;
    public static final int device_add_set_device_type_tip = 2131820941;
    /**
     * device_add_step1 (2131820942) is not next to device_add_light_step2 (2131820931). The word
     * before 'step' differs, so the two land eleven apart.
     */
    public static final int device_add_step1 = 2131820942;
    public static final int device_add_sure_tip = 2131820943;
    public static final int device_add_test_title = 2131820944;
    public static final int device_add_tip = 2131820945;
    public static final int device_add_unbind_error_tip = 2131820946;
    public static final int device_add_zone_hint = 2131820947;
    public static final int device_add_zone_select_title = 2131820948;
    public static final int device_add_zone_title = 2131820949;
    /**
     * The device-type names, from device_air_box to device_trinity_temp_controller, are ordered by
     * spelling, so a type's position says nothing about a category. device_curtain (2131820962),
     * for example, lies between device_count_format (2131820961) and device_data_error
     * (2131820963).
     */
    public static final int device_air_box = 2131820950;
    public static final int device_air_condition = 2131820951;
    public static final int device_air_condition_link = 2131820952;
    public static final int device_air_fresh = 2131820953;
    public static final int device_air_fresh_link = 2131820954;
    public static final int device_air_link = 2131820955;
    public static final int device_bind_device = 2131820956;
    public static final int device_bind_more_device = 2131820957;
    public static final int device_color_light = 2131820958;
    public static final int device_color_temp_light = 2131820959;
    public static final int device_common_setting = 2131820960;
    public static final int device_count_format = 2131820961;
    public static final int device_curtain = 2131820962;
    public static final int device_data_error = 2131820963;
    public static final int device_delete_repeat_tip = 2131820964;
    public static final int device_dimming_light = 2131820965;
    public static final int device_distribution_box = 2131820966;
    public static final int device_exist = 2131820967;
    public static final int device_floor_heat = 2131820968;
    public static final int device_floor_heat_link = 2131820969;
    public static final int device_had_delete = 2131820970;
    public static final int device_ir_transmit = 2131820971;
    public static final int device_light = 2131820972;
    public static final int device_light_level = 2131820973;
    public static final int device_manager = 2131820974;
    public static final int device_name_of_curtain_linkage = 2131820975;
    public static final int device_name_of_fresh_linkage = 2131820976;
    public static final int device_name_of_light_linkage = 2131820977;
    public static final int device_name_of_scene = 2131820978;
    public static final int device_name_of_tip = 2131820979;
    public static final int device_offline = 2131820980;
    public static final int device_panel_relative = 2131820981;
    /**
     * The device_security_* ids, 2131820982 to 2131820989, list detect_door, detect_fuel,
     * detect_gas, detect_man and detect_water, then red_curtain, sound_light_alarm and
     * urgency_button: eight values in letter order.
     */
    public static final int device_security_detect_door = 2131820982;
    public static final int device_security_detect_fuel = 2131820983;
    public static final int device_security_detect_gas = 2131820984;
    public static final int device_security_detect_man = 2131820985;
    public static final int device_security_detect_water = 2131820986;
    public static final int device_security_red_curtain = 2131820987;
    public static final int device_security_sound_light_alarm = 2131820988;
    public static final int device_security_urgency_button = 2131820989;
    /**
     * device_state_of_close (2131820990) and device_state_of_open (2131820991) are a pair only by
     * name. Their values differ by one because 'c' sorts before 'o'.
     */
    public static final int device_state_of_close = 2131820990;
    public static final int device_state_of_open = 2131820991;
    public static final int device_switch_light = 2131820992;
    public static final int device_trinity_temp_controller = 2131820993;
    public static final int device_type_error = 2131820994;
    /**
     * device_un_bind (2131820995) follows device_type_error (2131820994) because 'u' comes after
     * 't'. It is a different field from unbind (2131822298) and from person_info_un_bind, and each
     * has its own value.
     */
    public static final int device_un_bind = 2131820995;
    public static final int device_version_format = 2131820996;
    public static final int device_version_info = 2131820997;
    public static final int device_version_info_error = 2131820998;
    /**
     * The dialog_* block runs from 2131820999 (entry 455, 0x1C7) to dialog_yes at 2131821065, 67
     * fields. dialog_24_hour_security_device_tip comes first because '2' sorts before every
     * letter.
     */
    public static final int dialog_24_hour_security_device_tip = 2131820999;
    public static final int dialog_add_account = 2131821000;
    public static final int dialog_agreement_1 = 2131821001;
    public static final int dialog_agreement_2 = 2131821002;
    public static final int dialog_agreement_disagree = 2131821003;
    public static final int dialog_bind_phone_success = 2131821004;
    public static final int dialog_btn_transfer = 2131821005;
    public static final int dialog_clear_electrical_note = 2131821006;
    public static final int dialog_close_air_switch_note = 2131821007;
    public static final int dialog_close_all_air_switch_note = 2131821008;
    public static final int dialog_create_share_error = 2131821009;
    public static final int dialog_dev_has_delete = 2131821010;
    public static final int dialog_go_to = 2131821011;
    public static final int dialog_input_password_to_clear_dev = 2131821012;
    public static final int dialog_input_password_to_restore = 2131821013;
    public static final int dialog_is_cancel_countdown = 2131821014;
    public static final int dialog_is_logout = 2131821015;
    public static final int dialog_is_to_bind_phone = 2131821016;
    public static final int dialog_know = 2131821017;
    public static final int dialog_login_gateway_scan = 2131821018;
    /**
     * dialog_msg_delete_family_1 and _2 (2131821019, 2131821020) and dialog_title_delete_family_1
     * and _2 (2131821045, 2131821046) form two pairs 26 apart. The _msg_ and _title_ groups are
     * placed by their middle word, not next to each other.
     */
    public static final int dialog_msg_delete_family_1 = 2131821019;
    public static final int dialog_msg_delete_family_2 = 2131821020;
    public static final int dialog_msg_unbind_gateway = 2131821021;
    /**
     * dialog_never_remind, dialog_no and dialog_no_support_mode take 2131821022 to 2131821024.
     * 'dialog_ne' precedes 'dialog_no', and dialog_no precedes dialog_no_support_mode as its
     * prefix.
     */
    public static final int dialog_never_remind = 2131821022;
    public static final int dialog_no = 2131821023;
    public static final int dialog_no_support_mode = 2131821024;
    public static final int dialog_open_air_switch_note = 2131821025;
    public static final int dialog_open_all_air_switch_note = 2131821026;
    public static final int dialog_power_limit_note = 2131821027;
    public static final int dialog_privacy_agreement = 2131821028;
    public static final int dialog_protection_current_note = 2131821029;
    public static final int dialog_remind_music_open = 2131821030;
    public static final int dialog_scan_bind_phone_code = 2131821031;
    public static final int dialog_scan_correct_gateway = 2131821032;
    public static final int dialog_scan_gateway_code = 2131821033;
    /**
     * The dialog_sync_* names sit at 2131821035 to 2131821043, just after dialog_start_sync_data
     * (2131821034), because 'dialog_st' sorts before 'dialog_sy'.
     */
    public static final int dialog_start_sync_data = 2131821034;
    public static final int dialog_sync_data_success = 2131821035;
    public static final int dialog_sync_device_data = 2131821036;
    public static final int dialog_sync_device_format = 2131821037;
    public static final int dialog_sync_floor_data = 2131821038;
    public static final int dialog_sync_room_data = 2131821039;
    public static final int dialog_sync_scene_data = 2131821040;
    public static final int dialog_sync_scene_error = 2131821041;
    public static final int dialog_sync_update_fail = 2131821042;
    public static final int dialog_sync_update_success = 2131821043;
    public static final int dialog_temp_key = 2131821044;
    public static final int dialog_title_delete_family_1 = 2131821045;
    public static final int dialog_title_delete_family_2 = 2131821046;
    public static final int dialog_title_note = 2131821047;
    public static final int dialog_to_bind_gateway = 2131821048;
    /**
     * The dialog_to_set_* ids follow the letter order of the word after 'set_': audio 2131821049,
     * camera 2131821050, io 2131821051, location 2131821052, then notify_service 2131821053.
     * notify_service sorts between location and the bare permission_denied (2131821054), and phone
     * and web_password follow at 2131821055 and 2131821056.
     */
    public static final int dialog_to_set_audio_permission_denied = 2131821049;
    public static final int dialog_to_set_camera_permission_denied = 2131821050;
    public static final int dialog_to_set_io_permission_denied = 2131821051;
    public static final int dialog_to_set_location_permission_denied = 2131821052;
    public static final int dialog_to_set_notify_service = 2131821053;
    public static final int dialog_to_set_permission_denied = 2131821054;
    public static final int dialog_to_set_phone_permission_denied = 2131821055;
    public static final int dialog_to_set_web_password = 2131821056;
    public static final int dialog_transfer_msg = 2131821057;
    public static final int dialog_transfer_title = 2131821058;
    public static final int dialog_transfer_to = 2131821059;
    public static final int dialog_unregister_msg = 2131821060;
    public static final int dialog_unregister_title = 2131821061;
    public static final int dialog_upgrade = 2131821062;
    public static final int dialog_upgrade_cancel = 2131821063;
    public static final int dialog_upgrade_message = 2131821064;
    /**
     * dialog_yes is 2131821065, 42 above dialog_no (2131821023), so yes and no are not adjacent
     * ids.
     */
    public static final int dialog_yes = 2131821065;
    /**
     * edit (2131821066) and eight (2131821067) are neighbours only because 'ed' sorts just before
     * 'ei'. The number words are spread across the table: eight is 2131821067 while nine is
     * 2131821701.
     */
    public static final int edit = 2131821066;
    public static final int eight = 2131821067;
    /**
     * empty_air_box and the five empty_*_tip ids use 2131821068 to 2131821073. empty_air_box is
     * first because 'a' is the lowest letter after the shared 'empty_'.
     */
    public static final int empty_air_box = 2131821068;
    public static final int empty_default_tip = 2131821069;
    public static final int empty_device_tip = 2131821070;
    public static final int empty_house_tip = 2131821071;
    public static final int empty_message_tip = 2131821072;
    public static final int empty_network_tip = 2131821073;
    /**
     * energy_* is a block of 87 fields, from energy_ability_status at 2131821074 (entry 530,
     * 0x212) to energy_write_data at 2131821160.
     */
    public static final int energy_ability_status = 2131821074;
    public static final int energy_actual_rpm = 2131821075;
    public static final int energy_ai_smart = 2131821076;
    public static final int energy_air_box_bind = 2131821077;
    public static final int energy_air_fresh_adjust = 2131821078;
    public static final int energy_air_power_version = 2131821079;
    public static final int energy_air_quality_curve = 2131821080;
    public static final int energy_alert_force_refrigerator = 2131821081;
    public static final int energy_alternat_power = 2131821082;
    public static final int energy_auto_heat = 2131821083;
    public static final int energy_auto_wind = 2131821084;
    public static final int energy_bind_air_box_note = 2131821085;
    public static final int energy_bind_plug_note = 2131821086;
    public static final int energy_compress_control_fre = 2131821087;
    public static final int energy_compress_dest_fre = 2131821088;
    public static final int energy_current_mode = 2131821089;
    public static final int energy_current_mode_format = 2131821090;
    public static final int energy_custom_mode_setting = 2131821091;
    public static final int energy_device_offline = 2131821092;
    public static final int energy_electronic_expansion_valve = 2131821093;
    public static final int energy_enviroment_temp = 2131821094;
    public static final int energy_exhaust_temp = 2131821095;
    public static final int energy_fault_maintain = 2131821096;
    public static final int energy_fault_maintain_sign = 2131821097;
    public static final int energy_fault_show = 2131821098;
    public static final int energy_filter_clean = 2131821099;
    public static final int energy_filter_clean_success = 2131821100;
    public static final int energy_filter_time_format = 2131821101;
    public static final int energy_fresh_blank = 2131821102;
    public static final int energy_fresh_on = 2131821103;
    public static final int energy_fresh_power_version = 2131821104;
    public static final int energy_generatrix = 2131821105;
    public static final int energy_hand_mode = 2131821106;
    public static final int energy_handle_fault = 2131821107;
    public static final int energy_indoor_environment = 2131821108;
    public static final int energy_indoor_pipe_temp = 2131821109;
    public static final int energy_innerloop = 2131821110;
    public static final int energy_input_valve_name = 2131821111;
    /**
     * energy_mode_custom to energy_mode_winter occupy 2131821112 to 2131821119. The eight modes
     * appear in alphabetical order (custom, dehumi, efficient, hand, spring_autumn, strong,
     * summer, winter), not by season.
     */
    public static final int energy_mode_custom = 2131821112;
    public static final int energy_mode_dehumi = 2131821113;
    public static final int energy_mode_efficient = 2131821114;
    public static final int energy_mode_hand = 2131821115;
    public static final int energy_mode_spring_autumn = 2131821116;
    public static final int energy_mode_strong = 2131821117;
    public static final int energy_mode_summer = 2131821118;
    public static final int energy_mode_winter = 2131821119;
    public static final int energy_normal_operation = 2131821120;
    public static final int energy_oudoor_device_status = 2131821121;
    public static final int energy_outdoor_limit_fre = 2131821122;
    public static final int energy_outdoor_temp = 2131821123;
    public static final int energy_outloop = 2131821124;
    public static final int energy_please_open_device = 2131821125;
    public static final int energy_power_counting = 2131821126;
    public static final int energy_power_version = 2131821127;
    public static final int energy_pressure_intervention = 2131821128;
    public static final int energy_project = 2131821129;
    public static final int energy_project_debug = 2131821130;
    public static final int energy_read_current_status = 2131821131;
    public static final int energy_read_set_status = 2131821132;
    public static final int energy_real_time_rpm = 2131821133;
    public static final int energy_refrigerating_recover = 2131821134;
    public static final int energy_reject = 2131821135;
    public static final int energy_return_enviroment_temp = 2131821136;
    public static final int energy_return_gears_factor = 2131821137;
    public static final int energy_rpm_dest_inner = 2131821138;
    public static final int energy_runtime = 2131821139;
    public static final int energy_runtime_electricity = 2131821140;
    public static final int energy_select_ellipse = 2131821141;
    public static final int energy_self = 2131821142;
    public static final int energy_self_outdoor = 2131821143;
    public static final int energy_set_air_dest_rpm = 2131821144;
    public static final int energy_set_filter_use_time = 2131821145;
    public static final int energy_set_fresh_gear_factor = 2131821146;
    public static final int energy_set_recover_rpm = 2131821147;
    public static final int energy_smart_plug_bind = 2131821148;
    public static final int energy_temp_adjust = 2131821149;
    public static final int energy_valve = 2131821150;
    public static final int energy_whole_switch = 2131821151;
    /**
     * energy_wind is 2131821152, and energy_wind1 to energy_wind7 follow at 2131821153 to
     * 2131821159, so wind N is 2131821152 + N here. energy_write_data (2131821160) comes last
     * because 'wi' precedes 'wr'.
     */
    public static final int energy_wind = 2131821152;
    public static final int energy_wind1 = 2131821153;
    public static final int energy_wind2 = 2131821154;
    public static final int energy_wind3 = 2131821155;
    public static final int energy_wind4 = 2131821156;
    public static final int energy_wind5 = 2131821157;
    public static final int energy_wind6 = 2131821158;
    public static final int energy_wind7 = 2131821159;
    public static final int energy_write_data = 2131821160;
    /**
     * err101 to err126 are 20 fields on 2131821161 to 2131821180. The numbers in the names skip
     * (103 then 105, 106 then 109, 117 then 119) while the values do not. So err105 is 2131821164,
     * only three above err101, and a suffix cannot be turned into an id by arithmetic.
     */
    public static final int err101 = 2131821161;
    public static final int err102 = 2131821162;
    public static final int err103 = 2131821163;
    public static final int err105 = 2131821164;
    public static final int err106 = 2131821165;
    public static final int err109 = 2131821166;
    public static final int err112 = 2131821167;
    public static final int err113 = 2131821168;
    public static final int err114 = 2131821169;
    public static final int err115 = 2131821170;
    public static final int err116 = 2131821171;
    public static final int err117 = 2131821172;
    public static final int err119 = 2131821173;
    public static final int err120 = 2131821174;
    public static final int err121 = 2131821175;
    public static final int err122 = 2131821176;
    public static final int err123 = 2131821177;
    public static final int err124 = 2131821178;
    public static final int err125 = 2131821179;
    public static final int err126 = 2131821180;
    /**
     * err_abnormal (2131821181) follows every errNNN name because '_' (0x5F) is above every digit.
     * It precedes error_icon_content_description (2131821182) because '_' is lower than 'o'.
     */
    public static final int err_abnormal = 2131821181;
    public static final int error_icon_content_description = 2131821182;
    public static final int everyday = 2131821183;
    public static final int exposed_dropdown_menu_content_description = 2131821184;
    public static final int fab_transformation_scrim_behavior = 2131821185;
    public static final int fab_transformation_sheet_behavior = 2131821186;
    /**
     * factor_bet_330_2550 has the value 2131821187. It sorts after the fab_* names ('fab' < 'fac')
     * and before family_* ('fac' < 'fam').
     */
    public static final int factor_bet_330_2550 = 2131821187;
    /**
     * family_* spans 67 fields, from 2131821188 (entry 644, 0x284) to family_transfer_rights at
     * 2131821254.
     */
    public static final int family_add_floor = 2131821188;
    public static final int family_add_floor_hint = 2131821189;
    public static final int family_add_house = 2131821190;
    public static final int family_add_member = 2131821191;
    public static final int family_add_name_hint = 2131821192;
    public static final int family_add_room = 2131821193;
    public static final int family_add_sub_account = 2131821194;
    public static final int family_apply = 2131821195;
    public static final int family_apply_info = 2131821196;
    public static final int family_apply_note = 2131821197;
    public static final int family_cancel_apply = 2131821198;
    public static final int family_cancel_default = 2131821199;
    public static final int family_change_house_name = 2131821200;
    public static final int family_change_sub_remarks = 2131821201;
    public static final int family_code_valid = 2131821202;
    public static final int family_default = 2131821203;
    public static final int family_floor_manager = 2131821204;
    public static final int family_floor_select = 2131821205;
    public static final int family_floor_select_hint = 2131821206;
    public static final int family_info = 2131821207;
    public static final int family_info_address = 2131821208;
    public static final int family_info_address_note = 2131821209;
    public static final int family_info_note = 2131821210;
    /**
     * family_info_season (2131821211) precedes its five settings at 2131821212 to 2131821216, in
     * the order autumn_set, set, spring_set, summer_set, winter_set. The generic _set lands
     * between autumn and spring purely by spelling, since 'se' < 'sp'.
     */
    public static final int family_info_season = 2131821211;
    public static final int family_info_season_autumn_set = 2131821212;
    public static final int family_info_season_set = 2131821213;
    public static final int family_info_season_spring_set = 2131821214;
    public static final int family_info_season_summer_set = 2131821215;
    public static final int family_info_season_winter_set = 2131821216;
    /**
     * The family_info_sun_* ids run end (2131821217), note, start, time (2131821220). end and
     * start are not adjacent because 'note' sorts between them.
     */
    public static final int family_info_sun_end = 2131821217;
    public static final int family_info_sun_note = 2131821218;
    public static final int family_info_sun_start = 2131821219;
    public static final int family_info_sun_time = 2131821220;
    public static final int family_is_public = 2131821221;
    public static final int family_manage = 2131821222;
    public static final int family_manager = 2131821223;
    public static final int family_manager_default_floor_name = 2131821224;
    public static final int family_manager_default_zone_name = 2131821225;
    public static final int family_manager_floor_num = 2131821226;
    public static final int family_manager_room_num = 2131821227;
    public static final int family_manager_set_delete = 2131821228;
    public static final int family_manager_set_unbind = 2131821229;
    public static final int family_member = 2131821230;
    public static final int family_my_room = 2131821231;
    public static final int family_no_house_share = 2131821232;
    public static final int family_position = 2131821233;
    public static final int family_room_manager = 2131821234;
    public static final int family_room_name = 2131821235;
    public static final int family_room_name_hint = 2131821236;
    public static final int family_room_setting = 2131821237;
    public static final int family_select_icon = 2131821238;
    public static final int family_select_icon_hint = 2131821239;
    public static final int family_set_default = 2131821240;
    public static final int family_set_name = 2131821241;
    public static final int family_share = 2131821242;
    public static final int family_share_family = 2131821243;
    public static final int family_share_info = 2131821244;
    public static final int family_share_is_agree = 2131821245;
    public static final int family_share_is_cancel = 2131821246;
    public static final int family_share_is_refuse = 2131821247;
    public static final int family_share_is_revoke = 2131821248;
    public static final int family_share_note = 2131821249;
    public static final int family_share_wait_agree = 2131821250;
    public static final int family_sub_account_mobile = 2131821251;
    public static final int family_sub_account_nick = 2131821252;
    public static final int family_to_setting = 2131821253;
    public static final int family_transfer_rights = 2131821254;
    public static final int fei_sure_down_lib = 2131821255;
    /**
     * five (2131821256) and four (2131821260) are four apart, because floor_current_temp,
     * floor_heat_open and format_int sort between 'fi' and 'fou'.
     */
    public static final int five = 2131821256;
    public static final int floor_current_temp = 2131821257;
    public static final int floor_heat_open = 2131821258;
    public static final int format_int = 2131821259;
    public static final int four = 2131821260;
    public static final int fresh_air = 2131821261;
    public static final int fresh_set = 2131821262;
    /**
     * friday is 2131821263. The weekday names are placed alphabetically through the whole table
     * (friday, monday, saturday, sunday, thursday, tuesday, wednesday), so monday at 2131821651 is
     * 388 above friday, and no day id can be reached from another by a fixed step.
     */
    public static final int friday = 2131821263;
    public static final int gw_login_success = 2131821264;
    public static final int has_people = 2131821265;
    public static final int has_people_move = 2131821266;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821267;
    /**
     * The seven hms_* ids take 2131821268 to 2131821274. They sort after
     * hide_bottom_view_on_scroll_behavior because 'hm' comes after 'hi'.
     */
    public static final int hms_apk_not_installed_hints = 2131821268;
    public static final int hms_bindfaildlg_message = 2131821269;
    public static final int hms_bindfaildlg_title = 2131821270;
    public static final int hms_confirm = 2131821271;
    public static final int hms_is_spoof = 2131821272;
    public static final int hms_push_channel = 2131821273;
    public static final int hms_spoof_hints = 2131821274;
    /**
     * home_* uses 2131821275 to 2131821288, entries 731 to 744. home_my_feedback,
     * home_my_help_feedback and home_my_help_submit are consecutive because they share 'home_my_'.
     */
    public static final int home_add_device = 2131821275;
    public static final int home_all_device = 2131821276;
    public static final int home_board_manager = 2131821277;
    public static final int home_distribution_box_manager = 2131821278;
    public static final int home_exit_tip = 2131821279;
    public static final int home_family_manager = 2131821280;
    public static final int home_indoor = 2131821281;
    public static final int home_my_feedback = 2131821282;
    public static final int home_my_help_feedback = 2131821283;
    public static final int home_my_help_submit = 2131821284;
    public static final int home_no_set_area_master = 2131821285;
    public static final int home_no_set_area_sub = 2131821286;
    public static final int home_outdoor = 2131821287;
    public static final int home_scan = 2131821288;
    /**
     * hour (2131821289) and hour_2 (2131821290) are adjacent as prefix and extension.
     * house_add_tip (2131821291) follows because 'hour' sorts before 'hous'.
     */
    public static final int hour = 2131821289;
    public static final int hour_2 = 2131821290;
    public static final int house_add_tip = 2131821291;
    public static final int icon_content_description = 2131821292;
    public static final int illumination_curve = 2131821293;
    public static final int iot_timeout_err = 2131821294;
    /**
     * ir_* covers 118 fields, from 2131821295 (entry 751, 0x2EF) to ir_yellow at 2131821412.
     */
    public static final int ir_add_dev = 2131821295;
    public static final int ir_add_remote = 2131821296;
    /**
     * ir_air_ (2131821297) is a separate field from ir_air_auto (2131821298). Because it is a
     * prefix of every other ir_air_* name, it takes the lowest value of that group. ir_stb_ and
     * ir_tv_ follow the same rule further down.
     */
    public static final int ir_air_ = 2131821297;
    public static final int ir_air_auto = 2131821298;
    public static final int ir_air_cold = 2131821299;
    public static final int ir_air_dehumi = 2131821300;
    public static final int ir_air_heat = 2131821301;
    public static final int ir_air_no_mode = 2131821302;
    public static final int ir_air_remote = 2131821303;
    public static final int ir_air_wind = 2131821304;
    public static final int ir_alternate = 2131821305;
    /**
     * For amplifier, cleaner, fan, light, plug, projector, sweeper and water_heater, the base ir_
     * name and its _event name hold adjacent values, for example 2131821306 and 2131821307 here.
     * For stb and tv, the names ending in a bare underscore sit between the base and the _event
     * name.
     */
    public static final int ir_amplifier = 2131821306;
    public static final int ir_amplifier_event = 2131821307;
    public static final int ir_back = 2131821308;
    public static final int ir_blue = 2131821309;
    public static final int ir_change_city = 2131821310;
    public static final int ir_channel = 2131821311;
    public static final int ir_cleaner = 2131821312;
    public static final int ir_cleaner_event = 2131821313;
    public static final int ir_cloud_error_tip = 2131821314;
    public static final int ir_common_brand = 2131821315;
    public static final int ir_count_19 = 2131821316;
    public static final int ir_direct = 2131821317;
    public static final int ir_disable_key_tip = 2131821318;
    public static final int ir_dvd_event = 2131821319;
    public static final int ir_enter_model = 2131821320;
    public static final int ir_enter_no_null = 2131821321;
    public static final int ir_error_no_data = 2131821322;
    public static final int ir_exit = 2131821323;
    public static final int ir_fan = 2131821324;
    public static final int ir_fan_event = 2131821325;
    public static final int ir_fast_forward = 2131821326;
    public static final int ir_fast_reverse = 2131821327;
    public static final int ir_feibi_study_add_tip = 2131821328;
    public static final int ir_green = 2131821329;
    public static final int ir_homepage = 2131821330;
    public static final int ir_iptv_event = 2131821331;
    /**
     * The ir_koo_err* names run err1, err10, err11, err2 up to err9, then err_1, err_11, err_2,
     * err_3, across 2131821332 to 2131821345. String order puts err10 before err2, and '_' after
     * every digit, so ir_koo_err2 is 2131821335, not 2131821333.
     */
    public static final int ir_koo_err1 = 2131821332;
    public static final int ir_koo_err10 = 2131821333;
    public static final int ir_koo_err11 = 2131821334;
    public static final int ir_koo_err2 = 2131821335;
    public static final int ir_koo_err3 = 2131821336;
    public static final int ir_koo_err4 = 2131821337;
    public static final int ir_koo_err6 = 2131821338;
    public static final int ir_koo_err7 = 2131821339;
    public static final int ir_koo_err8 = 2131821340;
    public static final int ir_koo_err9 = 2131821341;
    public static final int ir_koo_err_1 = 2131821342;
    public static final int ir_koo_err_11 = 2131821343;
    public static final int ir_koo_err_2 = 2131821344;
    public static final int ir_koo_err_3 = 2131821345;
    public static final int ir_light = 2131821346;
    public static final int ir_light_event = 2131821347;
    public static final int ir_menu = 2131821348;
    public static final int ir_mismatch_remote = 2131821349;
    public static final int ir_mode_cant_speed = 2131821350;
    public static final int ir_model_search = 2131821351;
    public static final int ir_multi_match = 2131821352;
    public static final int ir_mute = 2131821353;
    public static final int ir_no_key = 2131821354;
    public static final int ir_no_match = 2131821355;
    public static final int ir_ok_sure = 2131821356;
    public static final int ir_pause = 2131821357;
    public static final int ir_play = 2131821358;
    public static final int ir_plug = 2131821359;
    public static final int ir_plug_event = 2131821360;
    public static final int ir_projector = 2131821361;
    public static final int ir_projector_event = 2131821362;
    public static final int ir_red = 2131821363;
    public static final int ir_remote = 2131821364;
    public static final int ir_remote_list = 2131821365;
    public static final int ir_search_brand = 2131821366;
    public static final int ir_search_model = 2131821367;
    public static final int ir_search_tip = 2131821368;
    public static final int ir_select_tv_operator = 2131821369;
    public static final int ir_signal = 2131821370;
    public static final int ir_smart_match = 2131821371;
    /**
     * ir_speed (2131821372) and ir_speed1 (2131821373) are adjacent because the second extends the
     * first. ir_stb comes next at 2131821374, since 'sp' sorts before 'st'.
     */
    public static final int ir_speed = 2131821372;
    public static final int ir_speed1 = 2131821373;
    public static final int ir_stb = 2131821374;
    public static final int ir_stb_ = 2131821375;
    public static final int ir_stb_event = 2131821376;
    public static final int ir_stop = 2131821377;
    public static final int ir_sweeper = 2131821378;
    public static final int ir_sweeper_event = 2131821379;
    public static final int ir_swing = 2131821380;
    public static final int ir_switch = 2131821381;
    public static final int ir_take_out_storage = 2131821382;
    /**
     * The ir_tip_* ids span 2131821383 to 2131821400, 18 fields. Among them ir_tip_no_learn
     * (2131821392) precedes ir_tip_nolearn_please_learn (2131821393) because '_' is lower than
     * 'l'.
     */
    public static final int ir_tip_brand = 2131821383;
    public static final int ir_tip_enter_city = 2131821384;
    public static final int ir_tip_exit_learn = 2131821385;
    public static final int ir_tip_first = 2131821386;
    public static final int ir_tip_last = 2131821387;
    public static final int ir_tip_less_50 = 2131821388;
    public static final int ir_tip_load_library_fail = 2131821389;
    public static final int ir_tip_must_ctrl_open_close = 2131821390;
    public static final int ir_tip_must_open_close = 2131821391;
    public static final int ir_tip_no_learn = 2131821392;
    public static final int ir_tip_nolearn_please_learn = 2131821393;
    public static final int ir_tip_open = 2131821394;
    public static final int ir_tip_study_key = 2131821395;
    public static final int ir_tip_success_receive_save = 2131821396;
    public static final int ir_tip_success_receive_study = 2131821397;
    public static final int ir_tip_success_receive_test = 2131821398;
    public static final int ir_tip_temp_add_not = 2131821399;
    public static final int ir_tip_temp_sub_not = 2131821400;
    public static final int ir_tv = 2131821401;
    public static final int ir_tv_ = 2131821402;
    public static final int ir_tv_event = 2131821403;
    public static final int ir_upgrade = 2131821404;
    public static final int ir_video = 2131821405;
    public static final int ir_volume = 2131821406;
    public static final int ir_water_heater = 2131821407;
    public static final int ir_water_heater_event = 2131821408;
    public static final int ir_wind_direct = 2131821409;
    public static final int ir_wind_left_right = 2131821410;
    public static final int ir_wind_up_down = 2131821411;
    public static final int ir_yellow = 2131821412;
    public static final int item_view_role_description = 2131821413;
    /**
     * The four jg_channel_name_p_* ids (2131821414 to 2131821417) run default, high, low, min.
     * That order is alphabetical, not the order of the words' meaning.
     */
    public static final int jg_channel_name_p_default = 2131821414;
    public static final int jg_channel_name_p_high = 2131821415;
    public static final int jg_channel_name_p_low = 2131821416;
    public static final int jg_channel_name_p_min = 2131821417;
    /**
     * light_controller_* has 36 fields, from 2131821418 (entry 874, 0x36A) to
     * light_controller_random_color at 2131821453.
     */
    public static final int light_controller_adjust_color = 2131821418;
    public static final int light_controller_adjust_color_temp = 2131821419;
    public static final int light_controller_adjust_light = 2131821420;
    public static final int light_controller_darkest = 2131821421;
    public static final int light_controller_light_calibration = 2131821422;
    public static final int light_controller_light_calibration_error = 2131821423;
    public static final int light_controller_light_calibration_reset_tip = 2131821424;
    public static final int light_controller_light_calibration_tip = 2131821425;
    public static final int light_controller_light_check_fail = 2131821426;
    public static final int light_controller_light_check_success = 2131821427;
    public static final int light_controller_light_check_tip = 2131821428;
    /**
     * light_controller_light_curve (2131821429) is followed by _fast, _level and the three
     * _level_* speeds, then _reset and _slow. The plain _fast (2131821430) and _level_fast
     * (2131821432) are different fields, two apart.
     */
    public static final int light_controller_light_curve = 2131821429;
    public static final int light_controller_light_curve_fast = 2131821430;
    public static final int light_controller_light_curve_level = 2131821431;
    public static final int light_controller_light_curve_level_fast = 2131821432;
    public static final int light_controller_light_curve_level_medium = 2131821433;
    public static final int light_controller_light_curve_level_slow = 2131821434;
    public static final int light_controller_light_curve_reset = 2131821435;
    public static final int light_controller_light_curve_slow = 2131821436;
    public static final int light_controller_light_curve_tip = 2131821437;
    public static final int light_controller_light_fix_initial_level = 2131821438;
    public static final int light_controller_light_fix_initial_level_tip = 2131821439;
    public static final int light_controller_light_initial_level = 2131821440;
    public static final int light_controller_light_model_edit_tip = 2131821441;
    public static final int light_controller_light_model_read = 2131821442;
    public static final int light_controller_light_model_reception = 2131821443;
    public static final int light_controller_light_model_rest = 2131821444;
    public static final int light_controller_light_model_set_success = 2131821445;
    public static final int light_controller_light_model_set_tip = 2131821446;
    public static final int light_controller_light_model_warm = 2131821447;
    public static final int light_controller_light_open = 2131821448;
    public static final int light_controller_light_open_tip = 2131821449;
    public static final int light_controller_light_opened_tip = 2131821450;
    public static final int light_controller_lightest = 2131821451;
    public static final int light_controller_power_on_set = 2131821452;
    public static final int light_controller_random_color = 2131821453;
    /**
     * light_cool_color (2131821454) follows every light_controller_* id, because 'con' sorts
     * before 'coo'. light_warm_color comes right after it at 2131821455.
     */
    public static final int light_cool_color = 2131821454;
    public static final int light_warm_color = 2131821455;
    /**
     * lock_* spans 60 fields and 60 values, from 2131821456 (entry 912, 0x390) to lock_user_un_add
     * at 2131821515.
     */
    public static final int lock_ban_user_tip = 2131821456;
    public static final int lock_create_temp_password_error = 2131821457;
    public static final int lock_door_card = 2131821458;
    public static final int lock_duration_today_time_format = 2131821459;
    public static final int lock_duration_tomorrow_time_format = 2131821460;
    public static final int lock_fingerprint = 2131821461;
    public static final int lock_get_username_error = 2131821462;
    public static final int lock_imodify_password_tip = 2131821463;
    public static final int lock_input_password_error = 2131821464;
    public static final int lock_input_password_hint = 2131821465;
    public static final int lock_input_password_tip = 2131821466;
    public static final int lock_lock_record = 2131821467;
    public static final int lock_manager_not_open = 2131821468;
    public static final int lock_notify_close_open_door = 2131821469;
    public static final int lock_notify_duress = 2131821470;
    public static final int lock_notify_global = 2131821471;
    public static final int lock_notify_low_voltage = 2131821472;
    public static final int lock_notify_set = 2131821473;
    public static final int lock_one_time = 2131821474;
    public static final int lock_password = 2131821475;
    public static final int lock_picker_duration_title = 2131821476;
    public static final int lock_pswd_tip = 2131821477;
    public static final int lock_record_unlock_format = 2131821478;
    public static final int lock_record_unlock_format1 = 2131821479;
    public static final int lock_security_set = 2131821480;
    public static final int lock_share_password_app_uninstall = 2131821481;
    public static final int lock_share_password_tip = 2131821482;
    public static final int lock_temporary_password = 2131821483;
    public static final int lock_tip_clear_pwd = 2131821484;
    public static final int lock_unlock_fail = 2131821485;
    public static final int lock_unlock_tip = 2131821486;
    public static final int lock_unlock_type = 2131821487;
    public static final int lock_user_added = 2131821488;
    public static final int lock_user_delete = 2131821489;
    public static final int lock_user_delete_tip = 2131821490;
    public static final int lock_user_manager = 2131821491;
    /**
     * lock_user_manager_name1 to 3 (2131821492 to 2131821494) and lock_user_name1 to 3 (2131821495
     * to 2131821497) are two separate triples. lock_user_manager (2131821491) leads because it is
     * a prefix of the first triple's names.
     */
    public static final int lock_user_manager_name1 = 2131821492;
    public static final int lock_user_manager_name2 = 2131821493;
    public static final int lock_user_manager_name3 = 2131821494;
    public static final int lock_user_name1 = 2131821495;
    public static final int lock_user_name2 = 2131821496;
    public static final int lock_user_name3 = 2131821497;
    public static final int lock_user_name_add_tip = 2131821498;
    public static final int lock_user_name_tip = 2131821499;
    public static final int lock_user_name_tip1 = 2131821500;
    public static final int lock_user_name_title = 2131821501;
    public static final int lock_user_phone_error_tip = 2131821502;
    public static final int lock_user_phone_tip = 2131821503;
    public static final int lock_user_phone_title = 2131821504;
    public static final int lock_user_replace_tip = 2131821505;
    /**
     * The lock_user_time_* ids (2131821506 to 2131821514) put end before start and every_day
     * before forever_effective, again by letters. The start and end pair is six apart.
     */
    public static final int lock_user_time_end = 2131821506;
    public static final int lock_user_time_error_tip = 2131821507;
    public static final int lock_user_time_every_day = 2131821508;
    public static final int lock_user_time_forever_effective = 2131821509;
    public static final int lock_user_time_select = 2131821510;
    public static final int lock_user_time_set_title = 2131821511;
    public static final int lock_user_time_start = 2131821512;
    public static final int lock_user_time_week_tip = 2131821513;
    public static final int lock_user_time_zone_effective = 2131821514;
    public static final int lock_user_un_add = 2131821515;
    /**
     * The login_* names take 2131821516 (entry 972, 0x3CC) to 2131821544, 29 fields.
     */
    public static final int login_account_mismatch = 2131821516;
    public static final int login_agree_register = 2131821517;
    public static final int login_agreement_checkbox_toast = 2131821518;
    /**
     * login_agreement_msg1 to msg4 are 2131821519 to 2131821522. login_register_agreement_msg1 and
     * msg2 sit separately at 2131821535 and 2131821536, so the two msg series share no values.
     */
    public static final int login_agreement_msg1 = 2131821519;
    public static final int login_agreement_msg2 = 2131821520;
    public static final int login_agreement_msg3 = 2131821521;
    public static final int login_agreement_msg4 = 2131821522;
    public static final int login_btn = 2131821523;
    public static final int login_change_password_submit = 2131821524;
    public static final int login_email_hint = 2131821525;
    public static final int login_forget_password = 2131821526;
    public static final int login_get_verify_code = 2131821527;
    public static final int login_input_password = 2131821528;
    public static final int login_password_desc = 2131821529;
    public static final int login_phone_desc = 2131821530;
    public static final int login_phone_email_hint = 2131821531;
    public static final int login_phone_hint = 2131821532;
    public static final int login_re_get_verify_code = 2131821533;
    public static final int login_re_input_password = 2131821534;
    public static final int login_register_agreement_msg1 = 2131821535;
    public static final int login_register_agreement_msg2 = 2131821536;
    public static final int login_register_fast = 2131821537;
    public static final int login_register_success = 2131821538;
    public static final int login_remember_password = 2131821539;
    public static final int login_set_password_hint = 2131821540;
    public static final int login_verify_code_error = 2131821541;
    public static final int login_verify_code_hint = 2131821542;
    public static final int login_verify_code_mismatch = 2131821543;
    public static final int login_welcome_desc = 2131821544;
    public static final int lux_format = 2131821545;
    /**
     * The m3_* ids cover 25 fields, from 2131821546 (entry 1002, 0x3EA) to 2131821570. m3_ref_*
     * precedes m3_sys_* because 'r' comes before 's'.
     */
    public static final int m3_ref_typeface_brand_display_regular = 2131821546;
    public static final int m3_ref_typeface_brand_medium = 2131821547;
    public static final int m3_ref_typeface_brand_regular = 2131821548;
    public static final int m3_ref_typeface_plain_medium = 2131821549;
    public static final int m3_ref_typeface_plain_regular = 2131821550;
    public static final int m3_sys_motion_easing_accelerated = 2131821551;
    public static final int m3_sys_motion_easing_decelerated = 2131821552;
    public static final int m3_sys_motion_easing_emphasized = 2131821553;
    public static final int m3_sys_motion_easing_linear = 2131821554;
    public static final int m3_sys_motion_easing_standard = 2131821555;
    /**
     * The fifteen m3_sys_typescale_*_font ids (2131821556 to 2131821570) list body, display,
     * headline, label and title, each with large, medium and small in that letter order.
     */
    public static final int m3_sys_typescale_body_large_font = 2131821556;
    public static final int m3_sys_typescale_body_medium_font = 2131821557;
    public static final int m3_sys_typescale_body_small_font = 2131821558;
    public static final int m3_sys_typescale_display_large_font = 2131821559;
    public static final int m3_sys_typescale_display_medium_font = 2131821560;
    public static final int m3_sys_typescale_display_small_font = 2131821561;
    public static final int m3_sys_typescale_headline_large_font = 2131821562;
    public static final int m3_sys_typescale_headline_medium_font = 2131821563;
    public static final int m3_sys_typescale_headline_small_font = 2131821564;
    public static final int m3_sys_typescale_label_large_font = 2131821565;
    public static final int m3_sys_typescale_label_medium_font = 2131821566;
    public static final int m3_sys_typescale_label_small_font = 2131821567;
    public static final int m3_sys_typescale_title_large_font = 2131821568;
    public static final int m3_sys_typescale_title_medium_font = 2131821569;
    public static final int m3_sys_typescale_title_small_font = 2131821570;
    /**
     * material_* spans 2131821571 to 2131821590, 20 fields. material_motion_easing_* (2131821577
     * to 2131821581) and m3_sys_motion_easing_* (2131821551 to 2131821555) share the same five
     * suffixes in the same order, 26 apart.
     */
    public static final int material_clock_display_divider = 2131821571;
    public static final int material_clock_toggle_content_description = 2131821572;
    public static final int material_hour_selection = 2131821573;
    public static final int material_hour_suffix = 2131821574;
    public static final int material_minute_selection = 2131821575;
    public static final int material_minute_suffix = 2131821576;
    public static final int material_motion_easing_accelerated = 2131821577;
    public static final int material_motion_easing_decelerated = 2131821578;
    public static final int material_motion_easing_emphasized = 2131821579;
    public static final int material_motion_easing_linear = 2131821580;
    public static final int material_motion_easing_standard = 2131821581;
    public static final int material_slider_range_end = 2131821582;
    public static final int material_slider_range_start = 2131821583;
    public static final int material_timepicker_am = 2131821584;
    public static final int material_timepicker_clock_mode_description = 2131821585;
    public static final int material_timepicker_hour = 2131821586;
    public static final int material_timepicker_minute = 2131821587;
    public static final int material_timepicker_pm = 2131821588;
    public static final int material_timepicker_select_time = 2131821589;
    public static final int material_timepicker_text_input_mode_description = 2131821590;
    /**
     * message (2131821591), entry 1047 (0x417), starts the 34 fields with that prefix, which end
     * at message_un_read (2131821624).
     */
    public static final int message = 2131821591;
    public static final int message_alarm = 2131821592;
    public static final int message_alarm_air_switch = 2131821593;
    /**
     * message_alarm_air_switch_0 to _7 hold 2131821594 to 2131821601. Suffix N maps to 2131821594
     * + N, so _5 is 2131821599.
     */
    public static final int message_alarm_air_switch_0 = 2131821594;
    public static final int message_alarm_air_switch_1 = 2131821595;
    public static final int message_alarm_air_switch_2 = 2131821596;
    public static final int message_alarm_air_switch_3 = 2131821597;
    public static final int message_alarm_air_switch_4 = 2131821598;
    public static final int message_alarm_air_switch_5 = 2131821599;
    public static final int message_alarm_air_switch_6 = 2131821600;
    public static final int message_alarm_air_switch_7 = 2131821601;
    public static final int message_alarm_default = 2131821602;
    public static final int message_alarm_error_card = 2131821603;
    public static final int message_alarm_fingerprint_erro = 2131821604;
    /**
     * message_alarm_format (2131821605), format1 (2131821606), item_format (2131821607) and
     * item_format1 (2131821608): each numbered variant sits just after its unnumbered base.
     */
    public static final int message_alarm_format = 2131821605;
    public static final int message_alarm_format1 = 2131821606;
    public static final int message_alarm_item_format = 2131821607;
    public static final int message_alarm_item_format1 = 2131821608;
    public static final int message_alarm_low_battery = 2131821609;
    public static final int message_alarm_no_close = 2131821610;
    public static final int message_alarm_pick_lock = 2131821611;
    public static final int message_alarm_plug_over_current = 2131821612;
    public static final int message_alarm_psw_erro = 2131821613;
    public static final int message_alarm_threaten = 2131821614;
    public static final int message_delete_tip = 2131821615;
    public static final int message_empty_tip = 2131821616;
    public static final int message_read = 2131821617;
    public static final int message_read_all = 2131821618;
    public static final int message_setting_notify_sms = 2131821619;
    public static final int message_setting_push = 2131821620;
    public static final int message_setting_security_notify = 2131821621;
    public static final int message_setting_sound = 2131821622;
    public static final int message_setting_vibrate = 2131821623;
    public static final int message_un_read = 2131821624;
    /**
     * The min_* ids show string order overriding numbers. min_10, 15, 20, 25, 30, 45, 5 and 60
     * take 2131821625 to 2131821632, so min_5 (2131821631) lies between min_45 and min_60 rather
     * than first.
     */
    public static final int min_10 = 2131821625;
    public static final int min_15 = 2131821626;
    public static final int min_20 = 2131821627;
    public static final int min_25 = 2131821628;
    public static final int min_30 = 2131821629;
    public static final int min_45 = 2131821630;
    public static final int min_5 = 2131821631;
    public static final int min_60 = 2131821632;
    /**
     * mine_* has twelve ids, 2131821633 to 2131821644. The six mine_about_* names come right after
     * mine_about itself.
     */
    public static final int mine_about = 2131821633;
    public static final int mine_about_app_version = 2131821634;
    public static final int mine_about_check_update = 2131821635;
    public static final int mine_about_download = 2131821636;
    public static final int mine_about_gateway_version = 2131821637;
    public static final int mine_about_new_update = 2131821638;
    public static final int mine_about_zigbee_version = 2131821639;
    public static final int mine_agreement = 2131821640;
    public static final int mine_feedback = 2131821641;
    public static final int mine_help_hot = 2131821642;
    public static final int mine_logout = 2131821643;
    public static final int mine_setting = 2131821644;
    /**
     * minute (2131821645) and minute_format (2131821646) are distinct from date_minute
     * (2131820901) and the min_* ids. Each spelling is its own field with its own value.
     */
    public static final int minute = 2131821645;
    public static final int minute_format = 2131821646;
    public static final int model_home = 2131821647;
    public static final int model_message = 2131821648;
    public static final int model_mine = 2131821649;
    public static final int model_smart = 2131821650;
    public static final int monday = 2131821651;
    /**
     * month (2131821652) precedes month_format (2131821653). mtrl_* then begins at 2131821654,
     * because 'mo' sorts before 'mt'.
     */
    public static final int month = 2131821652;
    public static final int month_format = 2131821653;
    /**
     * mtrl_* occupies 36 fields, from 2131821654 (entry 1110, 0x456) to mtrl_timepicker_confirm at
     * 2131821689. The mtrl_picker_* ids among them run from 2131821658 to 2131821688.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821654;
    public static final int mtrl_chip_close_icon_content_description = 2131821655;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821656;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821657;
    public static final int mtrl_picker_a11y_next_month = 2131821658;
    public static final int mtrl_picker_a11y_prev_month = 2131821659;
    public static final int mtrl_picker_announce_current_selection = 2131821660;
    public static final int mtrl_picker_cancel = 2131821661;
    public static final int mtrl_picker_confirm = 2131821662;
    public static final int mtrl_picker_date_header_selected = 2131821663;
    public static final int mtrl_picker_date_header_title = 2131821664;
    public static final int mtrl_picker_date_header_unselected = 2131821665;
    public static final int mtrl_picker_day_of_week_column_header = 2131821666;
    public static final int mtrl_picker_invalid_format = 2131821667;
    public static final int mtrl_picker_invalid_format_example = 2131821668;
    public static final int mtrl_picker_invalid_format_use = 2131821669;
    public static final int mtrl_picker_invalid_range = 2131821670;
    public static final int mtrl_picker_navigate_to_year_description = 2131821671;
    public static final int mtrl_picker_out_of_range = 2131821672;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821673;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821674;
    public static final int mtrl_picker_range_header_selected = 2131821675;
    public static final int mtrl_picker_range_header_title = 2131821676;
    public static final int mtrl_picker_range_header_unselected = 2131821677;
    public static final int mtrl_picker_save = 2131821678;
    public static final int mtrl_picker_text_input_date_hint = 2131821679;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821680;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821681;
    public static final int mtrl_picker_text_input_day_abbr = 2131821682;
    public static final int mtrl_picker_text_input_month_abbr = 2131821683;
    public static final int mtrl_picker_text_input_year_abbr = 2131821684;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821685;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821686;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821687;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821688;
    public static final int mtrl_timepicker_confirm = 2131821689;
    /**
     * The music_controller_* ids, 2131821690 to 2131821695, list bluetooth, fm, online, sd_card,
     * switch_tip and usb in letter order.
     */
    public static final int music_controller_bluetooth = 2131821690;
    public static final int music_controller_fm = 2131821691;
    public static final int music_controller_online = 2131821692;
    public static final int music_controller_sd_card = 2131821693;
    public static final int music_controller_switch_tip = 2131821694;
    public static final int music_controller_usb = 2131821695;
    /**
     * network_error and network_useless (2131821696, 2131821697) are far in value from
     * toast_net_error (2131822185) and empty_network_tip (2131821073). Similar words in names do
     * not give nearby ids.
     */
    public static final int network_error = 2131821696;
    public static final int network_useless = 2131821697;
    public static final int never = 2131821698;
    public static final int next = 2131821699;
    public static final int next_year_month = 2131821700;
    public static final int nine = 2131821701;
    public static final int no_data = 2131821702;
    public static final int no_people = 2131821703;
    public static final int no_permission = 2131821704;
    public static final int not_disturb_format = 2131821705;
    public static final int not_people_move = 2131821706;
    public static final int occupancy_status_format = 2131821707;
    /**
     * one (2131821708) sorts before only_once (2131821709), since 'e' comes before 'l'. only_once
     * sorts before open (2131821710), since 'n' comes before 'p'.
     */
    public static final int one = 2131821708;
    public static final int only_once = 2131821709;
    public static final int open = 2131821710;
    /**
     * panel_* takes ten values, 2131821711 to 2131821720. panel_key leads because 'k' precedes 'm'
     * and 'n'.
     */
    public static final int panel_key = 2131821711;
    public static final int panel_manager_delete_device = 2131821712;
    public static final int panel_manager_delete_device_tip = 2131821713;
    public static final int panel_manager_key_tip = 2131821714;
    public static final int panel_manager_owner = 2131821715;
    public static final int panel_manager_use_linkage_tip = 2131821716;
    public static final int panel_manager_use_scene_tip = 2131821717;
    public static final int panel_name_group = 2131821718;
    public static final int panel_name_light_linkage = 2131821719;
    public static final int panel_setting_change_type_exit_tip = 2131821720;
    public static final int password_toggle_content_description = 2131821721;
    /**
     * path_password_eye (2131821722) comes before its two mask variants (2131821723, 2131821724).
     * path_password_strike_through (2131821725) follows them, because 'eye' sorts before 'str'.
     */
    public static final int path_password_eye = 2131821722;
    public static final int path_password_eye_mask_strike_through = 2131821723;
    public static final int path_password_eye_mask_visible = 2131821724;
    public static final int path_password_strike_through = 2131821725;
    public static final int pause = 2131821726;
    /**
     * per (2131821727) is a prefix of the seven per_<day> names that follow at 2131821728 to
     * 2131821734. They are ordered friday, monday, saturday, sunday, thursday, tuesday, wednesday,
     * so per_monday is not the first.
     */
    public static final int per = 2131821727;
    public static final int per_friday = 2131821728;
    public static final int per_monday = 2131821729;
    public static final int per_saturday = 2131821730;
    public static final int per_sunday = 2131821731;
    public static final int per_thursday = 2131821732;
    public static final int per_tuesday = 2131821733;
    public static final int per_wednesday = 2131821734;
    /**
     * percent_format (2131821735) follows per_wednesday because 'per_' sorts before 'perc', with
     * '_' lower than 'c'.
     */
    public static final int percent_format = 2131821735;
    /**
     * person_info_* has 20 fields at 2131821736 to 2131821755. person_info_un_bind (2131821753)
     * and person_info_unbind (2131821754) are two distinct fields, and the underscore spelling
     * comes first.
     */
    public static final int person_info_account = 2131821736;
    public static final int person_info_account_bind = 2131821737;
    public static final int person_info_bind_submit = 2131821738;
    public static final int person_info_cancel_account = 2131821739;
    public static final int person_info_change_account = 2131821740;
    public static final int person_info_change_email = 2131821741;
    public static final int person_info_change_password = 2131821742;
    public static final int person_info_change_submit = 2131821743;
    public static final int person_info_email = 2131821744;
    public static final int person_info_has_bind = 2131821745;
    public static final int person_info_head = 2131821746;
    public static final int person_info_nick = 2131821747;
    public static final int person_info_note_email = 2131821748;
    public static final int person_info_note_mobile = 2131821749;
    public static final int person_info_phone = 2131821750;
    public static final int person_info_submit_change = 2131821751;
    public static final int person_info_third = 2131821752;
    public static final int person_info_un_bind = 2131821753;
    public static final int person_info_unbind = 2131821754;
    public static final int person_info_unbind_submit = 2131821755;
    /**
     * pickerview_* uses the eight values 2131821756 to 2131821763. cancel and submit sit among the
     * time units, because all eight are ordered by their last word.
     */
    public static final int pickerview_cancel = 2131821756;
    public static final int pickerview_day = 2131821757;
    public static final int pickerview_hours = 2131821758;
    public static final int pickerview_minutes = 2131821759;
    public static final int pickerview_month = 2131821760;
    public static final int pickerview_seconds = 2131821761;
    public static final int pickerview_submit = 2131821762;
    public static final int pickerview_year = 2131821763;
    /**
     * plug_* covers eight fields, 2131821764 to 2131821771. plug_countdown (2131821765) and
     * plug_countdown_format (2131821766) are adjacent as base and extension.
     */
    public static final int plug_break_memory = 2131821764;
    public static final int plug_countdown = 2131821765;
    public static final int plug_countdown_format = 2131821766;
    public static final int plug_electricity_statistics = 2131821767;
    public static final int plug_real_time_power = 2131821768;
    public static final int plug_status = 2131821769;
    public static final int plug_timing = 2131821770;
    public static final int plug_value_empty = 2131821771;
    public static final int prompt = 2131821772;
    public static final int push_cat_body = 2131821773;
    public static final int push_cat_head = 2131821774;
    public static final int qq = 2131821775;
    public static final int quit = 2131821776;
    public static final int refuse = 2131821777;
    public static final int remind_light = 2131821778;
    public static final int repeat_scene = 2131821779;
    public static final int request_time_out = 2131821780;
    public static final int right_now = 2131821781;
    /**
     * rs_485_controller_* takes 25 fields, from 2131821782 (entry 1238, 0x4D6) to 2131821806. It
     * contains six *_hint and *_title pairs, with the hint first in each because '_h' sorts before
     * '_t' and '__' sorts before '_t'.
     */
    public static final int rs_485_controller_address_hint = 2131821782;
    public static final int rs_485_controller_address_title = 2131821783;
    public static final int rs_485_controller_baud_rate = 2131821784;
    public static final int rs_485_controller_bit = 2131821785;
    public static final int rs_485_controller_code_hint = 2131821786;
    public static final int rs_485_controller_code_title = 2131821787;
    public static final int rs_485_controller_data_bit = 2131821788;
    public static final int rs_485_controller_defence_area_hint = 2131821789;
    public static final int rs_485_controller_defence_area_title = 2131821790;
    public static final int rs_485_controller_defence_condition__hint = 2131821791;
    public static final int rs_485_controller_defence_condition_title = 2131821792;
    public static final int rs_485_controller_inner_code_hint = 2131821793;
    public static final int rs_485_controller_inner_code_title = 2131821794;
    public static final int rs_485_controller_out_code_hint = 2131821795;
    public static final int rs_485_controller_out_code_title = 2131821796;
    public static final int rs_485_controller_params_set = 2131821797;
    public static final int rs_485_controller_parity = 2131821798;
    /**
     * rate_even, rate_none and rate_odd are 2131821799 to 2131821801, in letter order.
     * select_baud_rate to select_stop_bit follow at 2131821802 to 2131821805.
     */
    public static final int rs_485_controller_rate_even = 2131821799;
    public static final int rs_485_controller_rate_none = 2131821800;
    public static final int rs_485_controller_rate_odd = 2131821801;
    public static final int rs_485_controller_select_baud_rate = 2131821802;
    public static final int rs_485_controller_select_data_bit = 2131821803;
    public static final int rs_485_controller_select_parity = 2131821804;
    public static final int rs_485_controller_select_stop_bit = 2131821805;
    public static final int rs_485_controller_stop_bit = 2131821806;
    public static final int saturday = 2131821807;
    public static final int save = 2131821808;
    public static final int save_power = 2131821809;
    public static final int search = 2131821810;
    public static final int search_menu_title = 2131821811;
    /**
     * season_autumn to season_winter (2131821812 to 2131821815) run autumn, spring, summer,
     * winter. The bare season fields are elsewhere, for example autumn at 2131820802 and winter at
     * 2131822375.
     */
    public static final int season_autumn = 2131821812;
    public static final int season_spring = 2131821813;
    public static final int season_summer = 2131821814;
    public static final int season_winter = 2131821815;
    public static final int second = 2131821816;
    /**
     * The security_* ids span 2131821817 to 2131821822: five audible_alarm names, then
     * device_close_alarm.
     */
    public static final int security_audible_alarm_duration_title = 2131821817;
    public static final int security_audible_alarm_switch_title = 2131821818;
    public static final int security_audible_alarm_voice_title = 2131821819;
    public static final int security_audible_alarm_volume_title = 2131821820;
    public static final int security_audible_alarm_warn_lights = 2131821821;
    public static final int security_device_close_alarm = 2131821822;
    public static final int select_distribution_box = 2131821823;
    public static final int select_distribution_box_hint = 2131821824;
    /**
     * sensitivity_format_1 and _2 (2131821825, 2131821826) precede the ten sensor_* ids
     * (2131821827 to 2131821836), because 'sensi' sorts before 'senso'.
     */
    public static final int sensitivity_format_1 = 2131821825;
    public static final int sensitivity_format_2 = 2131821826;
    public static final int sensor_bind_format = 2131821827;
    public static final int sensor_bind_light_set = 2131821828;
    public static final int sensor_delay_time_set = 2131821829;
    public static final int sensor_illumination_different = 2131821830;
    public static final int sensor_illumination_value_set = 2131821831;
    public static final int sensor_not_disturb = 2131821832;
    public static final int sensor_not_disturb_set = 2131821833;
    public static final int sensor_pilot_light = 2131821834;
    public static final int sensor_sensitivity = 2131821835;
    public static final int sensor_unbind = 2131821836;
    public static final int set = 2131821837;
    /**
     * setting_* covers 29 fields, from 2131821838 (entry 1294, 0x50E) to
     * setting_uploading_local_data at 2131821866.
     */
    public static final int setting_bus = 2131821838;
    public static final int setting_bus_manager = 2131821839;
    public static final int setting_clear_gateway_device = 2131821840;
    public static final int setting_delete_bus_tip = 2131821841;
    public static final int setting_delete_device_tip = 2131821842;
    public static final int setting_device_data_error = 2131821843;
    public static final int setting_floor_data_error = 2131821844;
    public static final int setting_gateway_network_tip = 2131821845;
    public static final int setting_project_setting = 2131821846;
    public static final int setting_project_setting_tip = 2131821847;
    public static final int setting_restore_factory_setting = 2131821848;
    public static final int setting_room_data_error = 2131821849;
    public static final int setting_saved = 2131821850;
    public static final int setting_scene_data_error = 2131821851;
    public static final int setting_send_data_error = 2131821852;
    public static final int setting_set_environment = 2131821853;
    /**
     * setting_sync_gateway_all, _device, _extension, _fail and _tip take 2131821854 to 2131821858.
     * setting_sync_standard_extension, setting_sync_to_280_extension, setting_sync_to_gateway and
     * setting_sync_to_voice follow. In that tail '2' sorts before 'g' and 'v'.
     */
    public static final int setting_sync_gateway_all = 2131821854;
    public static final int setting_sync_gateway_device = 2131821855;
    public static final int setting_sync_gateway_extension = 2131821856;
    public static final int setting_sync_gateway_fail = 2131821857;
    public static final int setting_sync_gateway_tip = 2131821858;
    public static final int setting_sync_standard_extension = 2131821859;
    public static final int setting_sync_to_280_extension = 2131821860;
    public static final int setting_sync_to_gateway = 2131821861;
    public static final int setting_sync_to_voice = 2131821862;
    public static final int setting_un_save = 2131821863;
    public static final int setting_unknown_device = 2131821864;
    public static final int setting_upload_local_data = 2131821865;
    public static final int setting_uploading_local_data = 2131821866;
    /**
     * seven (2131821867) comes just before six (2131821868), because 'e' sorts before 'i'.
     */
    public static final int seven = 2131821867;
    public static final int six = 2131821868;
    /**
     * smart_* is 97 fields, from 2131821869 (entry 1325, 0x52D) to smart_set_name_title at
     * 2131821965.
     */
    public static final int smart_air_mode = 2131821869;
    public static final int smart_all_select = 2131821870;
    public static final int smart_all_tab = 2131821871;
    public static final int smart_auto_do = 2131821872;
    public static final int smart_auto_do_tip = 2131821873;
    public static final int smart_curtain_motor_progress = 2131821874;
    public static final int smart_curtain_motor_set = 2131821875;
    public static final int smart_dimmer_light_set = 2131821876;
    public static final int smart_door_sensor = 2131821877;
    public static final int smart_door_sensor_close = 2131821878;
    public static final int smart_door_sensor_open = 2131821879;
    public static final int smart_door_sensor_set = 2131821880;
    /**
     * smart_linkage_* runs from 2131821881 to 2131821914, 34 fields. Names with a _hit or _tip
     * suffix sit right after their base, for example smart_linkage_add_task (2131821883) then
     * smart_linkage_add_task_hit (2131821884).
     */
    public static final int smart_linkage_add_condition = 2131821881;
    public static final int smart_linkage_add_condition_tip = 2131821882;
    public static final int smart_linkage_add_task = 2131821883;
    public static final int smart_linkage_add_task_hit = 2131821884;
    public static final int smart_linkage_all_day = 2131821885;
    public static final int smart_linkage_condition_tip = 2131821886;
    public static final int smart_linkage_continue_add = 2131821887;
    public static final int smart_linkage_ctrl_dev = 2131821888;
    public static final int smart_linkage_ctrl_dev_hit = 2131821889;
    public static final int smart_linkage_delete = 2131821890;
    public static final int smart_linkage_delete_tip = 2131821891;
    public static final int smart_linkage_do_auto = 2131821892;
    public static final int smart_linkage_do_auto_hit = 2131821893;
    public static final int smart_linkage_do_scene = 2131821894;
    public static final int smart_linkage_do_scene_hit = 2131821895;
    public static final int smart_linkage_environment_change = 2131821896;
    public static final int smart_linkage_environment_change_tip = 2131821897;
    public static final int smart_linkage_if_execute = 2131821898;
    public static final int smart_linkage_name_hint = 2131821899;
    public static final int smart_linkage_next_day = 2131821900;
    public static final int smart_linkage_one_time = 2131821901;
    public static final int smart_linkage_open_auto = 2131821902;
    public static final int smart_linkage_open_auto_hit = 2131821903;
    public static final int smart_linkage_set_name = 2131821904;
    public static final int smart_linkage_smart_dev = 2131821905;
    public static final int smart_linkage_smart_dev_tip = 2131821906;
    public static final int smart_linkage_specific_times = 2131821907;
    public static final int smart_linkage_specific_times_tip = 2131821908;
    public static final int smart_linkage_task_tip = 2131821909;
    public static final int smart_linkage_time_in = 2131821910;
    public static final int smart_linkage_time_out = 2131821911;
    public static final int smart_linkage_time_point = 2131821912;
    public static final int smart_linkage_title = 2131821913;
    public static final int smart_linkage_valid_period = 2131821914;
    public static final int smart_log_title = 2131821915;
    public static final int smart_no_device = 2131821916;
    public static final int smart_one_key_scene = 2131821917;
    public static final int smart_one_key_scene_tip = 2131821918;
    /**
     * smart_scene_* spans 2131821919 to 2131821945. The scene words child, come_back, eat, get_up,
     * leave, old_man, reception and sleep are mixed in by spelling with the action and status
     * names. As a result smart_scene_child (2131821924) and smart_scene_sleep (2131821944) are 20
     * apart.
     */
    public static final int smart_scene_action = 2131821919;
    public static final int smart_scene_add_fail = 2131821920;
    public static final int smart_scene_add_hint = 2131821921;
    public static final int smart_scene_add_tip = 2131821922;
    public static final int smart_scene_can_not_add_tip = 2131821923;
    public static final int smart_scene_child = 2131821924;
    public static final int smart_scene_come_back = 2131821925;
    public static final int smart_scene_delete = 2131821926;
    public static final int smart_scene_delete_tip = 2131821927;
    public static final int smart_scene_device_empty_tip = 2131821928;
    public static final int smart_scene_device_error = 2131821929;
    public static final int smart_scene_device_not_exist = 2131821930;
    public static final int smart_scene_do = 2131821931;
    public static final int smart_scene_do_fail = 2131821932;
    public static final int smart_scene_do_success = 2131821933;
    public static final int smart_scene_do_tip = 2131821934;
    public static final int smart_scene_do_tip1 = 2131821935;
    public static final int smart_scene_doing_tip = 2131821936;
    public static final int smart_scene_eat = 2131821937;
    public static final int smart_scene_edit = 2131821938;
    public static final int smart_scene_edit_fail = 2131821939;
    public static final int smart_scene_get_up = 2131821940;
    public static final int smart_scene_leave = 2131821941;
    public static final int smart_scene_old_man = 2131821942;
    public static final int smart_scene_reception = 2131821943;
    public static final int smart_scene_sleep = 2131821944;
    public static final int smart_scene_title = 2131821945;
    /**
     * smart_security_* holds 16 values, 2131821946 to 2131821961. all_defend_off precedes
     * all_defend_on because 'f' sorts before 'n', and the same holds for defend_off (2131821950)
     * and defend_on (2131821951).
     */
    public static final int smart_security_all_defend_off = 2131821946;
    public static final int smart_security_all_defend_on = 2131821947;
    public static final int smart_security_all_device = 2131821948;
    public static final int smart_security_defend_area = 2131821949;
    public static final int smart_security_defend_off = 2131821950;
    public static final int smart_security_defend_on = 2131821951;
    public static final int smart_security_detail_title = 2131821952;
    public static final int smart_security_device_set = 2131821953;
    public static final int smart_security_scene = 2131821954;
    public static final int smart_security_scene_defend_off = 2131821955;
    public static final int smart_security_scene_home = 2131821956;
    public static final int smart_security_scene_out = 2131821957;
    public static final int smart_security_scene_sleep = 2131821958;
    public static final int smart_security_th_sensor_humidity_chat = 2131821959;
    public static final int smart_security_th_sensor_temperature_chat = 2131821960;
    public static final int smart_security_title = 2131821961;
    public static final int smart_set_action_dialog_tip = 2131821962;
    public static final int smart_set_name_hint = 2131821963;
    public static final int smart_set_name_tip = 2131821964;
    public static final int smart_set_name_title = 2131821965;
    /**
     * splash_start, splash_title and splash_welcome are 2131821966 to 2131821968, in letter order.
     */
    public static final int splash_start = 2131821966;
    public static final int splash_title = 2131821967;
    public static final int splash_welcome = 2131821968;
    public static final int spring = 2131821969;
    public static final int srl_component_falsify = 2131821970;
    public static final int srl_content_empty = 2131821971;
    public static final int start = 2131821972;
    public static final int status_bar_notification_info_overflow = 2131821973;
    public static final int stop = 2131821974;
    public static final int submit = 2131821975;
    public static final int summer = 2131821976;
    /**
     * sunday (2131821977) and sure (2131821978) are neighbours only by spelling, since 'un' sorts
     * before 'ur'.
     */
    public static final int sunday = 2131821977;
    public static final int sure = 2131821978;
    public static final int test = 2131821979;
    public static final int three = 2131821980;
    public static final int thursday = 2131821981;
    public static final int tip_has_add_device = 2131821982;
    public static final int tip_set_success = 2131821983;
    /**
     * title_* is 114 fields, from 2131821984 (entry 1440, 0x5A0) to title_wifi_connect at
     * 2131822097.
     */
    public static final int title_about = 2131821984;
    public static final int title_account_setting = 2131821985;
    public static final int title_add = 2131821986;
    public static final int title_add_ac_partner = 2131821987;
    public static final int title_add_condition = 2131821988;
    public static final int title_add_description = 2131821989;
    public static final int title_add_distribution_box = 2131821990;
    public static final int title_add_family = 2131821991;
    public static final int title_add_room = 2131821992;
    public static final int title_add_task = 2131821993;
    public static final int title_add_xb_speaker = 2131821994;
    public static final int title_air_box = 2131821995;
    public static final int title_air_condition = 2131821996;
    public static final int title_air_fresh = 2131821997;
    public static final int title_air_switch = 2131821998;
    public static final int title_alarm_message = 2131821999;
    /**
     * title_bind_ac_partner, title_bind_email, title_bind_email_verify, title_bind_gateway,
     * title_bind_mobile and title_bind_phone_verify take 2131822000 to 2131822005.
     * title_bind_email_verify directly follows title_bind_email as its extension.
     */
    public static final int title_bind_ac_partner = 2131822000;
    public static final int title_bind_email = 2131822001;
    public static final int title_bind_email_verify = 2131822002;
    public static final int title_bind_gateway = 2131822003;
    public static final int title_bind_mobile = 2131822004;
    public static final int title_bind_phone_verify = 2131822005;
    public static final int title_board_manager = 2131822006;
    public static final int title_camera = 2131822007;
    public static final int title_camera_list = 2131822008;
    /**
     * title_change_* covers 2131822009 to 2131822014, ordered by the letters of the changed item:
     * account, email_verify, head, nick, password, phone_verify.
     */
    public static final int title_change_account = 2131822009;
    public static final int title_change_email_verify = 2131822010;
    public static final int title_change_head = 2131822011;
    public static final int title_change_nick = 2131822012;
    public static final int title_change_password = 2131822013;
    public static final int title_change_phone_verify = 2131822014;
    public static final int title_connect_device_hot = 2131822015;
    public static final int title_connect_wifi = 2131822016;
    public static final int title_countdown_set = 2131822017;
    public static final int title_curtain = 2131822018;
    public static final int title_curtain_measure = 2131822019;
    public static final int title_device_add = 2131822020;
    public static final int title_device_add_complete = 2131822021;
    public static final int title_device_collect_time = 2131822022;
    public static final int title_device_common_setting = 2131822023;
    public static final int title_device_manager = 2131822024;
    public static final int title_device_panel_relative = 2131822025;
    public static final int title_device_panel_setting = 2131822026;
    public static final int title_device_params_setting = 2131822027;
    public static final int title_edit = 2131822028;
    public static final int title_edit_distribution_box = 2131822029;
    public static final int title_email_unbind_verify = 2131822030;
    public static final int title_energy_machine = 2131822031;
    public static final int title_family_info = 2131822032;
    public static final int title_family_manager = 2131822033;
    public static final int title_family_setting = 2131822034;
    public static final int title_find_phone = 2131822035;
    public static final int title_floor_choose = 2131822036;
    public static final int title_floor_heat = 2131822037;
    public static final int title_floor_manager = 2131822038;
    public static final int title_forget_password = 2131822039;
    public static final int title_gas_manipulator = 2131822040;
    public static final int title_has_bind_device = 2131822041;
    public static final int title_history_video = 2131822042;
    public static final int title_human_sensor = 2131822043;
    public static final int title_idea_feedback = 2131822044;
    public static final int title_input_add = 2131822045;
    public static final int title_linkage_do_scene = 2131822046;
    public static final int title_lock_modify = 2131822047;
    public static final int title_lock_record = 2131822048;
    public static final int title_message_setting = 2131822049;
    public static final int title_music_controller = 2131822050;
    public static final int title_my_feedback = 2131822051;
    public static final int title_new_email_verify = 2131822052;
    public static final int title_new_phone_verify = 2131822053;
    public static final int title_no_disturb_set = 2131822054;
    public static final int title_notify_setting = 2131822055;
    public static final int title_one_key_switch = 2131822056;
    public static final int title_panel_detail = 2131822057;
    public static final int title_params_config_485 = 2131822058;
    public static final int title_person_info = 2131822059;
    public static final int title_plug = 2131822060;
    public static final int title_power_box_manager = 2131822061;
    public static final int title_privacy_agreement = 2131822062;
    public static final int title_register = 2131822063;
    public static final int title_repeat = 2131822064;
    public static final int title_room_edit = 2131822065;
    public static final int title_room_manager = 2131822066;
    public static final int title_scene_add_or_edit = 2131822067;
    public static final int title_season_setting = 2131822068;
    public static final int title_security_device_detail = 2131822069;
    public static final int title_select = 2131822070;
    public static final int title_select_bus = 2131822071;
    public static final int title_select_device = 2131822072;
    public static final int title_select_device_type = 2131822073;
    public static final int title_select_execute = 2131822074;
    public static final int title_set = 2131822075;
    public static final int title_set_action = 2131822076;
    public static final int title_set_baud_rate = 2131822077;
    public static final int title_set_environment = 2131822078;
    public static final int title_set_new_password = 2131822079;
    public static final int title_set_password = 2131822080;
    public static final int title_smart_air_switch = 2131822081;
    public static final int title_smart_clotheshorse = 2131822082;
    public static final int title_smart_lock = 2131822083;
    public static final int title_sound_light_alarm = 2131822084;
    public static final int title_specific_times = 2131822085;
    public static final int title_sync_device = 2131822086;
    public static final int title_sync_gateway_data = 2131822087;
    public static final int title_temp_hum_sensor = 2131822088;
    public static final int title_time_valid_set = 2131822089;
    public static final int title_timing = 2131822090;
    public static final int title_timing_add = 2131822091;
    public static final int title_trinity_temp_controller = 2131822092;
    public static final int title_user_info = 2131822093;
    public static final int title_user_manager = 2131822094;
    public static final int title_valve = 2131822095;
    public static final int title_version_info = 2131822096;
    public static final int title_wifi_connect = 2131822097;
    /**
     * toast_* is the largest block in the class: 167 fields, from 2131822098 (entry 1554, 0x612)
     * to toast_wifi_pass_null at 2131822264. toast_485_* comes first because digits sort before
     * letters.
     */
    public static final int toast_485_address_error = 2131822098;
    public static final int toast_485_inner_address_error = 2131822099;
    public static final int toast_485_out_address_error = 2131822100;
    public static final int toast_account_has_exist = 2131822101;
    public static final int toast_account_has_no_exist = 2131822102;
    public static final int toast_account_mismatch = 2131822103;
    public static final int toast_account_null = 2131822104;
    public static final int toast_add_device = 2131822105;
    public static final int toast_add_floor = 2131822106;
    public static final int toast_add_floor_pre = 2131822107;
    public static final int toast_add_floor_success = 2131822108;
    public static final int toast_add_gateway_error = 2131822109;
    public static final int toast_add_gateway_timeout = 2131822110;
    public static final int toast_add_house_success = 2131822111;
    public static final int toast_add_room = 2131822112;
    public static final int toast_add_room_success = 2131822113;
    public static final int toast_add_task_error = 2131822114;
    public static final int toast_add_task_timeout = 2131822115;
    /**
     * toast_all_defend_off_fail to toast_all_defend_on_success (2131822116 to 2131822119) put off
     * before on and fail before success. toast_defend_* repeats the same four suffixes at
     * 2131822143 to 2131822146, 27 higher.
     */
    public static final int toast_all_defend_off_fail = 2131822116;
    public static final int toast_all_defend_off_success = 2131822117;
    public static final int toast_all_defend_on_fail = 2131822118;
    public static final int toast_all_defend_on_success = 2131822119;
    public static final int toast_bind_email_success = 2131822120;
    public static final int toast_bind_phone_error = 2131822121;
    public static final int toast_bind_phone_success = 2131822122;
    public static final int toast_cancel_account_success = 2131822123;
    public static final int toast_change_error = 2131822124;
    public static final int toast_change_nick_success = 2131822125;
    public static final int toast_change_password_error = 2131822126;
    public static final int toast_change_password_success = 2131822127;
    public static final int toast_change_success = 2131822128;
    public static final int toast_choose_area = 2131822129;
    public static final int toast_clear_electrical_success = 2131822130;
    public static final int toast_clear_gateway_device = 2131822131;
    public static final int toast_clear_gateway_tip = 2131822132;
    public static final int toast_code_error = 2131822133;
    public static final int toast_color_light_switch_off = 2131822134;
    public static final int toast_condition_max = 2131822135;
    public static final int toast_confirm_password = 2131822136;
    public static final int toast_copy_success = 2131822137;
    public static final int toast_curtain_measure_start = 2131822138;
    public static final int toast_defence_area_error = 2131822139;
    public static final int toast_defence_area_error1 = 2131822140;
    public static final int toast_defence_area_error2 = 2131822141;
    public static final int toast_defence_condition_error = 2131822142;
    public static final int toast_defend_off_fail = 2131822143;
    public static final int toast_defend_off_success = 2131822144;
    public static final int toast_defend_on_fail = 2131822145;
    public static final int toast_defend_on_success = 2131822146;
    /**
     * toast_del_dev_can_enable, _in_board, _in_linkage and _in_scene take 2131822147 to
     * 2131822150. The toast_del_linkage_* pair follows at 2131822151 and 2131822152, because 'dev'
     * sorts before 'lin'.
     */
    public static final int toast_del_dev_can_enable = 2131822147;
    public static final int toast_del_dev_in_board = 2131822148;
    public static final int toast_del_dev_in_linkage = 2131822149;
    public static final int toast_del_dev_in_scene = 2131822150;
    public static final int toast_del_linkage_error = 2131822151;
    public static final int toast_del_linkage_timeout = 2131822152;
    public static final int toast_delete_distribution_box = 2131822153;
    public static final int toast_delete_floor_success = 2131822154;
    public static final int toast_delete_house_fail = 2131822155;
    public static final int toast_delete_house_success = 2131822156;
    public static final int toast_delete_member_error = 2131822157;
    public static final int toast_delete_member_success = 2131822158;
    public static final int toast_dev_state_error = 2131822159;
    public static final int toast_device_error = 2131822160;
    public static final int toast_device_max_count_limit = 2131822161;
    public static final int toast_device_not_edit_condition = 2131822162;
    public static final int toast_email_mismatch = 2131822163;
    public static final int toast_error_gateway_udid = 2131822164;
    public static final int toast_execute_success = 2131822165;
    public static final int toast_execute_timeout = 2131822166;
    public static final int toast_floor_name_no_empty = 2131822167;
    public static final int toast_function_enable = 2131822168;
    public static final int toast_gas_close_note = 2131822169;
    public static final int toast_gas_open_note = 2131822170;
    public static final int toast_gateway_command_error = 2131822171;
    public static final int toast_gateway_error = 2131822172;
    public static final int toast_gateway_has_bind = 2131822173;
    public static final int toast_gateway_timeout = 2131822174;
    public static final int toast_get_version_error = 2131822175;
    public static final int toast_input_device_name = 2131822176;
    public static final int toast_input_family_name = 2131822177;
    public static final int toast_input_member_account = 2131822178;
    public static final int toast_input_password = 2131822179;
    public static final int toast_input_phone_email = 2131822180;
    public static final int toast_input_phone_email_error = 2131822181;
    public static final int toast_iot_init_error = 2131822182;
    public static final int toast_loading_data = 2131822183;
    public static final int toast_module_developing = 2131822184;
    public static final int toast_net_error = 2131822185;
    public static final int toast_nick_limit_length = 2131822186;
    public static final int toast_nick_null = 2131822187;
    public static final int toast_no_air_condition = 2131822188;
    public static final int toast_no_distribution_box = 2131822189;
    public static final int toast_no_fresh_air = 2131822190;
    public static final int toast_no_heat_device = 2131822191;
    public static final int toast_no_set_speed = 2131822192;
    public static final int toast_no_set_temp = 2131822193;
    public static final int toast_notify_service_open = 2131822194;
    public static final int toast_null_udid = 2131822195;
    public static final int toast_offline = 2131822196;
    public static final int toast_open_air_condition = 2131822197;
    public static final int toast_open_task_error = 2131822198;
    public static final int toast_open_task_timeout = 2131822199;
    /**
     * toast_password_error (2131822200) and toast_password_mismatch (2131822201) share a prefix.
     * toast_permission_denied (2131822202) and toast_phone_mismatch (2131822203) follow, because
     * 'pa' < 'pe' < 'ph'.
     */
    public static final int toast_password_error = 2131822200;
    public static final int toast_password_mismatch = 2131822201;
    public static final int toast_permission_denied = 2131822202;
    public static final int toast_phone_mismatch = 2131822203;
    public static final int toast_please_bind_dev = 2131822204;
    public static final int toast_please_bind_gateway = 2131822205;
    public static final int toast_please_input_remarks = 2131822206;
    public static final int toast_please_open_air_condition = 2131822207;
    public static final int toast_please_open_air_fresh = 2131822208;
    public static final int toast_please_open_valve = 2131822209;
    public static final int toast_please_set_user = 2131822210;
    public static final int toast_prefer_select_device = 2131822211;
    public static final int toast_qr_save_error = 2131822212;
    public static final int toast_qr_save_success = 2131822213;
    public static final int toast_request_error = 2131822214;
    public static final int toast_request_success = 2131822215;
    public static final int toast_reset_factory_success = 2131822216;
    public static final int toast_restore_factory_set = 2131822217;
    public static final int toast_rtu_485_delete_tip = 2131822218;
    public static final int toast_same_scene_name = 2131822219;
    /**
     * toast_save_data_success, toast_save_fail and toast_save_success are 2131822220 to
     * 2131822222. save_fail and save_success are adjacent, while save_data_success sorts first on
     * 'd'.
     */
    public static final int toast_save_data_success = 2131822220;
    public static final int toast_save_fail = 2131822221;
    public static final int toast_save_success = 2131822222;
    public static final int toast_scene_error = 2131822223;
    public static final int toast_scene_linkage_dev_limit = 2131822224;
    public static final int toast_scene_no_device = 2131822225;
    public static final int toast_select_baud_rate = 2131822226;
    public static final int toast_select_correct_temp_area = 2131822227;
    public static final int toast_set_action = 2131822228;
    public static final int toast_set_default_house = 2131822229;
    public static final int toast_set_defend_area = 2131822230;
    public static final int toast_set_fresh_param = 2131822231;
    public static final int toast_set_linkage_condition = 2131822232;
    public static final int toast_set_linkage_name = 2131822233;
    public static final int toast_set_linkage_other_condition = 2131822234;
    public static final int toast_set_linkage_task = 2131822235;
    public static final int toast_set_lock_param = 2131822236;
    public static final int toast_set_new_account = 2131822237;
    public static final int toast_set_same_task = 2131822238;
    public static final int toast_set_valve_name = 2131822239;
    public static final int toast_start_end_time_error = 2131822240;
    public static final int toast_start_end_time_repeat = 2131822241;
    public static final int toast_sub_account_enable = 2131822242;
    public static final int toast_sub_account_id_error = 2131822243;
    public static final int toast_sub_account_null = 2131822244;
    public static final int toast_submit_error = 2131822245;
    public static final int toast_submit_limit = 2131822246;
    public static final int toast_submit_success = 2131822247;
    public static final int toast_task_max = 2131822248;
    public static final int toast_the_mode_not_set_auto = 2131822249;
    public static final int toast_the_mode_not_set_speed = 2131822250;
    public static final int toast_the_same_house = 2131822251;
    public static final int toast_transfer_rights_success = 2131822252;
    public static final int toast_un_add_lock = 2131822253;
    public static final int toast_unbind_email_success = 2131822254;
    public static final int toast_unset_lock_type = 2131822255;
    /**
     * toast_unsupported (2131822256) and toast_unsupported_func (2131822257) are base and
     * extension, one apart.
     */
    public static final int toast_unsupported = 2131822256;
    public static final int toast_unsupported_func = 2131822257;
    public static final int toast_update_condition_success = 2131822258;
    public static final int toast_update_floor_success = 2131822259;
    public static final int toast_update_room_success = 2131822260;
    /**
     * The three toast_verify_code_* ids, 2131822261 to 2131822263, run error, has_send, invalid.
     * login_verify_code_error at 2131821541 is a different field with a different value.
     */
    public static final int toast_verify_code_error = 2131822261;
    public static final int toast_verify_code_has_send = 2131822262;
    public static final int toast_verify_code_invalid = 2131822263;
    public static final int toast_wifi_pass_null = 2131822264;
    /**
     * today (2131822265) sits between toast_* and trinity_*, because 'tod' comes after 'toa' and
     * before 'tr'.
     */
    public static final int today = 2131822265;
    /**
     * trinity_* spans 30 fields, from 2131822266 (entry 1722, 0x6BA) to trinity_timing_task_max at
     * 2131822295.
     */
    public static final int trinity_air_mode_timing = 2131822266;
    public static final int trinity_indoor_temp = 2131822267;
    public static final int trinity_manager_device_set = 2131822268;
    public static final int trinity_manager_heat_outdoor = 2131822269;
    public static final int trinity_manager_heat_outdoor_hit = 2131822270;
    public static final int trinity_manager_low_temp_save = 2131822271;
    public static final int trinity_manager_low_temp_save_hit = 2131822272;
    public static final int trinity_manager_temp_set = 2131822273;
    public static final int trinity_next_day = 2131822274;
    public static final int trinity_open = 2131822275;
    /**
     * trinity_temp_c (2131822276), trinity_temp_c_unit, trinity_temp_f and trinity_temp_f_unit
     * (2131822279): each _unit follows its base, and c comes before f.
     */
    public static final int trinity_temp_c = 2131822276;
    public static final int trinity_temp_c_unit = 2131822277;
    public static final int trinity_temp_f = 2131822278;
    public static final int trinity_temp_f_unit = 2131822279;
    public static final int trinity_temp_value_unit = 2131822280;
    public static final int trinity_timing_cancel_all = 2131822281;
    public static final int trinity_timing_continue_add = 2131822282;
    public static final int trinity_timing_continue_change = 2131822283;
    public static final int trinity_timing_execute = 2131822284;
    public static final int trinity_timing_execute_hint = 2131822285;
    public static final int trinity_timing_execute_open = 2131822286;
    public static final int trinity_timing_repeat = 2131822287;
    /**
     * trinity_timing_task_air_cold to trinity_timing_task_max are 2131822288 to 2131822295. The
     * four air_* tasks lead because 'a' is the lowest first letter among them.
     */
    public static final int trinity_timing_task_air_cold = 2131822288;
    public static final int trinity_timing_task_air_hot = 2131822289;
    public static final int trinity_timing_task_air_wet = 2131822290;
    public static final int trinity_timing_task_air_wind = 2131822291;
    public static final int trinity_timing_task_all_close = 2131822292;
    public static final int trinity_timing_task_fresh = 2131822293;
    public static final int trinity_timing_task_heat = 2131822294;
    public static final int trinity_timing_task_max = 2131822295;
    /**
     * tuesday (2131822296) and two (2131822297) are adjacent because 'tu' sorts before 'tw'.
     * thursday is much earlier at 2131821981, 315 below tuesday, so consecutive weekdays are not
     * consecutive ids.
     */
    public static final int tuesday = 2131822296;
    public static final int two = 2131822297;
    public static final int unbind = 2131822298;
    /**
     * unit_ug_m2 (2131822299) precedes unset (2131822300), since 'uni' sorts before 'uns'.
     */
    public static final int unit_ug_m2 = 2131822299;
    public static final int unset = 2131822300;
    /**
     * voice_key_* has 49 fields, from 2131822301 (entry 1757, 0x6DD) to voice_key_wind at
     * 2131822349.
     */
    public static final int voice_key_air_auto = 2131822301;
    public static final int voice_key_air_clod = 2131822302;
    public static final int voice_key_air_energy_save = 2131822303;
    public static final int voice_key_air_heat = 2131822304;
    public static final int voice_key_air_home = 2131822305;
    public static final int voice_key_air_loop1 = 2131822306;
    public static final int voice_key_air_loop2 = 2131822307;
    public static final int voice_key_air_remove_moisture = 2131822308;
    public static final int voice_key_air_sleep = 2131822309;
    /**
     * voice_key_air_speed1 to 4 (2131822310 to 2131822313) and voice_key_air_wind1 to 4
     * (2131822316 to 2131822319) are each contiguous. Within each set, N maps to the set's first
     * value plus N minus 1, and the two sets start six apart.
     */
    public static final int voice_key_air_speed1 = 2131822310;
    public static final int voice_key_air_speed2 = 2131822311;
    public static final int voice_key_air_speed3 = 2131822312;
    public static final int voice_key_air_speed4 = 2131822313;
    public static final int voice_key_air_strong = 2131822314;
    public static final int voice_key_air_supply = 2131822315;
    public static final int voice_key_air_wind1 = 2131822316;
    public static final int voice_key_air_wind2 = 2131822317;
    public static final int voice_key_air_wind3 = 2131822318;
    public static final int voice_key_air_wind4 = 2131822319;
    public static final int voice_key_armed = 2131822320;
    public static final int voice_key_close1 = 2131822321;
    public static final int voice_key_close2 = 2131822322;
    public static final int voice_key_disarm = 2131822323;
    public static final int voice_key_loop = 2131822324;
    public static final int voice_key_model = 2131822325;
    public static final int voice_key_open = 2131822326;
    public static final int voice_key_pause1 = 2131822327;
    public static final int voice_key_pause2 = 2131822328;
    /**
     * voice_key_play (2131822329) precedes play_pre1 to 4 (2131822330 to 2131822333) and play_pro1
     * to 4 (2131822334 to 2131822337). 'pre' sorts before 'pro' because 'e' comes before 'o'.
     */
    public static final int voice_key_play = 2131822329;
    public static final int voice_key_play_pre1 = 2131822330;
    public static final int voice_key_play_pre2 = 2131822331;
    public static final int voice_key_play_pre3 = 2131822332;
    public static final int voice_key_play_pre4 = 2131822333;
    public static final int voice_key_play_pro1 = 2131822334;
    public static final int voice_key_play_pro2 = 2131822335;
    public static final int voice_key_play_pro3 = 2131822336;
    public static final int voice_key_play_pro4 = 2131822337;
    /**
     * voice_key_scene (2131822338) is followed by eight scene names, child to sleep, at 2131822339
     * to 2131822346. They are the same scene words as in smart_scene_*, in the same letter order.
     */
    public static final int voice_key_scene = 2131822338;
    public static final int voice_key_scene_child = 2131822339;
    public static final int voice_key_scene_come_back = 2131822340;
    public static final int voice_key_scene_eat = 2131822341;
    public static final int voice_key_scene_get_up = 2131822342;
    public static final int voice_key_scene_leave = 2131822343;
    public static final int voice_key_scene_old_man = 2131822344;
    public static final int voice_key_scene_reception = 2131822345;
    public static final int voice_key_scene_sleep = 2131822346;
    public static final int voice_key_speed = 2131822347;
    public static final int voice_key_temp = 2131822348;
    public static final int voice_key_wind = 2131822349;
    /**
     * voice_prompt and voice_prompt_content (2131822350, 2131822351) come after voice_key_*,
     * because 'k' sorts before 'p'. The seven voice_wifi_* ids follow at 2131822352 to 2131822358.
     */
    public static final int voice_prompt = 2131822350;
    public static final int voice_prompt_content = 2131822351;
    public static final int voice_wifi_add_without_floor = 2131822352;
    public static final int voice_wifi_add_without_room = 2131822353;
    public static final int voice_wifi_confirm_success = 2131822354;
    public static final int voice_wifi_name = 2131822355;
    public static final int voice_wifi_send_wifi_info = 2131822356;
    public static final int voice_wifi_setting = 2131822357;
    public static final int voice_wifi_voice_add = 2131822358;
    public static final int wechat = 2131822359;
    public static final int wednesday = 2131822360;
    /**
     * week (2131822361) and week1 (2131822362) come first, then week_five to week_two (2131822363
     * to 2131822369). The digit name sorts before the underscore names, and the seven spelled
     * numbers are alphabetical (five, four, one, seven, six, three, two), so week_one is
     * 2131822365 rather than the first.
     */
    public static final int week = 2131822361;
    public static final int week1 = 2131822362;
    public static final int week_five = 2131822363;
    public static final int week_four = 2131822364;
    public static final int week_one = 2131822365;
    public static final int week_seven = 2131822366;
    public static final int week_six = 2131822367;
    public static final int week_three = 2131822368;
    public static final int week_two = 2131822369;
    /**
     * weekend (2131822370) follows all the week_* names, because '_' is lower than 'e'. which_day,
     * which_month and which_year take 2131822371 to 2131822373.
     */
    public static final int weekend = 2131822370;
    public static final int which_day = 2131822371;
    public static final int which_month = 2131822372;
    public static final int which_year = 2131822373;
    public static final int wifi_password_hint = 2131822374;
    public static final int winter = 2131822375;
    public static final int workday = 2131822376;
    /**
     * The four xb_* ids, 2131822377 to 2131822380, sit between workday and year by their first
     * letter.
     */
    public static final int xb_create_qr_code = 2131822377;
    public static final int xb_create_qr_code_fail = 2131822378;
    public static final int xb_scan_qr_code_tip = 2131822379;
    public static final int xb_wifi_tip = 2131822380;
    /**
     * year (2131822381) and yesterday (2131822382) precede ys_*, because 'ea' and 'es' both sort
     * before 'ys'.
     */
    public static final int year = 2131822381;
    public static final int yesterday = 2131822382;
    /**
     * The ys_* fields take 104 values, from 2131822383 (entry 1839, 0x72F) to ys_wifi_tip at
     * 2131822486. ys_camera_* alone runs from 2131822385 to 2131822473.
     */
    public static final int ys_add_complete_go_back_tip = 2131822383;
    public static final int ys_ap_tip = 2131822384;
    public static final int ys_camera_add_device = 2131822385;
    public static final int ys_camera_add_fail = 2131822386;
    public static final int ys_camera_add_reconnect = 2131822387;
    public static final int ys_camera_add_step2 = 2131822388;
    public static final int ys_camera_add_success = 2131822389;
    public static final int ys_camera_alarm_content_format = 2131822390;
    public static final int ys_camera_ap_connect_tip = 2131822391;
    public static final int ys_camera_can_not_delete = 2131822392;
    public static final int ys_camera_code_hint = 2131822393;
    public static final int ys_camera_code_title = 2131822394;
    public static final int ys_camera_connect_count_overflow = 2131822395;
    public static final int ys_camera_connect_network = 2131822396;
    public static final int ys_camera_connect_time_out_tip = 2131822397;
    /**
     * ys_camera_controller_* covers 2131822398 to 2131822419. Inside it, video_level1 to
     * video_level4 are 2131822414 to 2131822417, so level N is 2131822413 + N.
     */
    public static final int ys_camera_controller_alarm = 2131822398;
    public static final int ys_camera_controller_capture_picture_fail = 2131822399;
    public static final int ys_camera_controller_capture_picture_success = 2131822400;
    public static final int ys_camera_controller_connect_time_out = 2131822401;
    public static final int ys_camera_controller_history = 2131822402;
    public static final int ys_camera_controller_input_code_hit = 2131822403;
    public static final int ys_camera_controller_input_code_tip = 2131822404;
    public static final int ys_camera_controller_input_code_title = 2131822405;
    public static final int ys_camera_controller_mike_un_support_tip = 2131822406;
    public static final int ys_camera_controller_mirror_center_un_support_tip = 2131822407;
    public static final int ys_camera_controller_play_fail = 2131822408;
    public static final int ys_camera_controller_ptz_un_support_tip = 2131822409;
    public static final int ys_camera_controller_sound_un_support_tip = 2131822410;
    public static final int ys_camera_controller_talk_fail = 2131822411;
    public static final int ys_camera_controller_time_select = 2131822412;
    public static final int ys_camera_controller_unknow = 2131822413;
    public static final int ys_camera_controller_video_level1 = 2131822414;
    public static final int ys_camera_controller_video_level2 = 2131822415;
    public static final int ys_camera_controller_video_level3 = 2131822416;
    public static final int ys_camera_controller_video_level4 = 2131822417;
    public static final int ys_camera_controller_video_record_fail = 2131822418;
    public static final int ys_camera_controller_video_record_success = 2131822419;
    public static final int ys_camera_delete_device_tip = 2131822420;
    public static final int ys_camera_delete_error_code = 2131822421;
    public static final int ys_camera_delete_fail = 2131822422;
    public static final int ys_camera_delete_success = 2131822423;
    public static final int ys_camera_device_added = 2131822424;
    public static final int ys_camera_device_adding = 2131822425;
    public static final int ys_camera_device_check_hard_fail = 2131822426;
    public static final int ys_camera_device_connect_fail = 2131822427;
    public static final int ys_camera_device_off_line = 2131822428;
    public static final int ys_camera_device_off_line_tip = 2131822429;
    public static final int ys_camera_device_other_added = 2131822430;
    public static final int ys_camera_device_register_success = 2131822431;
    public static final int ys_camera_device_registering = 2131822432;
    public static final int ys_camera_device_reset = 2131822433;
    public static final int ys_camera_device_un_support = 2131822434;
    public static final int ys_camera_input_add = 2131822435;
    public static final int ys_camera_net_connect_fail = 2131822436;
    public static final int ys_camera_network_error = 2131822437;
    public static final int ys_camera_network_error_add = 2131822438;
    public static final int ys_camera_param_error_tip = 2131822439;
    public static final int ys_camera_reset_tip = 2131822440;
    public static final int ys_camera_scan_add = 2131822441;
    /**
     * ys_camera_sd_card_error, _init_success, _initing, _un_format and _un_found take 2131822442
     * to 2131822446. _init_success precedes _initing because '_' is lower than 'i'.
     */
    public static final int ys_camera_sd_card_error = 2131822442;
    public static final int ys_camera_sd_card_init_success = 2131822443;
    public static final int ys_camera_sd_card_initing = 2131822444;
    public static final int ys_camera_sd_card_un_format = 2131822445;
    public static final int ys_camera_sd_card_un_found = 2131822446;
    public static final int ys_camera_search_fail = 2131822447;
    public static final int ys_camera_serial_no_hint = 2131822448;
    public static final int ys_camera_serial_no_title = 2131822449;
    /**
     * ys_camera_setting_* spans 2131822450 to 2131822463. Its five upgrade names (fail,
     * progress_format, reset, success, tip) are 2131822458 to 2131822462.
     */
    public static final int ys_camera_setting_battery = 2131822450;
    public static final int ys_camera_setting_change_device_name_tip = 2131822451;
    public static final int ys_camera_setting_change_device_name_title = 2131822452;
    public static final int ys_camera_setting_check_move_tip = 2131822453;
    public static final int ys_camera_setting_current_version = 2131822454;
    public static final int ys_camera_setting_go_upgrade = 2131822455;
    public static final int ys_camera_setting_last_version_tip = 2131822456;
    public static final int ys_camera_setting_sd_card_set = 2131822457;
    public static final int ys_camera_setting_upgrade_fail = 2131822458;
    public static final int ys_camera_setting_upgrade_progress_format = 2131822459;
    public static final int ys_camera_setting_upgrade_reset = 2131822460;
    public static final int ys_camera_setting_upgrade_success = 2131822461;
    public static final int ys_camera_setting_upgrade_tip = 2131822462;
    public static final int ys_camera_setting_video_image_encrypt = 2131822463;
    public static final int ys_camera_sound_wave_tip = 2131822464;
    public static final int ys_camera_unbind_tip = 2131822465;
    public static final int ys_camera_voice_tip = 2131822466;
    public static final int ys_camera_wifi_connect = 2131822467;
    public static final int ys_camera_wifi_connect_success = 2131822468;
    public static final int ys_camera_wifi_connecting = 2131822469;
    public static final int ys_camera_wifi_error_tip = 2131822470;
    public static final int ys_camera_wifi_exception_tip = 2131822471;
    public static final int ys_camera_wifi_password_error_tip = 2131822472;
    public static final int ys_camera_wifi_un_connect = 2131822473;
    /**
     * ys_confirm_right_online, _online_tip, _outline and _outline_tip are 2131822474 to
     * 2131822477. Each _tip follows its base, and online precedes outline because 'n' sorts before
     * 'u'.
     */
    public static final int ys_confirm_right_online = 2131822474;
    public static final int ys_confirm_right_online_tip = 2131822475;
    public static final int ys_confirm_right_outline = 2131822476;
    public static final int ys_confirm_right_outline_tip = 2131822477;
    public static final int ys_get_config_error_tip = 2131822478;
    public static final int ys_is_talk_talking = 2131822479;
    public static final int ys_press_talk_release = 2131822480;
    public static final int ys_sd_card_can_no_use = 2131822481;
    public static final int ys_sd_image_storage_full = 2131822482;
    public static final int ys_sd_video_storage_full = 2131822483;
    public static final int ys_start_to_talk = 2131822484;
    public static final int ys_wifi_ap_tip = 2131822485;
    public static final int ys_wifi_tip = 2131822486;
    /**
     * zero is 2131822487 (entry 1943), far from one at 2131821708. The number words are scattered
     * by spelling rather than kept in numeric order.
     */
    public static final int zero = 2131822487;
    /**
     * zone_add_tip holds the highest value in the class, 2131822488 = 0x7F110798 (entry 1944).
     * Every value lies between 0x7F110000 and this, so all are positive ints well under
     * Integer.MAX_VALUE (2147483647), and none is 0.
     */
    public static final int zone_add_tip = 2131822488;

    /**
     * Being private and empty, the only constructor lets no code outside this class create an
     * instance. The constants are read as static fields; for example, R$string.cancel yields
     * 2131820870.
     */
    private R$string() {
    }
}
