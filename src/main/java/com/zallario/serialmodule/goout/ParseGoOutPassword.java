/*
 * Reads a password frame's content through GoOutBase and turns its first 6 bytes into a
 * PasswordInfo built with the parsed native address. If there are fewer than 6 content bytes, the
 * result is null.
 */
package com.zallario.serialmodule.goout;

import com.alvator.bluetoothprotocol_android.model.PasswordInfo;

public class ParseGoOutPassword extends GoOutBase{

    private PasswordInfo passwordInfo;

    public ParseGoOutPassword(byte[] data) {
        super(data);
        parsePwd();
    }

    private void parsePwd(){
        if (getContent() == null || getContent().length < 6) {
            passwordInfo = null;
            return;
        }
        // Hex without zero padding, so a byte of 0x05 adds only "5" and the string can be shorter
        // than 12 characters.
        String password = bytesToHexStr(getContent(), 0, 6,false);
        passwordInfo = new PasswordInfo(getNativeAddr(),password);
    }

    public PasswordInfo getPasswordInfo() {
        return passwordInfo;
    }
}
