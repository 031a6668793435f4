/*
 * Builds the add frame for one incrementally added card. The constructor converts a CardInfoInc
 * record into an EnterIntoCardInfo with an 8-character card number and its room name, and
 * protocolHandler passes that to the Bluetooth protocol library.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.alvator.bluetoothprotocol_android.model.EnterIntoCardInfo;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CardInfoInc;
import com.zallario.database.db.entity.RoomInfo;

/**
 * 进入门禁单条增量卡信息
 */

public class IncCardInfo extends EnterIntoProtocolHandler {
    private static final String TAG = "IncCardInfo";
    String nativeAddr;
    String dstAddr;
    EnterIntoCardInfo enterIntoCardInfo = new EnterIntoCardInfo();

    /**
     * The no-argument constructor leaves both addresses null and the card info unfilled.
     */
    public IncCardInfo() {
    }

    public IncCardInfo(CardInfoInc cardInfoInc, String nativeAddr, String dstAddr, int revert) {
        LogUtil.i(TAG,"进门门禁增量卡信息:"+cardInfoInc.toString());
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;

        String card_num_hex = cardInfoInc.getCard_id();
        // For example, "0012345678AB" keeps its last 8 characters, "345678AB", while "1A2B" is
        // padded to "00001A2B".
        if (card_num_hex.length() > 8) {
            card_num_hex = card_num_hex.substring(card_num_hex.length() - 8);
        } else if (card_num_hex.length() < 8) {
            int len = 8 - card_num_hex.length();
            for (int i = 0; i < len; i++) {
                card_num_hex = "0" + card_num_hex;
            }
        }
        enterIntoCardInfo.setCardNo(card_num_hex);

        enterIntoCardInfo.setDeviceType(1);

        enterIntoCardInfo.setIsBlack(cardInfoInc.getIs_black());
        enterIntoCardInfo.setCardType(cardInfoInc.getCard_style());
        // When no room row has this id, the room number falls back to "0000".
        RoomInfo roomInfo = DbHandle.getInstance().getRoomDataById(cardInfoInc.getRoom_id().intValue());
        String roomNo = "0000";
        if (roomInfo != null) {
            roomNo = roomInfo.getRoom_name();
        }
        enterIntoCardInfo.setRoomNo(roomNo);

    }

    @Override
    byte[] protocolHandler() {
        LogUtil.i(TAG,"protocolHandler>>进门>>卡号:"+enterIntoCardInfo.getCardNo());
        return BluetoothProtocolInterface.getInstance().composeEnterIntoAddSingleCard(enterIntoCardInfo, nativeAddr, dstAddr);
    }
}
