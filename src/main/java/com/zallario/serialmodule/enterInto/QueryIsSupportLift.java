/*
 * Stores the two addresses, and protocolHandler returns the frame built by
 * composeEnterIntoIsSupportLift for them; the request carries no payload of its own.
 */
package com.zallario.serialmodule.enterInto;

import com.alvator.bluetoothprotocol_android.BluetoothProtocolInterface;

public class QueryIsSupportLift extends EnterIntoProtocolHandler {
    String nativeAddr;
    String dstAddr;

    public QueryIsSupportLift(String nativeAddr, String dstAddr) {
        this.nativeAddr = nativeAddr;
        this.dstAddr = dstAddr;
    }

    @Override
    byte[] protocolHandler() {
        return BluetoothProtocolInterface.getInstance().composeEnterIntoIsSupportLift(nativeAddr, dstAddr);
    }
}
