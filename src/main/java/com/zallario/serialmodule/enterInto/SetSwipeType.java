/*
 * Carries a swipe-type value with the native and destination addresses. protocolHandler passes all
 * three unchanged to composeEnterIntoSetSwipCardType, and type gets no range check in this class.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;

public class SetSwipeType extends EnterIntoProtocolHandler {

    private int type;
    private String nativeAddr ;
    private String dstAddr;

    public SetSwipeType(String nativeAddr, String dstAddr,int type){
        this.type = type ;
        this.nativeAddr = nativeAddr ;
        this.dstAddr = dstAddr ;
    }

    @Override
    byte[] protocolHandler() {
        return BluetoothProtocolInterface.getInstance().composeEnterIntoSetSwipCardType(nativeAddr,dstAddr,type);
    }
}
