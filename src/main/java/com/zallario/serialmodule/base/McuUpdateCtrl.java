/*
 * Reads an MCU firmware image from disk and splits it into fixed 128-byte packets for the unit
 * board. The constructor checks that the file is exactly the expected 48K or 32K size, reads the
 * 8-byte identification code from its end and opens a second stream at offset 0. Callers send
 * UpdateMcuHead first, which carries the packet count and the code. They then call UpdateMcuData
 * repeatedly; each call returns the next packet until null marks the end and the stream is closed.
 */
package com.zallario.serialmodule.base;

import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.serialmodule.bean.ToMcuUpdateMcuData;
import com.zallario.serialmodule.bean.ToMcuUpdateMcuHead;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import lz.protocol.util.ByteUtil;

/**
 * 单元机mcu升级控制类
 */
public class McuUpdateCtrl {

    private String mcuPath;

    private static final String TAG = McuUpdateCtrl.class.getName();

    private static final int _32K = 32768;
    private static final int _48K = 49152;
    private static final int PACKSIZE = 128;

    //升级中
    public static final int MCU_UPSTATE_INUP = -1;
    //升级成功
    public static final int MCU_UPSTATE_SUCCESS = 1;

    /**
     * Throws IllegalAccessException when the file length is not exactly the expected size. The
     * choice between 48K and 32K follows MMKVHelper's getBT_Module flag.
     */
    public McuUpdateCtrl(String filePath) throws IllegalAccessException {
        this.mcuPath = filePath;
        int mcuBinSize;
        if (MMKVHelper.getInstance().getBT_Module()){
            mcuBinSize = _48K;
        }else {
            mcuBinSize = _32K;
        }
        LogUtil.v(TAG , "mcu升级文件路径：" + filePath);
        File mcuFile = new File(filePath);
        if (mcuFile.length() != mcuBinSize) {
            throw new IllegalAccessException("MCU 升级文件大小错误");
        }
        // Example: 32768 / 128 = 256 packets and 49152 / 128 = 384. The exact-size check above
        // means there is never a partial packet.
        allPack = (int) (mcuFile.length() / PACKSIZE);

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(mcuFile);
            // 识别码位于文件末尾8字节
            fis.skip(mcuBinSize - 8);
            // identifyCode is already allocated here because field initializers run before the
            // constructor body.
            fis.read(identifyCode, 0, identifyCode.length);
            LogUtil.d(TAG ,"mcu升级识别码" + ByteUtil.bytesToHexStr(identifyCode));

            mcufis = new FileInputStream(mcuPath);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    ByteArrayOutputStream byteos;
    ByteArrayInputStream byteis;
    FileInputStream mcufis;
    byte[] identifyCode = new byte[8];
    int allPack;
    int curPack = 0;

    public ToMcuUpdateMcuHead UpdateMcuHead(){
        ToMcuUpdateMcuHead toMcuUpdateMcuHead = new ToMcuUpdateMcuHead(allPack , identifyCode);
        return toMcuUpdateMcuHead;
    }

    public ToMcuUpdateMcuData UpdateMcuData(){
        if(mcuPath == null){
            return null;
        }

        // Once every packet has been handed out, the stream is closed and null is returned, and
        // later calls return null the same way.
        if(curPack >= allPack){
            if (mcufis != null) {
                try {
                    mcufis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        LogUtil.i(TAG , "升级开始 包数:" + curPack);
        // A new zero-filled array is made for each packet, so a short read leaves the tail as
        // zeros.
        byte[] bytes = new byte[PACKSIZE];
        try {
            int read = mcufis.read(bytes);
            if(read != -1) {
                LogUtil.v(TAG, "读取的内容：" + ByteUtil.bytesToHexStr(bytes) + "   长度:" + read);
            }
            ToMcuUpdateMcuData toMcuUpdateMcuData = new ToMcuUpdateMcuData(curPack, bytes);
            // curPack advances only after a read that threw no exception.
            curPack++;
            return toMcuUpdateMcuData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
