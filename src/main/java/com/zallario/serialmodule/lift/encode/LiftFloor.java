/*
 * Builds the 32-byte room record that LiftRoomSinglePackage places in its slots. The layout is:
 * elevator flag byte, 2-byte room number, through-door byte, 13 bytes of access group signals, two
 * 0xFF bytes, 5-byte start and end times, and 0xFF for the rest. Empty inputs get zero defaults,
 * and text values are read as hex digits.
 */
package com.zallario.serialmodule.lift.encode;

import android.text.TextUtils;

import com.zallario.commonlib.utils.LogUtil;

import lz.protocol.util.ByteUtil;

public class LiftFloor {
    private static final String TAG = LiftFloor.class.getSimpleName();
    private byte[] roomPkg = new byte[32];

    /**
     * The two int arguments are narrowed to their low byte when stored.
     */
    public LiftFloor(int n_elevator_function_flag, String roomName, int n_through_the_door_control_power, String allow_access_group, String startTime, String endTime) {
        LogUtil.i(TAG, TAG + ">梯控：房间单包还原>" + n_elevator_function_flag + " >>roomName:" + roomName + " >>startTime:" + startTime + " >>endTime:" + endTime);
        String n_room_no = roomName;
        int n_elevator_function = n_elevator_function_flag;
        int n_through_door_control = n_through_the_door_control_power;
        String n_start_time = startTime;
        String n_end_time = endTime;

        //空检测，空则复值
        if (TextUtils.isEmpty(n_room_no)) {
            n_room_no = "0000";
        }
        if (TextUtils.isEmpty(n_start_time)) {
            n_start_time = "0000000000";
        }
        if (TextUtils.isEmpty(n_end_time)) {
            n_end_time = "0000000000";
        }
        //长度检测，不足补齐，长度不足的在末尾补0
        if (n_room_no.length() < 4) {
            int sub_len = 4 - n_room_no.length();
            for (int i = 0; i < sub_len; i++) {
                n_room_no = n_room_no + 0;
            }
        }
        //格式转换
        byte[] n_room_no_bytes = ByteUtil.hexStrToBytes(n_room_no.substring(n_room_no.length() - 4));
        byte[] n_allow_access_group_bytes;
        // Any access group string that is not exactly 32 hex characters is replaced by 16 zero
        // bytes. Only the first 13 of the 16 bytes are copied below.
        if (TextUtils.isEmpty(allow_access_group) || allow_access_group.length() != 32) {
            n_allow_access_group_bytes = new byte[16];
        } else {
            n_allow_access_group_bytes = ByteUtil.hexStrToBytes(allow_access_group);
        }
        // Each time string must yield at least 5 bytes for the copies below.
        byte[] n_start_time_bytes = ByteUtil.hexStrToBytes(n_start_time);
        byte[] n_end_time_bytes = ByteUtil.hexStrToBytes(n_end_time);


        int index = 0;
        //电梯标识： 1
        roomPkg[index++] = (byte) n_elevator_function;
        //房间号：2
        System.arraycopy(n_room_no_bytes, 0, roomPkg, index, 2);
        index += 2;
        //过门禁开放权限： 1
        roomPkg[index++] = (byte) n_through_door_control;
        //组信号
        System.arraycopy(n_allow_access_group_bytes, 0, roomPkg, index, 13);
        index += 13;
        //召梯优先级
        roomPkg[index++] = (byte) 0xFF;
        //下电梯权限
        roomPkg[index++] = (byte) 0xFF;
        //服务期起始日期
        System.arraycopy(n_start_time_bytes, 0, roomPkg, index, 5);
        index += 5;
        //服务期结束日期
        System.arraycopy(n_end_time_bytes, 0, roomPkg, index, 5);
        index += 5;
        //从index到31均为keymap部分
        for (int i = index; i < roomPkg.length; i++) {
            roomPkg[i] = (byte) 0xFF;
        }
    }

    public byte[] getRoomPkg() {
        return roomPkg;
    }

    public void setRoomPkg(byte[] roomPkg) {
        this.roomPkg = roomPkg;
    }

}
