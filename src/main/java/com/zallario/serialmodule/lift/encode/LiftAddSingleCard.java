/*
 * Builds the add-card command: type 0x35, the lift address, and a 45-byte payload made of event
 * byte 0x1B followed by the 44-byte LiftCard package. Before building the package it turns the
 * card's cycle start and end dates plus its daily time range into 10-digit yyMMddHHmm strings. It
 * also looks up the room name from the database. The payload is attached only if LiftCard returns
 * exactly 44 bytes.
 */
package com.zallario.serialmodule.lift.encode;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.LiftCardInfo;
import com.zallario.database.db.entity.RoomInfo;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

public class LiftAddSingleCard extends McuLiftSyncBaseCmd {

    private static final String TAG = LiftAddSingleCard.class.getName();

    public LiftAddSingleCard(LiftCardInfo liftCardInfo, String addr) {
        LogUtil.i(TAG, "LiftAddSingleCard>>梯控>>增加卡地址:" + addr + " 卡号:" + liftCardInfo.getCard_no());
        setmType((byte) 0x35);

        int length = 45;
        byte[] date = new byte[length];
        byte special = (byte) 0x1B;
        date[0] = special;

        // Only the first byte of the BCD conversion of addr is used as the lift address.
        byte addrs = LzUtil.str2Bcd(addr)[0];
        setLiftAddr(addrs);

        int isBlack = liftCardInfo.getIs_black();
        // Entries 0 and 1 of the '-' split are used as the start and end time of day, so a value
        // without a '-' throws ArrayIndexOutOfBoundsException when entry 1 is read.
        String[] timeArray = liftCardInfo.getTimes().split("-");
        String timeStart = liftCardInfo.getCycle_start();
        String[] timeStartss = timeStart.split("-");
        // Only a three-part year-month-day value is used. A one-digit month or day gets a leading
        // zero (5 becomes 05), and any other shape falls back to the fixed string below.
        if (timeStartss.length == 3) {
            timeStart = timeStartss[0];
            if (timeStartss[1].length() == 1) {
                timeStartss[1] = "0" + timeStartss[1];
            }
            timeStart += timeStartss[1];
            if (timeStartss[2].length() == 1) {
                timeStartss[2] = "0" + timeStartss[2];
            }
            timeStart += timeStartss[2];
        } else {
            timeStart = "2019" + "01" + "01";
        }
        // Dropping the century leaves yyMMdd. The time then loses its colons and its last two
        // digits (08:00:00 becomes 0800), giving the 10 digits that LiftCard turns into 5 bytes.
        timeStart = timeStart.substring(2);
        timeStart += timeArray[0].replace(":", "").substring(0, timeArray[0].replace(":", "").length() - 2);

        String timeEnd = liftCardInfo.getCycle_end();
        String[] timeEndss = timeEnd.split("-");
        if (timeEndss.length == 3) {
            timeEnd = timeEndss[0];
            if (timeEndss[1].length() == 1) {
                timeEndss[1] = "0" + timeEndss[1];
            }
            timeEnd += timeEndss[1];
            if (timeEndss[2].length() == 1) {
                timeEndss[2] = "0" + timeEndss[2];
            }
            timeEnd += timeEndss[2];
        } else {
            timeEnd = "2099" + "01" + "01";
        }

        // This check runs before the century is dropped, so an end year such as 3050 becomes 3099
        // and is sent as 99. A non-numeric year throws NumberFormatException.
        int endYear = Integer.parseInt(timeEnd.substring(0, 4));
        if (endYear >= 3000) {//截止年份不小于3000时，年份后两位改为99
            timeEnd = timeEnd.substring(0, 2) + "99" + timeEnd.substring(4, timeEnd.length());
        }
        timeEnd = timeEnd.substring(2);
        timeEnd += timeArray[1].replace(":", "").substring(0, timeArray[1].replace(":", "").length() - 2);

        // If no room matches the id, roomName stays null and LiftCard substitutes 0000.
        RoomInfo r = DbHandle.getInstance().getRoomDataById(liftCardInfo.getRoom_id());
        String roomName = null;
        if (r != null) {
            roomName = r.getRoom_name();
        }
        byte[] cardSet = new LiftCard(liftCardInfo, roomName, isBlack, timeStart, timeEnd, addr).getCardPkg();
        // If LiftCard does not return exactly 44 bytes, setmData is never called and the command
        // carries no payload.
        if (cardSet != null && cardSet.length == 44) {
            // The copy length works out to 45 - 45 + 44 = 44, which fills bytes 1 to 44 after the
            // event byte.
            System.arraycopy(cardSet, 0, date, 1, date.length - length + cardSet.length);
            setmData(date);
        }
    }
}
