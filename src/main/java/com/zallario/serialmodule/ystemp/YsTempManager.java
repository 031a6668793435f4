/*
 * Singleton that drives a temperature reading cycle over the shared 485 serial manager.
 * WriteToSerial sends one of two fixed frames and stores the listener. setTemp, fed each reading,
 * opens an 8-second window on the first one, then either reports a result through the listener,
 * TempTips events and audio prompts, or waits 100 ms and resends the last frame type. firstSend
 * and currenttime carry the window from one call to the next, and the sleeps block whichever
 * thread calls setTemp.
 */
package com.zallario.serialmodule.ystemp;

import android.os.SystemClock;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.message.TempTips;
import com.lz.base.utils.AudioPlayUtil;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.serialmodule.R;
import com.zallario.serialmodule.base.Total485SerialManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Package:com.zallario.serialmodule.ystemp
 * ClassName: YsTempManager
 * Description: 欧标体温检测
 */
public class YsTempManager {

    //当前温度
    private float temp;
    //当前时间
    private long currenttime;
    /**
     * True while no window is open; the first reading clears it, and a normal result, a high
     * reading or a timeout sets it back, so the next reading restarts the prompt.
     */
    public boolean firstSend = true;
    private int trycount;
    private YsTempListenner ysTempListenner;

    //指令类型
    public String type;


    /**
     * Holder idiom: the instance is created on the first request, and class initialization makes
     * that single creation thread-safe.
     */
    public static YsTempManager getInstance(){
        return YsTempManagerManagerHolder.instance;
    }

    private static class YsTempManagerManagerHolder{
        private static final YsTempManager instance = new YsTempManager();
    }
    public void WriteToSerial(String type,YsTempListenner ysTempListenner,int writeSerialNumber){
        this.type=type;
        byte[] bytes;
        //开始发送
        if(type.equals("a0")){//发送链接
            // The two frames differ only at index 5: 0xa0 here and 0x43 for any other type; a null
            // type throws on equals.
            bytes=new byte[]{(byte) 0xfa,0x00,0x50,0x0e,0x20,(byte)0xa0,0x08,0x00,0x00,(byte)0xa1,(byte) 0xa2,(byte) 0xa3,(byte) 0xa4,(byte) 0xa5,(byte) 0xa6,(byte) 0xa7,0x00,(byte) 0xfb};
        }else{//发送断开连接
            bytes=new byte[]{(byte) 0xfa,0x00,0x50,0x0e,0x20,0x43,0x08,0x00,0x00,(byte)0xa1,(byte) 0xa2,(byte) 0xa3,(byte) 0xa4,(byte) 0xa5,(byte) 0xa6,(byte) 0xa7,0x00,(byte) 0xfb};
        }

            Total485SerialManager.getInstance().WriteToSerial(bytes);

        // Stored after the write, and setTemp calls it without a check, so a null listener ends up
        // in the catch block.
        this.ysTempListenner=ysTempListenner;
    }

    public double getTemp() {
        return temp;
    }

    public void setTemp(float temp,int cameraNum) {
        try {
            this.temp = temp;
            if(firstSend){
                firstSend=false;
                currenttime = System.currentTimeMillis();

                EventBus.getDefault().post(new TempTips(temp+"","请靠近测温",true,cameraNum,0));
                AudioPlayUtil.getInstance().PromptPlay(R.raw.near_to_temperature, DevConfig.mContext);
            }
            //如果超过8秒则报错
            long totleTime=System.currentTimeMillis()- currenttime;
            // Elapsed time is checked only when a reading arrives, so the timeout fires on the
            // first reading that comes more than 8000 ms after the window opened.
            if(totleTime>8000&&!firstSend){
                //测温超时
                firstSend =true;
                ysTempListenner.getTemp(this.temp,false,true,"测温超时，请重新开门");
                AudioPlayUtil.getInstance().PromptPlay(R.raw.temperature_timeout, DevConfig.mContext);
                EventBus.getDefault().post(new TempTips(temp+"","",false,cameraNum,4));
                return;
            }
            if (temp>=45){
                LogUtil.i("温度大于45度，不正常temp="+temp);
            }
            // Readings from another camera, or at 100 or above, are not classified and are only
            // requested again. With a threshold of 37.3, a reading of 36.5 passes, 38 raises the
            // alarm, and 5 is under 10, so it asks the person to come closer.
            if(cameraNum==0&&temp<100){
                //区分正非体温以及体温正常
                if(temp>=10&&temp<MMKVHelper.getInstance().getYsTempSpace()){

                    //体温正常
                    ysTempListenner.getTemp(this.temp,true,true,"体温正常,请通过");
                    EventBus.getDefault().post(new TempTips(temp+"","体温正常,请通过",true,cameraNum,1));
                    firstSend = true;
                    //2秒后提示消失
                    SystemClock.sleep(2000);
                    EventBus.getDefault().post(new TempTips(temp+"","",false,cameraNum,4));
                }else if(temp>=MMKVHelper.getInstance().getYsTempSpace()) {
                    //体温高于过滤温度
                    String content = MMKVHelper.getInstance().getYsTempDangerTips();

                    ysTempListenner.getTemp(this.temp,false,true, content);
                    //报警
                    AudioPlayUtil.getInstance().PromptPlay(R.raw.temperture_danger, DevConfig.mContext);
                    EventBus.getDefault().post(new TempTips(temp+"",content,true,cameraNum,2));
                    firstSend = true;
                    //4秒后提示消失
                    SystemClock.sleep(4000);
                    EventBus.getDefault().post(new TempTips(temp+"","",false,cameraNum,4));
                }else{
                    //提示
                    EventBus.getDefault().post(new TempTips(temp+"","请靠近",true,cameraNum,3));
                    //延时100毫秒继续发送
                    SystemClock.sleep(100);
                    this.WriteToSerial(type,ysTempListenner,0);
                }
            }else{
                //延时100毫秒继续发送
                SystemClock.sleep(100);
                this.WriteToSerial(type, ysTempListenner,0);
            }

        }catch (Exception e){
            // Any exception, such as a null listener, posts a hide event for camera 0 with the
            // text "22"; firstSend is left as it was.
            e.printStackTrace();
            LogUtil.i("YsTempManager","测温数据异常");
            EventBus.getDefault().post(new TempTips("22","",false,0,4));
        }
    }


    public YsTempListenner getYsTempListenner() {
        return ysTempListenner;
    }

    public void setYsTempListenner(YsTempListenner ysTempListenner) {
        this.ysTempListenner = ysTempListenner;
    }

    public interface YsTempListenner{
        //第三个参数代表是否还能使用
        void getTemp(float temp,boolean pass,boolean canUse,String content);
        void resetWriteSerialNumber(int writeSerialNumber);
    }

    @Override
    public String toString() {
        return "YsTempManager{" +
                "temp=" + temp +
                ", currenttime=" + currenttime +
                '}';
    }
}
