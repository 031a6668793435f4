/*
 * Holds one Ethernet settings record: switch and network-state flags, address strings and a mode.
 * Most setters return the object itself so calls can be chained; the flags start false and the
 * address strings empty, while MODE starts null until set.
 */
package com.zallario.netmodule;

public class EtherSetConfig extends NetSetInfo {

    private boolean ETHERSWITCH;
    private boolean NETSTATE;
    private String IP = "";
    private String NETMASK = "";
    private String GATEWAY = "";
    private String DNS = "";
    private String MODE;

    /**
     * setMODE does not check that its value is one of these two codes.
     */
    public static final String MODE_STATIC = "0";
    public static final String MODE_UNSTATIC = "1";

    public EtherSetConfig() {
    }

    public boolean isETHERSWITCH() {
        return ETHERSWITCH;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setETHERSWITCH(boolean etherSwitch) {
        this.ETHERSWITCH = etherSwitch;
    }


    public boolean getNETSTATE() {
        return NETSTATE;
    }

    public EtherSetConfig setNETSTATE(boolean NETSTATE) {
        this.NETSTATE = NETSTATE;
        return this;
    }

    public String getIP() {
        return IP;
    }

    public EtherSetConfig setIP(String IP) {
        this.IP = IP;
        return this;
    }



    public String getNETMASK() {
        return NETMASK;
    }

    public EtherSetConfig setNETMASK(String NETMASK) {
        this.NETMASK = NETMASK;
        return this;
    }

    public String getGATEWAY() {
        return GATEWAY;
    }

    public EtherSetConfig setGATEWAY(String GATEWAY) {
        this.GATEWAY = GATEWAY;
        return this;
    }

    public String getDNS() {
        return DNS;
    }

    public EtherSetConfig setDNS(String DNS) {
        this.DNS = DNS;
        return this;
    }

    public String getMODE() {
        return MODE;
    }

    public EtherSetConfig setMODE(String MODE) {
        this.MODE = MODE;
        return this;
    }

    /**
     * Every field is included; a MODE never set prints as 'null'.
     */
    @Override
    public String toString() {
        return "EtherSetConfig{" +
                "NETSTATE=" + NETSTATE +
                ", IP='" + IP + '\'' +
                ", NETMASK='" + NETMASK + '\'' +
                ", GATEWAY='" + GATEWAY + '\'' +
                ", DNS='" + DNS + '\'' +
                ", MODE='" + MODE + '\'' +
                ", ETHERSWITCH=" + ETHERSWITCH +
                '}';
    }
}
