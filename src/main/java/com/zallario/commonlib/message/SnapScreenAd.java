/*
 * Carries a one-byte update_type. The constants name 0x01, 0x02 and 0x03, but the constructor and
 * setter accept any byte without checking it.
 */
package com.zallario.commonlib.message;

public class SnapScreenAd {

    public static final byte SNAP_UPDADE_TYPE_NOT = 0x01;
    public static final byte SNAP_UPDADE_TYPE_YES = 0x02;
    public static final byte SNAP_IDP_AD_STOP = 0x03;

    //0x01 不更新
    //0x02 更新当前图片
    private byte update_type;

    public SnapScreenAd(byte type){
        update_type = type;
    }


    public byte getUpdate_type() {
        return update_type;
    }

    public void setUpdate_type(byte update_type) {
        this.update_type = update_type;
    }
}
