/*
 * Decodes a time-calibration acknowledgement: payload byte 0 becomes special and every byte after
 * it is copied out as cardInfo; doCmd does nothing.
 */
package com.zallario.serialmodule.lift.decode;

import com.zallario.serialmodule.lift.LiftBTBaseCmd;

import lz.protocol.util.ByteUtil;

public class LiftTimeCalibrationAckDecode extends LiftBTBaseCmd {

    public LiftTimeCalibrationAckDecode(byte[] b) {
        super(b);
        byte[] data = getmData();
        // Expects a non-null payload with at least one byte. The copy starts at offset 1 with
        // count length - 1, so a 5-byte payload gives 4 bytes of cardInfo.
        special = data[0];
        cardInfo = ByteUtil.getBytes(data, 1, data.length - 1);
    }

    /**
     * The constructor never sets this field, so it stays 0 unless setPkgN0 is called.
     */
    private int pkgN0;
    private int special;
    private byte[] cardInfo;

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
