package com.zallario.opendoormodule.gvs;

import com.rensanex.vdp.talkback_os.TalkBackEvent;
import com.rensanex.vdp.talkback_os.TalkBackModule_OS;
import com.zallario.commonlib.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GVS 可视对讲: 呼叫、挂断通过TalkBackModule_OS交给对讲模块, 对讲模块的事件转给界面
 */
public class TalkBackPresenter {
    private static final String TAG = TalkBackPresenter.class.getName();
    private static TalkBackPresenter instance;
    private ITalkbackView talkbackView;
    /**
     * Only events whose EVENT_MODULE_NAME equals this name reach the view.
     */
    private String moduleName;

    /**
     * Synchronized, so only one instance is created and registered with EventBus.
     */
    public static synchronized TalkBackPresenter getInstance() {
        if (instance == null) {
            instance = new TalkBackPresenter();
        }
        return instance;
    }

    private TalkBackPresenter() {
        // The singleton registers once here. Nothing in this class unregisters it, so it keeps
        // receiving events for the life of the process.
        EventBus.getDefault().register(this);
    }

    public void setTalkbackView(ITalkbackView view) {
        talkbackView = view;
    }

    public void registerLocalTalkBackModule(String name) {
        moduleName = name;
    }

    /**
     * @param dest 如 "IS:3-12-101-1", "GUARDUINT:0"
     */
    public void callOut(String dest) {
        TalkBackModule_OS.getInstance().callOut(dest);
    }

    public void callOutUnicast(String dest) {
        TalkBackModule_OS.getInstance().callOutUnicast(dest);
    }

    /**
     * TalkBackModule_OS puts its third argument under TYPE, which the talk-back business reports
     * back as the hang-up reason. With issuer false it waits for the peer's hang-up reply.
     */
    public void handUp() {
        TalkBackModule_OS.getInstance().handUp(TalkBackEvent.HANDUP_NORMAL, false, TalkBackEvent.HANDUP_NORMAL);
    }

    /**
     * Runs on the main thread, because the view opens dialogs and posts to Handlers. A hang-up
     * passes its reason (TYPE) to the view, a count its seconds left (COUNT); the others pass
     * the remote address (DEST).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTalkBackEvent(TalkBackEvent event) {
        JSONObject obj = event.getMessage();
        try {
            // getString throws when EVENT_MODULE_NAME is missing. The catch then logs the event
            // and drops it.
            String module = obj.getString(TalkBackEvent.EVENT_MODULE_NAME);
            // Events are dropped while there is no view, while moduleName is null before
            // registerLocalTalkBackModule, and when they come from another module.
            if (talkbackView == null || !module.equals(moduleName)) {
                return;
            }
            String type = obj.getString(TalkBackEvent.EVENT_TYPE);
            // Event types not listed below are ignored.
            switch (type) {
                case TalkBackEvent.CALL_OUT_EVENT:
                    // optString gives an empty string when DEST is missing, so the page still
                    // opens.
                    talkbackView.showCallOutPage(module, obj.optString("DEST"));
                    break;
                case TalkBackEvent.RING_EVENT:
                    talkbackView.showRingPage(module, obj.optString("DEST"));
                    break;
                case TalkBackEvent.TALKING_EVENT:
                    talkbackView.showTalkPage(module, obj.optString("DEST"));
                    break;
                case TalkBackEvent.MONITOR_EVENT:
                    talkbackView.showMonitorPage(module, obj.optString("DEST"));
                    break;
                case TalkBackEvent.CALL_TURN_EVENT:
                    talkbackView.showCallTurnPage(module, obj.optString("DEST"));
                    break;
                case TalkBackEvent.CALL_TRANSFER_EVENT:
                    talkbackView.showCallTransferPage(module, obj.optString("DEST"));
                    break;
                case TalkBackEvent.UNLOCK_EVENT:
                    talkbackView.showUnlockPage(module, obj.optString("DEST"));
                    break;
                case TalkBackEvent.SUSPEND_EVENT:
                    talkbackView.showSuspendPage(module, obj.optString("DEST"));
                    break;
                case TalkBackEvent.HAND_UP_EVENT:
                    // getString throws when TYPE is missing. The hang-up is then only logged and
                    // never reaches the view.
                    talkbackView.showHandupPage(module, obj.getString("TYPE"));
                    break;
                case TalkBackEvent.RING_COUNT_EVENT:
                case TalkBackEvent.TALK_COUNT_EVENT:
                case TalkBackEvent.MONITOR_COUNT_EVENT:
                case TalkBackEvent.SUSPEND_COUNT_EVENT:
                    // All four count types share one view method, which tells them apart by type.
                    // A missing COUNT drops the event.
                    talkbackView.showCountDown(type, obj.getInt("COUNT"));
                    break;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "onTalkBackEvent>>" + e.getMessage());
        }
    }
}
