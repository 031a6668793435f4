/*
 * Sends an open-door request for a short gate number with the local IP and port as Strings, and
 * returns an int defined by the implementer. It also takes a result code with a content string.
 */
package com.zallario.commonlib.interfaceclass;

public interface IPush {
    /*------------------向推送器发包-------------*/
    int udpOpenDoor(short gate, String local_ip, String local_port);

    void switchMsg(int result_code, String content);
}
