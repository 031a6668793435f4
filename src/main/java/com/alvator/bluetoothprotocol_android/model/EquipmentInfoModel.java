/*
 * Public-field holder for general device information: version strings, ICCID, Bluetooth MAC, lock
 * type and delay. composeEqInfoMessage takes one to build a frame, and parseEqInformation_app
 * returns one. With no constructor, strings start null and ints start at 0.
 */
package com.alvator.bluetoothprotocol_android.model;

//通用设备信息(0xbe)
public class EquipmentInfoModel {
    public String serialNumber;     //设备序号
    public String ROMVersion;       //ROM版本
    public String MCUVersion;       //主控板版本
    public String APKVersion;       //app版本
    public String VersionCode;      //app版本代码
    public String ICCIDNumber;      //ICCID卡号
    public String BluetoothMac;     //蓝牙Mac地址
    /**
     * As an int, the "do not change" value 0xff is 255; a model left at the default sends 0, the
     * standard lock.
     */
    public int lockType;            //锁类型  00 标准锁 01 弱电 0xff 不修改
    public int delayTime;           //延时时间

    @Override
    public String toString() {
        // Prints each field on its own line, with null shown for versions that were never filled.
        return "serialNumber:" + serialNumber +
                "\n ROMVersion:" + ROMVersion +
                "\n MCUVersion:" + MCUVersion +
                "\n APKVersion:" + APKVersion +
                "\n VersionCode:" + VersionCode +
                "\n ICCIDNumber:" + ICCIDNumber +
                "\n BluetoothMac:" + BluetoothMac +
                "\n lockType:" + lockType
                +"\n delayTime:" + delayTime;
    }
}
