/*
 * Writes fixed APN records into the telephony carriers provider and makes the new row the
 * preferred APN. setApn first writes records for numerics 46004, 46008 and 46011. It then polls
 * SimReader every 1.5 seconds until a SIM in use appears, and rewrites the record whose MNC
 * matches that SIM. Every write goes through setCurrent, which deletes flagged rows by name,
 * inserts the new row through ContentUtils, and points preferapn at the returned _id.
 */
package com.lz.base.apn;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

/**
 * 接入点信息管理
 *
 * @see ApnBean
 */
public class ApnManager {
    private static final String TAG = "ApnManager";
    private final Context mContext;
    private final ContentResolver contentResolver;
    private static ApnManager sInstance;
    private volatile static ApnManager apnManager;

    ContentUtils contentUtils = new ContentUtils();

    /**
     * The application context is kept so the shared instance never holds on to the Activity or
     * Service passed in.
     */
    private ApnManager(Context context) {
        mContext = context.getApplicationContext();
        contentResolver = context.getApplicationContext().getContentResolver();
    }

    public static ApnManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApnManager(context);
        }
        return sInstance;
    }

    /**
     * Blocks the calling thread until a SIM in use is reported, sleeping 1.5 seconds between
     * checks, so it should not run on the main thread.
     */
    public void setApn(){
        set46004Apn();
        set46008Apn();
        set46011Apn();
        SimInfo info = null;
        // 等待直到读取到可用的sim卡
        while (true) {
            // Only the first SIM returned is taken, and the loop ends once info is set.
            Iterator<SimInfo> iterator = SimReader.getInstance(mContext).getUsingSim().iterator();
            if (iterator.hasNext()) {
                info = iterator.next();
            }
            if (info != null) {
                break;
            }
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                Log.e(TAG, "setApn: 获取sim卡信息过程中线程等待失败", e);
            }
        }
        if (info == null) {
            Log.w(TAG, "setApn: 无可用卡,不设置apn");
            return;
        }
        Log.e(TAG, "setApn: " + info.toString() + ","+info.mMNC);
        // mMNC is compared as a number, so 4 selects the record with mnc "04" and numeric 46004,
        // which is mcc 460 followed by mnc 04.
        if (info.mMNC == 4) {
            set46004Apn();
        } else if (info.mMNC == 8) {
            set46008Apn();
        } else if (info.mMNC == 11) {
            set46011Apn();
        } else {
            // Any other MNC is only logged, and the three records written at the start of this
            // method stay as they are.
            Log.w(TAG, "setApn: 该卡暂不支持设置apn,如需自动配置,需要服务端配合动态配置该属性 "+info.toString());
        }
    }

    /**
     * Fields left unset, such as proxy, port, user and password, stay null and are left out of the
     * insert. Exceptions are caught here so that a failure in one record does not stop the others
     * in setApn.
     */
    private void set46004Apn() {
        try {
            ApnBean simpleCarriers = new ApnBean();
            simpleCarriers.setMnc("04");
            simpleCarriers.setApn("cmiot");
            simpleCarriers.setName("APN_NAME_MACHINE_UN_46004");
            simpleCarriers.setMcc("460");
            simpleCarriers.setAuthType(-1);
            simpleCarriers.setProtocol("IP");
            simpleCarriers.setRoamingProtocol("IP");
            simpleCarriers.setType("default,net,supl");
            simpleCarriers.setNumeric("46004");
            simpleCarriers.setCurrent(true);
            simpleCarriers.setBearer(0);

            setCurrent(simpleCarriers,false);
        } catch (Exception e) {
            Log.e(TAG, "set46004Apn: 设置apn失败",e );
        }
    }

    private void set46008Apn() {
        try {
            ApnBean simpleCarriers = new ApnBean();
            simpleCarriers.setMnc("08");
            simpleCarriers.setApn("cmiot");
            simpleCarriers.setName("APN_NAME_MACHINE_UN_46008");
            simpleCarriers.setMcc("460");
            simpleCarriers.setAuthType(-1);
            simpleCarriers.setProtocol("IP");
            simpleCarriers.setRoamingProtocol("IP");
            simpleCarriers.setType("default,net,supl");
            simpleCarriers.setNumeric("46008");
            simpleCarriers.setCurrent(true);
            simpleCarriers.setBearer(0);

            setCurrent(simpleCarriers,false);
        } catch (Exception e) {
            Log.e(TAG, "set46008Apn: 设置apn失败",e );
        }
    }

    private void set46011Apn() {
        try {
            ApnBean simpleCarriers = new ApnBean();
            simpleCarriers.setMnc("11");
            simpleCarriers.setApn("ctnet");
            simpleCarriers.setName("APN_NAME_MACHINE_UN_46011");
            simpleCarriers.setMcc("460");
            simpleCarriers.setAuthType(-1);
            simpleCarriers.setProtocol("IP");
            simpleCarriers.setRoamingProtocol("IP");
            simpleCarriers.setType("default,net,supl");
            simpleCarriers.setNumeric("46011");
            simpleCarriers.setCurrent(true);
            simpleCarriers.setBearer(0);

            setCurrent(simpleCarriers,false);
        } catch (Exception e) {
            Log.e(TAG, "set46011Apn: 设置apn失败",e );
        }
    }

    /**
     * 设置默认接入点apn
     */
    private void setCurrent(ApnBean apnBean, boolean preferred) {
        // Runs before the insert because the delete matches on name alone, so doing it afterwards
        // could also remove the row just added.
        getAllAPNs(); // 删除当前已启用的apn配置
        Log.i(TAG, "设置apn： " + apnBean);

        int _id = contentUtils.insert(contentResolver,apnBean);

        // -1 means the insert produced no row, and the preferred APN is then left unchanged.
        if (_id == -1) {
            Log.i(TAG, "设置APN失败");
            return;
        }

        Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
        ContentValues values = new ContentValues();
        // Setting apn_id on preferapn selects the row with that _id; i is the row count that
        // update returns.
        values.put("apn_id", _id);
        int i = contentResolver.update(PREFERRED_APN_URI, values, null, null);
        Log.i(TAG, "设置当前apn，apn_id=" + _id + ",id=" + i);
    }

    /**
     * 获取默认接入点apn
     */
    private ApnBean getCurrent() {
        // Reads the preferred APN table: every row is logged, the first one is returned, and null
        // comes back when there are none.
        List<ApnBean> list = contentUtils.query(contentResolver,ApnBean.class,Uri.parse("content://telephony/carriers/preferapn"));
        if(list.size()>0){
            for(int i=0;i<list.size();i++){
                Log.d(TAG, "获取当前apn: " + list.get(i).toString());
            }
            return list.get(0);
        }else {
            Log.e(TAG, "获取当前apn: null" );
        }
        return null;
    }

    /**
     * Looks for a carriers row matching the same five fields that ApnBean.equals compares, and
     * returns the first match or null; a null argument gives null.
     */
    private ApnBean isApnExsit(ApnBean apnBean) {
        if(apnBean ==null) return null;
        List<ApnBean> list = contentUtils.query(contentResolver, ApnBean.class,Uri.parse("content://telephony/carriers"),"name = ? and apn = ? and numeric = ? and mcc = ? and mnc = ?",
                new String[]{apnBean.name, apnBean.apn, apnBean.numeric,apnBean.mcc, apnBean.mnc}, null);
        if(list==null || list.isEmpty()){
            return null;
        }
        return list.get(0);
    }

    /**
     * 查询ApnBean默认uri下的所有apn配置.
     */
    private List<ApnBean> getAPNs() {
        return contentUtils.query(contentResolver,ApnBean.class);
    }

    /**
     * Reads the current table but deletes through ApnBean's default carriers URI with name as the
     * only filter, so each flagged row removes every carriers row with that name.
     */
    private void getAllAPNs(){
        List<ApnBean> list = contentUtils.query(contentResolver,ApnBean.class,Uri.parse("content://telephony/carriers/current"));
        if(list.size()>0){
            Log.e(TAG, "获取所有apn配置记录数: " + list.size());
            ApnBean apn;
            for(int i=0;i<list.size();i++){
                apn = list.get(i);
                if(apn.isCurrent()){
                    Log.e(TAG, "获取所有apn配置记录信息: " +apn.toString());
                    contentUtils.del(contentResolver,apn,apn.getName());
                }
            }
        }else {
            Log.e(TAG, "获取所有apn配置记录: null" );
        }
    }
}
