/*
 * Maps each mipmap resource name to a fixed integer ID, one public static final int per name, with
 * no behaviour, no changing state and no required call order. The fields appear in ascending name
 * order, and each value is exactly one above the value before it, from 2131623936 for
 * customactivityoncrash_error_image to 2131624622 for search. The 687 values are therefore all
 * distinct and contiguous. Callers read the fields directly as class constants, and nothing is
 * computed at run time.
 */
package com.ixdavo.smarthome;

/**
 * The class is final, and its only constructor is private, so outside code cannot create or extend
 * it; it serves purely as a namespace reached as R$mipmap.icon_add and the like.
 */
public final class R$mipmap {
    /**
     * This constructor is empty and private so that no other class can create an instance; because
     * every field is static, an instance would carry nothing of its own anyway.
     */
    private R$mipmap() {
    }

    /**
     * Each field is a static final int set from a literal, which makes it a constant expression.
     * The Java compiler copies the number into every class that reads it, and the names can be
     * used as switch case labels. Because of that copying, a class compiled against an older copy
     * of this file keeps the old number until it is recompiled, even if this class is replaced.
     * This is the first and lowest value; an offset from it runs 0 to 686.
     */
    public static final int customactivityoncrash_error_image = 2131623936;
    /**
     * Values step by one per line in strict name order, so energy_arrow_down is 2131623937. Since
     * grouping follows spelling rather than theme, these energy_ names sit beside the crash image
     * and far from icon_energy_easy_black at 2131624085.
     */
    public static final int energy_arrow_down = 2131623937;
    public static final int energy_down = 2131623938;
    public static final int energy_prismtic = 2131623939;
    /**
     * ic_launcher and ic_launcher_round take 2131623940 and 2131623941. A name that is a prefix of
     * another always sorts first, so a suffixed variant like _round lands directly after its stem
     * when nothing else shares that stem.
     */
    public static final int ic_launcher = 2131623940;
    public static final int ic_launcher_round = 2131623941;
    /**
     * The icon_ prefix starts here and covers everything up to ir_add. That gives 567 consecutive
     * values, 2131623942 through 2131624508.
     */
    public static final int icon_about = 2131623942;
    public static final int icon_add = 2131623943;
    public static final int icon_add_black = 2131623944;
    public static final int icon_add_gray = 2131623945;
    public static final int icon_add_house = 2131623946;
    public static final int icon_add_scene = 2131623947;
    public static final int icon_add_smart = 2131623948;
    public static final int icon_add_white = 2131623949;
    /**
     * icon_ai_smart and its _selected form (2131623950, 2131623951) sort ahead of every icon_air_
     * name. After the shared "ai", the underscore is compared with "r", and the underscore is the
     * lower character.
     */
    public static final int icon_ai_smart = 2131623950;
    public static final int icon_ai_smart_selected = 2131623951;
    /**
     * Many device images form a five-name family: a base, three _easy_ forms and a _gray form.
     * Name order puts the _easy_ forms between base and gray, so icon_air_box (2131623952) and
     * icon_air_box_gray (2131623956) are four apart. icon_air_condition (2131623957) has no _easy_
     * forms, so its _gray is just one above it. No fixed offset links a base to a variant, and
     * each must be looked up by name.
     */
    public static final int icon_air_box = 2131623952;
    public static final int icon_air_box_easy_black = 2131623953;
    public static final int icon_air_box_easy_gray = 2131623954;
    public static final int icon_air_box_easy_white = 2131623955;
    public static final int icon_air_box_gray = 2131623956;
    public static final int icon_air_condition = 2131623957;
    public static final int icon_air_condition_gray = 2131623958;
    public static final int icon_air_easy_black = 2131623959;
    public static final int icon_air_easy_gray = 2131623960;
    public static final int icon_air_easy_white = 2131623961;
    /**
     * Level-numbered names sort character by character, so each level and its _selected form are
     * adjacent: level 1 is 2131623962 and its selected form 2131623963. With single digits,
     * character order matches numeric order. A level10 name would sort directly after level1,
     * ahead of level1_selected.
     */
    public static final int icon_air_fresh_wind_speed_level1 = 2131623962;
    public static final int icon_air_fresh_wind_speed_level1_selected = 2131623963;
    public static final int icon_air_fresh_wind_speed_level2 = 2131623964;
    public static final int icon_air_fresh_wind_speed_level2_selected = 2131623965;
    public static final int icon_air_fresh_wind_speed_level3 = 2131623966;
    public static final int icon_air_fresh_wind_speed_level3_selected = 2131623967;
    public static final int icon_air_quality_curve = 2131623968;
    /**
     * The air switch family mixes a state pair with add, easy and gray forms.
     * icon_air_switch_close is 2131623971 and icon_air_switch_open is 2131623976, five apart,
     * because the three easy forms and the gray form sort between them.
     */
    public static final int icon_air_switch = 2131623969;
    public static final int icon_air_switch_add = 2131623970;
    public static final int icon_air_switch_close = 2131623971;
    public static final int icon_air_switch_easy_black = 2131623972;
    public static final int icon_air_switch_easy_gray = 2131623973;
    public static final int icon_air_switch_easy_white = 2131623974;
    public static final int icon_air_switch_gray = 2131623975;
    public static final int icon_air_switch_open = 2131623976;
    /**
     * Digits sort before the underscore. As a result, icon_airer2 and its four variants
     * (2131623978 to 2131623982) fall between icon_airer at 2131623977 and icon_airer_air_dry at
     * 2131623983, separating icon_airer from the other names on its own stem.
     */
    public static final int icon_airer = 2131623977;
    public static final int icon_airer2 = 2131623978;
    public static final int icon_airer2_easy_black = 2131623979;
    public static final int icon_airer2_easy_gray = 2131623980;
    public static final int icon_airer2_easy_white = 2131623981;
    public static final int icon_airer2_gray = 2131623982;
    /**
     * Most airer function images pair a plain name with a _selected name on the next value; air
     * dry, for example, is 2131623983 and 2131623984. The plain-plus-one relation holds only
     * because of name order: icon_airer_default at 2131623985 interrupts the run, and the up/down
     * and move_ names follow their own order.
     */
    public static final int icon_airer_air_dry = 2131623983;
    public static final int icon_airer_air_dry_selected = 2131623984;
    public static final int icon_airer_default = 2131623985;
    public static final int icon_airer_disinfect = 2131623986;
    public static final int icon_airer_disinfect_selected = 2131623987;
    public static final int icon_airer_down = 2131623988;
    public static final int icon_airer_down_selected = 2131623989;
    public static final int icon_airer_dry = 2131623990;
    public static final int icon_airer_dry_selected = 2131623991;
    public static final int icon_airer_easy_black = 2131623992;
    public static final int icon_airer_easy_gray = 2131623993;
    public static final int icon_airer_easy_white = 2131623994;
    public static final int icon_airer_gray = 2131623995;
    public static final int icon_airer_illumination = 2131623996;
    public static final int icon_airer_illumination_selected = 2131623997;
    public static final int icon_airer_move_down = 2131623998;
    public static final int icon_airer_move_up = 2131623999;
    public static final int icon_airer_pause = 2131624000;
    public static final int icon_airer_pause_selected = 2131624001;
    public static final int icon_airer_up = 2131624002;
    public static final int icon_airer_up_selected = 2131624003;
    public static final int icon_alarm = 2131624004;
    public static final int icon_alarm_message = 2131624005;
    public static final int icon_arrow_right_black = 2131624006;
    public static final int icon_arrow_right_gray = 2131624007;
    public static final int icon_auto = 2131624008;
    public static final int icon_auto_do = 2131624009;
    public static final int icon_auto_execute = 2131624010;
    public static final int icon_auto_heat = 2131624011;
    public static final int icon_auto_heat_selected = 2131624012;
    public static final int icon_auto_selected = 2131624013;
    public static final int icon_auto_wind = 2131624014;
    public static final int icon_auto_wind_selected = 2131624015;
    /**
     * icon_bg_music and icon_bg_music_gray come before icon_bgm_online at 2131624018. The
     * underscore sorts before lower-case letters, so "bg_" precedes "bgm".
     */
    public static final int icon_bg_music = 2131624016;
    public static final int icon_bg_music_gray = 2131624017;
    public static final int icon_bgm_online = 2131624018;
    public static final int icon_bgm_online_selected = 2131624019;
    public static final int icon_blow = 2131624020;
    public static final int icon_blow_selected = 2131624021;
    public static final int icon_blue_bottom_triangle = 2131624022;
    public static final int icon_bluetooth = 2131624023;
    public static final int icon_bluetooth_selected = 2131624024;
    public static final int icon_board_manager = 2131624025;
    public static final int icon_bus = 2131624026;
    public static final int icon_bus_easy_black = 2131624027;
    public static final int icon_bus_easy_gray = 2131624028;
    public static final int icon_bus_easy_white = 2131624029;
    public static final int icon_bus_gray = 2131624030;
    public static final int icon_camera = 2131624031;
    public static final int icon_camera_default = 2131624032;
    public static final int icon_camera_gray = 2131624033;
    /**
     * The check-box pair uses _check and _normal rather than _selected, so choosing a box image
     * means naming one of 2131624034 and 2131624035 directly.
     */
    public static final int icon_check_box_check = 2131624034;
    public static final int icon_check_box_normal = 2131624035;
    /**
     * Child-lock names put the state before the _plug suffix. icon_child_lock_selected
     * (2131624036) is followed by icon_child_lock_selected_plug (2131624037), then the unselected
     * pair, so the four values group by state first and by the _plug form second.
     */
    public static final int icon_child_lock_selected = 2131624036;
    public static final int icon_child_lock_selected_plug = 2131624037;
    public static final int icon_child_lock_unselected = 2131624038;
    public static final int icon_child_lock_unselected_plug = 2131624039;
    public static final int icon_clean = 2131624040;
    public static final int icon_clear_x = 2131624041;
    public static final int icon_close_gray = 2131624042;
    public static final int icon_close_white = 2131624043;
    public static final int icon_common_setting = 2131624044;
    public static final int icon_connect_hot = 2131624045;
    public static final int icon_countdown_plug = 2131624046;
    public static final int icon_cover_default = 2131624047;
    /**
     * Curtain close, close_flag and close_selected run 2131624049 to 2131624051. The matching open
     * trio runs 2131624057 to 2131624059, eight higher, because the easy, gray and message names
     * sort between the two trios.
     */
    public static final int icon_curtain = 2131624048;
    public static final int icon_curtain_close = 2131624049;
    public static final int icon_curtain_close_flag = 2131624050;
    public static final int icon_curtain_close_selected = 2131624051;
    public static final int icon_curtain_easy_black = 2131624052;
    public static final int icon_curtain_easy_gray = 2131624053;
    public static final int icon_curtain_easy_white = 2131624054;
    public static final int icon_curtain_gray = 2131624055;
    public static final int icon_curtain_message = 2131624056;
    public static final int icon_curtain_open = 2131624057;
    public static final int icon_curtain_open_flag = 2131624058;
    public static final int icon_curtain_open_selected = 2131624059;
    public static final int icon_curtain_panel_expand = 2131624060;
    public static final int icon_curtain_stop = 2131624061;
    public static final int icon_curtain_stop_selected = 2131624062;
    public static final int icon_cut = 2131624063;
    /**
     * This family is headed by icon_default_dev_blue at 2131624064, where most others have a bare
     * base name. With three easy forms and a gray form, its five values end at 2131624068.
     */
    public static final int icon_default_dev_blue = 2131624064;
    public static final int icon_default_dev_easy_black = 2131624065;
    public static final int icon_default_dev_easy_gray = 2131624066;
    public static final int icon_default_dev_easy_white = 2131624067;
    public static final int icon_default_dev_gray = 2131624068;
    public static final int icon_dehumidification = 2131624069;
    public static final int icon_dehumidification_selected = 2131624070;
    public static final int icon_dev_manager = 2131624071;
    public static final int icon_dimmer_light = 2131624072;
    public static final int icon_dimmer_light_gray = 2131624073;
    public static final int icon_distribution_box = 2131624074;
    public static final int icon_distribution_box_gray = 2131624075;
    public static final int icon_distribution_box_manager = 2131624076;
    public static final int icon_download = 2131624077;
    public static final int icon_drop_down = 2131624078;
    public static final int icon_edit = 2131624079;
    public static final int icon_efficient_selected = 2131624080;
    /**
     * Four empty_ images occupy 2131624081 to 2131624084. Each is an independent constant; nothing
     * in this class selects among them.
     */
    public static final int icon_empty_default = 2131624081;
    public static final int icon_empty_device = 2131624082;
    public static final int icon_empty_message = 2131624083;
    public static final int icon_empty_network = 2131624084;
    public static final int icon_energy_easy_black = 2131624085;
    public static final int icon_energy_easy_gray = 2131624086;
    public static final int icon_energy_easy_white = 2131624087;
    public static final int icon_energy_yiti = 2131624088;
    public static final int icon_energy_yiti_gray = 2131624089;
    public static final int icon_extension_black = 2131624090;
    public static final int icon_extension_gray = 2131624091;
    public static final int icon_extension_white = 2131624092;
    public static final int icon_family_selected = 2131624093;
    public static final int icon_flashlight = 2131624094;
    public static final int icon_floor_cancel = 2131624095;
    public static final int icon_floor_submit = 2131624096;
    public static final int icon_fm = 2131624097;
    public static final int icon_fresh_air = 2131624098;
    public static final int icon_fresh_air_easy_black = 2131624099;
    public static final int icon_fresh_air_easy_gray = 2131624100;
    public static final int icon_fresh_air_easy_white = 2131624101;
    public static final int icon_fresh_air_gray = 2131624102;
    public static final int icon_fresh_electric = 2131624103;
    public static final int icon_fresh_electric_selected = 2131624104;
    public static final int icon_fresh_fan = 2131624105;
    public static final int icon_fresh_fan_selected = 2131624106;
    /**
     * Fresh-air modes come as four plain/_selected pairs, for fresh, save_power, smart and strong,
     * on 2131624107 to 2131624114. Inside this run a mode's selected value is its plain value plus
     * one, and each next mode starts two further on.
     */
    public static final int icon_fresh_mode_fresh = 2131624107;
    public static final int icon_fresh_mode_fresh_selected = 2131624108;
    public static final int icon_fresh_mode_save_power = 2131624109;
    public static final int icon_fresh_mode_save_power_selected = 2131624110;
    public static final int icon_fresh_mode_smart = 2131624111;
    public static final int icon_fresh_mode_smart_selected = 2131624112;
    public static final int icon_fresh_mode_strong = 2131624113;
    public static final int icon_fresh_mode_strong_selected = 2131624114;
    public static final int icon_fresh_speed_auto = 2131624115;
    public static final int icon_fresh_speed_auto_selected = 2131624116;
    /**
     * icon_gas_manipulator has the five-value device family, 2131624117 to 2131624121. The
     * security image on a similar stem is a separate pair under icon_security_gas_manipulator_sen.
     */
    public static final int icon_gas_manipulator = 2131624117;
    public static final int icon_gas_manipulator_easy_black = 2131624118;
    public static final int icon_gas_manipulator_easy_gray = 2131624119;
    public static final int icon_gas_manipulator_easy_white = 2131624120;
    public static final int icon_gas_manipulator_gray = 2131624121;
    public static final int icon_gate_valve_selected = 2131624122;
    public static final int icon_gate_valve_unselected = 2131624123;
    /**
     * The offline and online gateway images are 2131624124 and 2131624125. Offline sorts first by
     * name, so the lower value is the offline image, and code picking one from a status flag needs
     * its own mapping.
     */
    public static final int icon_gateway_offline = 2131624124;
    public static final int icon_gateway_online = 2131624125;
    /**
     * icon_heat and icon_heating are separate stems. All icon_heat_ variants sort before
     * icon_heating because the underscore precedes "i". So the heat family ends at 2131624130, and
     * heating with its _selected form follows at 2131624131 and 2131624132.
     */
    public static final int icon_heat = 2131624126;
    public static final int icon_heat_easy_black = 2131624127;
    public static final int icon_heat_easy_gray = 2131624128;
    public static final int icon_heat_easy_white = 2131624129;
    public static final int icon_heat_gray = 2131624130;
    public static final int icon_heating = 2131624131;
    public static final int icon_heating_selected = 2131624132;
    public static final int icon_helper = 2131624133;
    public static final int icon_hide_password = 2131624134;
    public static final int icon_high_power = 2131624135;
    public static final int icon_home_camera = 2131624136;
    /**
     * Home-scene images come as _blue and _gray pairs for child, eat, get_up, go_home, leave_home,
     * old_people, party and sleep, plus a bare blue/gray pair. icon_home_scene_gray (2131624146)
     * lands between the go_home and leave_home pairs because "gray" sorts between those words.
     */
    public static final int icon_home_scene_blue = 2131624137;
    public static final int icon_home_scene_child_blue = 2131624138;
    public static final int icon_home_scene_child_gray = 2131624139;
    public static final int icon_home_scene_eat_blue = 2131624140;
    public static final int icon_home_scene_eat_gray = 2131624141;
    public static final int icon_home_scene_get_up_blue = 2131624142;
    public static final int icon_home_scene_get_up_gray = 2131624143;
    public static final int icon_home_scene_go_home_blue = 2131624144;
    public static final int icon_home_scene_go_home_gray = 2131624145;
    public static final int icon_home_scene_gray = 2131624146;
    public static final int icon_home_scene_leave_home_blue = 2131624147;
    public static final int icon_home_scene_leave_home_gray = 2131624148;
    public static final int icon_home_scene_old_people_blue = 2131624149;
    public static final int icon_home_scene_old_people_gray = 2131624150;
    public static final int icon_home_scene_party_blue = 2131624151;
    public static final int icon_home_scene_party_gray = 2131624152;
    public static final int icon_home_scene_sleep_blue = 2131624153;
    public static final int icon_home_scene_sleep_gray = 2131624154;
    public static final int icon_home_top_bg = 2131624155;
    public static final int icon_inner_loop_selected = 2131624156;
    /**
     * The icon_ir_ names belong to the icon_ range and are distinct from the ir_ names that start
     * at 2131624509. Since "ic" sorts before "ir", every icon_ name precedes every ir_ name, and
     * the two groups never interleave.
     */
    public static final int icon_ir = 2131624157;
    public static final int icon_ir_amplfier_blue = 2131624158;
    public static final int icon_ir_box_blue = 2131624159;
    public static final int icon_ir_box_gray = 2131624160;
    public static final int icon_ir_cleaner_blue = 2131624161;
    public static final int icon_ir_dvd_blue = 2131624162;
    public static final int icon_ir_dvd_gray = 2131624163;
    public static final int icon_ir_easy_black = 2131624164;
    public static final int icon_ir_easy_gray = 2131624165;
    public static final int icon_ir_easy_white = 2131624166;
    public static final int icon_ir_fan_blue = 2131624167;
    public static final int icon_ir_gray = 2131624168;
    public static final int icon_ir_projector_blue = 2131624169;
    public static final int icon_ir_sweeper_blue = 2131624170;
    public static final int icon_ir_tv_blue = 2131624171;
    public static final int icon_ir_tv_gray = 2131624172;
    public static final int icon_ir_water_blue = 2131624173;
    public static final int icon_left_back_black = 2131624174;
    public static final int icon_left_back_white = 2131624175;
    /**
     * Every name from 2131624176 to 2131624209 begins with icon_light. That makes 34 consecutive
     * values mixing open/close, curve, calibration, model, panel and sensor images under one stem.
     */
    public static final int icon_light = 2131624176;
    public static final int icon_light_calibration = 2131624177;
    public static final int icon_light_close = 2131624178;
    public static final int icon_light_color_random = 2131624179;
    public static final int icon_light_color_random_press = 2131624180;
    public static final int icon_light_curve = 2131624181;
    public static final int icon_light_easy_black = 2131624182;
    public static final int icon_light_easy_gray = 2131624183;
    public static final int icon_light_easy_white = 2131624184;
    public static final int icon_light_gray = 2131624185;
    /**
     * The light-model images form a four-by-four block. It covers read, reception, rest and warm,
     * each in the forms plain, _edit, _press and _unuse. For model m and form f, both counted 0 to
     * 3 in those orders, the value is 2131624186 + 4m + f. Rest (m=2) _press (f=2) gives
     * 2131624186 + 8 + 2 = 2131624196, matching its field.
     */
    public static final int icon_light_model_read = 2131624186;
    public static final int icon_light_model_read_edit = 2131624187;
    public static final int icon_light_model_read_press = 2131624188;
    public static final int icon_light_model_read_unuse = 2131624189;
    public static final int icon_light_model_reception = 2131624190;
    public static final int icon_light_model_reception_edit = 2131624191;
    public static final int icon_light_model_reception_press = 2131624192;
    public static final int icon_light_model_reception_unuse = 2131624193;
    public static final int icon_light_model_rest = 2131624194;
    public static final int icon_light_model_rest_edit = 2131624195;
    public static final int icon_light_model_rest_press = 2131624196;
    public static final int icon_light_model_rest_unuse = 2131624197;
    public static final int icon_light_model_warm = 2131624198;
    public static final int icon_light_model_warm_edit = 2131624199;
    public static final int icon_light_model_warm_press = 2131624200;
    public static final int icon_light_model_warm_unuse = 2131624201;
    public static final int icon_light_open = 2131624202;
    public static final int icon_light_panel = 2131624203;
    public static final int icon_light_panel_expand = 2131624204;
    public static final int icon_light_sense = 2131624205;
    public static final int icon_light_sense_gray = 2131624206;
    public static final int icon_light_sensor_easy_black = 2131624207;
    public static final int icon_light_sensor_easy_gray = 2131624208;
    public static final int icon_light_sensor_easy_white = 2131624209;
    public static final int icon_linkage_time = 2131624210;
    public static final int icon_location = 2131624211;
    /**
     * icon_lock_close (2131624212) and icon_lock_open (2131624216) are four apart because the
     * three easy forms sit between them. The orange, unlock message and user images follow, while
     * icon_smart_lock and icon_security_lock sit under other stems.
     */
    public static final int icon_lock_close = 2131624212;
    public static final int icon_lock_easy_black = 2131624213;
    public static final int icon_lock_easy_gray = 2131624214;
    public static final int icon_lock_easy_white = 2131624215;
    public static final int icon_lock_open = 2131624216;
    public static final int icon_lock_orange_close = 2131624217;
    public static final int icon_lock_unlock_message = 2131624218;
    public static final int icon_lock_user = 2131624219;
    public static final int icon_login_top_bg = 2131624220;
    public static final int icon_low_power = 2131624221;
    public static final int icon_manually_add_gray = 2131624222;
    /**
     * Step images 1 and 2 take 2131624223 and 2131624224. These are in numeric order because only
     * single digits appear.
     */
    public static final int icon_match_step_1 = 2131624223;
    public static final int icon_match_step_2 = 2131624224;
    public static final int icon_menu_setting = 2131624225;
    public static final int icon_menu_setting_white = 2131624226;
    /**
     * Eight mode images, custom through winter, come as plain/_selected pairs on 2131624227 to
     * 2131624242, sixteen values in all. As with the fresh-air modes, selected equals plain plus
     * one only within this run.
     */
    public static final int icon_mode_custom = 2131624227;
    public static final int icon_mode_custom_selected = 2131624228;
    public static final int icon_mode_dehumi = 2131624229;
    public static final int icon_mode_dehumi_selected = 2131624230;
    public static final int icon_mode_efficiency = 2131624231;
    public static final int icon_mode_efficiency_selected = 2131624232;
    public static final int icon_mode_hand = 2131624233;
    public static final int icon_mode_hand_selected = 2131624234;
    public static final int icon_mode_spring = 2131624235;
    public static final int icon_mode_spring_selected = 2131624236;
    public static final int icon_mode_strong = 2131624237;
    public static final int icon_mode_strong_selected = 2131624238;
    public static final int icon_mode_summer = 2131624239;
    public static final int icon_mode_summer_selected = 2131624240;
    public static final int icon_mode_winter = 2131624241;
    public static final int icon_mode_winter_selected = 2131624242;
    public static final int icon_music_easy_black = 2131624243;
    public static final int icon_music_easy_gray = 2131624244;
    public static final int icon_music_easy_white = 2131624245;
    public static final int icon_my_family_manager = 2131624246;
    public static final int icon_my_share_device = 2131624247;
    public static final int icon_my_share_family = 2131624248;
    public static final int icon_note_question = 2131624249;
    public static final int icon_occupancy_sensor = 2131624250;
    public static final int icon_occupancy_sensor_easy_black = 2131624251;
    public static final int icon_occupancy_sensor_easy_gray = 2131624252;
    public static final int icon_occupancy_sensor_easy_white = 2131624253;
    public static final int icon_occupancy_sensor_gray = 2131624254;
    public static final int icon_one_key_scene = 2131624255;
    public static final int icon_outer_loop_selected = 2131624256;
    public static final int icon_pair = 2131624257;
    /**
     * Panel images pair a plain name with a _gray name on the next value. They run from
     * icon_panel_air_linkage at 2131624258 through icon_panel_voice_gray at 2131624281: twelve
     * pairs, twenty-four values.
     */
    public static final int icon_panel_air_linkage = 2131624258;
    public static final int icon_panel_air_linkage_gray = 2131624259;
    public static final int icon_panel_curtain = 2131624260;
    public static final int icon_panel_curtain_gray = 2131624261;
    public static final int icon_panel_curtain_linkage = 2131624262;
    public static final int icon_panel_curtain_linkage_gray = 2131624263;
    public static final int icon_panel_dimmer_light_linkage = 2131624264;
    public static final int icon_panel_dimmer_light_linkage_gray = 2131624265;
    public static final int icon_panel_extension = 2131624266;
    public static final int icon_panel_extension_gray = 2131624267;
    public static final int icon_panel_fresh_air = 2131624268;
    public static final int icon_panel_fresh_air_gray = 2131624269;
    public static final int icon_panel_group = 2131624270;
    public static final int icon_panel_group_gray = 2131624271;
    public static final int icon_panel_heat_linkage = 2131624272;
    public static final int icon_panel_heat_linkage_gray = 2131624273;
    public static final int icon_panel_light = 2131624274;
    public static final int icon_panel_light_gray = 2131624275;
    public static final int icon_panel_light_linkage = 2131624276;
    public static final int icon_panel_light_linkage_gray = 2131624277;
    public static final int icon_panel_scene = 2131624278;
    public static final int icon_panel_scene_gray = 2131624279;
    public static final int icon_panel_voice = 2131624280;
    public static final int icon_panel_voice_gray = 2131624281;
    public static final int icon_password = 2131624282;
    public static final int icon_pause_music = 2131624283;
    public static final int icon_pause_music_selected = 2131624284;
    public static final int icon_phone = 2131624285;
    public static final int icon_photo_head_big = 2131624286;
    public static final int icon_photo_head_small = 2131624287;
    /**
     * Player images are plain/_selected pairs for loop, music, next, pre, random, single, talk and
     * talkback, spanning 2131624288 to 2131624303. The pause image icon_pause_music is outside
     * this block, at 2131624283.
     */
    public static final int icon_play_loop = 2131624288;
    public static final int icon_play_loop_selected = 2131624289;
    public static final int icon_play_music = 2131624290;
    public static final int icon_play_music_selected = 2131624291;
    public static final int icon_play_next = 2131624292;
    public static final int icon_play_next_selected = 2131624293;
    public static final int icon_play_pre = 2131624294;
    public static final int icon_play_pre_selected = 2131624295;
    public static final int icon_play_random = 2131624296;
    public static final int icon_play_random_selected = 2131624297;
    public static final int icon_play_single = 2131624298;
    public static final int icon_play_single_selected = 2131624299;
    public static final int icon_play_talk = 2131624300;
    public static final int icon_play_talk_selected = 2131624301;
    public static final int icon_play_talkback = 2131624302;
    public static final int icon_play_talkback_selected = 2131624303;
    public static final int icon_plug_examples = 2131624304;
    public static final int icon_plug_panel_expand = 2131624305;
    public static final int icon_power_counting = 2131624306;
    public static final int icon_powerful_selected = 2131624307;
    public static final int icon_privacy = 2131624308;
    public static final int icon_prompt_light_selected_plug = 2131624309;
    public static final int icon_prompt_light_unselected_plug = 2131624310;
    public static final int icon_qq = 2131624311;
    public static final int icon_qq_small = 2131624312;
    public static final int icon_quality = 2131624313;
    public static final int icon_radio_selected = 2131624314;
    public static final int icon_radio_unselected = 2131624315;
    public static final int icon_refresh_circle = 2131624316;
    public static final int icon_refrigeration = 2131624317;
    public static final int icon_refrigeration_selected = 2131624318;
    public static final int icon_relation = 2131624319;
    public static final int icon_relative_panel = 2131624320;
    public static final int icon_rh = 2131624321;
    public static final int icon_room_floor = 2131624322;
    /**
     * Room types 1 to 5 each take two values, plain then _gray, so type n sits at 2131624323 +
     * 2(n-1) with its gray form one higher. Type 5 gives 2131624331 and 2131624332, as below.
     */
    public static final int icon_room_type_1 = 2131624323;
    public static final int icon_room_type_1_gray = 2131624324;
    public static final int icon_room_type_2 = 2131624325;
    public static final int icon_room_type_2_gray = 2131624326;
    public static final int icon_room_type_3 = 2131624327;
    public static final int icon_room_type_3_gray = 2131624328;
    public static final int icon_room_type_4 = 2131624329;
    public static final int icon_room_type_4_gray = 2131624330;
    public static final int icon_room_type_5 = 2131624331;
    public static final int icon_room_type_5_gray = 2131624332;
    public static final int icon_rs_linkage = 2131624333;
    public static final int icon_rs_linkage_gray = 2131624334;
    public static final int icon_scan_gray = 2131624335;
    public static final int icon_scanline = 2131624336;
    /**
     * icon_scene_ uses the same eight scene words as icon_home_scene_, but as plain/_gray pairs
     * rather than _blue/_gray, and these run 2131624338 to 2131624354. The bare icon_scene and
     * icon_scene_gray fall at 2131624337 and 2131624346, around the child through go_home pairs.
     */
    public static final int icon_scene = 2131624337;
    public static final int icon_scene_child = 2131624338;
    public static final int icon_scene_child_gray = 2131624339;
    public static final int icon_scene_eat = 2131624340;
    public static final int icon_scene_eat_gray = 2131624341;
    public static final int icon_scene_get_up = 2131624342;
    public static final int icon_scene_get_up_gray = 2131624343;
    public static final int icon_scene_go_home = 2131624344;
    public static final int icon_scene_go_home_gray = 2131624345;
    public static final int icon_scene_gray = 2131624346;
    public static final int icon_scene_leave_home = 2131624347;
    public static final int icon_scene_leave_home_gray = 2131624348;
    public static final int icon_scene_old_people = 2131624349;
    public static final int icon_scene_old_people_gray = 2131624350;
    public static final int icon_scene_party = 2131624351;
    public static final int icon_scene_party_gray = 2131624352;
    public static final int icon_scene_sleep = 2131624353;
    public static final int icon_scene_sleep_gray = 2131624354;
    public static final int icon_sd_card = 2131624355;
    public static final int icon_sd_card_selected = 2131624356;
    public static final int icon_search = 2131624357;
    /**
     * Security images run as plain/_gray pairs from 2131624358 to 2131624385. The exception is
     * scene_defend_off, which uses _blue and _gray. There are fourteen pairs, twenty-eight values.
     */
    public static final int icon_security_alarm = 2131624358;
    public static final int icon_security_alarm_gray = 2131624359;
    public static final int icon_security_button_sen = 2131624360;
    public static final int icon_security_button_sen_gray = 2131624361;
    public static final int icon_security_door_sen = 2131624362;
    public static final int icon_security_door_sen_gray = 2131624363;
    public static final int icon_security_doorbell_sen = 2131624364;
    public static final int icon_security_doorbell_sen_gray = 2131624365;
    public static final int icon_security_gas_manipulator_sen = 2131624366;
    public static final int icon_security_gas_manipulator_sen_gray = 2131624367;
    public static final int icon_security_gas_sen = 2131624368;
    public static final int icon_security_gas_sen_gray = 2131624369;
    public static final int icon_security_ir_body_sen = 2131624370;
    public static final int icon_security_ir_body_sen_gray = 2131624371;
    public static final int icon_security_ir_curtain = 2131624372;
    public static final int icon_security_ir_curtain_gray = 2131624373;
    public static final int icon_security_lock = 2131624374;
    public static final int icon_security_lock_gray = 2131624375;
    public static final int icon_security_rope_sen = 2131624376;
    public static final int icon_security_rope_sen_gray = 2131624377;
    public static final int icon_security_scene_defend_off_blue = 2131624378;
    public static final int icon_security_scene_defend_off_gray = 2131624379;
    public static final int icon_security_smart_siren = 2131624380;
    public static final int icon_security_smart_siren_gray = 2131624381;
    public static final int icon_security_smoke_sen = 2131624382;
    public static final int icon_security_smoke_sen_gray = 2131624383;
    public static final int icon_security_water_sen = 2131624384;
    public static final int icon_security_water_sen_gray = 2131624385;
    public static final int icon_seesaw_switch = 2131624386;
    public static final int icon_seesaw_switch_gray = 2131624387;
    public static final int icon_select = 2131624388;
    public static final int icon_setting = 2131624389;
    /**
     * The share images copy, message, qq and wechat occupy 2131624390 to 2131624393. icon_qq,
     * icon_wechat and their _small forms are separate fields at other values.
     */
    public static final int icon_share_copy = 2131624390;
    public static final int icon_share_message = 2131624391;
    public static final int icon_share_qq = 2131624392;
    public static final int icon_share_wechat = 2131624393;
    public static final int icon_show_device_type = 2131624394;
    public static final int icon_show_password = 2131624395;
    public static final int icon_smart_lock = 2131624396;
    public static final int icon_smart_lock_gray = 2131624397;
    public static final int icon_smart_plug = 2131624398;
    public static final int icon_smart_plug_easy_black = 2131624399;
    public static final int icon_smart_plug_easy_gray = 2131624400;
    public static final int icon_smart_plug_easy_white = 2131624401;
    public static final int icon_smart_plug_gray = 2131624402;
    public static final int icon_speaker = 2131624403;
    public static final int icon_speaker_gray = 2131624404;
    public static final int icon_splash = 2131624405;
    public static final int icon_success = 2131624406;
    public static final int icon_success_large = 2131624407;
    /**
     * icon_switch_close (2131624409) and icon_switch_open (2131624410) sit between the _blue and
     * _white switch images. A close/open choice therefore maps to these two adjacent values, with
     * close the lower one.
     */
    public static final int icon_switch_blue = 2131624408;
    public static final int icon_switch_close = 2131624409;
    public static final int icon_switch_open = 2131624410;
    public static final int icon_switch_white = 2131624411;
    /**
     * Tab images come in _selected/_unselected pairs for home, message, mine and smart, spanning
     * 2131624412 to 2131624419. Here the selected form sorts first because "s" precedes "u", the
     * reverse of the plain-then-_selected pairs elsewhere.
     */
    public static final int icon_tab_home_selected = 2131624412;
    public static final int icon_tab_home_unselected = 2131624413;
    public static final int icon_tab_message_selected = 2131624414;
    public static final int icon_tab_message_unselected = 2131624415;
    public static final int icon_tab_mine_selected = 2131624416;
    public static final int icon_tab_mine_unselected = 2131624417;
    public static final int icon_tab_smart_selected = 2131624418;
    public static final int icon_tab_smart_unselected = 2131624419;
    /**
     * The temp_high and temp_low pairs also use _selected/_unselected. icon_temp_hum and its four
     * variants sort between them, so the high pair is 2131624420 and 2131624421, and the low pair
     * 2131624427 and 2131624428.
     */
    public static final int icon_temp_high_selected = 2131624420;
    public static final int icon_temp_high_unselected = 2131624421;
    public static final int icon_temp_hum = 2131624422;
    public static final int icon_temp_hum_easy_black = 2131624423;
    public static final int icon_temp_hum_easy_gray = 2131624424;
    public static final int icon_temp_hum_easy_white = 2131624425;
    public static final int icon_temp_hum_gray = 2131624426;
    public static final int icon_temp_low_selected = 2131624427;
    public static final int icon_temp_low_unselected = 2131624428;
    public static final int icon_temporary_password = 2131624429;
    public static final int icon_thermostat = 2131624430;
    public static final int icon_thermostat_easy_black = 2131624431;
    public static final int icon_thermostat_easy_gray = 2131624432;
    public static final int icon_thermostat_easy_white = 2131624433;
    public static final int icon_thermostat_gray = 2131624434;
    /**
     * Six timing names span 2131624435 to 2131624440, mixing _selected, _small and _plug forms.
     * They appear in the character order shown, not grouped by state.
     */
    public static final int icon_timing_selected = 2131624435;
    public static final int icon_timing_selected_plug = 2131624436;
    public static final int icon_timing_small_selected = 2131624437;
    public static final int icon_timing_small_unselected = 2131624438;
    public static final int icon_timing_unselected = 2131624439;
    public static final int icon_timing_unselected_plug = 2131624440;
    public static final int icon_to_left = 2131624441;
    public static final int icon_to_right = 2131624442;
    public static final int icon_top_triangle = 2131624443;
    public static final int icon_triangle_alarm_selected = 2131624444;
    public static final int icon_triangle_alarm_unselected = 2131624445;
    public static final int icon_unlock_bg = 2131624446;
    public static final int icon_unlock_record = 2131624447;
    public static final int icon_usb = 2131624448;
    public static final int icon_usb_selected = 2131624449;
    public static final int icon_user_manager = 2131624450;
    public static final int icon_verify_code = 2131624451;
    public static final int icon_voice_bg = 2131624452;
    public static final int icon_voice_black = 2131624453;
    public static final int icon_voice_close = 2131624454;
    public static final int icon_voice_white = 2131624455;
    public static final int icon_volume_down = 2131624456;
    public static final int icon_volume_down_selected = 2131624457;
    public static final int icon_volume_up = 2131624458;
    public static final int icon_volume_up_selected = 2131624459;
    public static final int icon_wechat = 2131624460;
    public static final int icon_wechat_small = 2131624461;
    public static final int icon_wifi = 2131624462;
    public static final int icon_wind_default = 2131624463;
    /**
     * For wind speed n (1 to 4), the plain image is 2131624464 + 2(n-1) and the _selected image is
     * one more, so speed 4 gives 2131624470 and 2131624471. The auto pair follows at 2131624472
     * because letters sort after digits.
     */
    public static final int icon_wind_speed1 = 2131624464;
    public static final int icon_wind_speed1_selected = 2131624465;
    public static final int icon_wind_speed2 = 2131624466;
    public static final int icon_wind_speed2_selected = 2131624467;
    public static final int icon_wind_speed3 = 2131624468;
    public static final int icon_wind_speed3_selected = 2131624469;
    public static final int icon_wind_speed4 = 2131624470;
    public static final int icon_wind_speed4_selected = 2131624471;
    public static final int icon_wind_speed_auto = 2131624472;
    public static final int icon_wind_speed_auto_selected = 2131624473;
    /**
     * The icon_ys_ names fill 2131624474 to 2131624508, the end of the icon_ range. Many come as
     * close/open pairs, such as mike_close and mike_open, or as a plain and an _alpha form.
     */
    public static final int icon_ys_camera1 = 2131624474;
    public static final int icon_ys_camera2 = 2131624475;
    public static final int icon_ys_camera_controller_pause = 2131624476;
    public static final int icon_ys_camera_controller_play = 2131624477;
    public static final int icon_ys_full_screen = 2131624478;
    public static final int icon_ys_mike_close = 2131624479;
    public static final int icon_ys_mike_open = 2131624480;
    public static final int icon_ys_move_panel = 2131624481;
    public static final int icon_ys_move_panel_alpha = 2131624482;
    public static final int icon_ys_screenshot = 2131624483;
    public static final int icon_ys_sound_close = 2131624484;
    public static final int icon_ys_sound_open = 2131624485;
    public static final int icon_ys_time_search = 2131624486;
    public static final int icon_ys_video_alarm = 2131624487;
    public static final int icon_ys_video_alarm_alpha = 2131624488;
    public static final int icon_ys_video_flip = 2131624489;
    public static final int icon_ys_video_history = 2131624490;
    public static final int icon_ys_video_history_alpha = 2131624491;
    /**
     * Video levels 1 to 4 have one value each and no variants, so level n is 2131624491 + n.
     */
    public static final int icon_ys_video_level_1 = 2131624492;
    public static final int icon_ys_video_level_2 = 2131624493;
    public static final int icon_ys_video_level_3 = 2131624494;
    public static final int icon_ys_video_level_4 = 2131624495;
    /**
     * Move images follow the name order bottom, left, right, top, each followed by its _white
     * form. A direction's two images are adjacent, but the directions themselves follow spelling,
     * not a spatial order.
     */
    public static final int icon_ys_video_move_bottom = 2131624496;
    public static final int icon_ys_video_move_bottom_white = 2131624497;
    public static final int icon_ys_video_move_left = 2131624498;
    public static final int icon_ys_video_move_left_white = 2131624499;
    public static final int icon_ys_video_move_right = 2131624500;
    public static final int icon_ys_video_move_right_white = 2131624501;
    public static final int icon_ys_video_move_top = 2131624502;
    public static final int icon_ys_video_move_top_white = 2131624503;
    public static final int icon_ys_video_pause = 2131624504;
    public static final int icon_ys_video_play = 2131624505;
    public static final int icon_ys_video_record_close = 2131624506;
    public static final int icon_ys_video_record_open = 2131624507;
    public static final int icon_ys_video_reload = 2131624508;
    /**
     * The ir_ group starts here and ends at ir_wind_on (2131624617), 109 values. Many buttons have
     * plain, _disable and _press forms in that name order, so ir_add, ir_add_disable and
     * ir_add_press are 2131624509, 2131624510 and 2131624511.
     */
    public static final int ir_add = 2131624509;
    public static final int ir_add_disable = 2131624510;
    public static final int ir_add_press = 2131624511;
    public static final int ir_alternate = 2131624512;
    public static final int ir_alternate_disable = 2131624513;
    public static final int ir_alternate_press = 2131624514;
    /**
     * Some ir_ images pair a plain name with an _on form instead of _disable/_press; ir_auto and
     * ir_auto_on, for example, are 2131624515 and 2131624516. Which suffix set exists depends on
     * the name.
     */
    public static final int ir_auto = 2131624515;
    public static final int ir_auto_on = 2131624516;
    public static final int ir_bac_horizontal = 2131624517;
    public static final int ir_back = 2131624518;
    public static final int ir_back_disable = 2131624519;
    public static final int ir_back_press = 2131624520;
    public static final int ir_back_vertical = 2131624521;
    public static final int ir_channel_next = 2131624522;
    public static final int ir_channel_next_disable = 2131624523;
    public static final int ir_channel_next_press = 2131624524;
    public static final int ir_channel_pre = 2131624525;
    public static final int ir_channel_pre_disable = 2131624526;
    public static final int ir_channel_pre_press = 2131624527;
    public static final int ir_cold = 2131624528;
    public static final int ir_cold_on = 2131624529;
    public static final int ir_dehumi = 2131624530;
    public static final int ir_dehumi_on = 2131624531;
    public static final int ir_direct_flag = 2131624532;
    public static final int ir_direct_flag_on = 2131624533;
    /**
     * Two families share this stem, with and without _c, and name order interleaves them: plain,
     * _c, _c_disable, _c_press, _disable, _press. So ir_fast_forward is 2131624534 but its _press
     * form is 2131624539, five higher, whereas ir_back and ir_back_press are only two apart.
     */
    public static final int ir_fast_forward = 2131624534;
    public static final int ir_fast_forward_c = 2131624535;
    public static final int ir_fast_forward_c_disable = 2131624536;
    public static final int ir_fast_forward_c_press = 2131624537;
    public static final int ir_fast_forward_disable = 2131624538;
    public static final int ir_fast_forward_press = 2131624539;
    public static final int ir_fast_reverse = 2131624540;
    public static final int ir_fast_reverse_c = 2131624541;
    public static final int ir_fast_reverse_c_disable = 2131624542;
    public static final int ir_fast_reverse_c_press = 2131624543;
    public static final int ir_fast_reverse_disable = 2131624544;
    public static final int ir_fast_reverse_press = 2131624545;
    public static final int ir_heat = 2131624546;
    public static final int ir_heat_on = 2131624547;
    /**
     * ir_home has _disable and _on forms rather than _press, on 2131624548 to 2131624550.
     */
    public static final int ir_home = 2131624548;
    public static final int ir_home_disable = 2131624549;
    public static final int ir_home_on = 2131624550;
    public static final int ir_menu = 2131624551;
    public static final int ir_menu_disable = 2131624552;
    public static final int ir_menu_press = 2131624553;
    /**
     * The next-track names place c in more than one position. ir_music_c_next (2131624554) sorts
     * before ir_music_next, while the _disable and _press forms with c come after the bare name.
     * Each field is reached only by its exact name.
     */
    public static final int ir_music_c_next = 2131624554;
    public static final int ir_music_next = 2131624555;
    public static final int ir_music_next_c_disable = 2131624556;
    public static final int ir_music_next_c_press = 2131624557;
    public static final int ir_music_next_disable = 2131624558;
    public static final int ir_music_next_press = 2131624559;
    public static final int ir_music_pre = 2131624560;
    public static final int ir_music_pre_c = 2131624561;
    public static final int ir_music_pre_c_disable = 2131624562;
    public static final int ir_music_pre_c_press = 2131624563;
    public static final int ir_music_pre_disable = 2131624564;
    public static final int ir_music_pre_press = 2131624565;
    public static final int ir_mute = 2131624566;
    public static final int ir_mute_disable = 2131624567;
    public static final int ir_mute_press = 2131624568;
    /**
     * ir_nostate has only a _press form, while ir_nostate_rect has _disable and _press. Together
     * they hold the five values 2131624569 to 2131624573.
     */
    public static final int ir_nostate = 2131624569;
    public static final int ir_nostate_press = 2131624570;
    public static final int ir_nostate_rect = 2131624571;
    public static final int ir_nostate_rect_disable = 2131624572;
    public static final int ir_nostate_rect_press = 2131624573;
    public static final int ir_ok = 2131624574;
    public static final int ir_ok_disable = 2131624575;
    public static final int ir_ok_press = 2131624576;
    public static final int ir_open = 2131624577;
    public static final int ir_open_disable = 2131624578;
    public static final int ir_open_on = 2131624579;
    public static final int ir_pause = 2131624580;
    public static final int ir_pause_disable = 2131624581;
    public static final int ir_pause_press = 2131624582;
    public static final int ir_play = 2131624583;
    public static final int ir_play_c = 2131624584;
    public static final int ir_play_c_disable = 2131624585;
    public static final int ir_play_c_press = 2131624586;
    public static final int ir_play_disable = 2131624587;
    public static final int ir_play_press = 2131624588;
    public static final int ir_signal = 2131624589;
    public static final int ir_signal_diasble = 2131624590;
    public static final int ir_signal_press = 2131624591;
    /**
     * These names count from 0, so ir_speed_on followed by digit n is 2131624592 + n, and on3 is
     * 2131624595.
     */
    public static final int ir_speed_on0 = 2131624592;
    public static final int ir_speed_on1 = 2131624593;
    public static final int ir_speed_on2 = 2131624594;
    public static final int ir_speed_on3 = 2131624595;
    public static final int ir_stop = 2131624596;
    public static final int ir_stop_disable = 2131624597;
    public static final int ir_stop_press = 2131624598;
    public static final int ir_sub = 2131624599;
    public static final int ir_sub_disable = 2131624600;
    public static final int ir_sub_press = 2131624601;
    public static final int ir_swing = 2131624602;
    public static final int ir_swing_on = 2131624603;
    /**
     * The four directions down, left, right and up each have plain, _disable and _press forms,
     * filling 2131624604 to 2131624615. Direction d, counted 0 to 3 in that order, starts at
     * 2131624604 + 3d, so up begins at 2131624613.
     */
    public static final int ir_turn_down = 2131624604;
    public static final int ir_turn_down_disable = 2131624605;
    public static final int ir_turn_down_press = 2131624606;
    public static final int ir_turn_left = 2131624607;
    public static final int ir_turn_left_disable = 2131624608;
    public static final int ir_turn_left_press = 2131624609;
    public static final int ir_turn_right = 2131624610;
    public static final int ir_turn_right_disable = 2131624611;
    public static final int ir_turn_right_press = 2131624612;
    public static final int ir_turn_up = 2131624613;
    public static final int ir_turn_up_disable = 2131624614;
    public static final int ir_turn_up_press = 2131624615;
    public static final int ir_wind = 2131624616;
    public static final int ir_wind_on = 2131624617;
    /**
     * logo_loading_1 to logo_loading_4 are 2131624618 to 2131624621, in numeric order because each
     * number is a single digit.
     */
    public static final int logo_loading_1 = 2131624618;
    public static final int logo_loading_2 = 2131624619;
    public static final int logo_loading_3 = 2131624620;
    public static final int logo_loading_4 = 2131624621;
    /**
     * search is the last and highest value, 2131624622. It is a different number from icon_search
     * at 2131624357, so the two fields identify different entries.
     */
    public static final int search = 2131624622;
}
