/*
 * Parses raw MCU bytes into Frame objects and routes them by type. handleMessage uses findHeader
 * to locate the 0xFF 0x55 header, copies as many bytes as the size byte names and checks the
 * trailing checksum. parseFrame then splits the frame, and a switch hands it to the controller for
 * its type. Any exception along the way is printed and the message is dropped.
 */
package com.rensanex.vdp.mcu.protocol;

import android.os.Handler;
import android.os.Message;

import com.rensanex.general.bytes.ByteChecksum;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.card.CardReportControl;
import com.rensanex.vdp.mcu.door.DoorControl;
import com.rensanex.vdp.mcu.encrypt.EncryptControl;
import com.rensanex.vdp.mcu.key.KeyController;
import com.rensanex.vdp.mcu.led.LedControl;
import com.rensanex.vdp.mcu.mac.MacController;
import com.rensanex.vdp.mcu.message.Frame;
import com.rensanex.vdp.mcu.status.StatusDispatcher;
import com.rensanex.vdp.mcu.user.UserDispatcher;
import com.rensanex.vdp.mcu.version.VersionController;

/**
 * 数据解析
 */
public class FrameAnalyzer extends Handler {
    @Override
    public void handleMessage(Message msg) {
        try {
            byte[] data = (byte[]) msg.obj;
            int offset = findHeader(data, data.length);
            if (offset == -1) {
                Logger2.error("MCUDataAnalyzer", "invalid mcu data...");
                return;
            }
            // The size byte counts the whole frame, including header and checksum, so the bytes
            // from offset to offset+size-1 are copied. A buffer shorter than that makes arraycopy
            // throw.
            byte[] recvData = new byte[data[offset + 2] & 0xFF];//有效数据
            System.arraycopy(data, offset, recvData, 0, recvData.length);

            // Every byte but the last is checksummed, the same range that
            // McuCommands.buildFrameForCrc produces when sending.
            byte[] crcData = new byte[recvData.length - 1];//crc数据
            for (int i = 0; i < recvData.length - 1; i++) {
                crcData[i] = recvData[i];
            }
            byte myCrc8 = ByteChecksum.checksum(crcData);
            byte opCrc8 = recvData[recvData.length - 1];//mcu传过来的校验值
            if (myCrc8 != opCrc8) {//数据校验错误，放弃包数据
                Logger2.error("MCUDataAnalyzer", "crc check error,mycrc8:" + myCrc8 + "--->opcrc:" + opCrc8);
                return;
            }
            // parseFrame needs the six fixed bytes, so smaller frames are dropped here, after the
            // checksum test.
            if (recvData.length < 6) {
                return;
            }
            Frame frame = parseFrame(recvData);
            // Types without a case, such as 2, 5 or 9, are ignored.
            switch (frame.getType()) {
                case 1:
                    EncryptControl.getInstance().onFrame(frame);
                    break;
                case 3:
                    KeyController.getInstance().handleFrame(frame);
                    break;
                case 4:
                    LedControl.getInstance().onFrame(frame);
                    break;
                case 6:
                    UserDispatcher.getInstance().onFrame(frame);
                    break;
                case 7:
                    StatusDispatcher.getInstance().onFrame(frame);
                    break;
                case 8:
                    DoorControl.getInstance().onFrame(frame);
                    break;
                case 10:
                    MacController.getInstance().handleFrame(frame);
                    break;
                case 11:
                    VersionController.getInstance().handleFrame(frame);
                    break;
                case 12:
                    CardReportControl.getInstance().onFrame(frame);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Catching here keeps the looper thread alive after a malformed frame, such as one
            // whose size byte is larger than the buffer.
            e.printStackTrace();
        }
    }

    /**
     * Frame layout: header(2) | size | type | subtype | payload | crc
     */
    private Frame parseFrame(byte[] frame) {
        // Example: size 8 gives the header at 0-1, size at 2, type at 3, subtype at 4, a two-byte
        // payload at 5-6 and the checksum at 7.
        Frame recMsg = new Frame();
        System.arraycopy(frame, 0, recMsg.getHeader(), 0, 2);// header
        int len = (frame[2] & 0xFF);// msg_size
        int type = frame[3] & 0xFF;// type
        int subtype = frame[4] & 0xFF;// subtype
        // The payload length is the size minus the six fixed bytes: two header bytes, size, type,
        // subtype and checksum.
        int dataLen = len - 6;
        recMsg.setPayload(new byte[dataLen]);
        System.arraycopy(frame, 5, recMsg.getPayload(), 0, dataLen);// data
        recMsg.setChecksum(frame[len - 1]);// crc
        recMsg.setType(type);
        recMsg.setSubtype(subtype);
        return recMsg;
    }

    /**
     * 从帧数据中找寻协议头
     */
    private int findHeader(byte[] data, int size) {
        // The loop stops at size-2 so that data[i+1] stays in range; -1 and 85 are the signed
        // values of 0xFF and 0x55, as in McuCommands.HEADER.
        for (int i = 0; i < size - 1; i++) {
            if (data[i] == -1 && data[i + 1] == 85) {
                return i;
            }
        }
        return -1;
    }
}
