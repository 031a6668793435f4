/*
 * Builds one 0x35-type sync command that carries a packet of card records for one lift address.
 * The payload is sub-code 0x21, a two-byte packet number, then three 44-byte card slots. The
 * constructor fills each slot through getSingleCardProtocol, which turns a card's cycle dates and
 * time range into start and stop strings, looks up the room name, and hands them to LiftCard to
 * get the 44-byte record. Slots with no card get filler bytes, and 0xff is used only in the final
 * packet.
 */
package com.zallario.serialmodule.lift.encode;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.LiftCardInfo;
import com.zallario.database.db.entity.RoomInfo;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

import java.util.List;

public class LiftSingleCardReset extends McuLiftSyncBaseCmd {
    private static final String TAG = LiftSingleCardReset.class.getName();
    public LiftSingleCardReset(short pckNums, int cardSizes, List<LiftCardInfo> liftCardInfoArrayList, String liftAddr) {
        setmType((byte) 0x35);
        setLiftAddr(LzUtil.str2Bcd(liftAddr)[0]);
        // The payload is 1 + 2 + 44 * 3 = 135 bytes: the sub-code, the packet number, and three
        // card slots starting at offsets 3, 47 and 91.
        byte[] dataPkg = new byte[1 + 2 + 44 * 3];
        byte[] invalidData = new byte[44];
        byte[] blackCard = new byte[44];
        for (int i = 0; i < 44; i++) {
            invalidData[i] = (byte) 0xaa;
            blackCard[i] = (byte) 0xff;
        }
        dataPkg[0] = (byte) 0x21;
        LzUtil.putShort(dataPkg, pckNums, 1);

        LogUtil.i(TAG, "梯控>>组装单包协议packNo:" + pckNums + " addr:" + liftAddr + " size:" + liftCardInfoArrayList.size());
        // Only the first three cards in the list are encoded, and any further cards are ignored.
        // Slot j starts at offset j * 44 + 3.
        for (int j = 0; j < 3; j++) {
            if (j < liftCardInfoArrayList.size()) {
                byte[] cardProtocolData = getSingleCardProtocol(liftCardInfoArrayList.get(j), liftAddr);
                // A null or wrong-length record is replaced with 0xaa filler, so the slot stays 44
                // bytes wide and the slots after it stay aligned.
                if (cardProtocolData == null || cardProtocolData.length != 44) {
                    LogUtil.i(TAG, "梯控>>这张卡生成协议失败:" + liftCardInfoArrayList.get(j).toString());
                    System.arraycopy(invalidData, 0, dataPkg, j * 44 + 3, invalidData.length);
                } else {
                    System.arraycopy(cardProtocolData, 0, dataPkg, j * 44 + 3, cardProtocolData.length);
                }
            } else {
                // For example, with cardSizes 4, pckNums 3 and a single card, slots 1 and 2 are
                // filled with 0xff. With pckNums 2 they would get 0xaa.
                if (pckNums == cardSizes - 1) {    //补充3的倍数的最后一包数据
                    System.arraycopy(blackCard, 0, dataPkg, j * 44 + 3, blackCard.length);
                } else {
                    System.arraycopy(invalidData, 0, dataPkg, j * 44 + 3, invalidData.length);
                }
            }
        }
        setmData(dataPkg);
    }

    /**
     * Produces the 44-byte record for one card. With cycle_start "2020-3-5" and times
     * "08:30:00-18:00:00", beginDate becomes "20200305" and the start time becomes "0830", so
     * beginTime is "2003050830".
     */
    private byte[] getSingleCardProtocol(LiftCardInfo liftCardInfo, String liftAddr) {
        int flag = liftCardInfo.getIs_black();
        // getTimes must contain a "-", because times[1] is read later for the stop time.
        String[] times = liftCardInfo.getTimes().split("-");

        String[] start = liftCardInfo.getCycle_start().split("-");
        String beginDate = "20190101";
        // Single-digit month and day parts are zero-padded so that the date is always eight
        // digits.
        if (start.length == 3) {  //若果没有日期 直接传2019.1.1过去
            beginDate = start[0];
            if (start[1].length() == 1) {
                start[1] = "0" + start[1];
            }
            beginDate += start[1];
            if (start[2].length() == 1) {
                start[2] = "0" + start[2];
            }
            beginDate += start[2];
        }
        String beginDatenoYMD = times[0].replace(":", "");
        // Dropping the last two characters removes the seconds, leaving HHmm. For example,
        // "083000" becomes "0830".
        beginDatenoYMD = beginDatenoYMD.substring(0, beginDatenoYMD.length() - 2);
        String beginTime = beginDate.substring(2) + beginDatenoYMD;

        String[] end = liftCardInfo.getCycle_end().split("-");
        String endDate = "20990101";
        if (end.length == 3) {  //若果没有日期 直接传2099.1.1过去
            endDate = end[0];
            if (end[1].length() == 1) {
                end[1] = "0" + end[1];
            }
            endDate += end[1];
            if (end[2].length() == 1) {
                end[2] = "0" + end[2];
            }
            endDate += end[2];
        }
        // For example, "30250101" becomes "30990101", so stopTime begins with "990101".
        if (Integer.parseInt(endDate.substring(0, 4)) >= 3000) {  //若结束年份不小于3000，则年份后两位改为99
            endDate = endDate.substring(0, 2) + "99" + endDate.substring(4, endDate.length());
        }
        String endDatenoYMD = times[1].replace(":", "");
        endDatenoYMD = endDatenoYMD.substring(0, endDatenoYMD.length() - 2);
        String stopTime = endDate.substring(2) + endDatenoYMD;
        LogUtil.i(TAG,"梯控>>beginTime："+beginTime+" stopTime:"+stopTime+" times:"+liftCardInfo.getTimes());
        // roomName stays null when no room matches the card's room id.
        RoomInfo room = DbHandle.getInstance().getRoomDataById(liftCardInfo.getRoom_id().intValue());
        String roomName = null;
        if( room != null ){
            roomName = room.getRoom_name();
        }
        return new LiftCard(liftCardInfo, roomName, flag, beginTime, stopTime, liftAddr).getCardPkg();

    }
}
