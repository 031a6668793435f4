/*
 * Talk-back module facade that turns user requests into events on the default EventBus. Each
 * request method builds a JSONObject tagged with TalkBackBusiness's simple name and a USER_ event
 * type, adds its arguments under fixed keys, wraps it in a TalkBackEvent and posts it. Whatever
 * subscribes to TalkBackEvent then carries the request out. JSON errors are caught and printed, so
 * no method reports a failure to its caller.
 */
package com.rensanex.vdp.talkback_os;

import android.util.Log;

import com.rensanex.general.logutil.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkBackModule_OS extends TalkBackModuleBase {
    private static TalkBackModule_OS instance;

    private String tag = TalkBackModule_OS.class.getSimpleName();

    private final String moduleName = "TalkBack Module";
    private final String moduleVersion = "TalkBack Module_V1.01_20181114";
    private final String moduleDescribe = "门口机通话对讲模块，提供音视频对讲服务；";
    private final String releaseLog = "V1.01: 初版；";
    private final String moduleDependencies = "1.LogUtil_V1.01_20181114.aar" +
            "2.Audio_V1.01_20181126.aar" +
            "3.encryptutils_1.00_20181122.aar " +
            "4.ExTimer_V1.01_20181119.aar" +
            "5.protocol_V1.04_20190731" +
            "6.ToolsUtils_V1.01_20181115.aar" +
            "7.udpConnect_V1.00_20181123.aar" +
            "8.Video_V1.01_20181123.aar";

    /**
     * Creates the one instance lazily under the class lock.
     */
    public static TalkBackModule_OS getInstance() {
        synchronized (TalkBackModule_OS.class) {
            if (instance == null)
                instance = new TalkBackModule_OS();
        }
        return instance;
    }

    private TalkBackModule_OS() {
    }

    @Override
    public void enableModuleDebug(boolean show) {
        Logger2.debug(tag, "enableModuleDebug-->" + show);
    }

    /**
     * Only forces creation of the TalkBackBusiness singleton; no other state is set here.
     */
    public void init() {
        TalkBackBusiness.getInstance();
    }


    /**
     * Posts a USER_CALL_OUT event with the destination under "DEST"; EventBus delivers it on this
     * thread unless a subscriber asks for another thread mode.
     */
    public void callOut(String destinationAddress) {
        try {
            Logger2.debug(tag, TalkBackBusiness.class.getSimpleName() + " call Out:" + destinationAddress);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(TalkBackEvent.EVENT_MODULE_NAME, TalkBackBusiness.class.getSimpleName());
            jsonObj.put(TalkBackEvent.EVENT_TYPE, TalkBackEvent.USER_CALLOUT_EVENT);
            jsonObj.put("DEST", destinationAddress);
            TalkBackEvent msg = new TalkBackEvent(jsonObj);
            EventBus.getDefault().post(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as callOut, but with the simulation event type and logging through
     * android.util.Log.
     */
    public void callOutSimulation(String destinationAddress) {
        try {
            Log.d(tag, TalkBackBusiness.class.getSimpleName() + " call Out:" + destinationAddress);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(TalkBackEvent.EVENT_MODULE_NAME, TalkBackBusiness.class.getSimpleName());
            jsonObj.put(TalkBackEvent.EVENT_TYPE, TalkBackEvent.USER_CALLOUT_SIMULATION_EVENT);
            jsonObj.put("DEST", destinationAddress);
            TalkBackEvent msg = new TalkBackEvent(jsonObj);
            EventBus.getDefault().post(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as callOut, with the unicast event type.
     */
    public void callOutUnicast(String destinationAddress) {
        try {
            Log.d(tag, TalkBackBusiness.class.getSimpleName() + " call Out:" + destinationAddress);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(TalkBackEvent.EVENT_MODULE_NAME, TalkBackBusiness.class.getSimpleName());
            jsonObj.put(TalkBackEvent.EVENT_TYPE, TalkBackEvent.USER_CALLOUT_UNICAST_EVENT);
            jsonObj.put("DEST", destinationAddress);
            TalkBackEvent msg = new TalkBackEvent(jsonObj);
            EventBus.getDefault().post(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments are stored under the keys as they stand: reason under "DEST", issuer under
     * "FLAG" and destAddress under "TYPE", so a subscriber has to read them with these keys.
     */
    public void handUp(String reason, boolean issuer, String destAddress) {
        Logger2.debug(tag, TalkBackBusiness.class.getSimpleName() + " handup...");
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(TalkBackEvent.EVENT_MODULE_NAME, TalkBackBusiness.class.getSimpleName());
            jsonObj.put(TalkBackEvent.EVENT_TYPE, TalkBackEvent.USER_HANDUP_EVENT);
            jsonObj.put("DEST", reason);
            jsonObj.put("FLAG", issuer);
            jsonObj.put("TYPE", destAddress);
            TalkBackEvent msg = new TalkBackEvent(jsonObj);
            EventBus.getDefault().post(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The boolean is stored under "Enable" with the talk-back enable event type.
     */
    public void talkbackEnable(boolean enable) {
        try {
            Logger2.debug(tag, TalkBackBusiness.class.getSimpleName() + " talkbackEnable:" + enable);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(TalkBackEvent.EVENT_MODULE_NAME, TalkBackBusiness.class.getSimpleName());
            jsonObj.put(TalkBackEvent.EVENT_TYPE, TalkBackEvent.USER_TALKBACK_ENABLE_EVENT);
            jsonObj.put("Enable", enable);
            TalkBackEvent msg = new TalkBackEvent(jsonObj);
            EventBus.getDefault().post(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The ip bytes go under "DEST" and the code under "DEST_IP", the reverse of what the key names
     * suggest.
     */
    public void unlock(String code, byte[] ip) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(TalkBackEvent.EVENT_MODULE_NAME, TalkBackBusiness.class.getSimpleName());
            jsonObj.put(TalkBackEvent.EVENT_TYPE, TalkBackEvent.USER_UNLOCK_EVENT);
            jsonObj.put("DEST", ip);
            jsonObj.put("DEST_IP", code);
            TalkBackEvent msg = new TalkBackEvent(jsonObj);
            EventBus.getDefault().post(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries nothing beyond the module name and the snapshot event type.
     */
    public void snapPicture() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(TalkBackEvent.EVENT_MODULE_NAME, TalkBackBusiness.class.getSimpleName());
            jsonObj.put(TalkBackEvent.EVENT_TYPE, TalkBackEvent.USER_SNAPPICTURE_EVENT);
            TalkBackEvent msg = new TalkBackEvent(jsonObj);
            EventBus.getDefault().post(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The getters return the fixed descriptive strings declared at the top of the class.
     */
    @Override
    public String getModuleDescribe() {
        return moduleDescribe;
    }

    @Override
    public String getModuleName() {
        return moduleName;
    }

    @Override
    public String getModuleReleaseLog() {
        return releaseLog;
    }

    @Override
    public String getModuleVersion() {
        return moduleVersion;
    }

    @Override
    public String getMoudleDependencies() {
        return moduleDependencies;
    }


}
