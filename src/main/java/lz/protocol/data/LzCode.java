/*
 * Protocol constants shared across the code: cycle-code and sequence bounds, result codes, the
 * broadcast target, door actions, directions, request and reply command codes, and single-byte
 * codes for alarm messages and MCU commands. Fields without final, such as CYCLE_CODE, SEQNO_CODE
 * and IS_LOG, are mutable globals that any class can change.
 */
package lz.protocol.data;

public class LzCode {
    public static int CYCLE_CODE_MAX = 255;
    public static int CYCLE_CODE_MIN = 0;
    /**
     * Copied from CYCLE_CODE_MIN at class initialization, so later changes to the minimum do not
     * move it; the bounds span 0 to 255.
     */
    public static int CYCLE_CODE = CYCLE_CODE_MIN;
    /**
     * As a short, 0x8000 is -32768, the lowest value the type can hold.
     */
    public static short SEQNO_CODE = (short) 0x8000;
    public static int LZ_ERR_OK = 1;
    public static int LZ_ERR_FAIL = 2;
    public static int LZ_ERR_LEN = 0;

    // 广播地址
    public static String XNET_BROADCASE_IP = "255.255.255.255";
    /**
     * Port 0 as initialized; the field is not final, so it can be reassigned.
     */
    public static int XNET_BROADCASE_PORT = 0;

    public static int ACTION_OPEN = 0x01;
    public static int ACTION_CLOSE = 0x02;
    public static int ACTION_OPEN_DELAY = 0x03;


    // APP发送给主机，接受时为 1 APP调用 发送时为 2 主机调用
    public static int DIRECTION_TO_SLAVE = 1;
    public static int DIRECTION_TO_MAIN = 2;

    /**
     * Request codes run from 0 to 4 and then from 33 to 35.
     */
    public static final short XGA_OPT_NONE = 0;
    public static final short XGA_OPT_KEEPALIVE = 1;
    public static final short XGA_OPT_OPENDOOR = 2;
    public static final short XGA_OPT_CMD = 3;

    public static final short XGA_OPT_GENERAL_CMD = 4;
    public static final short XGA_OPT_GETPOWERSTATE = 34;

    public static final short XGA_OPT_SENDCOMMAND = 33;

    public static final short XAG_OPT_NONE = 0x0000;
    /**
     * Each XAG_ code is its XGA_ request value with bit 15 set: KEEPALIVE 1 becomes 0x8001, and
     * CHECKNET 35 (0x23) becomes 0x8023.
     */
    public static final short XAG_OPT_KEEPALIVE   = (short) 0x8001;//心跳包
    public static final short XAG_OPT_OPENDOOR    = (short) 0x8002;//开门动作
    public static final short XAG_OPT_CMD         = (short) 0x8003;//刷新/设置指令
    public static final short XAG_OPT_GENERAL_CMD = (short) 0x8004;//远程控制机器

    public static final short XGA_OPT_CHECKNET = 35;
    public static final short XAG_OPT_CHECKNET = (short) 0x8023;
    public static final short XAG_OPT_GETPOWERSTATE = (short) 0x8022;

    public static final short XAG_OPT_SENDCOMMAND = (short) 0x8021;

    //开始：报警,撤防,布防,开门授权代码请输入自行查看接口文档中的文档
    public static final byte GUIDECODE = (byte) 0xAD;
    public static final byte OPT_MSG_KEYBORD        = 0x04;
    public static final byte OPT_MSG_OPENDOOR       = 0x05;
    public static final byte OPT_MSG_MAGNETIC       = 0x06;
    public static final byte OPT_MSG_TAMPER         = 0x07;
    public static final byte OPT_ALARM_POWER        = 0x08;
    public static final byte OPT_MSG_TOUCH          = 0x09;
    public static final byte OPT_NFC_MODE           = 0x0A;
    public static final byte OPT_MSG_ACCESS         = 0x0B;
    public static final byte OPT_MSG_CARDKEY        = 0x0C;
    public static final byte OPT_ALARM_HEATING      = 0x0D;
    public static final byte OPT_ACCESS_ARM         = 0x0F;
    public static final byte OPT_DEV_PATROL         = 0x10;
    public static final byte OPT_NFC_ARM            = 0x12;
    public static final byte OPT_STATE_INQUIRE      = 0x1B;
    public static final byte OPT_DATA_FORWARDING    = 0x1C;


    //MCU和主板通信
    public static final byte TOMCU_SCREEN_SWOW      = (byte) 0x01;
    public static final byte TOMCU_CTRL_DOOR        = (byte) 0x02;
    public static final byte TOMCU_NFC_CHANG        = (byte) 0x03;

    public static final byte TOMCU_ARM_ACCESS       = (byte) 0x0E;
    public static final byte TOMCU_ARM_NFC          = (byte) 0x11;
    public static final byte TOMCU_SWITCH_BACKLIT   = (byte) 0x13;
    public static final byte TOMCU_TIME_LOCK        = (byte) 0x14;
    public static final byte TOMCU_TIME_PATROL      = (byte) 0x16;
    public static final byte TOMCU_SWITCH_PATROL    = (byte) 0x17;

    public static final byte TOMCU_PWD_SET          = (byte) 0x18;
    public static final byte TOMCU_PWD_READ         = (byte) 0x19;

    public static final byte TOMCU_PARAMETER_READ   = (byte) 0x1A;
    /**
     * Listed out of order: 0x15 falls between TOMCU_TIME_LOCK 0x14 and TOMCU_TIME_PATROL 0x16.
     */
    public static final byte TOMCU_MSG_READ         = (byte) 0x15;
    public static final byte TOMCU_UPDATE_MCU       = (byte) 0x20;
    public static final byte TOMCU_VER_READ         = (byte) 0x21;

    //结束：报警,撤防,布防,开门授权代码请输入自行查看接口文档中的文档

    public static boolean IS_LOG = false;

    /**
     * Set at 100, apart from the result codes 0, 1 and 2 above.
     */
    public static final int XNET_ERR_UNDERCUTTING = 100;

}
