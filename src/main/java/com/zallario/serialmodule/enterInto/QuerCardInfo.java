/*
 * Prepares a card-info query. The constructor rewrites the passed EnterIntoCardInfo in place so
 * its card number is 8 characters. protocolHandler sends the card type, the number's length and
 * the number, with both addresses.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;
import com.alvator.bluetoothprotocol_android.model.EnterIntoCardInfo;

public class QuerCardInfo extends EnterIntoProtocolHandler {
    String nativeAddr;
    String dstAddr;
    EnterIntoCardInfo eici;
    public QuerCardInfo(EnterIntoCardInfo eici, String nativeAddr, String dstAddr){
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;
        String cardId = eici.getCardNo();
        // card number is sent as exactly 8 characters: keep the last 8 or pad with trailing zeros
        if (cardId.length() > 8)
            cardId = cardId.substring(cardId.length()-8);
        else if (cardId.length() < 8) {
            // For example "123" becomes "12300000". Because the caller's object is changed, the
            // caller sees the normalized number afterwards.
            int lessN = 8 - cardId.length();
            for (int i = 0; i < lessN; i++) {
                cardId += "0";
            }
        }
        eici.setCardNo(cardId);
        this.eici = eici;
    }

    @Override
    byte[] protocolHandler() {
        if (eici==null)
            isReady = false;
        // The length sent here is taken from the normalized number held in eici.
        return BluetoothProtocolInterface.getInstance().
                composeEnterIntoQueryCardInfo(eici.getCardType(),
                        eici.getCardNo().length(),
                        eici.getCardNo(), nativeAddr, dstAddr);
    }
}
