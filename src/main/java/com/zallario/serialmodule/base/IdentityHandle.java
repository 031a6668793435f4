/*
 * Reassembles an identity-card record sent in numbered packages and turns its photo into a bitmap
 * file. Each WriteToBuffer call appends one package's payload to a shared buffer, and package 0 is
 * parsed into the card's fields. On the last package, SaveBMP unpacks the collected bytes through
 * IDCReaderSDK to a fixed path; the file is then copied under the card's ID and an IdentityBean is
 * posted on EventBus. Recycle drops the buffer and the parsed card so the next card starts clean.
 */
package com.zallario.serialmodule.base;

import android.util.Log;

import com.com.ivsign.android.IDCReader.IDCReaderSDK;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import lz.protocol.identity.IdentityBean;
import lz.protocol.identity.IdentityChar;

import org.greenrobot.eventbus.EventBus;

/**
 *新版身份证处理
 */

public class IdentityHandle {
    private static final String TAG = IdentityHandle.class.getName();

    private static final String DEFUALT_IDENTITY_BMP = "/mnt/sdcard/wltlib/zp.bmp"; // 默认路径
    private ByteArrayOutputStream baos;
    private IdentityChar identityChar;
    /**
     * Total package count, read from byte 1 of a card's first package; it stays -1 until then and
     * is only re-read after Recycle clears the buffer.
     */
    private int allPackage = -1;
    private static IdentityHandle idHandle;

    private IdentityHandle() {

    }

    public static IdentityHandle getInstance() {
        if (idHandle == null) {
            idHandle = new IdentityHandle();
        }
        return idHandle;
    }

    /**
     * Package layout: byte 1 is the total count, byte 2 the zero-based index, and the payload
     * starts at byte 3. Example: a total of 3 means indices 0, 1 and 2, and index 2 triggers the
     * save. Index 0 must arrive before the last package, because the copy path takes the card ID
     * from it.
     */
    public void WriteToBuffer(byte[] mData) {
        if (baos == null) {
            baos = new ByteArrayOutputStream();
            allPackage = mData[1] & 0xFF; // 第2个字节表示总包的数量;
        }
        baos.write(mData, 3, mData.length - 3); // 去掉头

        int currenPackage = mData[2] & 0xFF; // 第3个字节为第几包

        // On completion the image is saved, copied under the card ID and posted only if the save
        // and the copy succeed. Recycle runs either way, so the next card starts a new buffer and total.
        if ((allPackage - 1) == currenPackage) {
            int saved = SaveBMP(baos.toByteArray());

            String copyBMP = "/mnt/sdcard/Lz/ID/" + identityChar.getIid() + ".bmp";
            if (saved == 1 && FileUtils.copyFile(DEFUALT_IDENTITY_BMP, copyBMP)) {
                EventBus.getDefault().post(new IdentityBean(identityChar, copyBMP));
            }

            Recycle();
            LogUtil.v(TAG, "身份证信息接收完毕");
        }
        if (currenPackage == 0) {
            // 第一包;
            identityChar = new IdentityChar(baos.toByteArray());
            LogUtil.v(TAG, identityChar.toString());
        }
    }

    /**
     * Returns 1 only when Init gives 0 and unpack gives 1, otherwise -1. The picture needs at
     * least 1281 bytes, or the copy after the 14-byte header throws.
     */
    private int SaveBMP(byte[] picture) {
        int resault = -1;
        int resault2 = IDCReaderSDK.Init();
        if (resault2 == 0) {
            Log.i(TAG, "picture.lenght" + picture.length);
            byte[] mdata = new byte[1384];
            byte[] head = { (byte) 0xaa, (byte) 0xaa, (byte) 0xaa, (byte) 0x96,
                    (byte) 0x69, (byte) 0x05, (byte) 0x08, (byte) 0x00,
                    (byte) 0x00, (byte) 0x90, (byte) 0x01, (byte) 0x00,
                    (byte) 0x04, (byte) 0x00 };
            System.arraycopy(head, 0, mdata, 0, head.length);
            System.arraycopy(picture, 0, mdata, head.length, 1281);

            byte[] buf = { 5, 0, 1, 0, (byte) 91, 3, 51, 1, (byte) 90,
                    (byte) 179, (byte) 30, 0 };

            int result = IDCReaderSDK.unpack(mdata, buf);
            if (result == 1) {
                resault = 1;
                Log.i(TAG, "------图片解析成功－－－－－");
            } else {
                Log.i(TAG, "------图片解析错误－－－－－");
            }
        } else {
            Log.i(TAG, "------图片解析--错误－－－－－");
        }
        return resault;
    }

    /**
     * Setting baos to null makes the next WriteToBuffer create a new buffer and read a new total;
     * ByteArrayOutputStream.close itself has no effect.
     */
    private void Recycle() {
        identityChar = null;
        if (baos != null) {
            try {
                baos.close();
                baos = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
