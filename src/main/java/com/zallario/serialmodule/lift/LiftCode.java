/*
 * Shared protocol constants: frame type and function codes, plus four-byte address arrays copied
 * into frame headers. Several codes share a value: 0x25 for time calibration and phone call, 0x20,
 * 0x22, and 0x0 for both reply codes. Such pairs cannot appear as separate cases in one switch.
 */
package com.zallario.serialmodule.lift;

public class LiftCode {
    public static final byte LIFT_TIME_CALBIRATION = 0x25;
    public static final byte LIFT_CODE = 0x42;
    //拨打电话
    public static final byte LIFT_CODE_CALL_PHONE = 0x25;
    //刷卡
    public static final byte LIFT_CODE_CALL_CARD = 0x20;
    //开门
    public static final byte LIFT_CODE_CALL_OPEN = 0x22;
    //查询卡数量
    public static final byte LIFT_QUERY_CARD_AMOUNT = 0x46;
    public static final byte LIFT_CODE_INFO_FLOOR_CARD = 0x35;

    public static final byte LIFT_CARD_INFO_RESET_SINGLE = 0x21;
    public static final byte LIFT_CARD_INFO_RESET_ALL = 0x20;
    public static final byte LIFT_CARD_INFO_READ_SINGLE = 0x23;
    public static final byte LIFT_CARD_INFO_READ_ALL = 0x22;
    //增加、删除单卡
    public static final byte ADD_SINGLE_CARD = 0x1b;
    public static final byte DEL_SINGLE_CARD = 0x1c;

    //下载楼层信息
    //下载所有楼层
    public static final byte LIFT_FLOOR_INFO_UP_ALL = 0x9;
    public static final byte LIFT_FLOOR_INFO_DOWN_ALL = 0x0b;
    //下载单个楼层
    public static final byte LIFT_FLOOR_INFO_UP_SINGLE = 0x0a;
    public static final byte LIFT_FLOOR_INFO_DOWN_SINGLE = 0x0d;
    //梯控回复编码
    public static final byte LIFT_CALL_REPLAY_CODE = 0x0;
    public static final byte LIFT_CODE_INFO_FLOOR_CARD_RETURN = 0x0;
    //本地地址
    public static byte[] LOCAL_ADDR = {0x0a, 0x0a, 0x0, 0x01};
    //目的地址
    public static final byte[] TARGET_ADDR = {0x0a,0x0a,0x0a,0x7a};
    //上行接口板地址
    public static final byte[] UPEQ_ADDR = {0x00, 0x00, 0x00, 0x00};
    //下行接口板地址
    public static final byte[] DOWNEQ_ADDR = {0x0a, 0x0a, 0x0, 0x70};

    //梯控功能字
    public static final byte LIFT_FUNCTION_CODE_CALL_CARD = 0x36;
}
