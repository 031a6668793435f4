/*
 * Event object posted on the event bus between the talk-back API and its handlers, carrying a JSON
 * message. The EVENT_MODULE_NAME and EVENT_TYPE constants are keys inside that message. The
 * remaining constants are values, such as event types stored under the type key and hand-up reason
 * strings. A sender builds the JSON, wraps it with the constructor and posts it, and a receiver
 * reads it back with getMessage.
 */
package com.rensanex.vdp.talkback_os;

import org.json.JSONObject;

public class TalkBackEvent {
    public static final String EVENT_MODULE_NAME = "EVENT_MODULE_NAME";
    public static final String EVENT_TYPE = "EVENT_TYPE";


    /**
     * Values stored under the EVENT_TYPE key.
     */
    public static final String RING_EVENT = "RINGING";
    public static final String RING_COUNT_EVENT = "RING_COUNT";
    public static final String TALKING_EVENT = "TALKING";
    public static final String TALK_COUNT_EVENT = "TALK_COUNT";
    public static final String MONITOR_EVENT = "MONITORRING";
    public static final String MONITOR_COUNT_EVENT = "MONITOR_COUNT";
    public static final String HAND_UP_EVENT = "HAND_UP";


    /**
     * Hand-up reason strings; each one is readable text, not a key.
     */
    public static final String HANDUP_NORMAL = "HandUp Normal";
    public static final String HANDUP_TIMEOUT = "HandUp TimeOut";
    public static final String HANDUP_TURN = "HandUp Turn";
    public static final String HANDUP_BUSY = "HandUp Busy";
    public static final String HANDUP_DISCONNECTED = "HandUp Disconnected";
    public static final String HANDUP_ERRO = "HandUp Erro";
    public static final String HANDUP_TRANSFER = "HandUp Transfer";
    public static final String HANDUP_NO_ANSWER = "HandUp No Answer";
    public static final String HANDUP_NO_USER = "HandUp No User";
    public static final String HANDUP_INTERRUPT = "HandUp Interrupt";
    public static final String CALL_OUT_EVENT = "CALL_OUT";
    public static final String CALL_PUSH_APP = "CALL_PUSH_APP";
    public static final String CALL_TURN_EVENT = "CALL_TURN";
    public static final String CALL_TRANSFER_EVENT = "CALL_TRANSFER";
    public static final String UNLOCK_EVENT = "UNLOCK";
    public static final String SUSPEND_EVENT = "SUSPEND";//挂起
    public static final String SUSPEND_COUNT_EVENT = "SUSPEND_COUNT";

    public static final String USER_CALLOUT_EVENT = "USER_CALL_OUT";
    public static final String USER_CALLOUT_SIMULATION_EVENT = "USER_CALLOUT_SIMULATION_EVENT";
    public static final String USER_CALLOUT_UNICAST_EVENT = "USER_CALL_OUT_UNICAST";
    public static final String USER_HANDUP_EVENT = "USER_HAND_UP";
    public static final String USER_UNLOCK_EVENT = "USER_UNLOCK";
    public static final String USER_TALKBACK_ENABLE_EVENT = "USER_TALKBACK_ENABLE";
    public static final String USER_SNAPPICTURE_EVENT = "USER_SNAPPICTURE_EVENT";
    /**
     * The message can be replaced through setMessage, and it is held by reference rather than
     * copied.
     */
    private JSONObject message;

    public JSONObject getMessage() {
        return message;
    }

    public void setMessage(JSONObject message) {
        this.message = message;
    }

    public TalkBackEvent(JSONObject jsonObject) {
        this.message = jsonObject;
    }
}
