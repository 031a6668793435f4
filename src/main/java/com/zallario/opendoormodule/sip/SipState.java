/*
 * Keeps the flags of the current call and reports hang-up and talking transitions to the UI by
 * posting ToUISip events on the EventBus. setInCallWorking is the shared step: every change also
 * clears inHungUp and copies the value into the global DevConfig.inCallWorking. Both hang-up
 * overloads map a call reason to codes 65 to 68 and attach calloutNum, so setCalloutNum must run
 * first or the UI receives null.
 */
package com.zallario.opendoormodule.sip;

import com.lz.base.devconfig.DevConfig;
import com.zallario.commonlib.message.ToUISip;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.opendoormodule.gvs.event.FromGvsCallState;

import org.greenrobot.eventbus.EventBus;

public class SipState {

	private static final String TAG = SipState.class.getSimpleName();
	private boolean inCallWorking;// 是否正常接通过
	private boolean inCallConnecting;// 是否正在呼叫中
	private boolean inCallTalking;// 电话内通话中
	private boolean inHungUp;// 是否使用挂机状态
	/**
	 * Number placed in every hang-up and talking event; stays null until setCalloutNum is called.
	 */
	private String calloutNum;
	private String hungUpReason;

	public String getCalloutNum() {
		return calloutNum;
	}

	public void setCalloutNum(String calloutNum) {
		this.calloutNum = calloutNum;
	}

	/**
	 * Sets only the flag: unlike the overloads below, it posts no event and leaves inCallWorking
	 * unchanged.
	 */
	public void setInHungUp(boolean inHungUp) {
		this.inHungUp = inHungUp;
	}

	public String getHungUpReason() {
		return hungUpReason;
	}

	public void setHungUpReason(String hungUpReason) {
		this.hungUpReason = hungUpReason;
	}

	public boolean isInHungUp() {
		return inHungUp;
	}

	/**
	 * setInCallWorking clears inHungUp, so inHungUp is set after it.
	 */
	public void setInHungUp(FromSipCallState message) {
		LogUtil.i(TAG,"setInHungUp");
		setInCallWorking(false);
		inHungUp = true;
		// 4: 挂机事件；65~68: 挂机原因（正常、不可用、拒接、未知）
		ToUISip uiMessage = new ToUISip(4);
		// Only three reasons get their own code; for example DECLINE gives 67, while FAILED,
		// TIMEOUT, BUSY, NOTFOUND and UNKNOW all fall through to 68.
		if (message.getmCallReason() == FromSipCallState.CallReason.ZMT_CALLREASON_NULL)
			uiMessage.setHungup(65, calloutNum);
		else if (message.getmCallReason() == FromSipCallState.CallReason.ZMT_CALLREASON_UNAVAILABLE)
			uiMessage.setHungup(66, calloutNum);
		else if (message.getmCallReason() == FromSipCallState.CallReason.ZMT_CALLREASON_DECLINE)
			uiMessage.setHungup(67, calloutNum);
		else
			uiMessage.setHungup(68, calloutNum);

		EventBus.getDefault().post(uiMessage);
	}

	/**
	 * Same flow as the overload above, for call states coming from the GVS side; its reason enum
	 * is a separate type, so it needs its own comparison chain.
	 */
	public void setInHungUp(FromGvsCallState message) {
		LogUtil.i(TAG,"setInHungUp");
		setInCallWorking(false);
		inHungUp = true;
		// 4: 挂机事件；65~68: 挂机原因（正常、不可用、拒接、未知）
		ToUISip uiMessage = new ToUISip(4);
		if (message.getmCallReason() == FromGvsCallState.CallReason.ZMT_CALLREASON_NULL)
			uiMessage.setHungup(65, calloutNum);
		else if (message.getmCallReason() == FromGvsCallState.CallReason.ZMT_CALLREASON_UNAVAILABLE)
			uiMessage.setHungup(66, calloutNum);
		else if (message.getmCallReason() == FromGvsCallState.CallReason.ZMT_CALLREASON_DECLINE)
			uiMessage.setHungup(67, calloutNum);
		else
			uiMessage.setHungup(68, calloutNum);

		EventBus.getDefault().post(uiMessage);
	}

	public boolean isInCallWorking() {
		return inCallWorking;
	}

	public void setInCallWorking(boolean inCallWorking) {
		inHungUp = false;
		LogUtil.d("SipState", "setInCallWorking>>inCallWorking:" + inCallWorking);
		DevConfig.inCallWorking = inCallWorking;
		this.inCallWorking = inCallWorking;
	}

	public boolean isInCallConnecting() {
		return inCallConnecting;
	}

	public void setInCallConnecting(boolean inCallConnecting) {
		this.inCallConnecting = inCallConnecting;
	}

	public boolean isInCallTalking() {
		return inCallTalking;
	}

	public void setInCallTalking() {
		LogUtil.i(TAG,"setInCallTalking");
		inCallTalking = true;
		// 3: 通话事件
		ToUISip message = new ToUISip(3);
		message.setConnect(calloutNum);
		EventBus.getDefault().post(message);
	}

}
