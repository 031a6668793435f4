/*
 * Builds a play list off the UI thread as a raw AsyncTask and reports each stage through a
 * BuildPlayContentImpl listener. onPreExecute signals the start. doInBackground parses the program
 * id and play type, then fills playLists through PlayBillMerge, using either the preview branch or
 * the automatic branch. It derives the side-screen units from that list, wraps a non-empty list in
 * a PlayBillInfo, and hands everything to buildComplete. Progress strings published along the way
 * reach onProgressUpdate on the UI thread.
 */
package com.zallario.admodule.player;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lz.base.bean.ad.PlayUnit;
import com.lz.base.bean.ad.ProgramPreview;
import com.zallario.admodule.build.PlayBillInfo;
import com.zallario.admodule.build.PlayBillMerge;
import com.zallario.admodule.small.SmallScreenUnit;
import com.zallario.commonlib.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 构建节目单
 *
 */


public class BuildPlayContent extends AsyncTask {

    private static final String TAG = "BuildPlayContent";
    //正常的节目单
    ArrayList<PlayUnit> playLists = new ArrayList<PlayUnit>();

    //右侧节目单
    ArrayList<SmallScreenUnit> smallScreenUnitArrayList = new ArrayList<>();

    private boolean preview;
    private int frequency;
    private ArrayList<ProgramPreview> previews;
    private BuildPlayContentImpl buildPlayContentImpl = null;
    /**
     * Stays null when the built list is empty, so buildComplete can receive a null bill.
     */
    private PlayBillInfo playBillInfo = null;//组建好的节目单
    private HashMap<String, Bitmap> bimapList = new HashMap<>();
    /**
     * Set to false only in the automatic branch, when generateBill yields no units; preview builds
     * always leave it true.
     */
    private boolean isHaveLZAd = true;


    /**
     * @param buildPlayContentImpl
     * @param preview              时候组建预览节目单 false 自动播放节目单 true 预览节目单
     * @param previews             预览节目
     * @param frequency            频率
     */
    public BuildPlayContent(BuildPlayContentImpl buildPlayContentImpl, boolean preview, ArrayList<ProgramPreview> previews, int frequency) {
        this.buildPlayContentImpl = buildPlayContentImpl;
        this.preview = preview;
        this.frequency = frequency;
        this.previews = previews;
    }

    @Override
    protected void onPreExecute() {
        LogUtil.i(TAG,"组建节目单前置处理");
        if(buildPlayContentImpl!=null){
            buildPlayContentImpl.buildStart();
        }
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] params) {

        LogUtil.i(TAG,"组建节目ing》doInBackground>>preview:"+preview);

        // Both params must be present, and their toString must be a decimal integer, or the array
        // access or parseInt throws inside the background thread. For example, execute("12", 3)
        // gives programId 12 and playType 3.
        int programId = Integer.parseInt(params[0].toString());
        int playType = Integer.parseInt(params[1].toString());

        // Clearing first means a second run on the same instance does not append to an earlier
        // list.
        playLists.clear();
        publishProgress( "20%");



        // Preview builds merge the caller's chosen previews with the program; automatic builds use
        // only playType and programId.
        if (preview) {
            //预览  需要和你选的当前广告组合起来
            PlayBillMerge.generatePreviewBill(playLists, previews, playType, programId);
            //构建侧边栏数据
            PlayBillMerge.buildSmallPlays(playLists,smallScreenUnitArrayList,15 );
        }else{
            PlayBillMerge.generateBill(playLists, playType, programId);
            LogUtil.d(TAG,"滚屏播放列表长度>>"+playLists.size());
            if(playLists.size()==0){
                isHaveLZAd = false;
            }
            //构建侧边栏数据
            PlayBillMerge.buildSmallPlays(playLists,smallScreenUnitArrayList,15 );
        }
        publishProgress( "50%");


        for (PlayUnit playUnit : playLists) {
          }

        publishProgress( "100%");

        // A cancelled task returns here, before PlayBillInfo is built, so the listener never gets
        // buildComplete.
        if (isCancelled()) {
            return null;
        }

        LogUtil.i(TAG,"组建节目完毕，通知进行");
        if(playLists.size() >0){
            playBillInfo = new PlayBillInfo(preview,frequency,playLists,isHaveLZAd);
        }

        // This call happens inside doInBackground, so buildComplete runs on the worker thread; a
        // listener that touches views has to switch threads itself.
        if(buildPlayContentImpl!=null){
            buildPlayContentImpl.buildComplete(smallScreenUnitArrayList,playBillInfo,bimapList);
        }

        return 100;
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // values[0] is the percentage string given to publishProgress, such as "50%". The listener
        // receives 0 on every call, not that value.
        LogUtil.i(TAG,"组建节目进度:"+values[0]);
        if(buildPlayContentImpl!=null){
            buildPlayContentImpl.buildProgress(0);
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }
}
