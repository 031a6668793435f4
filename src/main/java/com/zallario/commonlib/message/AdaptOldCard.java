/*
 * Bundles a card number string with a RequestCallBack typed to ToMainServerOpenDoor. Whoever
 * receives this object holds both the input and the callback the sender supplied. The constructor
 * sets both, setters can replace them, and neither is checked for null here.
 */
package com.zallario.commonlib.message;

import com.zallario.commonlib.interfaceclass.RequestCallBack;

/**
 * 通知对老版本二维码进行适配
 */
public class AdaptOldCard {
    private String cardNum;
    private RequestCallBack<ToMainServerOpenDoor> callBack;

    public AdaptOldCard(String cardNum, RequestCallBack<ToMainServerOpenDoor> callBack) {
        this.cardNum = cardNum;
        this.callBack = callBack;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public RequestCallBack<ToMainServerOpenDoor> getCallBack() {
        return callBack;
    }

    public void setCallBack(RequestCallBack<ToMainServerOpenDoor> callBack) {
        this.callBack = callBack;
    }
}
