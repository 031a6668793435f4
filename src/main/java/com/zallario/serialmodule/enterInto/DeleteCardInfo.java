/*
 * Holds the card number and both addresses for deleting one card from an entry gate, and composes
 * the delete frame through the Bluetooth protocol library when asked.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.CardInfoInc;

/**
 * 进入门禁单条删除卡信息
 */

public class DeleteCardInfo extends EnterIntoProtocolHandler {
    private static final String TAG = "DeleteCardInfo";
    String nativeAddr;
    String dstAddr;
    /**
     * Only the card number is sent; the record's room, type and blacklist fields are not read.
     */
    String cardNo;

    public DeleteCardInfo(String nativeAddr,String dstAddr,CardInfoInc cardInfoInc) {
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;
        String card_num_hex = cardInfoInc.getCard_id();
        // Numbers longer than 8 characters keep their last 8, so "123456789A" becomes "3456789A".
        if (card_num_hex.length() > 8) {
            card_num_hex = card_num_hex.substring(card_num_hex.length() - 8);
        } else if (card_num_hex.length() < 8) {
            int len = 8 - card_num_hex.length();
            for (int i = 0; i < len; i++) {
                card_num_hex = card_num_hex + "0";
            }
        }
        cardNo = card_num_hex;
    }

    @Override
    byte[] protocolHandler() {
        LogUtil.i(TAG,"protocolHandler>>进门卡号："+cardNo);
        return BluetoothProtocolInterface.getInstance().composeEnterIntoDeleteSingleCard(cardNo, nativeAddr, dstAddr);
    }
}
