package com.lz.lzadplayer.face;

/**
 * 人脸比对结果：result 0 为通过，phoneNo 为住户电话
 */
public class FaceResult {

    /**
     * A new instance has result 0, the pass value, until setResult is called.
     */
    private int result;
    private String phoneNo;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
