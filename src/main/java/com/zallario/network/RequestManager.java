/*
 * Keeps a process-wide map from a string tag to its in-flight Retrofit Call. Calls can be looked
 * up, cancelled one at a time, cancelled all at once, or cancelled all but one. MyCallBack and
 * MyCallListBack remove a call's entry by its full request URL when it completes or fails.
 */
package com.zallario.network;

import com.zallario.commonlib.utils.LogUtil;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Call;

/**
 * Call的管理器
 */

public class RequestManager {

    private static final String TAG = RequestManager.class.getName();

    /**
     * ConcurrentHashMap rejects null keys and values, so putCall with a null tag or call throws
     * NullPointerException. Its iterators also allow the loops below to remove entries while
     * iterating.
     */
    private static ConcurrentHashMap<String, Call> mConcurrentHashMap = new ConcurrentHashMap<>();

    /**
     * 将指定tag的请求对象，添加session
     *
     * @param tag  session的tag
     * @param call 该session中的请求对象
     */
    public static void putCall(String tag, Call call) {
        // A second put under the same tag replaces the earlier call without cancelling it.
        mConcurrentHashMap.put(tag, call);
    }

    /**
     * 获得session中指定tag的请求对象
     *
     * @param tag session的tag
     * @return session中指定tag的请求对象
     */
    public static Call getCall(String tag) {
        return mConcurrentHashMap.get(tag);
    }

    /**
     * Call 是否存在
     * @param tag
     * @return
     */
    public static boolean existCall(String tag){
        Call call = mConcurrentHashMap.get(tag);
        if(call == null){
            return false;
        }else{
            return true;
        }
    }

    /**
     * 取消指定tag的请求
     *
     * @param tag 标签
     */
    public static void cancelCall(String tag) {
        // Cancelling leaves the entry in place; it is removed when the callback's onFailure calls
        // removekeyCall.
        if (mConcurrentHashMap.containsKey(tag)) {
            Call call = mConcurrentHashMap.get(tag);
            if (call != null) {
                call.cancel();
            }
        }
    }

    public static void removekeyCall(String tag){
        if (mConcurrentHashMap.containsKey(tag)) {
            mConcurrentHashMap.remove(tag);
        }
    }

    public static void cancelAll() {
        Set<Map.Entry<String, Call>> entries = mConcurrentHashMap.entrySet();
        LogUtil.i(TAG,"cancelAll>>是否有值...size : "+mConcurrentHashMap.size());
        for(Map.Entry<String, Call> entry:entries) {
            Call call = entry.getValue();
            if(!call.isCanceled()){
                call.cancel();
                LogUtil.i(TAG,"删除成功...");
            }
        }
        // Entries are cleared only after every listed call has been cancelled.
        mConcurrentHashMap.clear();
    }

    public static void cancelIgnoreKey(String baseUrl){
        Set<Map.Entry<String, Call>> entries = mConcurrentHashMap.entrySet();
        LogUtil.i(TAG,"cancelIgnoreKey>>是否有值...size : "+mConcurrentHashMap.size());
        for(Map.Entry<String, Call> entry:entries) {
            String key = entry.getKey();
            // Only a key exactly equal to baseUrl survives. With keys A and B, cancelIgnoreKey(A)
            // cancels and removes B and keeps A.
            if(!baseUrl.equals(key)) {
                Call call = entry.getValue();
                if (!call.isCanceled()) {
                    call.cancel();
                    LogUtil.i(TAG, "删除成功..."+key);
                }
                mConcurrentHashMap.remove(key);
            }
        }
    }


}
