/*
 * Decodes a raw push packet from the server and hands its contents to the IPush from
 * HeartBeatBusiness. The control code is read from bytes 3 and 4. Heartbeat confirmations are
 * ignored. A switch command passes on the value at offset 23, and a one-key open passes the
 * sequence number, card number and room id. A face push passes the value at offset 23 with an
 * image name decoded as UTF-8, then acknowledges through the shared connection. It is called on a
 * pool thread by _IConnectServer.receivePushMessage.
 */
package com.zallario.heartbeart;

import android.util.Log;

import com.zallario.commonlib.interfaceclass.IPush;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.heartbeart.business.HeartBeatBusiness;

import java.util.Arrays;

import lz.protocol.util.ByteUtil;

public class HandlePushMessageFromServer implements _IConnectServer.PushMessageListenner{
    private static final String TAG = "HandlePushMessageFromSe";
    private static final int XAG_OPT_KEEPALIVE = 0x8001;// 控制码，心跳－＞服务器，下行确认－＞模块
    private static final int XAG_OPT_OPENDOOR = 0x8002;//一键开门
    private static final int XAG_OPT_CMD = 0x8003;//开关门
    private static final int XAG_OPT_FACE = 0x8004;//新增员工


    @Override
    public void messageFromServer(byte[] msgs) {
        int len = msgs.length;
        Log.d(TAG, "messageFromServer: " + ByteUtil.byteToHexStr(msgs[4]) + ((msgs[4] & 0xff) << 8)+"   "+(msgs[3] & 0xff));
        // Byte 3 is the low byte and byte 4 the high byte. For example, byte 3 = 0x03 and byte 4 =
        // 0x80 give 0x8003, the switch command.
        int mainCode = (((msgs[4] & 0xff) << 8)|(msgs[3] & 0xff));
        LogUtil.d(TAG, "收到平台推送信息:"+ ByteUtil.bytesToHexStr(msgs)+"  控制码:" + Integer.toHexString(mainCode));
        switch (mainCode) {
            case XAG_OPT_KEEPALIVE: { //判断是否收到平台的心跳返回
                break;
            }
            case ProtocolCode.PROTOCOL_SENDCMD_SERVER_TO_EQ: { //判断是否收到平台的开关门推送
                Log.d(TAG, "messageFromServer: 32771");
                int alter = ByteUtil.getInt(msgs, 23);
                IPush push = HeartBeatBusiness.getInstance().getiPush();
                if (push != null) {
                    push.switchMsg(alter,null);
                }
                break;
            }
            case ProtocolCode.PROTOCOL_OPENDOOR_SERVER_TO_EQ: { //判断是否收到平台的一键开门推送
                // The two-byte sequence number at offset 5 is the same field the sender's
                // acknowledgements echo back.
                short seqNo = ByteUtil.getShort(msgs, 5);
                // The card number is 9 bytes from offset 23 and the room id is 5 bytes from offset
                // 32, both turned into hex strings, so this case reads up to byte 36.
                String cardNo = ByteUtil.bytesToHexStr(ByteUtil.getBytes(msgs, 23 , 9));
                String roomId = ByteUtil.bytesToHexStr(ByteUtil.getBytes(msgs, 32 , 5));
                IPush push = HeartBeatBusiness.getInstance().getiPush();
                if (push != null) {
                    push.udpOpenDoor(seqNo,cardNo ,roomId);
                }
                break;
            }
            case XAG_OPT_FACE: { //表示收到平台的推送信息（人脸）
                try {
                    short seqNo = ByteUtil.getShort(msgs, 5);
                    // The name runs from offset 27 up to the next-to-last byte. For a 40-byte
                    // packet, that is length 12, covering indexes 27 to 38 and leaving out the
                    // final byte.
                    byte[] data = ByteUtil.getBytes(msgs, 27, msgs.length - 28);
                    System.out.println("解析内容:"+ Arrays.toString(data));
                    String imgName = new String(data, "UTF-8");
                    IPush push = HeartBeatBusiness.getInstance().getiPush();
                    if (push != null) {
                        push.switchMsg(ByteUtil.getInt(msgs, 23), imgName);
                    }
                    // Acknowledges the face push with its sequence number and flag 0, using the
                    // open-door reply encoder of the current shared connection.
                    ConnectServerFactory.getnConnectServer().sendOneKeyOpenDoorResultToServer(seqNo, 0);
                }catch(Exception e){
                }
                break;
            }
        }
    }

    /**
     * Adds each byte as unsigned, except the last of length bytes, to the start value and keeps
     * the low 8 bits. For example, a start of 0 with bytes 0xFF, 0x02 and length 3 gives 0x101,
     * which becomes 0x01.
     */
    private int getChksum(int result, byte[] sendData, int length) {


        for (int i = 0; i < length - 1; i++) {
            result += sendData[i] & 0xff;
        }
        result = result & 0xff;
        return result;
    }

}
