/*
 * Holds integer identifiers for animation resources, one public static final int per resource, so
 * code can pass a resource to Android APIs by number instead of by name. Each value packs three
 * parts: the top byte 0x7f, a type byte of 0x01 shared by every field here, and a 16-bit entry
 * index. The entry index rises by one from 0x0000 in the alphabetical order of the field names,
 * with no gaps. The class carries only these constants and cannot be instantiated.
 */
package com.ixdavo.lib.sdk;

public final class R$anim {
public static final int abc_fade_in = 0x7f010000;
public static final int abc_fade_out = 0x7f010001;
public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
public static final int abc_popup_enter = 0x7f010003;
public static final int abc_popup_exit = 0x7f010004;
public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
public static final int abc_slide_in_bottom = 0x7f010006;
public static final int abc_slide_in_top = 0x7f010007;
public static final int abc_slide_out_bottom = 0x7f010008;
public static final int abc_slide_out_top = 0x7f010009;
/**
 * The entry index follows the name order: abc_tooltip_enter is 0x7f01000a, which is top byte 0x7f,
 * type 0x01 and entry 0x000a, or 10, the eleventh field counted from abc_fade_in at 0.
 */
public static final int abc_tooltip_enter = 0x7f01000a;
public static final int abc_tooltip_exit = 0x7f01000b;
/**
 * Names with a different prefix continue the same run, so anim_bottom_in takes entry 0x000c right
 * after abc_tooltip_exit at 0x000b.
 */
public static final int anim_bottom_in = 0x7f01000c;
public static final int anim_bottom_out = 0x7f01000d;
public static final int anim_fade_in = 0x7f01000e;
public static final int anim_fade_out = 0x7f01000f;
public static final int anim_popup_in = 0x7f010010;
public static final int anim_popup_out = 0x7f010011;
public static final int anim_rotate = 0x7f010012;
public static final int anim_top_in = 0x7f010013;
public static final int anim_top_out = 0x7f010014;
public static final int bga_sbl_activity_backward_enter = 0x7f010015;
public static final int bga_sbl_activity_backward_exit = 0x7f010016;
public static final int bga_sbl_activity_forward_enter = 0x7f010017;
public static final int bga_sbl_activity_forward_exit = 0x7f010018;
public static final int bga_sbl_activity_swipeback_enter = 0x7f010019;
public static final int bga_sbl_activity_swipeback_exit = 0x7f01001a;
public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001b;
public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001c;
public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001d;
public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001e;
public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001f;
public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010020;
public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010021;
public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010022;
public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010023;
public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010024;
public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010025;
public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010026;
public static final int design_bottom_sheet_slide_in = 0x7f010027;
public static final int design_bottom_sheet_slide_out = 0x7f010028;
public static final int design_snackbar_in = 0x7f010029;
public static final int design_snackbar_out = 0x7f01002a;
public static final int fragment_fast_out_extra_slow_in = 0x7f01002b;
public static final int left_in = 0x7f01002c;
public static final int left_out = 0x7f01002d;
public static final int mtrl_bottom_sheet_slide_in = 0x7f01002e;
public static final int mtrl_bottom_sheet_slide_out = 0x7f01002f;
public static final int mtrl_card_lowers_interpolator = 0x7f010030;
public static final int pickerview_dialog_scale_in = 0x7f010031;
public static final int pickerview_dialog_scale_out = 0x7f010032;
public static final int pickerview_slide_in_bottom = 0x7f010033;
public static final int pickerview_slide_out_bottom = 0x7f010034;
public static final int right_in = 0x7f010035;
/**
 * This is the last entry, 0x0036 or 54, so the class holds 55 identifiers numbered 0 through 54.
 */
public static final int right_out = 0x7f010036;
/**
 * The private constructor blocks instances. Because the fields are compile-time constants, Java
 * copies their values into any class that reads them, so a changed value here reaches those
 * classes only once they are recompiled.
 */
private R$anim() {}
}
