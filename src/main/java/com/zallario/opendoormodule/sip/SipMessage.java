/*
 * Carries one SIP text message: a type code from the constants below, a numeric id, a content
 * string, a picture key, a message id string and a login name.
 */
package com.zallario.opendoormodule.sip;

public class SipMessage {

	//接收消息类型
	public static final int MSG_REG_OPEN_CALL = 1;
	public static final int MSG_REG_OPEN_ONEKEY = 2;
	public static final int MSG_REG_TAKEPHOTO = 3;
	//发送消息类型
	public static final int MSG_RSP_CALL_OPEN_CUCCESSS = 4;
	public static final int MSG_RSP_CALL_OPEN_FAILED = 5;
	public static final int MSG_RSP_TAKEPHOTO = 6;
	//接收消息类型
	public static final int MSG_REG_HUNGUP_CALL = 7;
	public static final int MSG_RSP_ONEKEY_OPEN_CUCCESSS = 20;
	public static final int MSG_RSP_ONEKEY_OPEN_FAILED = 21;
	/**
	 * Static counter shared by all instances. Only the three-argument constructor reads and
	 * increments it, so the first such message gets id 0 and the next gets 1. The other
	 * constructors set msgId explicitly or leave it at 0.
	 */
	public static int msgIdCount = 0;
	private String loginName;//登录名
	//消息id
	private int msgId;
	//消息类型
	private int msgType;
	//指令
	private String content;
	//pic_key
	private String pic_key;
	//消息id确定
	private String messageID;


	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPic_key() {
		return pic_key;
	}
	public void setPic_key(String pic_key) {
		this.pic_key = pic_key;
	}
	public SipMessage(){
		
	}
	/**
	 * Sets only the type and the message id string. Content, pic_key and msgId keep their default
	 * values.
	 */
	public SipMessage(int msgType, String messageID) {
		this.msgType = msgType;
		this.messageID = messageID;
	}
	public SipMessage(int msgType, String content, String pic_key) {
		this.msgId = msgIdCount++;
		this.msgType = msgType;
		this.content = content;
		this.pic_key = pic_key;
	}
	public SipMessage(int msgType, String content,String pic_key,String messageID) {
		this.msgType = msgType;
		this.content = content;
		this.pic_key = pic_key;
		this.messageID = messageID;
	}
	public SipMessage(int msgId,int msgType, String content,String pic_key,String messageID) {
		this.msgId = msgId;
		this.msgType = msgType;
		this.content = content;
		this.pic_key = pic_key;
		this.messageID = messageID;
	}
	public SipMessage(int msgId,int msgType, String content,String pic_key) {
		this.msgId = msgId;
		this.msgType = msgType;
		this.content = content;
		this.pic_key = pic_key;
	}
	public int getMsgId() {
		return msgId;
	}
	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}
	public int getMsgType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	@Override
	public String toString() {
		// loginName and messageID are not included in the text.
		return "SipMessage [msgId=" + msgId + ", msgType=" + msgType
				+ ", content=" + content + ", pic_key=" + pic_key + "]";
	}
}
