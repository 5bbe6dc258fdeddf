/*
 * Holds the integer view IDs that layouts assign with android:id; findViewById takes one of these
 * and returns the matching view, or null when no view in the searched tree carries it.
 */
package com.rallato.faster;

public final class R$id {
    /**
     * The binding classes look views up by several of these constants (bt_back, bt_setting,
     * native_ad, rv_node, imageView, textView, drawer_layout, layout_main), so renaming one
     * changes what those lookups find.
     */
    public static final int ad = 2131230795;
    public static final int background = 2131230816;
    public static final int bt_back = 2131230835;
    public static final int bt_ping = 2131230836;
    public static final int bt_setting = 2131230837;
    public static final int checkbox = 2131230853;
    public static final int container_header = 2131230883;
    public static final int cta = 2131230891;
    public static final int drawer_layout = 2131230927;
    public static final int guideline3 = 2131230975;
    public static final int icon = 2131230983;
    public static final int imageView = 2131230990;
    public static final int imageView2 = 2131230991;
    public static final int img_connect_state = 2131230992;
    public static final int img_country = 2131230993;
    public static final int img_current_country = 2131230994;
    public static final int img_quan1 = 2131230995;
    public static final int img_quan2 = 2131230996;
    public static final int img_quan3 = 2131230997;
    public static final int img_state = 2131230998;
    public static final int item_click = 2131231009;
    /**
     * This layout_main is a view ID, while R$layout has its own layout_main with a different value
     * (2131231016 vs 2131427391); the two are separate and cannot be swapped for each other.
     */
    public static final int layout_main = 2131231016;
    public static final int native_ad = 2131231094;
    public static final int native_ad_view = 2131231095;
    public static final int native_layout = 2131231096;
    public static final int primary = 2131231144;
    public static final int progress_connect = 2131231147;
    public static final int relativeLayout = 2131231152;
    public static final int rv_node = 2131231164;
    public static final int secondary = 2131231185;
    public static final int textView = 2131231255;
    public static final int tv_about = 2131231282;
    public static final int tv_contry_name = 2131231283;
    public static final int tv_current_country = 2131231284;
    public static final int tv_delay = 2131231285;
    public static final int tv_disconnect = 2131231286;
    public static final int tv_node_list = 2131231287;
    public static final int tv_node_name = 2131231288;
    public static final int tv_privacy = 2131231289;
    public static final int tv_state = 2131231291;
    public static final int tv_title = 2131231292;
    public static final int tv_version = 2131231293;

    /**
     * The private constructor blocks instances, so the class serves only its static constants.
     */
    private R$id() {
    }
}
