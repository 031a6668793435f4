/*
 * Checks that the password has at most eight digits, then builds a type 0x18 command with a 9-byte
 * payload. The payload is the digit count followed by the parsed bytes, zero-padded to the end.
 */
package com.zallario.serialmodule.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lz.protocol.util.ByteUtil;

/**
 * Class: 设置重启密码(最多8位数字)
 */
public class ToMCUSetRebootPwd extends ToMcuBaseCmd {
    private String tPwd = null;
    private int tLength;
    private byte[] mPwd;

    public ToMCUSetRebootPwd(String pwd) throws InterruptedException {

        // An invalid password throws InterruptedException. The empty string passes, because [0-9]*
        // matches it.
        if (pwd == null  ||  pwd.length() > 8 || !isNumeric(pwd) ) {
            throw new InterruptedException("密码不合法");
        }
        tPwd = pwd;
        tLength = tPwd.length();
        mPwd = ByteUtil.parseNumStringToByte(tPwd);
        byte[] cmdData = new byte[9];
        cmdData[0] = (byte) (tLength&0xff);
        this.setmType((byte) 0x18);
        // Copies tLength bytes of the parsed array. For "1234", cmdData[0] is 4, and bytes 5 to 8
        // stay zero.
        System.arraycopy(mPwd,0,cmdData,1,tLength);
        this.setmData(cmdData);

    }

    public boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
}
