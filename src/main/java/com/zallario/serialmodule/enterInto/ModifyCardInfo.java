/*
 * Builds a card-modification frame for an entry device from a stored card record. The constructor
 * cuts the card number to 8 characters, copies the card type and blacklist flag, and looks up the
 * room name in the database. protocolHandler then passes the prepared EnterIntoCardInfo and both
 * addresses to the Bluetooth protocol composer.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.alvator.bluetoothprotocol_android.model.EnterIntoCardInfo;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CardInfoInc;
import com.zallario.database.db.entity.RoomInfo;

public class ModifyCardInfo extends EnterIntoProtocolHandler {
    String nativeAddr;
    String dstAddr;
    EnterIntoCardInfo enterIntoCardInfo;

    public ModifyCardInfo(String nativeAddr, String dstAddr, CardInfoInc roomInfo) {
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;
        String cardId = roomInfo.getCard_id();
        // card number is sent as exactly 8 characters: keep the last 8 or pad with trailing zeros
        if (cardId.length() > 8)
            cardId = cardId.substring(cardId.length()-8);
        else if (cardId.length() < 8) {
            // For example "12345" becomes "12345000" and "1234567890" becomes "34567890". The card
            // id must not be null, or length() throws.
            int lessN = 8 - cardId.length();
            for (int i = 0; i < lessN; i++) {
                cardId += "0";
            }
        }
        enterIntoCardInfo = new EnterIntoCardInfo();
        enterIntoCardInfo.setCardNo(cardId);
        enterIntoCardInfo.setCardType(roomInfo.getCard_style());
        enterIntoCardInfo.setIsBlack(roomInfo.getIs_black());
        enterIntoCardInfo.setDeviceType(1);
        // "0000" is sent when getRoomDataById finds no room for the record's room id.
        String roomNo = "0000";
        RoomInfo thisRoom = DbHandle.getInstance().getRoomDataById(roomInfo.getRoom_id().intValue());
        if (thisRoom!=null)
            roomNo = thisRoom.getRoom_name();
        enterIntoCardInfo.setRoomNo(roomNo);
    }

    @Override
    byte[] protocolHandler() {
        // This is the same compose call that ModifyFailCardInfo makes; the two differ only in
        // which side of the card number gets the zero padding.
        return BluetoothProtocolInterface.getInstance().composeEnterIntoModifyCard(enterIntoCardInfo, nativeAddr, dstAddr);
    }
}
