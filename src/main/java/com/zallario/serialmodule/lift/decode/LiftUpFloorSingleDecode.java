/*
 * Decodes a single floor-data reply. The payload layout is byte 0 special, bytes 1 and 2 the
 * package number, and bytes 3 to the end the card data; doCmd does nothing.
 */
package com.zallario.serialmodule.lift.decode;

import com.zallario.serialmodule.lift.LiftBTBaseCmd;

import lz.protocol.util.ByteUtil;

public class LiftUpFloorSingleDecode extends LiftBTBaseCmd {

    public LiftUpFloorSingleDecode(byte[] b) {
        super(b);
        byte[] data = getmData();
        special = data[0];
        pkgN0 = ByteUtil.getShort(data, 1);
        // The payload needs at least three bytes. The rest is copied with count length - 3, so a
        // 35-byte payload leaves 32 bytes of cardInfo.
        cardInfo = ByteUtil.getBytes(data, 3, data.length - 3);
    }

    private int pkgN0;
    private byte[] cardInfo;
    private int special;

    public int getPkgN0() {
        return pkgN0;
    }

    public void setPkgN0(int pkgN0) {
        this.pkgN0 = pkgN0;
    }

    public byte[] getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(byte[] cardInfo) {
        this.cardInfo = cardInfo;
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
