/*
 * Start/stop pairs for the radar, the IR camera and two serial ports. The interface does not fix
 * the order in which they are called.
 */
package com.zallario.commonlib.interfaceclass;

public interface RaDarManagerListenner {
    void startRaDar();

    void closeRaDar();

    void startIRCamera();

    void closeIRCamera();

    void satrtSerialPort();

    void stopSerialPort();

    void satrtS7SerialPort();

    void stopS7SerialPort();

}
