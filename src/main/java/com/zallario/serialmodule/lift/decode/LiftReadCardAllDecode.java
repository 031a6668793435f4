/*
 * Decodes a lift reply whose payload starts with a special byte followed by a two-byte count read
 * with ByteUtil.getShort at offset 1; doCmd does nothing.
 */
package com.zallario.serialmodule.lift.decode;

import com.zallario.serialmodule.lift.LiftBTBaseCmd;

import lz.protocol.util.ByteUtil;

public class LiftReadCardAllDecode extends LiftBTBaseCmd {

    public LiftReadCardAllDecode(byte[] b) {
        super(b);
        byte[] data = getmData();
        // No null or length check here, so the payload must hold at least three bytes: byte 0 plus
        // the short at offsets 1 and 2.
        special = data[0];
        pkgNums = ByteUtil.getShort(data, 1);
    }

    private int pkgNums;
    private int special;

    public int getPkgNums() {
        return pkgNums;
    }

    public void setPkgNums(int pkgNums) {
        this.pkgNums = pkgNums;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    @Override
    public void doCmd() {
    }
}
