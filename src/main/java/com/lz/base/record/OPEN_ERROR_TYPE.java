/*
 * Maps door-open failure codes to a user prompt. getPromptWord switches on the int code: -2, -3
 * and -4 have their own texts, and every other value, including SUCCESS (0) and -99, gets the
 * generic failure text.
 */
package com.lz.base.record;

/*** 
 * 开门失败提示语
 */
public enum OPEN_ERROR_TYPE {
	SUCCESS(0),//前台开门成功
	SECRET_KEY_ERROR(-1),//秘钥解析错误
	NOT_USER(-2),//不是业主
	OUT_EFFECT_DATA(-3),//过期
	STATUS_CLOSE(-4),//未开启
	IN_TIME_OTHERS_OPEN(-5),//开门间隔
	OTHERS(-6),//其他原因
	OUT_TIME_NO_OPEN(-99);//进出门不在放行时间段


	private int mIntValue;

	OPEN_ERROR_TYPE(int intValue) {
		mIntValue = intValue;
	}
	public int getIntValue() {
		return mIntValue;
	}

	public String getPromptWord(){
		switch (mIntValue) {
			case -2:
				return "该号码不存在，请联系物业";
			case -3:
				return "该号码未在有效期内，请联系物业";
			case -4:
				return "该号码未激活，请联系物业";
			default:
				return "该号码开门失败，请联系物业";
		}
	}

}
