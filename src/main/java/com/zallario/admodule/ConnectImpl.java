/*
 * UI callbacks for showing or dismissing door-open results and failure reasons, call state,
 * network type changes, idle state and number mode, plus init and DoCheck.
 */
package com.zallario.admodule;

import com.zallario.commonlib.message.ToUIOpenDoor;

public interface ConnectImpl {
    void init();
    void ShowOpenRst(String rst,boolean ifShow);
    void ShowOpenFailRst(String occr_reason,boolean ifShow);
    void DoCheck();
    void ShowCallState(String stateString,String source);
    void NetTypeChange(int status,boolean ifShow);
    void dimissOpenRst(ToUIOpenDoor dimiss);
    void ShowInFree(boolean isInFree);
    void ShowNumberMode(String number);
}
