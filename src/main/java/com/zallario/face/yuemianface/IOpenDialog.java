/*
 * Callbacks FaceTrack uses to open the expanded dialog or cancel its close timer.
 */
package com.zallario.face.yuemianface;

public interface IOpenDialog {
    void clearTiming_CloseDialog();
    void expanddialog();
}
