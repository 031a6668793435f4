/*
 * Interprets a card-swipe frame's content: byte 0 is the swipe mode, byte 1 the card type, and
 * byte 2 the card-number length, all stored in a CardInfo. Content shorter than 3 bytes gives a
 * null CardInfo, which the controller answers with an error reply.
 */
package com.zallario.serialmodule.goout;

import com.alvator.bluetoothprotocol_android.model.CardInfo;

class ParseGoOutSwipingCard extends GoOutBase{

    private CardInfo cardInfo;
    public ParseGoOutSwipingCard(byte[] data) {
        super(data);
        parseCardInfo();
    }

    private void parseCardInfo(){
        if (getContent() == null || getContent().length < 3) {
            cardInfo = null;
            return;
        }
        cardInfo = new CardInfo();
        cardInfo.setSwipType((byte) getContent()[0]);
        cardInfo.setCardType((byte) getContent()[1]);
        cardInfo.setCardNoLength((byte) getContent()[2]);
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }
}
