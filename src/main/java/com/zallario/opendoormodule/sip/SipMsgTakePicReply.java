/*
 * Mutable holder pairing a SIP number and the local path of a taken picture with the ReplySipMsg
 * callback the reply goes back through, plus an int picture type. The constructor fills all four
 * fields, and plain getters and setters follow.
 */
package com.zallario.opendoormodule.sip;

import com.zallario.commonlib.interfaceclass.ReplySipMsg;

/**
 * sip回复发送拍照消息 并返回
 *
 */

public class SipMsgTakePicReply {
	/**
	 * Fields have package access, so classes in this package can read and write them without the
	 * setters.
	 */
	String sipNum;
	String localpath;
	ReplySipMsg replySipMsg;
	int pic_type;

	public SipMsgTakePicReply(String sipNum, String localpath,
			ReplySipMsg replySipMsg,int pic_type) {
		this.sipNum = sipNum;
		this.localpath = localpath;
		this.replySipMsg = replySipMsg;
		this.pic_type = pic_type;
	}

	public int getPic_type() {
		return pic_type;
	}

	public void setPic_type(int pic_type) {
		this.pic_type = pic_type;
	}

	public String getSipNum() {
		return sipNum;
	}

	public void setSipNum(String sipNum) {
		this.sipNum = sipNum;
	}

	public String getLocalpath() {
		return localpath;
	}

	public void setLocalpath(String localpath) {
		this.localpath = localpath;
	}

	public ReplySipMsg getReplySipMsg() {
		return replySipMsg;
	}

	public void setReplySipMsg(ReplySipMsg replySipMsg) {
		this.replySipMsg = replySipMsg;
	}

	@Override
	public String toString() {
		return "SipMsgTakePicReply [sipNum=" + sipNum + ", localpath="
				+ localpath + ", replySipMsg=" + replySipMsg + "]";
	}

}
