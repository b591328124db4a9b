/*
 * Holds int identifiers for boolean resources, using package byte 0x7f and type byte 0x05. No
 * class shown here uses type 0x04, so type bytes are not consecutive across these classes.
 */
package com.ixdavo.lib.base;

public final class R$bool {
    /**
     * First entry, index 0. The ID selects the resource, and the true or false value is read only
     * when it is looked up.
     */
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
     * Last entry, index 0x11, which is 17, giving 18 boolean IDs.
     */
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050011;

    /**
     * Private constructor blocks instances.
     */
    private R$bool() {
    }
}
