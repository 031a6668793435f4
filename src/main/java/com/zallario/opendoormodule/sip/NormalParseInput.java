/*
 * Appends keypad digits to a caller-owned room-number buffer. It plays a key sound unless the
 * villa-machine switch is on, and posts each new number to the UI with the default dial mode.
 * Backspace removes the last character and posts in the same way. ValifyNum decides whether the
 * number's length can be dialled for the configured device type.
 */
package com.zallario.opendoormodule.sip;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.utils.AudioPlayUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.opendoormodule.R;

public class NormalParseInput extends ParseInputNum{
    private static final String TAG = NormalParseInput.class.getName();
    public NormalParseInput(){
        LogUtil.i(TAG,"普通房号解析模式");
    }
    @Override
    public String HandleInput(int KeyRes, StringBuffer crtNumber) {
        if (crtNumber == null)
            return null;
        // A buffer already longer than MAXLETTER (10) is returned unchanged. A buffer of length 10
        // still takes a key, so a number can reach 11 digits.
        if (crtNumber.length() > MAXLETTER) {
            LogUtil.v(TAG,"位数超过限制位数：" + MAXLETTER);
            return crtNumber.toString();
        }
        if(MMKVHelper.getInstance().getVillaMachine_switch() ==false) {//如果是别墅门口机代接的话，不进行提示音播放
            // KeyRes must be 0 to 9, the indexes of the ten-entry DigtialSoundId table.
            AudioPlayUtil.getInstance().KeyPlay(DigtialSoundId[KeyRes], DevConfig.mContext);
        }
        crtNumber.append(KeyRes);
        String room= crtNumber.toString();

        LogUtil.v(TAG,"HandleInput>>按键：" + KeyRes + " crtNumber:" + crtNumber.toString());
        SendUINum(room);
        return room;
    }

    @Override
    public String HandlewuyeInput(StringBuffer crtNumber) {
        if (crtNumber == null)
            return null;
        if (crtNumber.length() > MAXLETTER) {
            LogUtil.v(TAG,"HandlewuyeInput>>位数超过限制位数：" + MAXLETTER);
            return crtNumber.toString();
        }
        // Plays the property-call prompt and reposts the current number without changing the
        // buffer.
        AudioPlayUtil.getInstance().KeyPlay( R.raw.callwuye, DevConfig.mContext);

        String room= crtNumber.toString();

        LogUtil.v(TAG,"HandlewuyeInput>>crtNumber:" + crtNumber.toString());
        SendUINum(room);
        return room;
    }

    @Override
    String HandleTotalInput(String number, StringBuffer crtNumber) {
        if (number == null)
            return null;
        // Only the incoming string's length is checked; characters already in the buffer are not
        // counted.
        if (number.length() > MAXLETTER) {
            LogUtil.v(TAG,"位数超过限制位数：" + MAXLETTER);
            return crtNumber.toString();
        }
        crtNumber.append(number);
        return crtNumber.toString();
    }
    @Override
    public String HandleStart(StringBuffer crtNumber) {
        LogUtil.i(TAG,"HandleStart>>crtNumber:" + crtNumber);
        // A null or empty buffer returns "" and posts nothing to the UI.
        if (crtNumber!= null ) {
            if(crtNumber.length()>0) {
                crtNumber.delete(crtNumber.length() - 1, crtNumber.length());//删除最后一个字符
                String room= crtNumber.toString();
                SendUINum(room);
                return room;
            }
        }
        return "";

    }
    @Override
    public boolean ValifyNum(StringBuffer Number) {
        LogUtil.i(TAG,"检验号码长度 len="+Number.length());
        // Device type 1 accepts lengths 3, 4, 11 and 12. Type 2 accepts any length from 4 to 11.
        // Any other type rejects. Number must be non-null because the log line reads its length
        // first.
        if(MMKVHelper.getInstance().getDEVICE_TYPE() == 1)
        {
            switch (Number.length())
            {
                case 3:
                case 4:
                case 11:
                case 12:
                    return true;
                default:
                    return false;
            }
        }else if(MMKVHelper.getInstance().getDEVICE_TYPE() == 2)
        {
            if ((Number.length() <4) || (Number.length() > 11))
                return false;
            else
                return true;
        }
        return false;

    }


}
