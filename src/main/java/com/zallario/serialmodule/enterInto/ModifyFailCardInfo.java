/*
 * Rebuilds a card-modification frame from the record of a failed card add, and takes the
 * destination address from that record rather than from a parameter. The card number is cut or
 * zero-filled to 8 characters, the type and blacklist flag are copied, and device type is fixed at
 * 1. The room name comes from the database. protocolHandler passes everything to the same
 * modify-card composer that ModifyCardInfo uses.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.alvator.bluetoothprotocol_android.model.EnterIntoCardInfo;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.AddCardFailInfo;
import com.zallario.database.db.entity.RoomInfo;

public class ModifyFailCardInfo extends EnterIntoProtocolHandler {
    String nativeAddr;
    String dstAddr;
    EnterIntoCardInfo enterIntoCardInfo;

    public ModifyFailCardInfo(String nativeAddr, AddCardFailInfo addCardFailInfo) {
        this.nativeAddr = nativeAddr;
        this.dstAddr = addCardFailInfo.getDesAddr();
        String cardId = addCardFailInfo.getCard_id();
        // card number is sent as exactly 8 characters: keep the last 8 or pad with leading zeros
        if (cardId.length() > 8)
            cardId = cardId.substring(cardId.length()-8);
        else if (cardId.length() < 8) {
            // For example "12345" becomes "00012345" and "1234567890" becomes "34567890".
            int lessN = 8 - cardId.length();
            for (int i = 0; i < lessN; i++) {
                cardId = "0" + cardId;
            }
        }
        enterIntoCardInfo = new EnterIntoCardInfo();
        enterIntoCardInfo.setCardNo(cardId);
        enterIntoCardInfo.setCardType(addCardFailInfo.getCard_style());
        enterIntoCardInfo.setIsBlack(addCardFailInfo.getIs_black());
        enterIntoCardInfo.setDeviceType(1);
        // Falls back to "0000" when getRoomDataById returns null; a null room id on the record
        // throws when intValue unboxes it.
        String roomNo = "0000";
        RoomInfo thisRoom = DbHandle.getInstance().getRoomDataById(addCardFailInfo.getRoom_id().intValue());
        if (thisRoom!=null)
            roomNo = thisRoom.getRoom_name();
        enterIntoCardInfo.setRoomNo(roomNo);
    }

    @Override
    byte[] protocolHandler() {
        return BluetoothProtocolInterface.getInstance().composeEnterIntoModifyCard(enterIntoCardInfo, nativeAddr, dstAddr);
    }
}
