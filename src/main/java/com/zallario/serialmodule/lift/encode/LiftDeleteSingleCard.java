/*
 * Builds the delete-card command: type 0x35, the lift address from the first BCD byte of addr, and
 * a 5-byte payload of event byte 0x1C followed by the card number as 4 BCD bytes.
 */
package com.zallario.serialmodule.lift.encode;

import com.lz.base.utils.LzUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.LiftCardInfo;
import com.zallario.serialmodule.lift.McuLiftSyncBaseCmd;

public class LiftDeleteSingleCard extends McuLiftSyncBaseCmd {
    public LiftDeleteSingleCard(LiftCardInfo liftCardInfo, String addr) {
        LogUtil.i("LiftDeleteSingleCard", "梯控>>组装删卡协议addr:" + addr + " 卡号:" + liftCardInfo.getCard_no() + "\n" + liftCardInfo.toString());
        setmType((byte) 0x35);
        byte addrs = LzUtil.str2Bcd(addr)[0];
        setLiftAddr(addrs);
        int length = 5;
        byte[] date = new byte[length];
        //删卡事件
        byte swtich = (byte) 0x1C;
        date[0] = swtich;

        //卡号
        String cardNo = liftCardInfo.getCard_no();

        // The card number is forced to exactly 8 digits. A longer number keeps its last 8, and a
        // shorter one is padded with leading zeros, so 1234 becomes 00001234.
        if (cardNo.length() > 8) {
            cardNo = cardNo.substring(cardNo.length() - 8);
        } else if (cardNo.length() < 8) {
            int diff = 8 - cardNo.length();
            while (diff > 0) {
                cardNo = "0" + cardNo;
                diff--;
            }
        }

        byte[] cardNoBytes = LzUtil.str2Bcd(cardNo);

        // If the BCD conversion does not give exactly 4 bytes, only a failure is logged and
        // setmData is never called.
        if (cardNoBytes != null && cardNoBytes.length == 4) {
            for (int m = 0; m < cardNoBytes.length; m++) {
                date[m + 1] = cardNoBytes[m];
            }
            setmData(date);
        } else {
            LogUtil.i("LiftDeleteSingleCard", "梯控>>删卡协议组装失败");
        }

    }
}
