/*
 * Callbacks for starting an RTB playback and signalling when it has finished.
 */
package com.zallario.admodule;

public interface RTBPlayInterface {
    void playRTB();

    void playComplete();
}
