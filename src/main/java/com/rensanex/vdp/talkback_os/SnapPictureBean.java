package com.rensanex.vdp.talkback_os;

/**
 * Last snapshot frame. saveFlag tells whether it was written to filePath.
 */
public class SnapPictureBean {
    public byte[] buff;
    public int len;
    public String format;
    public int width;
    public int height;
    public boolean saveFlag;
    public String filePath;

    /**
     * When false, filePath does not name a written copy of this frame.
     */
    public boolean isSaveFlag() {
        return saveFlag;
    }
}
