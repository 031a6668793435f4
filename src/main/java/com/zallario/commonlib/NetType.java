/*
 * Enumerates network types, each with an int code, and converts codes in both directions.
 */
package com.zallario.commonlib;

/**
 * 网络状态
 */

public enum NetType {

    /**
     * 未知
     */
    NULL(0),

    /**
     * 1G
     */
    _1G(1),

    /**
     * 2G
     */
    _2G(2),

    /**
     * 3G
     */
    _3G(3),

    /**
     * 4G
     */
    _4G(4),
    /**
     * 以太网络
     */
    EtherNet(5),
    /**
     * wifi
     */
    Wifi(6);



    private final int mIntValue;

    NetType(int value) {
        mIntValue = value;
    }

    /**
     * @param intValue 状态值
     * @return 网络状态
     */
    public static NetType mapIntToValue(final int intValue) {
        // Linear scan over the constants; an unmatched code such as 7 or -1 falls through to NULL.
        for (NetType value : NetType.values()) {
            if (intValue == value.getIntValue()) {
                return value;
            }
        }
        return NULL;// 未知
    }

    public int getIntValue() {
        return mIntValue;
    }

    /**
     * 将网络状态转换成服务端适应的值
     */
    public int getValueAdapterServer(){
        // Maps local codes to server codes: 1 to 0, 2 to 5, 3 to 1, 4 to 2, 5 to 3, 6 to 4; NULL
        // (0) also gives 0, the same as _1G.
        int intValue = 0;
        switch (mIntValue){
            case 1:
                intValue = 0;
                break;
            case 2:
                intValue = 5;
                break;
            case 3:
                intValue = 1;
                break;
            case 4:
                intValue = 2;
                break;
            case 5:
                intValue = 3;
                break;
            case 6:
                intValue = 4;
                break;
            default:
                intValue = 0;
                break;
        }
        return intValue;
    }
}
