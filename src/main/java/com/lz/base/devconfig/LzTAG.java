/*
 * Holds string tag constants. All but FACE_OPENDOOR, UDP_OPENDOOR, BLUETOOTH_OPENDOOR and
 * Call_Record begin with an underscore, so text joined to those four gets no underscore separator.
 */
package com.lz.base.devconfig;

public class LzTAG {
    public static final String Open_onekey ="_open_onekey";
    public static final String Open_luodi ="_luodi";
    public static final String PWD_OPENDOOR ="_PWDOPENDOOR";
    public static final String Call_process ="_call_process";
    public static final String FACE_OPENDOOR = "FACEOPENDOOR";
    public static final String UDP_OPENDOOR = "UDPOPENDOOR";
    public static final String BLUETOOTH_OPENDOOR = "BLUETOOTOPENDOOR";
    public static final String CARD_OPENDOOR ="_CARDOPENDOOR";
    public static final String SERVICE = "_CONNECTSERVICE";
    public static final String CARESERVICE = "_CARDWORK";
    public static final String Call_Record = "SipCallRecord";  /*记录sip通话时间*/
    public static final String PUSH_DIFF = "_PUSH_DATA_DIFF";
    public static final String PUSH_SCREENSHOT = "_PUSHSCREENSHOT";
}
