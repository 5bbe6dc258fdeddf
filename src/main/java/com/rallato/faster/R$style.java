/*
 * Holds integer IDs of theme and style resources, which a call such as setTheme takes to apply a
 * style.
 */
package com.rallato.faster;

public final class R$style {
    public static final int Theme_7019VPN = 2131755555;
    public static final int Theme_7019VPN_AppBarOverlay = 2131755556;
    public static final int Theme_7019VPN_NoActionBar = 2131755557;
    public static final int Theme_7019VPN_PopupOverlay = 2131755558;
    public static final int update_progress_horizontal = 2131756151;

    private R$style() {
    }
}
