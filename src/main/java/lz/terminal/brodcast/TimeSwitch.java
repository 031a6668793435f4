/*
 * Runs periodic jobs from a caller-supplied counter (totalMin) and a seconds value. Every call
 * posts time display events. On size-18 devices it also posts keyboard, QR and time events. When
 * the counter changes, it posts material deletion, expiry notices and play-queue computation. Logs
 * are uploaded once inside the window below 55. The static lastMin and playLogAction carry state
 * between calls, so calls must arrive in counter order to detect a new value and to reset the
 * upload flag.
 */
package lz.terminal.brodcast;

import android.content.Context;

import com.lz.base.bean.ad.AdPlayNotice;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.constant.DownUpdateNotice;
import com.zallario.commonlib.message.CloseKeyboard;
import com.zallario.commonlib.message.DelMaterial;
import com.zallario.commonlib.message.QrCode;
import com.zallario.commonlib.message.TimeBrodcast;
import com.zallario.commonlib.message.TimeShow;
import com.zallario.commonlib.message.TimeShow18;
import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;

import lz.terminal.service.AideService;

import org.greenrobot.eventbus.EventBus;

/**
 * @FileName: lz.terminal.brodcast.TimeSwitch.java
 * @Description: 每分钟循环执行的任务
 */
public class TimeSwitch {
    /**
     * Holds the previous call's totalMin. Its initial 0 means a first call with totalMin 0 skips
     * the change-gated block.
     */
    private static volatile int lastMin = 0;
    private static volatile int lastSecond = 0;
    private static final String TAG = "TimeSwitch";

    /**
     * Set once uploads are posted and cleared when totalMin reaches 55 or more, so uploads happen
     * at most once per pass through 0..54.
     */
    private static volatile boolean playLogAction = false;

    public static void timeFlow(Context context, int last_op,int secs) {
        long start = System.currentTimeMillis();
        int totalMin=last_op;
        // Reduces the counter modulo 480, for example 965 becomes 5.
        last_op=last_op%480;
        // Zero every 30 counter units after the modulo: 990 gives 30, then 0.
        int last10Sec = last_op % 30;
        int lastHourModuleFive = totalMin % 60;

        //index 1 计算内容
        TimeShow timeShow = new TimeShow();
        timeShow.setTime_tpye(1);
        timeShow.setTimeStr(DateUtil.getNowTime(" HH:mm"));
        EventBus.getDefault().post(timeShow);

        String currTime = DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
        TimeBrodcast timeBrodcast=new TimeBrodcast();
        timeBrodcast.setCurrTime(currTime);
        timeBrodcast.setTotalMin(totalMin);
        EventBus.getDefault().post(timeBrodcast);

        //index 2
        if (DevConfig.DEV_SIZE == 18) {
            //关闭虚拟键盘
            EventBus.getDefault().post(new CloseKeyboard());
            //同步二维码配置
            EventBus.getDefault().post(new QrCode());
            TimeShow18 timeShow18 = new TimeShow18();
            timeShow18.setTimeStr(DateUtil.getNowTime(" HH:mm"));
            EventBus.getDefault().post(timeShow18);
        }

        // Change-gated jobs run once per distinct totalMin even if timeFlow is called several
        // times with it.
        if(lastMin!=totalMin){
            //index3 删除资源
            if (last_op == 0) {
                EventBus.getDefault().post(new DelMaterial());
            }

            //index4 过期提示
              if((60*5)>totalMin) {
                  if (last10Sec == 0) {
                      DownUpdateNotice notice = new DownUpdateNotice(9);
                      EventBus.getDefault().post(notice);
                      LogUtil.i(TAG,"发送提示");
                  }
              }

              if(totalMin==0){
                  //执行播放队列计算
                  EventBus.getDefault().post(new AdPlayNotice(0,false,null,0,false ));
              }
        }

        //index 5 上传日&&月志  55分钟执行
        if (55>totalMin){
            LogUtil.i(TAG,"上传日志：55");
            //与配置的日志时间去对比
            boolean doAction=false;
            if(!playLogAction) {
                // For example, totalMin 12 and secs 30 give 750, so an upload time from 740 to 760
                // matches.
                int intervalSecond = totalMin * 60 + secs;
                int actionTime=AideService.playLogUploadTime;
                // An upload time of -1 uploads on the first call inside the window without
                // matching.
                if(actionTime!= -1){
                    if(intervalSecond-10<=actionTime && intervalSecond+10>=actionTime){
                        doAction=true;
                    }
                }
                LogUtil.i(TAG,"上传日志："+playLogAction+" doAction"+doAction+" actionTime:"+actionTime+" totalSeconds:"+intervalSecond);

                if(actionTime== -1 || doAction) {
                    //进行一次上传的数据集合
                    EventBus.getDefault().post(new UploadLog(5));
                    // The whole set of UploadLog types is posted together before the flag is set.
                    EventBus.getDefault().post(new UploadLog(1));
                    EventBus.getDefault().post(new UploadLog(3));
                    EventBus.getDefault().post(new UploadLog(4));
                    EventBus.getDefault().post(new UploadLog(7));
                    EventBus.getDefault().post(new UploadLog(8));
                    EventBus.getDefault().post(new UploadLog(9));
                    EventBus.getDefault().post(new UploadLog(10));
                    playLogAction=true;
                }

            }
        }else {
            //重置
            playLogAction=false;
        }
        // Updated after the checks so the next call compares against this value.
        lastMin = totalMin;
        LogUtil.i(TAG,"TimeSwitch检查整个定时动作轮播结束耗时="+(System.currentTimeMillis()-start));
    }
}
