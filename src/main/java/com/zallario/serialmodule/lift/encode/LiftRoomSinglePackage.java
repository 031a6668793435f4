/*
 * Builds a room data command: type 0x35, the lift address, and a 131-byte payload. The payload
 * holds event byte 0x0D, a 2-byte package number, and four 32-byte room slots, each produced by
 * LiftFloor from one LiftRoomInfo. A slot with no matching list entry, or whose record is not 32
 * bytes, is filled with 0xFF bytes.
 */
package com.zallario.serialmodule.lift.encode;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.LiftRoomInfo;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

import java.util.ArrayList;

public class LiftRoomSinglePackage extends McuLiftSyncBaseCmd {

    private static final String TAG = LiftRoomSinglePackage.class.getName();

    /**
     *
     * @param addr 梯控地址
     * @param roomInfoList 房间信息
     * @param packageNo 包号
     */

    public LiftRoomSinglePackage(String addr, ArrayList<LiftRoomInfo> roomInfoList, int packageNo) {
        setmType((byte) 0x35);
        byte addrs = LzUtil.str2Bcd(addr)[0];
        setLiftAddr(addrs);
        int length = 131;
        byte[] date = new byte[length];
        //增加楼层数据事件
        byte swtich = (byte) 0x0D;
        date[0] = swtich;
        // The package number occupies bytes 1 and 2. Slot i then spans 3 + 32i to 34 + 32i, so
        // slot 3 ends at byte 130, the last byte of the payload.
        LzUtil.putShort(date, (short) packageNo, 1);
        byte[] emptyRoom = new byte[32];
        for (int i = 0; i < emptyRoom.length; i++) {
            emptyRoom[i] = (byte) 0xFF;//0xFF标记为空
        }

        int size = roomInfoList.size();
        // 单包消息，一包消息里可以发送4条数据
        LogUtil.d(TAG, "梯控第" + packageNo + "包信息提取>>总size：" + size);
        // Only the first four entries of the list are read, and any further rooms are not included
        // in this package.
        for (int i = 0; i < 4; i++) {
            if (i < size) {
                byte[] singleCard = getSingleRoomProtocol(roomInfoList.get(i));
                if (singleCard != null && singleCard.length == 32) {
                    System.arraycopy(singleCard, 0, date, i * 32 + 3, singleCard.length);
                } else {
                    System.arraycopy(emptyRoom, 0, date, i * 32 + 3, emptyRoom.length);
                }
            } else {
                System.arraycopy(emptyRoom, 0, date, i * 32 + 3, emptyRoom.length);
            }
        }

        setmData(date);
    }

    /**
     * 房间信息模型转单房间协议
     */
    private byte[] getSingleRoomProtocol(LiftRoomInfo m) {
        LogUtil.d(TAG, "梯控房间信息提取:" + m.toString());
        // 起止时间固定传FFFFFFFFFF
        LiftFloor floor = new LiftFloor(m.getRepair(), m.getRoom_name(), m.getThrough(), m.getCan_visit(), "FFFFFFFFFF", "FFFFFFFFFF");
        return floor.getRoomPkg();
    }

}
