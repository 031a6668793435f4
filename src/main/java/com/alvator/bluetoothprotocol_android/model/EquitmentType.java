/*
 * Carries a device type and its short-press and long-press mappings; composeEquitmentType takes
 * one, and parseEquitmentType returns one. setType and the three success flags are set by neither
 * constructor, so they start at 0 and false, and toString leaves them out.
 */
package com.alvator.bluetoothprotocol_android.model;

//门口机读取设备类型设置(0xbc)
public class EquitmentType {

    public int equitmentType;                           //设备类型 (0:无摄像头,长按6键取消通话,短按5键打开电梯  1:带摄像头,长按6键打开电梯,短按5键开门 2:单元机)
    public String shortPress;                           //短按映射的值
    public String longPress;                            //长按映射的值
    public int setType;                             //是否要设置按键映射
    public boolean setShortPressSuccess;                //设置短按成功
    public boolean setLongPressSuccess;                 //设置长按成功
    public boolean setTypeSuccess;                      //设置设备类型成功


    /**
     * Leaves the type at 0, both mappings null and every flag false.
     */
    public EquitmentType(){}

    /**
     * Sets only the type and the two mappings; setType stays 0.
     */
    public EquitmentType(int equitmentType, String shortPress, String longPress) {
        this.equitmentType = equitmentType;
        this.shortPress = shortPress;
        this.longPress = longPress;
    }

    @Override
    public String toString() {
        return "equitmentType>>" + equitmentType +
                "\nshortPress>>" + shortPress + "\nlongPress>>" + longPress;
    }
}
