// Stand-in for the strongSwan VPN engine, which is a device-level part not rebuilt here: the list
// of app packages kept out of the tunnel.
package org.strongswan.android.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the packages whose traffic bypasses the tunnel. Filled from a background thread at start,
 * so both methods lock the class.
 */
public final class VpnHelper {
    private static final List<String> disAllowedList = new ArrayList<>();

    private VpnHelper() {
    }

    /**
     * Adds a package once; adding it again changes nothing.
     */
    public static synchronized void addDisAllowedList(String packageName) {
        if (!disAllowedList.contains(packageName)) {
            disAllowedList.add(packageName);
        }
    }

    /**
     * A copy of the packages added so far, in the order they were added.
     */
    public static synchronized List<String> getDisAllowedList() {
        return new ArrayList<>(disAllowedList);
    }
}
