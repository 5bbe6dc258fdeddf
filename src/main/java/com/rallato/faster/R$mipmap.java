/*
 * Holds integer IDs for mipmap resources, one per name; Android keeps a mipmap at several
 * densities and picks the one that fits the current screen.
 */
package com.rallato.faster;

public final class R$mipmap {
    /**
     * Values run consecutively from 2131492864 to 2131492878, one per name in alphabetical order.
     */
    public static final int bg_main = 2131492864;
    public static final int bg_splash = 2131492865;
    public static final int ic_failed_0 = 2131492866;
    public static final int ic_failed_1 = 2131492867;
    public static final int ic_failed_2 = 2131492868;
    public static final int ic_home_into = 2131492869;
    public static final int ic_launcher = 2131492870;
    public static final int ic_launcher_round = 2131492871;
    public static final int ic_state_connected = 2131492872;
    public static final int ic_state_default = 2131492873;
    public static final int ic_state_loading = 2131492874;
    public static final int ic_success_0 = 2131492875;
    public static final int ic_success_1 = 2131492876;
    public static final int ic_success_2 = 2131492877;
    public static final int ic_vpn_loading = 2131492878;

    private R$mipmap() {
    }
}
