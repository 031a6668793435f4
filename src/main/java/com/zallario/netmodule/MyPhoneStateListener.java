/*
 * Receives signal-strength callbacks from the telephony service, and its handler does nothing with
 * each update.
 */
package com.zallario.netmodule;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public class MyPhoneStateListener extends PhoneStateListener {

    private static final String TAG =MyPhoneStateListener.class.getName() ;
    private long lastSetStrengthTime=0;

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
    }

}
