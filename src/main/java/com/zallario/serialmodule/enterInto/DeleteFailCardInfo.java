/*
 * Resends a failed single-card delete. It takes the destination address and card number from a
 * stored failure record, normalizes the number to 8 characters, and composes the same delete frame
 * as DeleteCardInfo.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.AddCardFailInfo;

/**
 * 进入门禁单条删除卡信息（失败重发）
 */

public class DeleteFailCardInfo extends EnterIntoProtocolHandler {
    /**
     * This tag is the same as DeleteCardInfo's, so log lines from both classes appear under one
     * name.
     */
    private static final String TAG = "DeleteCardInfo";
    String nativeAddr;
    String dstAddr;
    String cardNo;

    public DeleteFailCardInfo(String nativeAddr, AddCardFailInfo failInfo) {
        this.nativeAddr = nativeAddr;
        this.dstAddr = failInfo.getDesAddr();
        // For example, "ABC" becomes "00000ABC" and "0123456789" becomes "23456789".
        String card_num_hex = failInfo.getCard_id();
        // Keeps the last 8 chars or left-pads with '0', as AddFailCardInfo does.
        if (card_num_hex.length() > 8) {
            card_num_hex = card_num_hex.substring(card_num_hex.length() - 8);
        } else if (card_num_hex.length() < 8) {
            int len = 8 - card_num_hex.length();
            for (int i = 0; i < len; i++) {
                card_num_hex = "0" + card_num_hex;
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
