/*
 * Wraps one int naming a log type, expected to be one of the ten constants numbered 1 through 10.
 * The constructor requires the type and a setter can change it, but nothing checks that the value
 * lies in that range.
 */
package com.zallario.commonlib.message;

public class UploadLog {	
	/**刷卡开门***/
	public static final int CARD_OPENDOOR_LOG = 1;

	public static final int EQ_FLOW_LOG = 2;

	public static final int SECURITY_LOG = 3;
	/**呼叫开门***/
	public static final int CALLOPEN_DOOR_LOG = 4;

	public static final int RECORD_PLAY = 5;

	public static final int DEV_LOG = 6;
	/*一键开门*/
	public static final int ONEKEY_OPEN_LOG = 7;

	public static final int PWD_OPEN_LOG = 8;

	public static final int FACE_OPEN_LOG = 9;
	/**表示人脸上传，相似度与图片*/
	public static final int FACE_SIMALARITY_LOG = 10;

	/**
	 * Any int is accepted here, including values outside 1 to 10.
	 */
	private int up_type;

	public UploadLog(int up_type){
		this.up_type = up_type;
	}

	public int getUp_type() {
		return up_type;
	}
	public void setUp_type(int up_type) {
		this.up_type = up_type;
	}

	@Override
	public String toString() {
		return "UploadLog{" +
				"up_type=" + up_type +
				'}';
	}
}
