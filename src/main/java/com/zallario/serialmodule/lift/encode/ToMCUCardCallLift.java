/*
 * Builds a card-swipe lift call: type 32 (0x20) with function code 0x36. The 7-byte payload holds
 * a card style byte, then the floor bytes decoded from hex, then the card number as four bytes.
 * When the floor is null or empty, nothing is filled in.
 */
package com.zallario.serialmodule.lift.encode;

import android.text.TextUtils;

import com.zallario.serialmodule.lift.McuLiftBaseCmd;

import lz.protocol.util.ByteUtil;

/**
 * 刷卡呼梯
 */
public class ToMCUCardCallLift extends McuLiftBaseCmd {
    byte[] floorB;
    byte[] cardStyleB = new byte[1];
    byte[] cardNumB;
    byte[] data = new byte[7];
    String card_num = "";

    /**
     * @param floor     楼层目标值
     * @param card_type 卡类型
     * @param num       卡号
     */
    public ToMCUCardCallLift(String floor, int card_type, String num) {
        setmType((byte) 32);
        setFunctionCode((byte) 0x36);
        if (!TextUtils.isEmpty(floor)) {
            int cardStyle = 0;
            // card_type 1 maps to style 0 and card_type 2 maps to style 4. Any other value also
            // gives style 0.
            if (card_type == 1) {
                cardStyle = 0;
            } else if (card_type == 2) {
                cardStyle = 4;
            }
            floorB = ByteUtil.hexStrToBytes(floor);
            cardStyleB[0] = (byte) (cardStyle & 0xff);
            card_num = num;
            // The card number is cut or padded to exactly eight hex characters. A longer number
            // keeps its last eight characters, and a shorter one is left-padded with zeros, so
            // "1A2B" becomes "00001A2B", which is four bytes.
            if(num.length()>8){
                card_num = num.substring(num.length()-8,num.length());
            }else if(num.length()<8){
                int t = 8-num.length();
                for(int i=0;i<t;i++){
                    card_num = "0"+card_num;
                }
            }
            cardNumB = ByteUtil.hexStrToBytes(card_num);
            data[0] = cardStyleB[0];
            System.arraycopy(floorB, 0, data, 1, floorB.length);
            // The card number goes right after the style byte and the floor bytes. A two-byte
            // floor places it in bytes 3 to 6, which exactly fills the 7-byte array.
            System.arraycopy(cardNumB, 0, data, floorB.length + cardStyleB.length, cardNumB.length);
            setmData(data);
        }

    }
}
