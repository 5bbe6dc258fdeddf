/*
 * Holds one integer resource ID per drawable name; a view or the Resources API resolves an ID to
 * the drawable image or shape at runtime.
 */
package com.rallato.faster;

public final class R$drawable {
    /**
     * Values rise in the names' alphabetical order with gaps, for example bg_setting_item
     * 2131165279 then bt_finish_other_lines 2131165282, so IDs must be taken by name, never
     * computed by offset.
     */
    public static final int bg_cenbiang = 2131165273;
    public static final int bg_native_bt_two = 2131165274;
    public static final int bg_native_trans = 2131165275;
    public static final int bg_native_white = 2131165276;
    public static final int bg_node_list = 2131165277;
    public static final int bg_node_list_checked = 2131165278;
    public static final int bg_setting_item = 2131165279;
    public static final int bt_finish_other_lines = 2131165282;
    public static final int bt_native_install = 2131165283;
    public static final int checkbox_style = 2131165292;
    public static final int gnt_outline_shape = 2131165341;
    public static final int gnt_rounded_corners_shape = 2131165342;
    /**
     * ic___4723 sits just below ic_about (2131165345 vs 2131165346), matching ASCII order, where
     * the underscore comes before lowercase letters.
     */
    public static final int ic___4723 = 2131165345;
    public static final int ic_about = 2131165346;
    public static final int ic_back = 2131165347;
    /**
     * The three ic_bt_state_ IDs happen to be consecutive, 2131165348 through 2131165350; code
     * that picks one should still name each constant rather than add to the first.
     */
    public static final int ic_bt_state_default = 2131165348;
    public static final int ic_bt_state_loading = 2131165349;
    public static final int ic_bt_state_success = 2131165350;
    public static final int ic_check_off = 2131165351;
    public static final int ic_check_on = 2131165352;
    public static final int ic_dialog_close = 2131165354;
    public static final int ic_home_add_time = 2131165355;
    public static final int ic_home_vip = 2131165356;
    public static final int ic_into = 2131165357;
    public static final int ic_launch_bg = 2131165359;
    public static final int ic_launcher_background = 2131165360;
    public static final int ic_launcher_foreground = 2131165361;
    public static final int ic_node_list_tag = 2131165369;
    public static final int ic_privacy = 2131165375;
    public static final int ic_setting = 2131165376;
    public static final int ic_star = 2131165377;
    public static final int ic_star_un = 2131165378;
    public static final int ic_state_in_home = 2131165379;
    public static final int panel_default = 2131165430;
    public static final int progress_indeterminate_horizontal = 2131165431;
    public static final int sl_star = 2131165432;

    /**
     * The private constructor blocks instances, so the class serves only its static constants.
     */
    private R$drawable() {
    }
}
