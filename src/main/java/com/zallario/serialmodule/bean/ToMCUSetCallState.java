/*
 * Builds a type 0x35 command reporting one call, password or card state as a single data byte. The
 * codes run from standby (0x01) to illegal system card (0x13).
 */
package com.zallario.serialmodule.bean;

/**
 * Description:从A20控制的指令对象
 * 设置呼叫过程状态
 */
public class ToMCUSetCallState extends ToMcuBaseCmd {
    public static final byte CALL_STANDBY   = 0x01;//待机
    public static final byte CALL_CALLING   = 0x02;//呼叫中
    public static final byte CALL_SUCCESS   = 0x03;//呼叫成功
    public static final byte CALL_SPEAK     = 0x04;//通话中
    public static final byte CALL_OPENDOOR  = 0x05;//开门
    public static final byte CALL_HANGUP    = 0x06;//挂机
    public static final byte CALL_FAIL      = 0x07;//失败
    public static final byte CALL_CANCEL    = 0x08;//用户呼叫过程中取消
    public static final byte CALL_NOUSER    = 0x09;//无此用户回执
    public static final byte CALL_ERROR_NUM  = 0x0A;//号码错误
    /**
     * Codes 0x0B to 0x0D cover password entry, and 0x0E to 0x13 cover card checks.
     */
    public static final byte PWD_INPUT      = 0x0B;//密码输入中
    public static final byte PWD_ERROR      = 0x0C;//密码错误
    public static final byte PWD_REINPUT    = 0x0D;// 请重新输入
    public static final byte CARD_NOT_EXIST = 0x0E;// 卡号不存在
    public static final byte CARD_NOT_INTIME= 0x0F;// 刷卡时间不合法
    public static final byte CARD_BLACK     = 0x10;// 卡在黑名单中
    public static final byte CARD_NO_POWER  = 0x11;// 无开锁权限
    public static final byte CARD_NO_OPEN   = 0x12;// 房卡未开锁
    public static final byte CARD_ILLEGAL   = 0x13;// 不合法的系统卡
    byte callstate;

    public ToMCUSetCallState(byte state){
        this.callstate = state;
        this.setmType((byte) 0x35);
        // State 0 leaves the data unset. Any other byte, listed or not, is sent as given.
        if (callstate != 0x00){
            this.setmData(new byte[]{callstate});
        }
    }

}
