/*
 * Public-field holder for device-specific details: SIP number, domain and port, storage sizes,
 * restart and screen-off times, call durations and the tamper switch. It is exchanged through
 * composeMoreEqInfoMessage and parseMoreEqInfo. Sizes and times are strings, while durations and
 * the switch are ints, and with no constructor everything starts null or 0.
 */
package com.alvator.bluetoothprotocol_android.model;

public class MoreEqInfo {
    public String  SIP_NO;          //SIP编号,格式如001这样的三位数字
    public String SIPDomainName;    //SIP域名
    public String SIPPort;      //SIP端口
    public String  innerSDAll;       //内存卡总容量
    public String  innerSDRemain;    //内存卡剩余容量
    public String  outerSDAll;       //外存卡总容量
    public String  outerSDRemain;    //外存卡剩余容量
    public String timeingRestart;  //定时重启时间
    public String screenOffTimeStart;   //屏灭开始时间
    public String  screenOffTimeEnd;     //屏灭结束时间
    public int  callDuration;        //通话持续时间
    public int  callingDuration;     //主动呼叫呼梯持续时间
    /**
     * As ints, 0x0f is 15 and 0xf0 is 240; the default 0 is neither value.
     */
    public int  avoidDismantleSwitch;    //防拆报警，0x0f为开，0xf0为关

    @Override
    public String toString() {
        // Prints each field on its own line, with null for any string that was never set.
        return  " SIP_NO:" + SIP_NO +
                "\n SIPDomainName:" + SIPDomainName +
                "\n SIPPort:" + SIPPort +
                "\n innerSDAll:" + innerSDAll +
                "\n innerSDRemain:" + innerSDRemain +
                "\n outerSDAll:" + outerSDAll +
                "\n outerSDRemain:" + outerSDRemain +
                "\n timeingRestart" + timeingRestart +
                "\n screenOffTimeStart:" + screenOffTimeStart +
                "\n screenOffTimeEnd:" + screenOffTimeEnd +
                "\n callDuration:" + callDuration +
                "\n callingDuration" + callingDuration +
                "\n avoidDismantleSwitch:" + avoidDismantleSwitch;


    }
}
