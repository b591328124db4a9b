/*
 * Maps each mipmap image name to the packed int identifier that Android resource lookups take, one
 * public static final int per entry, with no methods and no mutable state. Every value has the
 * form 0x7f0e followed by a 16-bit entry index: 0x7f is the package byte Android gives an
 * application's own resources, and 0x0e is a type byte that every field here shares. Indices start
 * at 0 and rise by one per field in the order the fields appear, which is ascending byte order of
 * the names. Callers read the fields directly, so no setup or call order is needed.
 */
package com.ixdavo.lib.sdk;

/**
 * Final, with a private constructor, so it serves only as a holder of constants. Every field is a
 * compile-time constant, so javac copies its number into each class that reads it. A class
 * compiled against one version of this table keeps the old numbers until that class is itself
 * recompiled.
 */
public final class R$mipmap {
  /**
   * Entry index 0, the lowest in the table. The full value works out as 127 × 16777216 + 14 ×
   * 65536 = 2131623936, a positive int. No field here equals 0, so comparing 0 against these
   * constants never matches any of them.
   */
  public static final int customactivityoncrash_error_image = 0x7f0e0000;

  /**
   * Index 1. Names starting with 'e' sort after the single 'c' name above and before every name
   * starting with 'i'. That ordering is what places these three energy_ entries at indices 1
   * through 3.
   */
  public static final int energy_arrow_down = 0x7f0e0001;

  public static final int energy_down = 0x7f0e0002;

  public static final int energy_prismtic = 0x7f0e0003;

  /**
   * Index 4. The ic_launcher pair comes before every icon_ name because at the third character '_'
   * (0x5F) sorts below 'o' (0x6F). ic_launcher_round then takes index 5 because a name that
   * extends a shorter one sorts right after it.
   */
  public static final int ic_launcher = 0x7f0e0004;

  public static final int ic_launcher_round = 0x7f0e0005;

  /**
   * Index 6 begins the icon_ names, which run to icon_ys_video_reload at 0x7f0e023c (index 572).
   * That stretch holds most of the table. A given icon is located by its full name, never by its
   * position in this run.
   */
  public static final int icon_about = 0x7f0e0006;

  public static final int icon_add = 0x7f0e0007;

  public static final int icon_add_black = 0x7f0e0008;

  public static final int icon_add_gray = 0x7f0e0009;

  public static final int icon_add_house = 0x7f0e000a;

  public static final int icon_add_scene = 0x7f0e000b;

  public static final int icon_add_smart = 0x7f0e000c;

  public static final int icon_add_white = 0x7f0e000d;

  public static final int icon_ai_smart = 0x7f0e000e;

  public static final int icon_ai_smart_selected = 0x7f0e000f;

  /**
   * 0x10 is index 16. The four icon_air_box variants take 17 through 20 because each one extends
   * the base name. Among them _easy_black, _easy_gray and _easy_white come before _gray, since 'e'
   * (0x65) sorts below 'g' (0x67).
   */
  public static final int icon_air_box = 0x7f0e0010;

  public static final int icon_air_box_easy_black = 0x7f0e0011;

  public static final int icon_air_box_easy_gray = 0x7f0e0012;

  public static final int icon_air_box_easy_white = 0x7f0e0013;

  public static final int icon_air_box_gray = 0x7f0e0014;

  public static final int icon_air_condition = 0x7f0e0015;

  public static final int icon_air_condition_gray = 0x7f0e0016;

  public static final int icon_air_easy_black = 0x7f0e0017;

  public static final int icon_air_easy_gray = 0x7f0e0018;

  public static final int icon_air_easy_white = 0x7f0e0019;

  /**
   * Three level names, each followed by its _selected twin, fill six consecutive indices from 0x1a
   * to 0x1f (26 to 31). As a worked case, level2 is 0x1c and level2_selected is 0x1d, exactly one
   * apart, because no other name sorts between them.
   */
  public static final int icon_air_fresh_wind_speed_level1 = 0x7f0e001a;

  public static final int icon_air_fresh_wind_speed_level1_selected = 0x7f0e001b;

  public static final int icon_air_fresh_wind_speed_level2 = 0x7f0e001c;

  public static final int icon_air_fresh_wind_speed_level2_selected = 0x7f0e001d;

  public static final int icon_air_fresh_wind_speed_level3 = 0x7f0e001e;

  public static final int icon_air_fresh_wind_speed_level3_selected = 0x7f0e001f;

  public static final int icon_air_quality_curve = 0x7f0e0020;

  public static final int icon_air_switch = 0x7f0e0021;

  public static final int icon_air_switch_add = 0x7f0e0022;

  public static final int icon_air_switch_close = 0x7f0e0023;

  public static final int icon_air_switch_easy_black = 0x7f0e0024;

  public static final int icon_air_switch_easy_gray = 0x7f0e0025;

  public static final int icon_air_switch_easy_white = 0x7f0e0026;

  public static final int icon_air_switch_gray = 0x7f0e0027;

  public static final int icon_air_switch_open = 0x7f0e0028;

  /**
   * icon_airer (0x29, index 41) follows icon_air_switch_open (0x28) even though it looks shorter.
   * The names first differ at the ninth character, where '_' (0x5F) sorts below 'e' (0x65), so
   * every icon_air_ name orders ahead of every icon_airer name.
   */
  public static final int icon_airer = 0x7f0e0029;

  /**
   * icon_airer2 (0x2a, index 42) comes before icon_airer_air_dry (0x2f, index 47) because '2' is
   * 0x32 and '_' is 0x5F. The four icon_airer2 variants fill indices 43 through 46 in between.
   */
  public static final int icon_airer2 = 0x7f0e002a;

  public static final int icon_airer2_easy_black = 0x7f0e002b;

  public static final int icon_airer2_easy_gray = 0x7f0e002c;

  public static final int icon_airer2_easy_white = 0x7f0e002d;

  public static final int icon_airer2_gray = 0x7f0e002e;

  /**
   * In this stretch each airer action name is followed at once by its _selected form, for example
   * 0x2f and 0x30. That gap of one comes only from sort order. It holds only while no other name
   * sorts between a base name and its _selected form.
   */
  public static final int icon_airer_air_dry = 0x7f0e002f;

  public static final int icon_airer_air_dry_selected = 0x7f0e0030;

  public static final int icon_airer_default = 0x7f0e0031;

  public static final int icon_airer_disinfect = 0x7f0e0032;

  public static final int icon_airer_disinfect_selected = 0x7f0e0033;

  public static final int icon_airer_down = 0x7f0e0034;

  public static final int icon_airer_down_selected = 0x7f0e0035;

  public static final int icon_airer_dry = 0x7f0e0036;

  public static final int icon_airer_dry_selected = 0x7f0e0037;

  public static final int icon_airer_easy_black = 0x7f0e0038;

  public static final int icon_airer_easy_gray = 0x7f0e0039;

  public static final int icon_airer_easy_white = 0x7f0e003a;

  public static final int icon_airer_gray = 0x7f0e003b;

  public static final int icon_airer_illumination = 0x7f0e003c;

  public static final int icon_airer_illumination_selected = 0x7f0e003d;

  public static final int icon_airer_move_down = 0x7f0e003e;

  public static final int icon_airer_move_up = 0x7f0e003f;

  public static final int icon_airer_pause = 0x7f0e0040;

  public static final int icon_airer_pause_selected = 0x7f0e0041;

  public static final int icon_airer_up = 0x7f0e0042;

  public static final int icon_airer_up_selected = 0x7f0e0043;

  /**
   * 0x44 is index 68. The two alarm names sit side by side because icon_alarm_message extends
   * icon_alarm. The arrow names that follow start with 'ar', which sorts after 'al'.
   */
  public static final int icon_alarm = 0x7f0e0044;

  public static final int icon_alarm_message = 0x7f0e0045;

  public static final int icon_arrow_right_black = 0x7f0e0046;

  public static final int icon_arrow_right_gray = 0x7f0e0047;

  /**
   * Here the gap of one breaks. icon_auto is 0x48 (72) but icon_auto_selected is 0x4d (77),
   * because icon_auto_do, icon_auto_execute and both icon_auto_heat names sort between them: 'd',
   * 'e' and 'h' are all below 's'.
   */
  public static final int icon_auto = 0x7f0e0048;

  public static final int icon_auto_do = 0x7f0e0049;

  public static final int icon_auto_execute = 0x7f0e004a;

  public static final int icon_auto_heat = 0x7f0e004b;

  public static final int icon_auto_heat_selected = 0x7f0e004c;

  public static final int icon_auto_selected = 0x7f0e004d;

  public static final int icon_auto_wind = 0x7f0e004e;

  public static final int icon_auto_wind_selected = 0x7f0e004f;

  /**
   * 0x50 is index 80. icon_bg_music_gray (0x51) sorts before icon_bgm_online (0x52) because after
   * "icon_bg" the '_' in the first name is lower than the 'm' in the second.
   */
  public static final int icon_bg_music = 0x7f0e0050;

  public static final int icon_bg_music_gray = 0x7f0e0051;

  public static final int icon_bgm_online = 0x7f0e0052;

  public static final int icon_bgm_online_selected = 0x7f0e0053;

  public static final int icon_blow = 0x7f0e0054;

  public static final int icon_blow_selected = 0x7f0e0055;

  public static final int icon_blue_bottom_triangle = 0x7f0e0056;

  public static final int icon_bluetooth = 0x7f0e0057;

  public static final int icon_bluetooth_selected = 0x7f0e0058;

  public static final int icon_board_manager = 0x7f0e0059;

  public static final int icon_bus = 0x7f0e005a;

  public static final int icon_bus_easy_black = 0x7f0e005b;

  public static final int icon_bus_easy_gray = 0x7f0e005c;

  public static final int icon_bus_easy_white = 0x7f0e005d;

  public static final int icon_bus_gray = 0x7f0e005e;

  /**
   * 0x5f is index 95. icon_camera_default (0x60) sorts before icon_camera_gray (0x61) since 'd' is
   * below 'g'. As a result the index rolls from 0x5f to 0x60 inside one family of names.
   */
  public static final int icon_camera = 0x7f0e005f;

  public static final int icon_camera_default = 0x7f0e0060;

  public static final int icon_camera_gray = 0x7f0e0061;

  public static final int icon_check_box_check = 0x7f0e0062;

  public static final int icon_check_box_normal = 0x7f0e0063;

  /**
   * The child_lock names occupy 0x64 through 0x67 (100 to 103). Each _plug form follows its
   * shorter counterpart, and all _selected forms come before the _unselected ones because 's'
   * (0x73) is below 'u' (0x75).
   */
  public static final int icon_child_lock_selected = 0x7f0e0064;

  public static final int icon_child_lock_selected_plug = 0x7f0e0065;

  public static final int icon_child_lock_unselected = 0x7f0e0066;

  public static final int icon_child_lock_unselected_plug = 0x7f0e0067;

  public static final int icon_clean = 0x7f0e0068;

  public static final int icon_clear_x = 0x7f0e0069;

  public static final int icon_close_gray = 0x7f0e006a;

  public static final int icon_close_white = 0x7f0e006b;

  public static final int icon_common_setting = 0x7f0e006c;

  public static final int icon_connect_hot = 0x7f0e006d;

  public static final int icon_countdown_plug = 0x7f0e006e;

  public static final int icon_cover_default = 0x7f0e006f;

  /**
   * 0x70 is index 112. The curtain names run unbroken to icon_curtain_stop_selected at 0x7e (126),
   * fifteen entries in all. The _flag and _selected suffixes sort as 'f' then 's' after each close
   * or open base name.
   */
  public static final int icon_curtain = 0x7f0e0070;

  public static final int icon_curtain_close = 0x7f0e0071;

  public static final int icon_curtain_close_flag = 0x7f0e0072;

  public static final int icon_curtain_close_selected = 0x7f0e0073;

  public static final int icon_curtain_easy_black = 0x7f0e0074;

  public static final int icon_curtain_easy_gray = 0x7f0e0075;

  public static final int icon_curtain_easy_white = 0x7f0e0076;

  public static final int icon_curtain_gray = 0x7f0e0077;

  public static final int icon_curtain_message = 0x7f0e0078;

  public static final int icon_curtain_open = 0x7f0e0079;

  public static final int icon_curtain_open_flag = 0x7f0e007a;

  public static final int icon_curtain_open_selected = 0x7f0e007b;

  public static final int icon_curtain_panel_expand = 0x7f0e007c;

  public static final int icon_curtain_stop = 0x7f0e007d;

  public static final int icon_curtain_stop_selected = 0x7f0e007e;

  public static final int icon_cut = 0x7f0e007f;

  /**
   * 0x80 is index 128, the first index with the top bit of its low byte set. This changes nothing
   * in the encoding. The index is a 16-bit field that stays valid up to 0xffff (65535), far above
   * the last index used here.
   */
  public static final int icon_default_dev_blue = 0x7f0e0080;

  public static final int icon_default_dev_easy_black = 0x7f0e0081;

  public static final int icon_default_dev_easy_gray = 0x7f0e0082;

  public static final int icon_default_dev_easy_white = 0x7f0e0083;

  public static final int icon_default_dev_gray = 0x7f0e0084;

  public static final int icon_dehumidification = 0x7f0e0085;

  public static final int icon_dehumidification_selected = 0x7f0e0086;

  public static final int icon_dev_manager = 0x7f0e0087;

  public static final int icon_dimmer_light = 0x7f0e0088;

  public static final int icon_dimmer_light_gray = 0x7f0e0089;

  public static final int icon_distribution_box = 0x7f0e008a;

  public static final int icon_distribution_box_gray = 0x7f0e008b;

  public static final int icon_distribution_box_manager = 0x7f0e008c;

  public static final int icon_download = 0x7f0e008d;

  public static final int icon_drop_down = 0x7f0e008e;

  public static final int icon_edit = 0x7f0e008f;

  public static final int icon_efficient_selected = 0x7f0e0090;

  public static final int icon_empty_default = 0x7f0e0091;

  public static final int icon_empty_device = 0x7f0e0092;

  public static final int icon_empty_message = 0x7f0e0093;

  public static final int icon_empty_network = 0x7f0e0094;

  public static final int icon_energy_easy_black = 0x7f0e0095;

  public static final int icon_energy_easy_gray = 0x7f0e0096;

  public static final int icon_energy_easy_white = 0x7f0e0097;

  /**
   * Index 0x98 (152). This entry and its _gray form at 0x99 follow the three icon_energy_easy_
   * names, since 'e' sorts below 'y'.
   */
  public static final int icon_energy_yiti = 0x7f0e0098;

  public static final int icon_energy_yiti_gray = 0x7f0e0099;

  public static final int icon_extension_black = 0x7f0e009a;

  public static final int icon_extension_gray = 0x7f0e009b;

  public static final int icon_extension_white = 0x7f0e009c;

  public static final int icon_family_selected = 0x7f0e009d;

  public static final int icon_flashlight = 0x7f0e009e;

  public static final int icon_floor_cancel = 0x7f0e009f;

  public static final int icon_floor_submit = 0x7f0e00a0;

  public static final int icon_fm = 0x7f0e00a1;

  /**
   * 0xa2 is index 162. The four icon_fresh_air variants fill 163 through 166. Then the
   * icon_fresh_electric and icon_fresh_fan pairs follow, because 'e' and 'f' sort after the '_'
   * that ends "icon_fresh_air".
   */
  public static final int icon_fresh_air = 0x7f0e00a2;

  public static final int icon_fresh_air_easy_black = 0x7f0e00a3;

  public static final int icon_fresh_air_easy_gray = 0x7f0e00a4;

  public static final int icon_fresh_air_easy_white = 0x7f0e00a5;

  public static final int icon_fresh_air_gray = 0x7f0e00a6;

  public static final int icon_fresh_electric = 0x7f0e00a7;

  public static final int icon_fresh_electric_selected = 0x7f0e00a8;

  public static final int icon_fresh_fan = 0x7f0e00a9;

  public static final int icon_fresh_fan_selected = 0x7f0e00aa;

  /**
   * Four mode names, each followed by its _selected form, fill the eight indices 0xab through 0xb2
   * (171 to 178). For example, icon_fresh_mode_smart is 0xaf and its _selected form is 0xb0.
   */
  public static final int icon_fresh_mode_fresh = 0x7f0e00ab;

  public static final int icon_fresh_mode_fresh_selected = 0x7f0e00ac;

  public static final int icon_fresh_mode_save_power = 0x7f0e00ad;

  public static final int icon_fresh_mode_save_power_selected = 0x7f0e00ae;

  public static final int icon_fresh_mode_smart = 0x7f0e00af;

  public static final int icon_fresh_mode_smart_selected = 0x7f0e00b0;

  public static final int icon_fresh_mode_strong = 0x7f0e00b1;

  public static final int icon_fresh_mode_strong_selected = 0x7f0e00b2;

  public static final int icon_fresh_speed_auto = 0x7f0e00b3;

  public static final int icon_fresh_speed_auto_selected = 0x7f0e00b4;

  public static final int icon_gas_manipulator = 0x7f0e00b5;

  public static final int icon_gas_manipulator_easy_black = 0x7f0e00b6;

  public static final int icon_gas_manipulator_easy_gray = 0x7f0e00b7;

  public static final int icon_gas_manipulator_easy_white = 0x7f0e00b8;

  public static final int icon_gas_manipulator_gray = 0x7f0e00b9;

  public static final int icon_gate_valve_selected = 0x7f0e00ba;

  public static final int icon_gate_valve_unselected = 0x7f0e00bb;

  public static final int icon_gateway_offline = 0x7f0e00bc;

  public static final int icon_gateway_online = 0x7f0e00bd;

  /**
   * 0xbe is index 190. The icon_heat_ variants (191 to 194) come before icon_heating (0xc3, 195)
   * because '_' sorts below 'i'. So the heat and heating families never interleave.
   */
  public static final int icon_heat = 0x7f0e00be;

  public static final int icon_heat_easy_black = 0x7f0e00bf;

  public static final int icon_heat_easy_gray = 0x7f0e00c0;

  public static final int icon_heat_easy_white = 0x7f0e00c1;

  public static final int icon_heat_gray = 0x7f0e00c2;

  public static final int icon_heating = 0x7f0e00c3;

  public static final int icon_heating_selected = 0x7f0e00c4;

  public static final int icon_helper = 0x7f0e00c5;

  public static final int icon_hide_password = 0x7f0e00c6;

  public static final int icon_high_power = 0x7f0e00c7;

  public static final int icon_home_camera = 0x7f0e00c8;

  /**
   * 0xc9 is index 201. The blue and gray forms of each home-scene name are adjacent here, blue
   * first, because 'b' sorts below 'g'.
   */
  public static final int icon_home_scene_blue = 0x7f0e00c9;

  public static final int icon_home_scene_child_blue = 0x7f0e00ca;

  public static final int icon_home_scene_child_gray = 0x7f0e00cb;

  public static final int icon_home_scene_eat_blue = 0x7f0e00cc;

  public static final int icon_home_scene_eat_gray = 0x7f0e00cd;

  public static final int icon_home_scene_get_up_blue = 0x7f0e00ce;

  public static final int icon_home_scene_get_up_gray = 0x7f0e00cf;

  public static final int icon_home_scene_go_home_blue = 0x7f0e00d0;

  public static final int icon_home_scene_go_home_gray = 0x7f0e00d1;

  /**
   * icon_home_scene_gray (0xd2, 210) lands mid-list, after go_home_gray (0xd1) and before
   * leave_home_blue (0xd3), because "gr" sorts after "go" and before "l". The plain blue entry at
   * 0xc9 is therefore nine indices away from this one, not one.
   */
  public static final int icon_home_scene_gray = 0x7f0e00d2;

  public static final int icon_home_scene_leave_home_blue = 0x7f0e00d3;

  public static final int icon_home_scene_leave_home_gray = 0x7f0e00d4;

  public static final int icon_home_scene_old_people_blue = 0x7f0e00d5;

  public static final int icon_home_scene_old_people_gray = 0x7f0e00d6;

  public static final int icon_home_scene_party_blue = 0x7f0e00d7;

  public static final int icon_home_scene_party_gray = 0x7f0e00d8;

  public static final int icon_home_scene_sleep_blue = 0x7f0e00d9;

  public static final int icon_home_scene_sleep_gray = 0x7f0e00da;

  public static final int icon_home_top_bg = 0x7f0e00db;

  public static final int icon_inner_loop_selected = 0x7f0e00dc;

  /**
   * 0xdd is index 221. The icon_ir_ names that follow are ordered purely by the text after
   * "icon_ir_". For that reason the blue and gray forms of the same base are sometimes separated
   * by other entries.
   */
  public static final int icon_ir = 0x7f0e00dd;

  public static final int icon_ir_amplfier_blue = 0x7f0e00de;

  public static final int icon_ir_box_blue = 0x7f0e00df;

  public static final int icon_ir_box_gray = 0x7f0e00e0;

  public static final int icon_ir_cleaner_blue = 0x7f0e00e1;

  public static final int icon_ir_dvd_blue = 0x7f0e00e2;

  public static final int icon_ir_dvd_gray = 0x7f0e00e3;

  public static final int icon_ir_easy_black = 0x7f0e00e4;

  public static final int icon_ir_easy_gray = 0x7f0e00e5;

  public static final int icon_ir_easy_white = 0x7f0e00e6;

  public static final int icon_ir_fan_blue = 0x7f0e00e7;

  public static final int icon_ir_gray = 0x7f0e00e8;

  public static final int icon_ir_projector_blue = 0x7f0e00e9;

  public static final int icon_ir_sweeper_blue = 0x7f0e00ea;

  public static final int icon_ir_tv_blue = 0x7f0e00eb;

  public static final int icon_ir_tv_gray = 0x7f0e00ec;

  public static final int icon_ir_water_blue = 0x7f0e00ed;

  public static final int icon_left_back_black = 0x7f0e00ee;

  public static final int icon_left_back_white = 0x7f0e00ef;

  /**
   * 0xf0 is index 240. icon_light_calibration, _close and _color_random come next because 'a', 'l'
   * and 'o' sort in that order after the shared "icon_light_c".
   */
  public static final int icon_light = 0x7f0e00f0;

  public static final int icon_light_calibration = 0x7f0e00f1;

  public static final int icon_light_close = 0x7f0e00f2;

  public static final int icon_light_color_random = 0x7f0e00f3;

  public static final int icon_light_color_random_press = 0x7f0e00f4;

  public static final int icon_light_curve = 0x7f0e00f5;

  public static final int icon_light_easy_black = 0x7f0e00f6;

  public static final int icon_light_easy_gray = 0x7f0e00f7;

  public static final int icon_light_easy_white = 0x7f0e00f8;

  public static final int icon_light_gray = 0x7f0e00f9;

  /**
   * Four light models times four variants (plain, _edit, _press, _unuse) fill sixteen consecutive
   * indices, 0xfa through 0x109 (250 to 265). The run crosses from 0xff to 0x100 at
   * reception_press. The full value 0x7f0e0100 is built the same way as every other.
   */
  public static final int icon_light_model_read = 0x7f0e00fa;

  public static final int icon_light_model_read_edit = 0x7f0e00fb;

  public static final int icon_light_model_read_press = 0x7f0e00fc;

  public static final int icon_light_model_read_unuse = 0x7f0e00fd;

  public static final int icon_light_model_reception = 0x7f0e00fe;

  public static final int icon_light_model_reception_edit = 0x7f0e00ff;

  public static final int icon_light_model_reception_press = 0x7f0e0100;

  public static final int icon_light_model_reception_unuse = 0x7f0e0101;

  public static final int icon_light_model_rest = 0x7f0e0102;

  public static final int icon_light_model_rest_edit = 0x7f0e0103;

  public static final int icon_light_model_rest_press = 0x7f0e0104;

  public static final int icon_light_model_rest_unuse = 0x7f0e0105;

  public static final int icon_light_model_warm = 0x7f0e0106;

  public static final int icon_light_model_warm_edit = 0x7f0e0107;

  public static final int icon_light_model_warm_press = 0x7f0e0108;

  public static final int icon_light_model_warm_unuse = 0x7f0e0109;

  public static final int icon_light_open = 0x7f0e010a;

  public static final int icon_light_panel = 0x7f0e010b;

  public static final int icon_light_panel_expand = 0x7f0e010c;

  public static final int icon_light_sense = 0x7f0e010d;

  public static final int icon_light_sense_gray = 0x7f0e010e;

  public static final int icon_light_sensor_easy_black = 0x7f0e010f;

  public static final int icon_light_sensor_easy_gray = 0x7f0e0110;

  public static final int icon_light_sensor_easy_white = 0x7f0e0111;

  public static final int icon_linkage_time = 0x7f0e0112;

  public static final int icon_location = 0x7f0e0113;

  public static final int icon_lock_close = 0x7f0e0114;

  public static final int icon_lock_easy_black = 0x7f0e0115;

  public static final int icon_lock_easy_gray = 0x7f0e0116;

  public static final int icon_lock_easy_white = 0x7f0e0117;

  public static final int icon_lock_open = 0x7f0e0118;

  public static final int icon_lock_orange_close = 0x7f0e0119;

  public static final int icon_lock_unlock_message = 0x7f0e011a;

  public static final int icon_lock_user = 0x7f0e011b;

  public static final int icon_login_top_bg = 0x7f0e011c;

  public static final int icon_low_power = 0x7f0e011d;

  public static final int icon_manually_add_gray = 0x7f0e011e;

  public static final int icon_match_step_1 = 0x7f0e011f;

  public static final int icon_match_step_2 = 0x7f0e0120;

  public static final int icon_menu_setting = 0x7f0e0121;

  public static final int icon_menu_setting_white = 0x7f0e0122;

  /**
   * Eight mode names, each followed by its _selected form, fill 0x123 through 0x132 (291 to 306).
   * For example, icon_mode_summer is 0x12f (303) and its _selected form is 0x130 (304).
   */
  public static final int icon_mode_custom = 0x7f0e0123;

  public static final int icon_mode_custom_selected = 0x7f0e0124;

  public static final int icon_mode_dehumi = 0x7f0e0125;

  public static final int icon_mode_dehumi_selected = 0x7f0e0126;

  public static final int icon_mode_efficiency = 0x7f0e0127;

  public static final int icon_mode_efficiency_selected = 0x7f0e0128;

  public static final int icon_mode_hand = 0x7f0e0129;

  public static final int icon_mode_hand_selected = 0x7f0e012a;

  public static final int icon_mode_spring = 0x7f0e012b;

  public static final int icon_mode_spring_selected = 0x7f0e012c;

  public static final int icon_mode_strong = 0x7f0e012d;

  public static final int icon_mode_strong_selected = 0x7f0e012e;

  public static final int icon_mode_summer = 0x7f0e012f;

  public static final int icon_mode_summer_selected = 0x7f0e0130;

  public static final int icon_mode_winter = 0x7f0e0131;

  public static final int icon_mode_winter_selected = 0x7f0e0132;

  public static final int icon_music_easy_black = 0x7f0e0133;

  public static final int icon_music_easy_gray = 0x7f0e0134;

  public static final int icon_music_easy_white = 0x7f0e0135;

  public static final int icon_my_family_manager = 0x7f0e0136;

  public static final int icon_my_share_device = 0x7f0e0137;

  public static final int icon_my_share_family = 0x7f0e0138;

  public static final int icon_note_question = 0x7f0e0139;

  public static final int icon_occupancy_sensor = 0x7f0e013a;

  public static final int icon_occupancy_sensor_easy_black = 0x7f0e013b;

  public static final int icon_occupancy_sensor_easy_gray = 0x7f0e013c;

  public static final int icon_occupancy_sensor_easy_white = 0x7f0e013d;

  public static final int icon_occupancy_sensor_gray = 0x7f0e013e;

  public static final int icon_one_key_scene = 0x7f0e013f;

  public static final int icon_outer_loop_selected = 0x7f0e0140;

  public static final int icon_pair = 0x7f0e0141;

  /**
   * The panel names run from 0x142 (322) to 0x159 (345), twelve base names each followed directly
   * by its _gray form. Within this run a _gray identifier is its base identifier plus one.
   */
  public static final int icon_panel_air_linkage = 0x7f0e0142;

  public static final int icon_panel_air_linkage_gray = 0x7f0e0143;

  public static final int icon_panel_curtain = 0x7f0e0144;

  public static final int icon_panel_curtain_gray = 0x7f0e0145;

  public static final int icon_panel_curtain_linkage = 0x7f0e0146;

  public static final int icon_panel_curtain_linkage_gray = 0x7f0e0147;

  public static final int icon_panel_dimmer_light_linkage = 0x7f0e0148;

  public static final int icon_panel_dimmer_light_linkage_gray = 0x7f0e0149;

  public static final int icon_panel_extension = 0x7f0e014a;

  public static final int icon_panel_extension_gray = 0x7f0e014b;

  public static final int icon_panel_fresh_air = 0x7f0e014c;

  public static final int icon_panel_fresh_air_gray = 0x7f0e014d;

  public static final int icon_panel_group = 0x7f0e014e;

  public static final int icon_panel_group_gray = 0x7f0e014f;

  public static final int icon_panel_heat_linkage = 0x7f0e0150;

  public static final int icon_panel_heat_linkage_gray = 0x7f0e0151;

  public static final int icon_panel_light = 0x7f0e0152;

  public static final int icon_panel_light_gray = 0x7f0e0153;

  public static final int icon_panel_light_linkage = 0x7f0e0154;

  public static final int icon_panel_light_linkage_gray = 0x7f0e0155;

  public static final int icon_panel_scene = 0x7f0e0156;

  public static final int icon_panel_scene_gray = 0x7f0e0157;

  public static final int icon_panel_voice = 0x7f0e0158;

  public static final int icon_panel_voice_gray = 0x7f0e0159;

  public static final int icon_password = 0x7f0e015a;

  public static final int icon_pause_music = 0x7f0e015b;

  public static final int icon_pause_music_selected = 0x7f0e015c;

  public static final int icon_phone = 0x7f0e015d;

  public static final int icon_photo_head_big = 0x7f0e015e;

  public static final int icon_photo_head_small = 0x7f0e015f;

  /**
   * Eight play names paired with _selected forms fill 0x160 through 0x16f (352 to 367).
   * icon_play_talk_selected (0x16d) precedes icon_play_talkback (0x16e) because '_' (0x5F) sorts
   * below 'b' (0x62).
   */
  public static final int icon_play_loop = 0x7f0e0160;

  public static final int icon_play_loop_selected = 0x7f0e0161;

  public static final int icon_play_music = 0x7f0e0162;

  public static final int icon_play_music_selected = 0x7f0e0163;

  public static final int icon_play_next = 0x7f0e0164;

  public static final int icon_play_next_selected = 0x7f0e0165;

  public static final int icon_play_pre = 0x7f0e0166;

  public static final int icon_play_pre_selected = 0x7f0e0167;

  public static final int icon_play_random = 0x7f0e0168;

  public static final int icon_play_random_selected = 0x7f0e0169;

  public static final int icon_play_single = 0x7f0e016a;

  public static final int icon_play_single_selected = 0x7f0e016b;

  public static final int icon_play_talk = 0x7f0e016c;

  public static final int icon_play_talk_selected = 0x7f0e016d;

  public static final int icon_play_talkback = 0x7f0e016e;

  public static final int icon_play_talkback_selected = 0x7f0e016f;

  public static final int icon_plug_examples = 0x7f0e0170;

  public static final int icon_plug_panel_expand = 0x7f0e0171;

  public static final int icon_power_counting = 0x7f0e0172;

  public static final int icon_powerful_selected = 0x7f0e0173;

  public static final int icon_privacy = 0x7f0e0174;

  public static final int icon_prompt_light_selected_plug = 0x7f0e0175;

  public static final int icon_prompt_light_unselected_plug = 0x7f0e0176;

  public static final int icon_qq = 0x7f0e0177;

  public static final int icon_qq_small = 0x7f0e0178;

  public static final int icon_quality = 0x7f0e0179;

  public static final int icon_radio_selected = 0x7f0e017a;

  public static final int icon_radio_unselected = 0x7f0e017b;

  public static final int icon_refresh_circle = 0x7f0e017c;

  public static final int icon_refrigeration = 0x7f0e017d;

  public static final int icon_refrigeration_selected = 0x7f0e017e;

  public static final int icon_relation = 0x7f0e017f;

  public static final int icon_relative_panel = 0x7f0e0180;

  public static final int icon_rh = 0x7f0e0181;

  public static final int icon_room_floor = 0x7f0e0182;

  /**
   * Five room types with _gray forms take 0x183 through 0x18c (387 to 396). The numeral in each
   * name sets the order, so room_type_3 is 0x187, two pairs after room_type_1 at 0x183.
   */
  public static final int icon_room_type_1 = 0x7f0e0183;

  public static final int icon_room_type_1_gray = 0x7f0e0184;

  public static final int icon_room_type_2 = 0x7f0e0185;

  public static final int icon_room_type_2_gray = 0x7f0e0186;

  public static final int icon_room_type_3 = 0x7f0e0187;

  public static final int icon_room_type_3_gray = 0x7f0e0188;

  public static final int icon_room_type_4 = 0x7f0e0189;

  public static final int icon_room_type_4_gray = 0x7f0e018a;

  public static final int icon_room_type_5 = 0x7f0e018b;

  public static final int icon_room_type_5_gray = 0x7f0e018c;

  public static final int icon_rs_linkage = 0x7f0e018d;

  public static final int icon_rs_linkage_gray = 0x7f0e018e;

  public static final int icon_scan_gray = 0x7f0e018f;

  public static final int icon_scanline = 0x7f0e0190;

  /**
   * 0x191 is index 401. As with the home-scene group, icon_scene_gray (0x19a, 410) sorts between
   * go_home_gray and leave_home. It is not placed next to icon_scene.
   */
  public static final int icon_scene = 0x7f0e0191;

  public static final int icon_scene_child = 0x7f0e0192;

  public static final int icon_scene_child_gray = 0x7f0e0193;

  public static final int icon_scene_eat = 0x7f0e0194;

  public static final int icon_scene_eat_gray = 0x7f0e0195;

  public static final int icon_scene_get_up = 0x7f0e0196;

  public static final int icon_scene_get_up_gray = 0x7f0e0197;

  public static final int icon_scene_go_home = 0x7f0e0198;

  public static final int icon_scene_go_home_gray = 0x7f0e0199;

  public static final int icon_scene_gray = 0x7f0e019a;

  public static final int icon_scene_leave_home = 0x7f0e019b;

  public static final int icon_scene_leave_home_gray = 0x7f0e019c;

  public static final int icon_scene_old_people = 0x7f0e019d;

  public static final int icon_scene_old_people_gray = 0x7f0e019e;

  public static final int icon_scene_party = 0x7f0e019f;

  public static final int icon_scene_party_gray = 0x7f0e01a0;

  public static final int icon_scene_sleep = 0x7f0e01a1;

  public static final int icon_scene_sleep_gray = 0x7f0e01a2;

  public static final int icon_sd_card = 0x7f0e01a3;

  public static final int icon_sd_card_selected = 0x7f0e01a4;

  public static final int icon_search = 0x7f0e01a5;

  /**
   * Security names run from 0x1a6 (422) to 0x1c1 (449), each gray form one above its partner.
   * door_sen precedes doorbell_sen because '_' is below 'b', and gas_manipulator_sen precedes
   * gas_sen because 'm' is below 's'.
   */
  public static final int icon_security_alarm = 0x7f0e01a6;

  public static final int icon_security_alarm_gray = 0x7f0e01a7;

  public static final int icon_security_button_sen = 0x7f0e01a8;

  public static final int icon_security_button_sen_gray = 0x7f0e01a9;

  public static final int icon_security_door_sen = 0x7f0e01aa;

  public static final int icon_security_door_sen_gray = 0x7f0e01ab;

  public static final int icon_security_doorbell_sen = 0x7f0e01ac;

  public static final int icon_security_doorbell_sen_gray = 0x7f0e01ad;

  public static final int icon_security_gas_manipulator_sen = 0x7f0e01ae;

  public static final int icon_security_gas_manipulator_sen_gray = 0x7f0e01af;

  public static final int icon_security_gas_sen = 0x7f0e01b0;

  public static final int icon_security_gas_sen_gray = 0x7f0e01b1;

  public static final int icon_security_ir_body_sen = 0x7f0e01b2;

  public static final int icon_security_ir_body_sen_gray = 0x7f0e01b3;

  public static final int icon_security_ir_curtain = 0x7f0e01b4;

  public static final int icon_security_ir_curtain_gray = 0x7f0e01b5;

  public static final int icon_security_lock = 0x7f0e01b6;

  public static final int icon_security_lock_gray = 0x7f0e01b7;

  public static final int icon_security_rope_sen = 0x7f0e01b8;

  public static final int icon_security_rope_sen_gray = 0x7f0e01b9;

  public static final int icon_security_scene_defend_off_blue = 0x7f0e01ba;

  public static final int icon_security_scene_defend_off_gray = 0x7f0e01bb;

  public static final int icon_security_smart_siren = 0x7f0e01bc;

  public static final int icon_security_smart_siren_gray = 0x7f0e01bd;

  public static final int icon_security_smoke_sen = 0x7f0e01be;

  public static final int icon_security_smoke_sen_gray = 0x7f0e01bf;

  public static final int icon_security_water_sen = 0x7f0e01c0;

  public static final int icon_security_water_sen_gray = 0x7f0e01c1;

  public static final int icon_seesaw_switch = 0x7f0e01c2;

  public static final int icon_seesaw_switch_gray = 0x7f0e01c3;

  public static final int icon_select = 0x7f0e01c4;

  public static final int icon_setting = 0x7f0e01c5;

  public static final int icon_share_copy = 0x7f0e01c6;

  public static final int icon_share_message = 0x7f0e01c7;

  public static final int icon_share_qq = 0x7f0e01c8;

  public static final int icon_share_wechat = 0x7f0e01c9;

  public static final int icon_show_device_type = 0x7f0e01ca;

  public static final int icon_show_password = 0x7f0e01cb;

  public static final int icon_smart_lock = 0x7f0e01cc;

  public static final int icon_smart_lock_gray = 0x7f0e01cd;

  public static final int icon_smart_plug = 0x7f0e01ce;

  public static final int icon_smart_plug_easy_black = 0x7f0e01cf;

  public static final int icon_smart_plug_easy_gray = 0x7f0e01d0;

  public static final int icon_smart_plug_easy_white = 0x7f0e01d1;

  public static final int icon_smart_plug_gray = 0x7f0e01d2;

  public static final int icon_speaker = 0x7f0e01d3;

  public static final int icon_speaker_gray = 0x7f0e01d4;

  public static final int icon_splash = 0x7f0e01d5;

  public static final int icon_success = 0x7f0e01d6;

  public static final int icon_success_large = 0x7f0e01d7;

  public static final int icon_switch_blue = 0x7f0e01d8;

  public static final int icon_switch_close = 0x7f0e01d9;

  public static final int icon_switch_open = 0x7f0e01da;

  public static final int icon_switch_white = 0x7f0e01db;

  /**
   * The tab names take 0x1dc through 0x1e3 (476 to 483). In each pair the _selected form comes
   * before the _unselected one, since 's' is below 'u'.
   */
  public static final int icon_tab_home_selected = 0x7f0e01dc;

  public static final int icon_tab_home_unselected = 0x7f0e01dd;

  public static final int icon_tab_message_selected = 0x7f0e01de;

  public static final int icon_tab_message_unselected = 0x7f0e01df;

  public static final int icon_tab_mine_selected = 0x7f0e01e0;

  public static final int icon_tab_mine_unselected = 0x7f0e01e1;

  public static final int icon_tab_smart_selected = 0x7f0e01e2;

  public static final int icon_tab_smart_unselected = 0x7f0e01e3;

  public static final int icon_temp_high_selected = 0x7f0e01e4;

  public static final int icon_temp_high_unselected = 0x7f0e01e5;

  public static final int icon_temp_hum = 0x7f0e01e6;

  public static final int icon_temp_hum_easy_black = 0x7f0e01e7;

  public static final int icon_temp_hum_easy_gray = 0x7f0e01e8;

  public static final int icon_temp_hum_easy_white = 0x7f0e01e9;

  public static final int icon_temp_hum_gray = 0x7f0e01ea;

  public static final int icon_temp_low_selected = 0x7f0e01eb;

  public static final int icon_temp_low_unselected = 0x7f0e01ec;

  public static final int icon_temporary_password = 0x7f0e01ed;

  public static final int icon_thermostat = 0x7f0e01ee;

  public static final int icon_thermostat_easy_black = 0x7f0e01ef;

  public static final int icon_thermostat_easy_gray = 0x7f0e01f0;

  public static final int icon_thermostat_easy_white = 0x7f0e01f1;

  public static final int icon_thermostat_gray = 0x7f0e01f2;

  /**
   * 0x1f3 is index 499. The small_ names (0x1f5, 0x1f6) sort between the _selected and _unselected
   * names because "se" < "sm" < "u". icon_timing_unselected therefore lands at 0x1f7, four above
   * icon_timing_selected.
   */
  public static final int icon_timing_selected = 0x7f0e01f3;

  public static final int icon_timing_selected_plug = 0x7f0e01f4;

  public static final int icon_timing_small_selected = 0x7f0e01f5;

  public static final int icon_timing_small_unselected = 0x7f0e01f6;

  public static final int icon_timing_unselected = 0x7f0e01f7;

  public static final int icon_timing_unselected_plug = 0x7f0e01f8;

  public static final int icon_to_left = 0x7f0e01f9;

  public static final int icon_to_right = 0x7f0e01fa;

  public static final int icon_top_triangle = 0x7f0e01fb;

  public static final int icon_triangle_alarm_selected = 0x7f0e01fc;

  public static final int icon_triangle_alarm_unselected = 0x7f0e01fd;

  public static final int icon_unlock_bg = 0x7f0e01fe;

  public static final int icon_unlock_record = 0x7f0e01ff;

  /**
   * 0x200 is index 512 (2 × 256). Both usb names sort after icon_unlock_record because 's' is
   * above 'n'.
   */
  public static final int icon_usb = 0x7f0e0200;

  public static final int icon_usb_selected = 0x7f0e0201;

  public static final int icon_user_manager = 0x7f0e0202;

  public static final int icon_verify_code = 0x7f0e0203;

  public static final int icon_voice_bg = 0x7f0e0204;

  public static final int icon_voice_black = 0x7f0e0205;

  public static final int icon_voice_close = 0x7f0e0206;

  public static final int icon_voice_white = 0x7f0e0207;

  public static final int icon_volume_down = 0x7f0e0208;

  public static final int icon_volume_down_selected = 0x7f0e0209;

  public static final int icon_volume_up = 0x7f0e020a;

  public static final int icon_volume_up_selected = 0x7f0e020b;

  public static final int icon_wechat = 0x7f0e020c;

  public static final int icon_wechat_small = 0x7f0e020d;

  public static final int icon_wifi = 0x7f0e020e;

  public static final int icon_wind_default = 0x7f0e020f;

  /**
   * Four speeds plus auto, each paired with _selected, fill 0x210 through 0x219 (528 to 537). The
   * digits '1' to '4' (0x31 to 0x34) sort below 'a', so the auto pair comes last.
   */
  public static final int icon_wind_speed1 = 0x7f0e0210;

  public static final int icon_wind_speed1_selected = 0x7f0e0211;

  public static final int icon_wind_speed2 = 0x7f0e0212;

  public static final int icon_wind_speed2_selected = 0x7f0e0213;

  public static final int icon_wind_speed3 = 0x7f0e0214;

  public static final int icon_wind_speed3_selected = 0x7f0e0215;

  public static final int icon_wind_speed4 = 0x7f0e0216;

  public static final int icon_wind_speed4_selected = 0x7f0e0217;

  public static final int icon_wind_speed_auto = 0x7f0e0218;

  public static final int icon_wind_speed_auto_selected = 0x7f0e0219;

  /**
   * 0x21a is index 538, the start of the icon_ys_ names. They run to 0x23c (572) and close the
   * icon_ range.
   */
  public static final int icon_ys_camera1 = 0x7f0e021a;

  public static final int icon_ys_camera2 = 0x7f0e021b;

  public static final int icon_ys_camera_controller_pause = 0x7f0e021c;

  public static final int icon_ys_camera_controller_play = 0x7f0e021d;

  public static final int icon_ys_full_screen = 0x7f0e021e;

  public static final int icon_ys_mike_close = 0x7f0e021f;

  public static final int icon_ys_mike_open = 0x7f0e0220;

  public static final int icon_ys_move_panel = 0x7f0e0221;

  public static final int icon_ys_move_panel_alpha = 0x7f0e0222;

  public static final int icon_ys_screenshot = 0x7f0e0223;

  public static final int icon_ys_sound_close = 0x7f0e0224;

  public static final int icon_ys_sound_open = 0x7f0e0225;

  public static final int icon_ys_time_search = 0x7f0e0226;

  public static final int icon_ys_video_alarm = 0x7f0e0227;

  public static final int icon_ys_video_alarm_alpha = 0x7f0e0228;

  public static final int icon_ys_video_flip = 0x7f0e0229;

  public static final int icon_ys_video_history = 0x7f0e022a;

  public static final int icon_ys_video_history_alpha = 0x7f0e022b;

  /**
   * The four level names take 0x22c through 0x22f (556 to 559). In this order level n equals
   * level_1 plus (n − 1), for example level_3 = 0x22c + 2 = 0x22e.
   */
  public static final int icon_ys_video_level_1 = 0x7f0e022c;

  public static final int icon_ys_video_level_2 = 0x7f0e022d;

  public static final int icon_ys_video_level_3 = 0x7f0e022e;

  public static final int icon_ys_video_level_4 = 0x7f0e022f;

  /**
   * Each move direction is followed by its _white form, giving eight indices 0x230 to 0x237 (560
   * to 567). The directions sort as bottom, left, right, top by first letter.
   */
  public static final int icon_ys_video_move_bottom = 0x7f0e0230;

  public static final int icon_ys_video_move_bottom_white = 0x7f0e0231;

  public static final int icon_ys_video_move_left = 0x7f0e0232;

  public static final int icon_ys_video_move_left_white = 0x7f0e0233;

  public static final int icon_ys_video_move_right = 0x7f0e0234;

  public static final int icon_ys_video_move_right_white = 0x7f0e0235;

  public static final int icon_ys_video_move_top = 0x7f0e0236;

  public static final int icon_ys_video_move_top_white = 0x7f0e0237;

  public static final int icon_ys_video_pause = 0x7f0e0238;

  public static final int icon_ys_video_play = 0x7f0e0239;

  public static final int icon_ys_video_record_close = 0x7f0e023a;

  public static final int icon_ys_video_record_open = 0x7f0e023b;

  public static final int icon_ys_video_reload = 0x7f0e023c;

  /**
   * 0x23d is index 573, the first ir_ name. It follows every icon_ name because at the second
   * character 'c' (0x63) sorts below 'r' (0x72). Most ir_ bases here form triples of plain,
   * _disable and _press.
   */
  public static final int ir_add = 0x7f0e023d;

  public static final int ir_add_disable = 0x7f0e023e;

  public static final int ir_add_press = 0x7f0e023f;

  public static final int ir_alternate = 0x7f0e0240;

  public static final int ir_alternate_disable = 0x7f0e0241;

  public static final int ir_alternate_press = 0x7f0e0242;

  public static final int ir_auto = 0x7f0e0243;

  public static final int ir_auto_on = 0x7f0e0244;

  public static final int ir_bac_horizontal = 0x7f0e0245;

  public static final int ir_back = 0x7f0e0246;

  public static final int ir_back_disable = 0x7f0e0247;

  public static final int ir_back_press = 0x7f0e0248;

  public static final int ir_back_vertical = 0x7f0e0249;

  public static final int ir_channel_next = 0x7f0e024a;

  public static final int ir_channel_next_disable = 0x7f0e024b;

  public static final int ir_channel_next_press = 0x7f0e024c;

  public static final int ir_channel_pre = 0x7f0e024d;

  public static final int ir_channel_pre_disable = 0x7f0e024e;

  public static final int ir_channel_pre_press = 0x7f0e024f;

  public static final int ir_cold = 0x7f0e0250;

  public static final int ir_cold_on = 0x7f0e0251;

  public static final int ir_dehumi = 0x7f0e0252;

  public static final int ir_dehumi_on = 0x7f0e0253;

  public static final int ir_direct_flag = 0x7f0e0254;

  public static final int ir_direct_flag_on = 0x7f0e0255;

  /**
   * 0x256 is index 598. The _c names sort between the base and its _disable form because 'c' is
   * below 'd'. ir_fast_forward_disable (0x25a) is therefore four above ir_fast_forward, not one.
   */
  public static final int ir_fast_forward = 0x7f0e0256;

  public static final int ir_fast_forward_c = 0x7f0e0257;

  public static final int ir_fast_forward_c_disable = 0x7f0e0258;

  public static final int ir_fast_forward_c_press = 0x7f0e0259;

  public static final int ir_fast_forward_disable = 0x7f0e025a;

  public static final int ir_fast_forward_press = 0x7f0e025b;

  public static final int ir_fast_reverse = 0x7f0e025c;

  public static final int ir_fast_reverse_c = 0x7f0e025d;

  public static final int ir_fast_reverse_c_disable = 0x7f0e025e;

  public static final int ir_fast_reverse_c_press = 0x7f0e025f;

  public static final int ir_fast_reverse_disable = 0x7f0e0260;

  public static final int ir_fast_reverse_press = 0x7f0e0261;

  public static final int ir_heat = 0x7f0e0262;

  public static final int ir_heat_on = 0x7f0e0263;

  public static final int ir_home = 0x7f0e0264;

  public static final int ir_home_disable = 0x7f0e0265;

  public static final int ir_home_on = 0x7f0e0266;

  public static final int ir_menu = 0x7f0e0267;

  public static final int ir_menu_disable = 0x7f0e0268;

  public static final int ir_menu_press = 0x7f0e0269;

  public static final int ir_music_c_next = 0x7f0e026a;

  public static final int ir_music_next = 0x7f0e026b;

  public static final int ir_music_next_c_disable = 0x7f0e026c;

  public static final int ir_music_next_c_press = 0x7f0e026d;

  public static final int ir_music_next_disable = 0x7f0e026e;

  public static final int ir_music_next_press = 0x7f0e026f;

  /**
   * 0x270 is index 624. The same six-name layout as fast_forward follows: base, _c, _c_disable,
   * _c_press, _disable, _press at 0x270 through 0x275.
   */
  public static final int ir_music_pre = 0x7f0e0270;

  public static final int ir_music_pre_c = 0x7f0e0271;

  public static final int ir_music_pre_c_disable = 0x7f0e0272;

  public static final int ir_music_pre_c_press = 0x7f0e0273;

  public static final int ir_music_pre_disable = 0x7f0e0274;

  public static final int ir_music_pre_press = 0x7f0e0275;

  public static final int ir_mute = 0x7f0e0276;

  public static final int ir_mute_disable = 0x7f0e0277;

  public static final int ir_mute_press = 0x7f0e0278;

  /**
   * 0x279 is index 633. ir_nostate_press (0x27a) comes before ir_nostate_rect (0x27b) since 'p' is
   * below 'r'. The three rect names then take 0x27b to 0x27d.
   */
  public static final int ir_nostate = 0x7f0e0279;

  public static final int ir_nostate_press = 0x7f0e027a;

  public static final int ir_nostate_rect = 0x7f0e027b;

  public static final int ir_nostate_rect_disable = 0x7f0e027c;

  public static final int ir_nostate_rect_press = 0x7f0e027d;

  public static final int ir_ok = 0x7f0e027e;

  public static final int ir_ok_disable = 0x7f0e027f;

  public static final int ir_ok_press = 0x7f0e0280;

  public static final int ir_open = 0x7f0e0281;

  public static final int ir_open_disable = 0x7f0e0282;

  public static final int ir_open_on = 0x7f0e0283;

  public static final int ir_pause = 0x7f0e0284;

  public static final int ir_pause_disable = 0x7f0e0285;

  public static final int ir_pause_press = 0x7f0e0286;

  public static final int ir_play = 0x7f0e0287;

  public static final int ir_play_c = 0x7f0e0288;

  public static final int ir_play_c_disable = 0x7f0e0289;

  public static final int ir_play_c_press = 0x7f0e028a;

  public static final int ir_play_disable = 0x7f0e028b;

  public static final int ir_play_press = 0x7f0e028c;

  public static final int ir_signal = 0x7f0e028d;

  public static final int ir_signal_diasble = 0x7f0e028e;

  public static final int ir_signal_press = 0x7f0e028f;

  /**
   * The four speed names take 0x290 through 0x293 (656 to 659). Their trailing digit equals the
   * offset from ir_speed_on0, for example on2 = 0x290 + 2.
   */
  public static final int ir_speed_on0 = 0x7f0e0290;

  public static final int ir_speed_on1 = 0x7f0e0291;

  public static final int ir_speed_on2 = 0x7f0e0292;

  public static final int ir_speed_on3 = 0x7f0e0293;

  public static final int ir_stop = 0x7f0e0294;

  public static final int ir_stop_disable = 0x7f0e0295;

  public static final int ir_stop_press = 0x7f0e0296;

  public static final int ir_sub = 0x7f0e0297;

  public static final int ir_sub_disable = 0x7f0e0298;

  public static final int ir_sub_press = 0x7f0e0299;

  public static final int ir_swing = 0x7f0e029a;

  public static final int ir_swing_on = 0x7f0e029b;

  public static final int ir_turn_down = 0x7f0e029c;

  public static final int ir_turn_down_disable = 0x7f0e029d;

  public static final int ir_turn_down_press = 0x7f0e029e;

  public static final int ir_turn_left = 0x7f0e029f;

  public static final int ir_turn_left_disable = 0x7f0e02a0;

  public static final int ir_turn_left_press = 0x7f0e02a1;

  public static final int ir_turn_right = 0x7f0e02a2;

  public static final int ir_turn_right_disable = 0x7f0e02a3;

  public static final int ir_turn_right_press = 0x7f0e02a4;

  public static final int ir_turn_up = 0x7f0e02a5;

  public static final int ir_turn_up_disable = 0x7f0e02a6;

  public static final int ir_turn_up_press = 0x7f0e02a7;

  public static final int ir_wind = 0x7f0e02a8;

  public static final int ir_wind_on = 0x7f0e02a9;

  /**
   * 0x2aa is index 682. The four loading names take 682 through 685 in numeral order, so frame n
   * is 0x7f0e02aa + (n − 1).
   */
  public static final int logo_loading_1 = 0x7f0e02aa;

  public static final int logo_loading_2 = 0x7f0e02ab;

  public static final int logo_loading_3 = 0x7f0e02ac;

  public static final int logo_loading_4 = 0x7f0e02ad;

  /**
   * Highest index, 0x2ae (686). The full value is 2131623936 + 686 = 2131624622, still below
   * Integer.MAX_VALUE (2147483647). No field in this table overflows or turns negative.
   */
  public static final int search = 0x7f0e02ae;

  /**
   * Private and empty, so no code outside the class can create an instance. Every member is
   * static, so an instance would carry no data.
   */
  private R$mipmap() {}
}
