/*
 * Builds the 44-byte card record for lift card commands. The layout is: 4-byte card number, 2-byte
 * room, card style, 0xFF, blacklist flag, call mode, 0xFF, key mode, through-door floor byte, 16
 * bytes of floor signals, 5-byte start and end times, and a 2-byte swipe count. The remaining
 * bytes are 0xFF. Text fields are read as hex digits, and missing values are replaced with zero or
 * default codes before encoding.
 */
package com.zallario.serialmodule.lift.encode;

import android.text.TextUtils;

import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.entity.LiftCardInfo;

import lz.protocol.util.ByteUtil;

public class LiftCard {
    private static final String TAG = LiftCard.class.getSimpleName();
    /**
     * Holds 44 bytes unless replaced through setCardPkg; the no-argument constructor leaves all of
     * them zero.
     */
    private byte[] cardPkg = new byte[44];

    public LiftCard() {
    }

    public LiftCard(LiftCardInfo ocard, String roomName, int isBlack, String timeStart, String timeEnd, String addr) {
        // A null card gives a package of 44 bytes that are all 0xAA.
        if (ocard == null) {
            for (int i = 0; i < cardPkg.length; i++) {
                cardPkg[i] = (byte) 0xaa;
            }
            return;
        }
        LogUtil.i(TAG, TAG + ">梯控：卡号单包还原>" + ocard.toString() + " >>roomName:" + roomName + " >>startTime:" + timeStart
                + " >>endTime:" + timeEnd);
        String n_card_no = ocard.getCard_no();
        String n_room_no = roomName;
        String n_start_time = timeStart;
        String n_end_time = timeEnd;
        String n_floor_signal_numbers = ocard.getCan_visit_floor_signals();

        //空检测，空则复值
        if (TextUtils.isEmpty(n_card_no)) {
            n_card_no = "00000000";
        }
        if (TextUtils.isEmpty(n_room_no)) {
            n_room_no = "0000";
        }
        if (TextUtils.isEmpty(n_start_time)) {
            n_start_time = "0000000000";
        }
        if (TextUtils.isEmpty(n_end_time)) {
            n_end_time = "0000000000";
        }
        //长度检测，不足补齐：卡号从高位补0，房间号在末尾补0
        if (n_card_no.length() < 8) {
            int sub_len = 8 - n_card_no.length();
            for (int i = 0; i < sub_len; i++) {
                // This is string concatenation, so 1234 becomes 00001234.
                n_card_no = 0 + n_card_no;
            }
        }
        if (n_room_no.length() < 4) {
            int sub_len = 4 - n_room_no.length();
            for (int i = 0; i < sub_len; i++) {
                n_room_no = n_room_no + 0;
            }
        }
        //格式转换
        byte[] n_card_no_bytes = ByteUtil.hexStrToBytes(n_card_no.substring(n_card_no.length() - 8));
        byte[] n_room_no_bytes = ByteUtil.hexStrToBytes(n_room_no.substring(n_room_no.length() - 4));
        // The times are converted whole. The copies below take 5 bytes from each, so each string
        // needs at least 10 hex digits.
        byte[] n_start_time_bytes = ByteUtil.hexStrToBytes(n_start_time);
        byte[] n_end_time_bytes = ByteUtil.hexStrToBytes(n_end_time);
        byte[] n_floor_signal_numbers_bytes;
        // With no floor signals, 16 zero bytes are used; otherwise the hex string must yield at
        // least 16 bytes for the copy.
        if (TextUtils.isEmpty(n_floor_signal_numbers)) {
            n_floor_signal_numbers_bytes = new byte[16];
        } else {
            n_floor_signal_numbers_bytes = ByteUtil.hexStrToBytes(n_floor_signal_numbers);
        }

        int index = 0;
        //卡号： 4
        System.arraycopy(n_card_no_bytes, 0, cardPkg, index, 4);
        index += 4;
        //房间号：2
        System.arraycopy(n_room_no_bytes, 0, cardPkg, index, 2);
        index += 2;
        // 卡类别：1
        int n_card_style;
        // Only the low nibble of the style is kept, and null becomes 1. Styles 2 and 3 are then
        // both sent as 4, so 0x13 ends up as 4.
        if (ocard.getCard_style() != null) {
            n_card_style = ocard.getCard_style() & 0x0F;
        } else {
            n_card_style = 0x01;
        }

        if (n_card_style == 2 || n_card_style == 3) {
            n_card_style = 0x04;
        }
        cardPkg[index++] = (byte) n_card_style;
        // 服务相关
        cardPkg[index++] = (byte) 0xFF;
        //黑名单
        if (isBlack >= 0) {
            cardPkg[index++] = (byte) (isBlack == 1 ? 2 : 1);
        } else {
            cardPkg[index++] = (byte) 0xAA;
        }
        //梯控召梯方式
        byte n_call_lift_way;
        // Only the low nibble of the call mode is kept, and null becomes 1; the key mode below
        // follows the same rule.
        if (ocard.getCall_lift_mode() != null) {
            n_call_lift_way = (byte) (ocard.getCall_lift_mode() & 0x0F);
        } else {
            n_call_lift_way = 0x01;
        }
        cardPkg[index++] = n_call_lift_way;
        //梯控落地梯方式
        cardPkg[index++] = (byte) 0xFF;
        //按键方式
        byte n_key_way;
        if (ocard.getKey_mode() != null) {
            n_key_way = (byte) (ocard.getKey_mode() & 0x0F);
        } else {
            n_key_way = 0x01;
        }
        cardPkg[index++] = n_key_way;
        //过门禁楼层
        byte n_through_floor_groups;
        if (!TextUtils.isEmpty(ocard.getThrough_floor_signals())) {
            // The string is parsed as a decimal integer and only its low byte is kept, so 300
            // becomes 44. A non-numeric value throws NumberFormatException.
            n_through_floor_groups = (byte) (Integer.parseInt(ocard.getThrough_floor_signals()) & 0xff);
        } else {
            n_through_floor_groups = 0;
        }
        cardPkg[index++] = n_through_floor_groups;
        //可访问楼层信号：16
        System.arraycopy(n_floor_signal_numbers_bytes, 0, cardPkg, index, 16);
        index += 16;
        //服务期起始日期
        System.arraycopy(n_start_time_bytes, 0, cardPkg, index, 5);
        index += 5;
        //服务期结束日期
        System.arraycopy(n_end_time_bytes, 0, cardPkg, index, 5);
        index += 5;
        //刷卡次数
        int n_swipe_card_power = 0;
        if (ocard.getSwiping_card_num() != null) {
            n_swipe_card_power = ocard.getSwiping_card_num();
        }
        // The swipe count is written big-endian: 300 gives 0x01 0x2C. Counts above 65535 lose
        // their high bits.
        cardPkg[index++] = (byte) (n_swipe_card_power >> 8 & 0xff);
        cardPkg[index++] = (byte) (n_swipe_card_power & 0xff);
        //keymap部分
        for (int i = index; i < cardPkg.length; i++) {
            cardPkg[i] = (byte) 0xFF;
        }
    }

    public byte[] getCardPkg() {
        return cardPkg;
    }

    public void setCardPkg(byte[] cardPkg) {
        this.cardPkg = cardPkg;
    }
}
