/*
 * Two callbacks with no arguments, one to open a dialog and one to close it.
 */
package com.zallario.commonlib.interfaceclass;

public interface RadarListenner {
    void opendialog();

    void closedialog();

}
