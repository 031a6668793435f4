/*
 * Holds one face-recognition door-open attempt. In upRecord it copies the data into a
 * FaceOpenDoorRecord entity, stores it through DbHandle, posts an UploadLog(9) event on the
 * EventBus and writes a debug line. Callers fill the fields through the setters before upRecord
 * runs. The check result starts as FACE_CHECK_RST.DEFAULT (1) until setCardCheckRst changes it.
 * HandleRecord queues these records and calls upRecord once a record is at least 10 seconds old.
 */
package com.lz.base.record;

import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.FaceOpenDoorRecord;

import org.greenrobot.eventbus.EventBus;

public class FaceOpenRecord extends RecordImpl {
	private static final String TAG = "FaceOpenRecord";
	/**
	 * 验证结果
	 */
	public static final int REFUSE_NO_CARD = -1;//无人脸
	public static final int REFUSE_DISABLE = -2;
	public static final int REFUSE_BLACK = -3;
	public static final int REFUSE_OK = 0;
	public static final int REFUSE_MCU_NOREPLY = -5;//开门因mcu异常失败

	private boolean isOpen = false;//是否开门成功
	private int openType;//进or出
	private int app_user_id;//业主id
	private int similarity;//相似度
	private String occur_time;//开门时间
	private String picKey;//截图字符串key
	private String piclocalPath;//截图的本地路径
	private int face_type;//百度=1 本地=2
	private String follow_picKey;
	private String follow_piclocalPath;
	private String ystemp;

	/**
	 * Kept as a plain int rather than the enum, which lets upRecord write REFUSE_MCU_NOREPLY (-5)
	 * into it.
	 */
	private int faceCheckRst = FACE_CHECK_RST.DEFAULT.getIntValue();
	public enum FACE_CHECK_RST {
		DEFAULT(1),//异常
		SUCCESS(0),//验证成功
		NO_CARD(-1),//无人脸
		NO_POWER(-2),//相似度不够
		IN_BLACK(-3);//黑名单

		private int mIntValue;
		FACE_CHECK_RST(int intValue) {
			mIntValue = intValue;
		}

		public int getIntValue() {
			return mIntValue;
		}

		/**
		 * Scans values() in declaration order and returns the first code that matches. Any
		 * unmatched int, such as -5 or 7, falls back to DEFAULT.
		 */
		public static FACE_CHECK_RST mapIntToValue(final int intValue) {
			for (FACE_CHECK_RST value : FACE_CHECK_RST.values()) {
				if (intValue == value.getIntValue()) {
					return value;
				}
			}
			return DEFAULT;
		}
	}


	public int getOpenType() {
		return openType;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	/**
	 * Reads and writes faceCheckRst with no range check. Whatever int is set here is stored as
	 * error_code by upRecord.
	 */
	public void setCardCheckRst(int rst) {
		faceCheckRst = rst;
	}
	public int getCardCheckRst() {
		return faceCheckRst;
	}

	public String getPiclocalPath() {
		return piclocalPath;
	}
	public void setPiclocalPath(String piclocalPath) {
		this.piclocalPath = piclocalPath;
	}

	public int getApp_user_id() {
		return app_user_id;
	}

	public void setApp_user_id(int app_user_id) {
		this.app_user_id = app_user_id;
	}

	public String getOccur_time() {
		return occur_time;
	}

	public void setOccur_time(String occur_time) {
		this.occur_time = occur_time;
	}

	public int getSimilarity() {
		return similarity;
	}

	public void setSimilarity(int similarity) {
		this.similarity = similarity;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public String getPicKey() {
		return picKey;
	}

	public void setPicKey(String picKey) {
		this.picKey = picKey;
	}

	public int getFace_type() {
		return face_type;
	}

	public void setFace_type(int face_type) {
		this.face_type = face_type;
	}

	public String getFollow_picKey() {
		return follow_picKey;
	}

	public void setFollow_picKey(String follow_picKey) {
		this.follow_picKey = follow_picKey;
	}

	public String getFollow_piclocalPath() {
		return follow_piclocalPath;
	}

	public void setFollow_piclocalPath(String follow_piclocalPath) {
		this.follow_piclocalPath = follow_piclocalPath;
	}

	/**
	 * 保存记录到本地数据库
	 */
	@Override
	public void upRecord() {
		FaceOpenDoorRecord faceOpenDoorRecord = new FaceOpenDoorRecord();
		faceOpenDoorRecord.setApp_user_id(app_user_id);
		faceOpenDoorRecord.setSimilarity(similarity);
		faceOpenDoorRecord.setIn_or_out(openType);
		// is_success is 1 for an opened door and 2 otherwise, so it is never 0.
		if(isOpen) {
			faceOpenDoorRecord.setIs_success(1);
		} else {
			faceOpenDoorRecord.setIs_success(2);
		}
		//如果判定为可以开门 却没有 开门，肯定设置为异常
		if(faceCheckRst == FACE_CHECK_RST.SUCCESS.getIntValue() && !isOpen) {
			faceCheckRst = REFUSE_MCU_NOREPLY;
		}
		faceOpenDoorRecord.setError_code(faceCheckRst);
		faceOpenDoorRecord.setOccur_time(occur_time);

		// Only the picture keys are stored; piclocalPath and follow_piclocalPath are not copied
		// into the entity.
		faceOpenDoorRecord.setPic_key(picKey);
		faceOpenDoorRecord.setFllowpic_key(follow_picKey);
		faceOpenDoorRecord.setFace_type(face_type);
		faceOpenDoorRecord.setYstemp(ystemp);
		DbHandle.getInstance().recordFaceOpen(faceOpenDoorRecord);

		// Posted after the recordFaceOpen call returns, with the fixed code 9.
		EventBus.getDefault().post(new UploadLog(9));
		LogUtil.d(TAG, "<<8 日志上传>> 人脸开门信息 app_user_id：" + app_user_id + "  开门时间：" + occur_time
				+ "  是否开门成功：" + isOpen + " picKey:"+picKey + " follow_picKey:"+follow_picKey + " 错误类型："+faceCheckRst+" 识别类型百度or本地:" +
				""+face_type +"手腕温度:"+ystemp);
	}

	/**
	 * Returns null, so HandleRecord.dealRecord logs the text "null" for this record.
	 */
	@Override
	public String getInfoJson() {
		return null;
	}

	public String getYstemp() {
		return ystemp;
	}

	public void setYstemp(String ystemp) {
		this.ystemp = ystemp;
	}
}
