/*
 * Lists the setup, registration and call-control steps of a SIP backend.
 */
package com.zallario.opendoormodule.sip;

public interface ZmtImpl {
    void zmtInit();
    void zmtAddAcount();
    void zmtRegistRst();
    void zmtCallOut();
    void zmtAnswer();
    void zmtHungUp();
}
