// Stand-in for the strongSwan VPN engine, which is a device-level part not rebuilt here: the
// profile handed to VpnStateService.connect in a Bundle under "profile".
package org.strongswan.android.data;

import java.io.Serializable;

/**
 * What one connection needs: the node id and name, its gateway, the credentials, the MTU and the
 * tunnel kind.
 */
public class VpnProfile implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String gateway;
    private String username;
    private String password;
    private int mtu;
    /**
     * The real strongSwan profile also holds certificate aliases, a UUID and more; only these
     * fields exist here.
     */
    private VpnType vpnType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public VpnType getVpnType() {
        return vpnType;
    }

    public void setVpnType(VpnType vpnType) {
        this.vpnType = vpnType;
    }
}
