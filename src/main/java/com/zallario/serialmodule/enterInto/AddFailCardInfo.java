/*
 * Rebuilds a single-card add frame from a stored failed-add record so the card can be sent to the
 * entry gate again. The destination address comes from the record itself rather than from the
 * caller, and the frame is composed by the same library call IncCardInfo uses.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.alvator.bluetoothprotocol_android.model.EnterIntoCardInfo;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.AddCardFailInfo;
import com.zallario.database.db.entity.RoomInfo;

/**
 * 进入门禁单条增量卡信息（失败重发）
 */

public class AddFailCardInfo extends EnterIntoProtocolHandler {
    private static final String TAG = "IncCardInfo";
    String nativeAddr;
    String dstAddr;
    /**
     * Filled entirely by the constructor; protocolHandler only reads it.
     */
    EnterIntoCardInfo enterIntoCardInfo = new EnterIntoCardInfo();

    public AddFailCardInfo( String nativeAddr,AddCardFailInfo failInfo) {
        LogUtil.i(TAG,"进门门禁增量卡信息:"+failInfo.toString());
        this.nativeAddr = nativeAddr;
        this.dstAddr = failInfo.getDesAddr();
        String card_num_hex = failInfo.getCard_id();
        // Short numbers are padded on the left: "1A2B" becomes "00001A2B".
        // Longer ones keep the last 8 chars.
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
        enterIntoCardInfo.setIsBlack(failInfo.getIs_black());
        enterIntoCardInfo.setCardType(failInfo.getCard_style());
        // The room is looked up by id, and the room number falls back to "0000" when no row
        // exists.
        RoomInfo roomInfo = DbHandle.getInstance().getRoomDataById(failInfo.getRoom_id().intValue());
        String roomNo = "0000";
        if (roomInfo != null) {
            roomNo = roomInfo.getRoom_name();
        }
        enterIntoCardInfo.setRoomNo(roomNo);
    }

    @Override
    byte[] protocolHandler() {
        LogUtil.i(TAG,"protocolHandler>>进门>>卡号:"+enterIntoCardInfo.getCardNo());
        // This uses the same single-card compose call as IncCardInfo, so a resend produces the
        // same kind of frame as the first attempt.
        return BluetoothProtocolInterface.getInstance().composeEnterIntoAddSingleCard(enterIntoCardInfo, nativeAddr, dstAddr);
    }
}
