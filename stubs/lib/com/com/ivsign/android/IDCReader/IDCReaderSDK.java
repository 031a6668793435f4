/*
 * Stand-in for com.com.ivsign.android.IDCReader.IDCReaderSDK (the vendor's ID-card photo decoder;
 * native, licensed, not served): Init succeeds (0), but the photo is never decoded here: unpack
 * gives -1 (1 would mean the photo was written) and writes no picture.
 */
package com.com.ivsign.android.IDCReader;

public class IDCReaderSDK {

    public static int Init() {
        return 0;
    }

    public static int unpack(byte[] wltdata, byte[] licdata) {
        return -1;
    }
}
