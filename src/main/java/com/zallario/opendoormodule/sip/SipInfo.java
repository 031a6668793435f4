/*
 * Holds one SIP account's registration settings (number, server address and port, password, domain
 * and expiry time) as a serializable bean with plain getters and setters. The static call_id and
 * acc_id are shared by every instance rather than belonging to one account; call_id starts at 0
 * and acc_id at -1. toString prints every instance field.
 */
package com.zallario.opendoormodule.sip;

import java.io.Serializable;

public class SipInfo implements Serializable{

	//用户的标识号
    private String sipNumber ;
    //服务器地址
    private String serverIP;
    //服务器端口
    private int serverPort;
    //账号密码
    private String sipPassword;
    //域名
    private String domainName;
    //注册过期时间
    private int sipTime;

    public static int call_id=0;
    public static int acc_id=-1;
    public String getSipNumber() {
        return sipNumber;
    }
    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public String getServerIP() {
        return serverIP;
    }
    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public int getServerPort() {
        return serverPort;
    }
    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getSipPassword() {
        return sipPassword;
    }
    public void setSipPassword(String sipPassword) {
        this.sipPassword = sipPassword;
    }

    public String getDomainName() {
        return domainName;
    }
    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public int getSipTime() {
        return sipTime;
    }
    public void setSipTime(int sipTime) {
        this.sipTime = sipTime;
    }

    @Override
    public String toString() {
        return "SipInfo [sipNumber=" + sipNumber + ", serverIP=" + serverIP
                + ", serverPort=" + serverPort + ", sipPassword="
                + sipPassword + ", domainName=" + domainName + ", sipTime="
                + sipTime + "]";
    }
}
