/*
 * Keeps the native and destination addresses, and on protocolHandler asks the Bluetooth protocol
 * composer for a card-amount query frame between them; it sends no other data.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;

public class QueryCardInfoAmount extends EnterIntoProtocolHandler {
    String nativeAddr;
    String dstAddr;

    public QueryCardInfoAmount(String nativeAddr, String dstAddr) {
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;
    }

    @Override
    byte[] protocolHandler() {
        return BluetoothProtocolInterface.getInstance().composeEnterIntoQueryCardAmount(nativeAddr, dstAddr);
    }
}
