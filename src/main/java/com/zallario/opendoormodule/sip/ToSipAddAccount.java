/*
 * Carries the parameters for registering one SIP account: server address and port, number,
 * password, registration timeout and transport. equals and hashCode cover all six fields, so two
 * requests with identical settings compare equal and hash alike.
 */
package com.zallario.opendoormodule.sip;

/**
 * 发送给sip，添加账号，注册成功后，sip则一直等待来电
 *
 */
public class ToSipAddAccount {
    /**
     * Values for transportType; these fields are public static but not final, so any code can
     * reassign them.
     */
    public static int UDP_TRANSPORT_TYPE = 1;
    public static int TCP_TRANSPORT_TYPE = 2;
    private String serverIP;
    private int serverPort;
    private String sipNumber;
    private String sipPwd;
    private int sipRegisterTimeout;
    private int transportType;//传输方式

    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    /**
     * @param serverIP:           服务器IP
     * @param serverPort:         服务器端口
     * @param sipNumber:          sip号码
     * @param sipPwd:             sip密码
     * @param sipRegisterTimeout: 注册超时时间
     */
    public ToSipAddAccount(String serverIP, int serverPort, String sipNumber,
                           String sipPwd, int sipRegisterTimeout, int transport) {
        this.serverIP = serverIP;
        this.serverPort = serverPort;
        this.sipNumber = sipNumber;
        this.sipPwd = sipPwd;
        this.sipRegisterTimeout = sipRegisterTimeout;
        // transport is stored unchecked; any int is accepted.
        this.transportType = transport;
    }

    /**
     * Leaves transportType at 0, which matches neither UDP_TRANSPORT_TYPE nor TCP_TRANSPORT_TYPE,
     * so equals treats the object as different from an otherwise identical one built with a
     * transport.
     */
    public ToSipAddAccount(String serverIP, int serverPort, String sipNumber,
                           String sipPwd, int sipRegisterTimeout) {
        this.serverIP = serverIP;
        this.serverPort = serverPort;
        this.sipNumber = sipNumber;
        this.sipPwd = sipPwd;
        this.sipRegisterTimeout = sipRegisterTimeout;
    }

    @Override
    public String toString() {
        // Lists five fields; transportType is not printed.
        return "ToSipAddAccount [serverIP=" + serverIP + ", serverPort="
                + serverPort + ", sipNumber=" + sipNumber + ", sipPwd="
                + sipPwd + ", sipRegisterTimeout=" + sipRegisterTimeout + "]";
    }

    @Override
    public boolean equals(Object o) {
        // A null argument returns false at once; an argument of another type fails the cast with
        // ClassCastException, which is caught, printed and turned into false.
        boolean result = false;
        if (o == null) {
            return false;
        }
        ToSipAddAccount object = null;
        try {
            object = (ToSipAddAccount) o;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // This object's sipNumber, serverIP and sipPwd must be non-null or a NullPointerException
        // is thrown; null fields on the other object just give false.
        if (sipNumber.equals(object.getSipNumber())
                && serverIP.equals(object.getServerIP())
                && serverPort == object.getServerPort()
                && sipPwd.equals(object.getSipPwd())
                && sipRegisterTimeout == object.sipRegisterTimeout && transportType ==  object.transportType) {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals, in the same order, with the usual multiplier 31
        // and with null strings counted as 0; overflow simply wraps.
        int h = sipNumber == null ? 0 : sipNumber.hashCode();
        h = 31 * h + (serverIP == null ? 0 : serverIP.hashCode());
        h = 31 * h + serverPort;
        h = 31 * h + (sipPwd == null ? 0 : sipPwd.hashCode());
        h = 31 * h + sipRegisterTimeout;
        h = 31 * h + transportType;
        return h;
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

    public String getSipNumber() {
        return sipNumber;
    }

    public void setSipNumber(String sipNumber) {
        this.sipNumber = sipNumber;
    }

    public String getSipPwd() {
        return sipPwd;
    }

    public void setSipPwd(String sipPwd) {
        this.sipPwd = sipPwd;
    }

    public int getSipRegisterTimeout() {
        return sipRegisterTimeout;
    }

    public void setSipRegisterTimeout(int sipRegisterTimeout) {
        this.sipRegisterTimeout = sipRegisterTimeout;
    }
}
