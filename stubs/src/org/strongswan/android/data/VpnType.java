// Stand-in for the strongSwan VPN engine, which is a device-level part not rebuilt here: the kind
// of tunnel a profile asks for.
package org.strongswan.android.data;

/**
 * Tunnel kinds; the app uses IKEv2 with EAP (user name and password) only.
 */
public enum VpnType {
    /**
     * The real enum has more kinds.
     */
    IKEV2_EAP
}
