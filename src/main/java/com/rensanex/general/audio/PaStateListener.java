/*
 * Callbacks PaController fires when the PA switches open or closed.
 */
package com.rensanex.general.audio;

public interface PaStateListener {
    void onPaOpen();
    void onPaClose();
}
