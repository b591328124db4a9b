/*
 * Defines int identifiers for boolean resources, using type byte 0x05 under top byte 0x7f, with
 * entry indexes 0x0000 through 0x0011 in alphabetical name order.
 */
package com.ixdavo.lib.sdk;

public final class R$bool {
public static final int abc_action_bar_embed_tabs = 0x7f050000;
public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
public static final int m3_sys_typescale_body_large_text_all_caps = 0x7f050002;
public static final int m3_sys_typescale_body_medium_text_all_caps = 0x7f050003;
public static final int m3_sys_typescale_body_small_text_all_caps = 0x7f050004;
public static final int m3_sys_typescale_display_large_text_all_caps = 0x7f050005;
public static final int m3_sys_typescale_display_medium_text_all_caps = 0x7f050006;
public static final int m3_sys_typescale_display_small_text_all_caps = 0x7f050007;
public static final int m3_sys_typescale_headline_large_text_all_caps = 0x7f050008;
public static final int m3_sys_typescale_headline_medium_text_all_caps = 0x7f050009;
public static final int m3_sys_typescale_headline_small_text_all_caps = 0x7f05000a;
public static final int m3_sys_typescale_label_large_text_all_caps = 0x7f05000b;
public static final int m3_sys_typescale_label_medium_text_all_caps = 0x7f05000c;
public static final int m3_sys_typescale_label_small_text_all_caps = 0x7f05000d;
public static final int m3_sys_typescale_title_large_text_all_caps = 0x7f05000e;
public static final int m3_sys_typescale_title_medium_text_all_caps = 0x7f05000f;
public static final int m3_sys_typescale_title_small_text_all_caps = 0x7f050010;
/**
 * Entry 0x0011 is 17, so there are 18 identifiers. Each field is an identifier rather than the
 * flag itself, so reading the boolean takes a resource lookup such as Resources.getBoolean.
 */
public static final int mtrl_btn_textappearance_all_caps = 0x7f050011;
/**
 * The private constructor means the class exists only to hold these constants.
 */
private R$bool() {}
}
