/*
 * Turns raw serial frames into command objects and keeps no state of its own. SearchGuideCode
 * finds where a frame starts. ParseOrientation then reads byte 5 to choose a direction: 0x02
 * frames go to parseRTA20, and 0x01 frames get a ReplyToMcuCmd acknowledgement. decodeCommon
 * separately maps byte 4 of incoming frames to FromMCU beans. In both switches byte 4 is the
 * message type, and each chosen class parses the whole frame itself. parseBlueComDate checks a
 * Bluetooth reply by its first and third bytes.
 */
package com.zallario.serialmodule;

import android.util.Log;

import com.zallario.commonlib.utils.LogUtil;
import com.zallario.serialmodule.bean.BaseCmd;
import com.zallario.serialmodule.bean.FromMCUAllKey;
import com.zallario.serialmodule.bean.FromMCUCard;
import com.zallario.serialmodule.bean.FromMCUDoorMagnet;
import com.zallario.serialmodule.bean.FromMCUGetDevType;
import com.zallario.serialmodule.bean.FromMCUHeatWarm;
import com.zallario.serialmodule.bean.FromMCUIdentity;
import com.zallario.serialmodule.bean.FromMCUKey;
import com.zallario.serialmodule.bean.FromMCUOpenDoorByButto;
import com.zallario.serialmodule.bean.FromMCUPreventSmashCmd;
import com.zallario.serialmodule.bean.FromMCUPreventSplitCmd;
import com.zallario.serialmodule.bean.FromMCURecyleCheck;
import com.zallario.serialmodule.bean.FromMCUReplyCallStateCmd;
import com.zallario.serialmodule.bean.FromMCUReplyNetStateCmd;
import com.zallario.serialmodule.bean.FromMCUSetDevType;
import com.zallario.serialmodule.bean.RTA20ALLCardOpen;
import com.zallario.serialmodule.bean.RTA20CtrlDoor;
import com.zallario.serialmodule.bean.RTA20CtrlKeyLight;
import com.zallario.serialmodule.bean.RTA20DoorOpen;
import com.zallario.serialmodule.bean.RTA20GetDevCallAddr;
import com.zallario.serialmodule.bean.RTA20GetDevType;
import com.zallario.serialmodule.bean.RTA20GetRoomRule;
import com.zallario.serialmodule.bean.RTA20ReadMCUVersion;
import com.zallario.serialmodule.bean.RTA20ReadParam;
import com.zallario.serialmodule.bean.RTA20ReadRebootPwd;
import com.zallario.serialmodule.bean.RTA20RebootCPU;
import com.zallario.serialmodule.bean.RTA20SetCallState;
import com.zallario.serialmodule.bean.RTA20SetDevCallAddr;
import com.zallario.serialmodule.bean.RTA20SetDevType;
import com.zallario.serialmodule.bean.RTA20SetNetState;
import com.zallario.serialmodule.bean.RTA20SetOpenTime;
import com.zallario.serialmodule.bean.RTA20SetRebootPwd;
import com.zallario.serialmodule.bean.RTA20SetRecycleCheckState;
import com.zallario.serialmodule.bean.RTA20SetRecycleCheckTime;
import com.zallario.serialmodule.bean.RTA20SetSwipCardType;
import com.zallario.serialmodule.bean.RTA20UpdateMcu;
import com.zallario.serialmodule.bean.RTA40BlueToothMac;
import com.zallario.serialmodule.bean.RTA40BlueToothModule;
import com.zallario.serialmodule.bean.RTA40GetMcuModle;
import com.zallario.serialmodule.bean.RTA40GetSmashSensitive;
import com.zallario.serialmodule.bean.RTA40LedSwitch;
import com.zallario.serialmodule.bean.ReplyToA20Cmd;
import com.zallario.serialmodule.bean.ReplyToMcuCmd;

public class DecodeReceive
{
    private static final String TAG              = "DecodeReceive";
    public static final byte OPT_MSG_SET_REBOOT_TIME = 0x16;//IPC CPU主动重启时间

    public static final byte OPT_MSG_GET_ROOM_RULE   = 0x3D; //后台参数数据同步
    public static final byte OPT_MSG_SET_ROOM_RULE   = 0x3C; //后台参数设置

    public static final byte OPT_MSG_SET_SWIP_CARD_TYPE = 0x3E;//设置刷卡类型

    public static final byte OPT_MSG_REBOOT_CPU = 0x40;//CPU软重启


    public static final byte OPT_MSG_ALL_CARD_OPEN = 0x41;//所有用户卡开锁

    public static final byte OPT_MSG_DOOR_OPEN = 0x42;//其他锁权限开锁

    public static final byte OPT_MSG_LED_SWITCH = 0x43;  //灯光控制

    public static final byte OPT_MSG_PREVIEW_SMASH = (byte) 0X44;   // 防暴动
    public static final byte OPT_MSG_SMASH_SENSITIVITY = (byte) 0X45;  //设置防拆灵敏度
    public static final byte OPT_MSG_GET_SMASH_SENSITIVITY = (byte) 0x46; //读取防拆灵敏度

    public static final byte  OPT_MSG_GET_BLUETOOT_MAC  = 71;//获取蓝牙MAC
    public static final byte  OPT_MSG_GET_BLUETOOT_MODULE  = 72;//获取蓝牙开门模块
    public static final byte OPT_MSG_GET_MCU_MODULE = 74;//开发板模块


    /**
     * Values 0x34 to 0x38 are matched by both decodeCommon and parseRTA20, so the same type byte
     * gives a FromMCU bean or an RTA20 reply depending on which decoder the caller uses. 0x34
     * yields a command only in decodeCommon.
     */
    public static final byte OPT_MSG_KEYBORD_ALL       = 0x34;//按键上传
    public static final byte OPT_MSG_CALL_STATE        = 0x35;    //对讲状态设置
    public static final byte OPT_MSG_NET_STATE         = 0x36;     //设置网络状态
    public static final byte OPT_MSG_SET_DEVTYPE       = 0x37;     //设置设备开锁协议
    public static final byte OPT_MSG_GET_DEVTYPE       = 0x38;     //获取设备开锁协议
    public static final byte OPT_MSG_SET_CALL_ADDR     = 0x39;    //设置设备住户室号
    public static final byte OPT_MSG_GET_CALL_ADDR     = 0x3A;      //获取设备住户室号
    public static final byte OPT_MSG_CAMERA_STATE      = 0x3B;     //获取摄像头状态


    /**
     * Scans linearly and returns the index of the first byte equal to -83, or -1 when none matches
     * or the array is empty. Java bytes are signed, so the marker is written as a negative
     * literal. Example: {0x00, -83, -83} returns 1.
     */
    public static int SearchGuideCode(byte[] buffer)
    {
        int len = buffer.length;
        for (int i = 0; i < len; i++)
        {
            if (buffer[i] == -83) return i;
        }
        return -1;
    }

    /**
     * The frame must hold at least 6 bytes, and at least 9 for an 0x01 frame of type 0x1C. Any
     * other byte-5 value returns null, and parseRTA20 can also return null, so callers must check.
     */
    public static BaseCmd ParseOrientation(byte[] mBuf)
    {
        if (mBuf[5] == 0x02)
        {
            return parseRTA20(mBuf);
        }
        else if (mBuf[5] == 0x01)  //MCU
        {
            // The acknowledgement copies the incoming frame's type (byte 4) and byte 3, so the
            // reply can be matched to the frame it answers.
            ReplyToMcuCmd cmd = new ReplyToMcuCmd();

            cmd.setmType(mBuf[4]);
            cmd.setmCycle(mBuf[3]);

            // For type 0x1C the data is bytes 6 to 8 followed by 0x01. Example: frame bytes 6..8 =
            // 0x00 0x02 0x05 give {0x00, 0x02, 0x05, 0x01}. Every other type gets the single byte
            // 0x01.
            if (mBuf[4] == 0x1C)
            {
                cmd.setmData(new byte[]{mBuf[6], mBuf[7], mBuf[8],(byte) 0x01 });
            } else
            {
                cmd.setmData(new byte[]{0x01});//返回结果 (正常ACK)
            }
            return cmd;
        }
        return null;
    }


    /**
     * @功能描述 判断蓝牙返回是否正确
     */
    public static boolean parseBlueComDate(byte[] mBuf)
    {
        byte errorCode;
        // mBuf[0] is read before the try, so a zero-length array throws here instead of returning
        // false. A shorter array that fails at index 2 is caught below and yields false.
        if (mBuf[0] != (byte) 0xBD)
        {
            LogUtil.d(TAG, "parseBlueComDate>>错误引导码");
            return false;
        }
        try
        {
            errorCode = mBuf[2];
            // Only the two error-code values 0x80 and 0x40 count as success; every other value
            // falls through to false.
            if (errorCode == (byte) 0x80 || errorCode == (byte) 0x40)
            {
                return true;
            }
        } catch (Exception e)
        {
            LogUtil.d(TAG, "parseBlueComDate: " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Switches on the type byte at index 4, and the chosen bean parses the frame itself. It
     * returns null both for the listed known types that produce no command and for unrecognised
     * types, which are also logged, so callers must null-check.
     */
    public static BaseCmd decodeCommon(byte[] mBuf)
    {
        switch (mBuf[4])
        {
            case 0x1C:   //新版身份证信息
                return new FromMCUIdentity(mBuf);
            case 0x0B: //LZ卡信息
                return new FromMCUCard(mBuf, 0);
            case 0x07://防拆
                return new FromMCUPreventSplitCmd(mBuf);
            case 0x06://门磁
                return new FromMCUDoorMagnet(mBuf);
            case 0x04:      //IPC按键
                return new FromMCUKey(mBuf);
            case 0x0D:  // 心跳+发热
                return new FromMCUHeatWarm(mBuf);
            case 0x10:  //回收传感器
                return new FromMCURecyleCheck(mBuf);
            case 0x05:
                return new FromMCUOpenDoorByButto(mBuf);
            case 0x44:  //防爆动
                return new FromMCUPreventSmashCmd(mBuf);

            // known types that produce no command
            case 0x08:
            case 0x09:
            case 0x0A:
            case 0x0C:
            case 0x0F:
            case 0x12:
                break;

            case OPT_MSG_KEYBORD_ALL:
                return new FromMCUAllKey(mBuf);
            case OPT_MSG_CALL_STATE:
                return new FromMCUReplyCallStateCmd(mBuf);
            case OPT_MSG_NET_STATE:
                return new FromMCUReplyNetStateCmd(mBuf);
            case OPT_MSG_SET_DEVTYPE:
                return new FromMCUSetDevType(mBuf);
            case OPT_MSG_GET_DEVTYPE:
                return new FromMCUGetDevType(mBuf);

            default:
                Log.i("DecodeReceive", "未识别的信息类型");
        }
        return null;
    }


    /**
     * Builds the RTA20 reply for the type byte at index 4, and cmd stays null when nothing
     * matches. Besides the default case, this covers 0x34 and 0x44, which decodeCommon does
     * handle.
     */
    private static ReplyToA20Cmd parseRTA20(byte[] mBuf)
    {
        ReplyToA20Cmd cmd = null;
        switch (mBuf[4])
        {
            case 0x13:
                cmd = new RTA20CtrlKeyLight(mBuf);
                break;
            case 0x14:
                cmd = new RTA20SetOpenTime(mBuf);
                break;
            case 0x16:
                cmd = new RTA20SetRecycleCheckTime(mBuf);
                break;
            case 0x17:
                cmd = new RTA20SetRecycleCheckState(mBuf);
                break;
            case 0x18:
                cmd = new RTA20SetRebootPwd(mBuf);
                break;
            case 0x19:
                cmd = new RTA20ReadRebootPwd(mBuf);
                break;
            case 0x1A:
                cmd = new RTA20ReadParam(mBuf);
                break;


            // Type 0x34 deliberately leaves cmd null in this direction.
            case OPT_MSG_KEYBORD_ALL:
                break;
            case OPT_MSG_CALL_STATE:
                cmd = new RTA20SetCallState(mBuf);
                break;
            case OPT_MSG_NET_STATE:
                cmd = new RTA20SetNetState(mBuf);
                break;
            case OPT_MSG_SET_DEVTYPE:
                cmd = new RTA20SetDevType(mBuf);
                break;
            case OPT_MSG_GET_DEVTYPE:
                cmd = new RTA20GetDevType(mBuf);
                break;
            case OPT_MSG_SET_CALL_ADDR:
                cmd = new RTA20SetDevCallAddr(mBuf);
                break;
            case OPT_MSG_GET_CALL_ADDR:
                cmd = new RTA20GetDevCallAddr(mBuf);
                break;

            case OPT_MSG_GET_ROOM_RULE:
                cmd = new RTA20GetRoomRule(mBuf);
                break;
            case OPT_MSG_SET_ROOM_RULE:
            // OPT_MSG_SET_ROOM_RULE and OPT_MSG_SMASH_SENSITIVITY share this plain ReplyToA20Cmd,
            // so a caller cannot tell them apart by class, only by the frame's type byte.
            case OPT_MSG_SMASH_SENSITIVITY:
                // These types have no subclass; the base class is built from the frame.
                cmd = new ReplyToA20Cmd(mBuf);
                break;
            case OPT_MSG_SET_SWIP_CARD_TYPE:
                cmd = new RTA20SetSwipCardType(mBuf);
                break;
            case OPT_MSG_REBOOT_CPU:
                cmd = new RTA20RebootCPU(mBuf);
                break;
            case OPT_MSG_ALL_CARD_OPEN:
                cmd = new RTA20ALLCardOpen(mBuf);
                break;
            case OPT_MSG_DOOR_OPEN:
                cmd = new RTA20DoorOpen(mBuf);
                break;
            case OPT_MSG_LED_SWITCH:
                cmd = new RTA40LedSwitch(mBuf);
                break;

            case OPT_MSG_GET_SMASH_SENSITIVITY:
                cmd = new RTA40GetSmashSensitive(mBuf);
                break;
            case OPT_MSG_GET_MCU_MODULE:
                cmd = new RTA40GetMcuModle(mBuf);
                break;

            // The MCU update and version-read types are matched as literals, since no named
            // constant exists for them.
            case 0x20:
                cmd = new RTA20UpdateMcu(mBuf);
                break;
            case 0x21:
                cmd = new RTA20ReadMCUVersion(mBuf);
                break;
            case OPT_MSG_GET_BLUETOOT_MAC:
                cmd = new RTA40BlueToothMac(mBuf);
                break;
            case OPT_MSG_GET_BLUETOOT_MODULE:
                cmd = new RTA40BlueToothModule(mBuf);
                break;
            // RTA20CtrlDoor is also the type McuBusinessListenner.OpenResult receives, so
            // door-control frames decoded here can be handed to that listener.
            case 0x02:
                cmd = new RTA20CtrlDoor(mBuf);
                break;


            default:
                break;
        }
        return cmd;

    }
}
