/*
 * Plain holder of a door device's address and network settings as strings, passed whole to
 * exten_native_init.
 */
package org.lanleto.extensua;

/**
 * 门口机设备信息
 */
public class DoorDevInfo {
    public String devAddress;
    public String devIP;
    public String devMac;
    public String devMask;
    public String devRoute;
    public String centerServerIP;
    public String serverIP;
    public String undefinedIP;
    public String undefinedParam;
}
