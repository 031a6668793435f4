/*
 * Network settings and status holder; queryNetworkType_receive returns one, and
 * composeNetworkTypeMessage_eq takes one. One constructor takes a BSSID and password, and the
 * other takes IP, DNS, gateway, netmask and mode. The string fields default to "" rather than
 * null, so toString shows blanks for unset values unless a constructor was given null.
 */
package com.alvator.bluetoothprotocol_android.model;

/*
ALNetType_UNKOWN = 0x00,        //不可用
ALNetType_WIRED =1;          //==》网线连接
ALNetType_WIFI;         	//==》WIFI连接
ALNetType_2G;           	//==>2G或者CDMA
ALNetType_3G;           	//==>3G
ALNetType_WCDMA         	//==>3GWCDMA
ALNetType_TD-SCDMA          //==>3GTD_SCDMA
ALNetType_4G
ALNetType_5G
*/
//网络信息（0xc1）
public class NetWorkModel {
    /**
     * Kept as a signed byte; toString masks it with & 0xff, so a byte of -1 prints as 255.
     */
    public byte netInfo;
    public int netType;         //网络类型
    public int _3GType;         //3G类型
    public String IP = "";      //IP地址
    public String DNS = "";     //DNS地址
    public int netSwitch;       //网络开关
    public String GATEWAY = ""; //网关地址
    public String NETMASK = ""; //子网掩码
    public String wifiBSSID = "";   //wifi名
    public String wifiPassword = "";    //wifi密码
    public int MODE;            //网络模式 00=>动态ip 01=>静态ip
    /**
     * Set by both constructors next to netType, so a model carries both the previous and the new
     * type.
     */
    public int preNetType; //表示原始类型

    /**
     * Leaves every int at 0, netInfo at 0 and every string at "".
     */
    public NetWorkModel(){}

    /**
     * Leaves IP, DNS, GATEWAY and NETMASK at "" and MODE at 0.
     */
    public NetWorkModel(int preNetType,int netType, String bssid, String pwd, int netSwitch ){
        this.netType = netType;
        this.wifiBSSID = bssid;
        this.wifiPassword = pwd;
        this.preNetType = preNetType;
        this.netSwitch = netSwitch;
    }

    /**
     * Leaves wifiBSSID and wifiPassword at "" and _3GType at 0.
     */
    public NetWorkModel(int preNetType,int netType,String IP,String DNS,String GATEWAY,String NETMASK,int netSwitch,int MODE){
        this.netType = netType;
        this.IP = IP;
        this.DNS = DNS;
        this.GATEWAY = GATEWAY;
        this.NETMASK = NETMASK;
        this.netSwitch = netSwitch;
        this.MODE = MODE;
        this.preNetType = preNetType;
    }

    @Override
    public String toString() {
        return "preNetType:" + preNetType +
                "\nnetType:" + netType +
                "\n_3GType:" + _3GType +
                "\n IP:" + IP +
                "\n DNS:" + DNS +
                "\nnetSwitch:" + netSwitch +
                "\n GATEWAY:" + GATEWAY +
                "\n NETMASK:" + NETMASK +
                "\n wifiBSSID:" + wifiBSSID +
                "\n wifiPassword:" + wifiPassword+
                "\nMODE:"+MODE+
                "\nnetInfo:"+(netInfo & 0xff);
    }
}
