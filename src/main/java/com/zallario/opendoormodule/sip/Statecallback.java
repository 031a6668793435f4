/*
 * Receives callbacks from the RTC SIP stack and turns each into an EventBus event: incoming call,
 * call state change, registration result, text message and DTMF digit. The incoming-call and state
 * callbacks store the call id in the static SipInfo.call_id. State callbacks also set
 * ZmtService.CallState on connect and disconnect. Raw integer codes are translated to
 * FromSipCallState enums before posting, so subscribers never see the numbers.
 */
package com.zallario.opendoormodule.sip;

import android.content.Context;
import android.util.Log;

import com.zallario.commonlib.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.ixvovo.rtcsua.RtcCallbackInterface;

/**
 * sip回调类
 **/
public class Statecallback implements RtcCallbackInterface {
	private Context mContext;
	private final static String TAG = Statecallback.class.getCanonicalName();
	/**
	 * Log tag used only by on_incoming_call; the other methods log with TAG, the fully qualified
	 * class name.
	 */
	private static String THIS_FILE = "statecallback";

	public Statecallback(Context mContext) {
		this.mContext = mContext;
	}

	/*
	 * 来电回调，通过EventBus上报
	 */
	@Override
	public void on_incoming_call(int acc_id, int call_id, String clg_number,
								 String remote_name) {
		Log.i(THIS_FILE, "on_incoming_call>>回调事件");
		Log.i(THIS_FILE, "on_incoming_call:" + clg_number);
		Log.i(THIS_FILE, "on_incoming_call>>acc_id:" + acc_id + ",call id:"
				+ call_id + ",clgNumber:" + clg_number);
		// The posted event carries no data; account id and caller number are only logged, so
		// subscribers cannot learn the caller from it. The call id is kept for the answer.
		SipInfo.call_id = call_id;
		FromSipCallin fromSipCallin = new FromSipCallin();
		EventBus.getDefault().post(fromSipCallin);
	}

	/*
	 * sip“接通”、“断开”呼叫回调
	 */
	@Override
	public void on_call_state(int call_id, int call_event, int call_reason) {
		int callEvent = call_event;
		int callReason = call_reason;
		LogUtil.i(TAG,"on_call_state>>回调事件，电话状态事件>>callId:" +call_id +",call_event:" +callEvent +";call_reason:"+callReason);
		// Overwritten on each state callback, so SipInfo.call_id always names the call of the
		// latest event.
		SipInfo.call_id = call_id;
		FromSipCallState.CallEvent eEvent;
		FromSipCallState.CallReason eReason;
		// Codes run 0 null, 1 calling, 2 incoming, 3 ringing, 4 connected, 5 disconnected. For
		// example 4 posts CONNECTED and sets ZmtService.CallState to 1, while 7 posts
		// ZMT_CALL_UNKNOW and, like codes 0 to 3, leaves CallState unchanged.
		if (callEvent == 0) {
			LogUtil.i(TAG,"on_call_state>>初始状态");
			eEvent = FromSipCallState.CallEvent.ZMT_CALLEVENT_NULL;
		} else if (callEvent == 2) {
			LogUtil.i(TAG,"on_call_state>>来电中");
			eEvent = FromSipCallState.CallEvent.ZMT_CALLEVENT_INCOMING;
		} else if (callEvent == 4) {
			LogUtil.i(TAG," on_call_state>>接通");
			ZmtService.CallState = 1;
			eEvent = FromSipCallState.CallEvent.ZMT_CALLEVENT_CONNECTED;
		} else if (callEvent == 5) {
			LogUtil.i(TAG,"on_call_state>>断开");
			ZmtService.CallState = -1;
			eEvent = FromSipCallState.CallEvent.ZMT_CALLEVENT_DISCONNECTED;
		} else if (callEvent == 1) {
			LogUtil.i(TAG,"on_call_state>>呼叫中");
			eEvent = FromSipCallState.CallEvent.ZMT_CALLEVENT_CALLING;
		} else if (callEvent == 3) {
			LogUtil.i(TAG,"on_call_state>>响铃中");
			eEvent = FromSipCallState.CallEvent.ZMT_CALLEVENT_RINGING;
		} else {
			LogUtil.i(TAG,"on_call_state>>未知的电话状态事件；"+callEvent);
			eEvent = FromSipCallState.CallEvent.ZMT_CALL_UNKNOW;
		}

		// The reason is decoded independently of the event: for example call_event 5 with
		// call_reason 3 posts DISCONNECTED with DECLINE.
		if (callReason == 0) {
			LogUtil.i(TAG,"on_call_state>>无原因");
			eReason = FromSipCallState.CallReason.ZMT_CALLREASON_NULL;
		} else if (callReason == 1) {
			LogUtil.i(TAG,"on_call_state>>失败");
			eReason = FromSipCallState.CallReason.ZMT_CALLREASON_FAILED;
		} else if (callReason == 2) {
			LogUtil.i(TAG,"on_call_state>>不可用");
			eReason = FromSipCallState.CallReason.ZMT_CALLREASON_UNAVAILABLE;
		} else if (callReason == 3) {
			LogUtil.i(TAG,"on_call_state>>拒接");
			eReason = FromSipCallState.CallReason.ZMT_CALLREASON_DECLINE;
		} else if (callReason == 4) {
			LogUtil.i(TAG,"on_call_state>>时间超时");
			eReason = FromSipCallState.CallReason.ZMT_CALLREASON_TIMEOUT;
		} else if (callReason == 5) {
			LogUtil.i(TAG,"on_call_state>>忙");
			eReason = FromSipCallState.CallReason.ZMT_CALLREASON_BUSY;
		} else if (callReason == 6) {
			LogUtil.i(TAG,"on_call_state>>找不到");
			eReason = FromSipCallState.CallReason.ZMT_CALLREASON_NOTFOUND;
		} else {
			LogUtil.i(TAG,"on_call_state>>未知的电话状态事件；"+callReason);
			eReason = FromSipCallState.CallReason.ZMT_CALLREASON_UNKNOW;
		}

		// One event is posted per callback, even when both codes are unknown.
		FromSipCallState message = new FromSipCallState(eEvent, eReason);
		EventBus.getDefault().post(message);
	}

	/*
	 * 注册回调
	 */
	@Override
	public void on_register_state(int acc_id, int reg_state) {
		LogUtil.i(TAG,"on_reg_state>>回调注册事件, acc_id:",acc_id +",reg_state:"+reg_state);

		// Only reg_state 0 counts as registered; any other value posts false.
		FromSipRegist fromSipRegist = new FromSipRegist(reg_state == 0);
		EventBus.getDefault().post(fromSipRegist);
	}

	/*
	 * 接收到对讲通话的消息
	 */
	@Override
	public void on_receive_message(int acc_id, int call_id, String fromNumber,
			String toNumber, String strMessage) {
		LogUtil.i(TAG,"on_call_receive_message>>发送方fromNumber "+fromNumber);
		LogUtil.i(TAG,"on_call_receive_message>>接收方toNumber "+toNumber);
		LogUtil.i(TAG,"on_call_receive_message>>内容message "+strMessage);
		LogUtil.i(TAG,"on_call_receive_message>>内容call_id "+call_id);
		LogUtil.i(TAG,"on_call_receive_message>>内容acc_id "+acc_id);
		// The trailing 0 is passed as is; call_id and acc_id reach only the log.
		FromSipMessage message = new FromSipMessage(fromNumber, toNumber,
				strMessage, 0);
		EventBus.getDefault().post(message);
	}

	@Override
	public void on_remote_video_size_changed(int video_width, int video_height) {

	}

	@Override
	public void on_receive_dtmf(int type, int dtmf_digit) {
		// The type argument is dropped; only the digit is forwarded.
		EventBus.getDefault().post(new FromSipDtmf(dtmf_digit));
		LogUtil.i(TAG, "on_dtmf_digit:" + dtmf_digit);
	}
}
