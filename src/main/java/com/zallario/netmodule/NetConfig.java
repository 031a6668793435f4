/*
 * Holds a network interface's type, MAC, IP, gateway, netmask and broadcast address.
 * ParseNetConfig fills these from two lines of ifconfig-style text, the first giving the hardware
 * address and the second the inet addresses; the type codes below are plain ints that setNetType
 * does not check.
 */
package com.zallario.netmodule;

import android.text.TextUtils;

public class NetConfig {

    public final static int ETHERNET =1;	//以太网
    public final static int WIFI = 2;
    public final static int _3GNET = 3;
    public final static int _4GNET = 4;

    private int netType;
    private String IP;
    private String macAddr;
    private String gateway;
    private String mask;
    private String bcast;
    public String getBcast() {
        return bcast;
    }

    public void setBcast(String bcast) {
        this.bcast = bcast;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String iP) {
        IP = iP;
    }


    public NetConfig(int netType, String macAddr, String gateway, String mask) {
        this.netType = netType;
        this.macAddr = macAddr;
        this.gateway = gateway;
        this.mask = mask;
    }

    public NetConfig() {
    }

    public int getNetType() {
        return netType;
    }


    public void setNetType(int netType) {
        this.netType = netType;
    }


    public String getMacAddr() {
        return macAddr;
    }


    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }


    public String getGateway() {
        return gateway;
    }


    public void setGateway(String gateway) {
        this.gateway = gateway;
    }


    public String getMask() {
        return mask;
    }


    public void setMask(String mask) {
        this.mask = mask;
    }


    @Override
    public String toString() {
        return "NetConfig [netType=" + netType + ", IP=" + IP + ", macAddr=" + macAddr + ", gateway=" + gateway + ", mask=" + mask + ", bcast=" + bcast + "]";
    }

    /**
     * 解析网卡信息获得网络信息
     */
    public boolean ParseNetConfig(String line1,String line2){

        try {
            boolean isvaild=false;
            line1=line1.trim();
            // The MAC is taken as the last space-separated token, e.g. "eth0 Link encap:Ethernet
            // HWaddr 00:11:22:33:44:55" gives "00:11:22:33:44:55".
            if(line1.contains("HWaddr")){
                String parts[]=line1.split(" ");
                macAddr=parts[parts.length-1];
            }
            line2=line2.trim();
            if(!TextUtils.isEmpty(line2)&&line2.startsWith("inet")){
                String parts[]=line2.split(" ");
                for(String part:parts){
                    if(part.startsWith("addr")){
                        IP=part.split(":")[1];
                    }else if (part.startsWith("Bcast")) {
                        bcast=part.split(":")[1];
                    }else if (part.startsWith("Mask")) {
                        mask=part.split(":")[1];
                    }
                }
                // Validity rests only on IP being non-null, so an IP kept from an earlier call
                // also yields true even when this second line held no addr token.
                if(IP!=null){
                    isvaild=true;
                }
            }
            return isvaild;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
