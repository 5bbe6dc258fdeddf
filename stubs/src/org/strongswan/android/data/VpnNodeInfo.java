// Stand-in for the strongSwan VPN engine, which is a device-level part not rebuilt here: the node
// record that the backend API returns (Gson fills it from the keys b01..b05, flag and delay).
package org.strongswan.android.data;

/**
 * One VPN node. b01 is the id, b02 the name, b03 the gateway, b05 the password. In the node list
 * b04 carries the flag image; in node info b04 is the user name and flag the image. check marks the
 * node picked in the list.
 */
public class VpnNodeInfo {
    private long b01;
    private String b02;
    private String b03;
    private String b04;
    private String b05;
    private String flag;
    private int delay;
    private boolean check;

    public long getB01() {
        return b01;
    }

    public void setB01(long b01) {
        this.b01 = b01;
    }

    public String getB02() {
        return b02;
    }

    public void setB02(String b02) {
        this.b02 = b02;
    }

    public String getB03() {
        return b03;
    }

    public void setB03(String b03) {
        this.b03 = b03;
    }

    public String getB04() {
        return b04;
    }

    public void setB04(String b04) {
        this.b04 = b04;
    }

    public String getB05() {
        return b05;
    }

    public void setB05(String b05) {
        this.b05 = b05;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
