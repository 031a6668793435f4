/*
 * Collects the parts of one password door-open record, which arrive separately from asynchronous
 * steps, and posts the whole object on the default EventBus once all four parts are in. Each of
 * setPwdNum(String, int), setPwd_verify_result, setUfileKey and setOpen stores its value and then
 * ORs its own bit into rstCount through isUpRecord. The call that completes 0x0F triggers the
 * post, and the order of the four calls does not matter. The time field is filled when the object
 * is built.
 */
package com.zallario.commonlib.bean.door;

import android.util.Log;

import com.zallario.commonlib.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>密码开门记录上传，由于是异步处理,所以设计了一个rstCount 每成功一个
 * 累加一个值 ，根据其值触发 EventBus 实现异步控制上传日志</p>
 * <p>rstCount{2^0,2^1,2^2,2^3},时间默认是不为空的</p>
 *
 * 每个参数值和 rstCount的关系如下：
 * pwdNum	    -- rstCount 2^0	1	  1
 * pwd_verify_result-- rstCount 2^1	2	  2
 * ufileKey	     -- rstCount 2^2	4	  4
 * isOpen	     -- rstCount 2^3	8	  8
 */
public class PwdOpenRecord {
    private static final String TAG = "PwdOpenRecord";

    /**
     * 记录时间，默认为创建时的本地时间
     */
    private  String time ;
    /**
     * 门锁密码
     */
    private String pwdNum;

    /**
     * 开门结果
     */
    private int pwd_verify_result;

    /**
     * 门锁ufile图片地址
     */
    private String ufileKey;

    /**
     * 开门结果，true成功，false失败
     */
    private boolean isOpen;
    /**
     * 已设置参数的标志位，四个标志位都设置后（0x0F）上传记录
     */
    private int rstCount = 0;

    private int openType = 1;
    /**
     * 判断是否需要上传 true--> 是
     */
    private boolean isIndependent;

    /**
     * 临时文件路径
     */
    private String ystemp;

    public static final String sample1 = "yyyy-MM-dd HH:mm:ss";

    /**
     * Builds a new SimpleDateFormat on each call, using the default time zone and locale. With
     * sample1 the result has the form year-month-day hour:minute:second in 24-hour time.
     */
    public static String getNowTime(String dateFormat) {
        Date date = new Date();// 当前
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat); // 设置当前日期格式
        String str = sdf.format(date);
        return str;
    }

    public PwdOpenRecord() {
        // 这默认获取的当前本地时间
        time = getNowTime(sample1);
    }


    public String getPwdNum() {
        return pwdNum;
    }

    /**
     * Sets only the password and marks no flag, so this overload can never complete the record or
     * trigger the post.
     */
    public void setPwdNum(String pwdNum) {
        this.pwdNum = pwdNum;
    }

    public int getPwd_verify_result() {
        return pwd_verify_result;
    }

    public String getUfileKey() {
        return ufileKey;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public int getRstCount() {
        return rstCount;
    }

    /**
     * Replaces the flags without running the 0x0F check, so the new value only matters at the next
     * data setter call. Setting 0 lets the record fill up and post again.
     */
    public void setRstCount(int rstCount) {
        this.rstCount = rstCount;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }


    public void setPwdNum(String pwdNum, int openType) {
        this.pwdNum = pwdNum;
        this.openType = openType;
        isUpRecord(1);
    }

    public void setPwd_verify_result(int pwd_verify_result) {
        this.pwd_verify_result = pwd_verify_result;
        isUpRecord(2);
    }

    public void setUfileKey(String ufileKey) {
        this.ufileKey = ufileKey;
        isUpRecord(4);
    }

    public void setOpen(boolean open) {
        isOpen = open;
        isUpRecord(8);
    }

    public boolean isIndependent() {
        return isIndependent;
    }

    public void setIndependent(boolean independent) {
        isIndependent = independent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYstemp() {
        return ystemp;
    }

    public void setYstemp(String ystemp) {
        this.ystemp = ystemp;
    }

    /**
     * OR makes each flag count once. After setPwdNum and setOpen, rstCount is 1|8 = 9, and a
     * repeated setOpen leaves it at 9. Then setPwd_verify_result and setUfileKey bring it to 9|2|4
     * = 15 = 0x0F, which posts. Nothing here clears the flags, so every later data setter call
     * posts the record again.
     */
    private void isUpRecord(int rstFlag) {
        synchronized (PwdOpenRecord.class) {
            rstCount = rstCount | rstFlag;
        }
            Log.d(TAG, "isUpRecord: "+rstCount);
        if(rstCount == 0x0F)
            upRecord();
    }

    @Override
    public String toString() {
        return "PwdOpenRecord{" +
                "time='" + time + '\'' +
                ", pwdNum='" + pwdNum + '\'' +
                ", pwd_verify_result=" + pwd_verify_result +
                ", ufileKey='" + ufileKey + '\'' +
                ", isOpen=" + isOpen +
                ", rstCount=" + rstCount +
                ", openType=" + openType +
                ", isIndependent=" + isIndependent +
                ", ystemp='" + ystemp + '\'' +
                '}';
    }

    /**
     * Posts this same object, so subscribers see any later changes made to it.
     */
    private void upRecord(){
        LogUtil.d(TAG,"<<7 密码开门上传日志："+toString());
            EventBus.getDefault().post(this);
    }


}
