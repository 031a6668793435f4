/*
 * Builds a room number from a rule string whose positions are 'A' or 'D'. While the buffer is
 * shorter than the rule, keys become letters or digit characters as the rule requires. Once it is
 * full, the last letter goes back to a digit and further keys append plain digits. Backspace
 * redoes that letter at the matching length, and each step posts the buffer with a mode value.
 * ValifyNum accepts rule-length, 10- and 11-digit numbers, and otherwise depends on whether a
 * center device exists.
 */
package com.zallario.opendoormodule.sip;

import android.content.Context;

import com.lz.base.utils.AudioPlayUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;

//房号规则解析模块

public class RuleParseInput extends ParseInputNum {
    private static final String TAG =RuleParseInput.class.getName() ;
    String roomNumRule;//储存规则
    Context mContext;
    /**
     * Maps key values 0 to 9 onto '0' and 'A' to 'I'. An 'A' position shows a letter for keys 1 to
     * 9 and keeps '0' for key 0.
     */
    char DigitToLetter[]={'0','A','B','C','D','E','F','G','H','I'};
    char Digtal[]={'0','1','2','3','4','5','6','7','8','9'};
    boolean roomTypetoDigtal=false;
    final int inputType;
    public  static final int INPUT_ROOM=1;
    public  static final int INPUT_PHONE=2;
    public RuleParseInput(String rule,Context con)
    {
        mContext = con;
        // Uppercased so that 'a' and 'd' in a rule match the 'A' and 'D' cases in parseChar.
        roomNumRule=rule.toUpperCase();//转换为大写
        inputType=INPUT_ROOM;
        LogUtil.i(TAG,"房号规则："+rule);
    }

    @Override
    public synchronized String HandleInput(int KeyRes,StringBuffer crtNumber)
    {

        if (crtNumber == null)
            return null;
        int inputLen=crtNumber.length();//输入的长度
        if (inputLen > MAXLETTER)
        {
            LogUtil.v(TAG,"位数超过限制位数："+MAXLETTER);
            return crtNumber.toString();
        }
        char mode;
        if(inputType==INPUT_ROOM)
        {
            LogUtil.i(TAG,"房间号规则roomNumRule："+roomNumRule);
            // Example with rule "DDA": keys 1, 2, 3 give "12C" in mode 1. Key 4 then takes the
            // equal-length branch, which turns 'C' back into '3' and appends, giving "1234" in
            // mode 2. Later keys append digits in mode 1.
            if(crtNumber.length()<roomNumRule.length())//当前输入长度小于规则长度
            {
                mode=1;
                char Letter=parseChar(inputLen,KeyRes);//输入的按键会对应为字母或数字
                // A rule character other than 'A' or 'D' yields 0, so the key is dropped but the
                // UI is still notified.
                if(Letter!=0)
                {

                    crtNumber.append(Letter);

                }
            }else if(crtNumber.length()==roomNumRule.length())//当前长度等于规则长度
            {
                mode=2;

                // KeyRes must be 0 to 9 here because it indexes the ten-entry sound table.
                AudioPlayUtil.getInstance().KeyPlay(DigtialSoundId[KeyRes],mContext);//播放数字
                changeToDigtal(crtNumber);//将字符转换为数字
                crtNumber.append(KeyRes);

            }
            else //当前输入长度大于规则长度
            {
                mode=1;

                AudioPlayUtil.getInstance().PlayerByResourceID(DigtialSoundId[KeyRes], mContext);//播放拼接的号码
                crtNumber.append(KeyRes);


            }
        }
        else if(inputType==INPUT_PHONE)
        {
            mode=1;

            AudioPlayUtil.getInstance().PlayerByResourceID(DigtialSoundId[KeyRes], mContext);//播放拼接的号码
            crtNumber.append(KeyRes);
        }
        else
            mode=1;
        SendUINum(crtNumber.toString(),(char)mode);
        return crtNumber.toString();
    }
    @Override
    public synchronized String HandleTotalInput(String number,StringBuffer crtNumber)
    {
        if (number == null)
            return null;
        // Here the limit tests the existing buffer length, not the incoming string.
        if (crtNumber.length() > MAXLETTER)
        {
            LogUtil.v(TAG,"位数超过限制位数："+MAXLETTER);
            return crtNumber.toString();
        }
        crtNumber.append(number);

        return crtNumber.toString();
    }
    @Override
    public  String HandleStart(StringBuffer crtNumber)//按回退键时回退一位
    {
        char mode;
        if (crtNumber== null)
            return "";
        if(crtNumber.length()==0)
            return crtNumber.toString();
        if(inputType==INPUT_ROOM)
        {
            // Reverses the full-length step. With rule "DDA" and buffer "1234", the '3' becomes
            // 'C', then '4' is removed, leaving "12C" in mode 3. An emptied buffer is posted with
            // the default mode instead.
            if(crtNumber.length()==(roomNumRule.length()+1))//房间号输入满后备份的数字要改成字母
            {
                changeToLetter(crtNumber);//将数字转换为字母
                mode=3;
            }
            else
            {
                mode=1;
            }
            crtNumber.delete(crtNumber.length() - 1, crtNumber.length());//删除最后一个字符
            String sendString= crtNumber.toString();
            if(crtNumber.length()==0)
                SendUINum(sendString);
            else
                SendUINum(sendString,(char)mode);
            return sendString;
        }
        else
        {
            crtNumber.delete(crtNumber.length() - 1, crtNumber.length());//删除最后一个字符
            String sendString= crtNumber.toString();
            SendUINum(sendString);
            return sendString;
        }
    }
    private void changeToLetter(StringBuffer crtNumber)//将字符转换为字母
    {
        // If the rule has no 'A', position is -1 and nothing is changed.
        int position=roomNumRule.lastIndexOf("A");//获取最后一个A的位置
        if(position<0)
            return;
        // The buffer must reach past position, which holds when called at rule length plus one.
        // Adding 16 shifts '1' to '9' onto 'A' to 'I'. '0' stays because key 0 in an 'A' position
        // was stored as '0'.
        char ChrHex=crtNumber.toString().charAt(position);
        if((ChrHex=='0')){}//如果为0则转换为0
        else ChrHex+=16;//否则转换为A（字母）
        crtNumber.replace(position, position+1, String.valueOf((char)(ChrHex)));
        LogUtil.v(TAG,"the number"+crtNumber.toString());
    }

    private char parseChar(int crtLen,int charkey)
    {
        if(crtLen>=roomNumRule.length())//大于规定长度
        {

            LogUtil.i(TAG,"输入超出限定");
            return  (char)1;
        }
        // A 'D' position also plays the digit sound here, since HandleInput plays nothing in its
        // shorter-than-rule branch.
        char rule=roomNumRule.charAt(crtLen);//房间号规则中的字符
        switch(rule)
        {
            case 'A':
                int  val=charKeyAdapter(charkey);//按键适配
                return DigitToLetter[val];
            case 'D':
                AudioPlayUtil.getInstance().PlayerByResourceID(DigtialSoundId[charkey], mContext);
                return Digtal[charkey];
            default:
                return 0;
        }
    }
    private void changeToDigtal(StringBuffer crtNumber)//将字母还原为数字
    {
        int position=roomNumRule.lastIndexOf("A");//获取最后一个A的位置
        if(position<0)
            return;
        // Inverse of changeToLetter: subtracting 16 turns 'A' to 'I' back into '1' to '9', and '0'
        // is left as it is.
        char ChrLetter=crtNumber.toString().charAt(position);
        if((ChrLetter=='0')){}//如果为0则保持为0
        else ChrLetter-=16;//否则还原为数字
        crtNumber.replace(position, position+1, String.valueOf((char)(ChrLetter)));
        LogUtil.v(TAG,"the number"+crtNumber.toString());
    }
    @Override
    public  boolean ValifyNum(StringBuffer Number)//验证是否有对应的室内机号
    {

        int length=Number.length();
        LogUtil.v(TAG,"   "+length+"   "+roomNumRule.length());
        // Any other length is accepted only if the database reports a center device, whatever the
        // number is.
        if((length==roomNumRule.length())||(length==11)||(length==10))//房间号长度为规定长度或者10、11位
            return true;
        else
        {
            return DbHandle.getInstance().existCenterEq();//中心机存在
        }
    }

    private int charKeyAdapter(int charkey)
    {
        int charkeyLetter=charkey;
        // Values below 65 pass through unchanged. Values 65 to 73 map to 1 to 9, and any other
        // larger value maps to 0, which DigitToLetter shows as '0'.
        if(charkeyLetter<65)//数字键直接返回
            return charkeyLetter;
        switch(charkeyLetter)
        {
            case 65:
                return 1;
            case 66:
                return 2;
            case 67:
                return 3;
            case 68:
                return 4;
            case 69:
                return 5;
            case 70:
                return 6;
            case 71:
                return 7;
            case 72:
                return 8;
            case 73:
                return 9;
            default:
                return 0;
        }

    }

    @Override
    String HandlewuyeInput(StringBuffer crtNumber) {
        // In rule mode this returns null and does not touch the buffer.
        return null;
    }

    public void SetTypeRoom()
    {

    }


}
