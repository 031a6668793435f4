/*
 * Extends EventbusMessage and holds a local path, a picture URL and key, a success flag, a SIP
 * number, a send count and a ReplySipMsg reference. The three-argument constructor seeds the local
 * path, the count and the reply reference, and setters fill the remaining fields afterward. Every
 * field is mutable.
 */
package com.zallario.commonlib.message;

import com.zallario.commonlib.interfaceclass.ReplySipMsg;

public class UfileMsg extends EventbusMessage {
	private boolean success;
	private String picUrl;
	private String localUrl;
	private String sipNumber;	
	private int send_count;
	private String pic_key;
	private ReplySipMsg replySipmsg;

	/**
	 * Leaves every field at its default: null references, a send count of 0 and success false.
	 */
	public UfileMsg(){

	}

	/**
	 * send_count is stored exactly as passed, and nothing in this class increments it.
	 */
	public UfileMsg(String localUrl, int send_count, ReplySipMsg replySipmsg) {
		this.localUrl = localUrl;
		this.send_count = send_count;
		this.replySipmsg = replySipmsg;
	}

	public ReplySipMsg getReplySipmsg() {
		return replySipmsg;
	}

	public void setReplySipmsg(ReplySipMsg replySipmsg) {
		this.replySipmsg = replySipmsg;
	}

	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getLocalUrl() {
		return localUrl;
	}
	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}
	public String getSipNumber() {
		return sipNumber;
	}
	public void setSipNumber(String sipNumber) {
		this.sipNumber = sipNumber;
	}
	public int getSend_count() {
		return send_count;
	}
	public void setSend_count(int send_count) {
		this.send_count = send_count;
	}

	public String getPic_key() {
		return pic_key;
	}

	public void setPic_key(String pic_key) {
		this.pic_key = pic_key;
	}

	/**
	 * Omits pic_key and replySipmsg from the output.
	 */
	@Override
	public String toString() {
		return "UfileMsg [success=" + success + ", picUrl=" + picUrl + ", localUrl=" + localUrl + ", sipNumber="
				+ sipNumber + ", send_count=" + send_count + "]";
	}
}
