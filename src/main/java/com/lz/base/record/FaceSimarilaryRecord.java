/*
 * Carries one face similarity reading: user id, time, picture key, score and face type. upRecord
 * writes it as a FaceRecord through DbHandle.recordFaceOpen, posts UploadLog(10) on the EventBus
 * and logs it. Like the face-open record, it is queued in HandleRecord and flushed once it is 10
 * seconds old.
 */
package com.lz.base.record;

import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.FaceRecord;

import org.greenrobot.eventbus.EventBus;

/*** 
 * 上传  人脸相似度记录
 */
public class FaceSimarilaryRecord extends RecordImpl {
	
	/**
	 * The tag is the fully qualified class name, not the short name used by FaceOpenRecord.
	 */
	private static final String TAG = FaceSimarilaryRecord.class.getName();
	
	private int app_user_id;
	private String occur_time;
	private String picKey;//截图字符串key
	private String piclocalPath;//截图的本地路径
	private int similarity;//相似度
	private int face_type;//百度=1 本地=2
	
	@Override
	public void upRecord() {
		// piclocalPath is filled by its setter but is not copied into the FaceRecord; only picKey
		// is stored.
		FaceRecord faceRecord = new FaceRecord();
		faceRecord.setApp_user_id(app_user_id);
		faceRecord.setSimilarity(similarity);
		faceRecord.setOccur_time(occur_time);
		faceRecord.setPic_key(picKey);
		faceRecord.setFace_type(face_type);
		DbHandle.getInstance().recordFaceOpen(faceRecord);
		
		// Posted after the database call with the fixed code 10, where FaceOpenRecord uses 9.
		EventBus.getDefault().post(new UploadLog(10));
		LogUtil.d(TAG, "<<8 日志上传>> 人脸相识度信息 app_user_id：" + app_user_id + "  开门时间：" + occur_time+" picKey:"+picKey );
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

	public String getPicKey() {
		return picKey;
	}

	public void setPicKey(String picKey) {
		this.picKey = picKey;
	}

	public String getPiclocalPath() {
		return piclocalPath;
	}

	public void setPiclocalPath(String piclocalPath) {
		this.piclocalPath = piclocalPath;
	}

	public int getSimilarity() {
		return similarity;
	}

	public void setSimilarity(int similarity) {
		this.similarity = similarity;
	}

	public int getFace_type() {
		return face_type;
	}

	public void setFace_type(int face_type) {
		this.face_type = face_type;
	}

	/**
	 * HandleRecord prints this text when the record is queued and on each check pass, so it
	 * includes the local path that upRecord does not store.
	 */
	@Override
	public String toString() {
		return "FaceSimarilaryRecord{" +
				"app_user_id=" + app_user_id +
				", occur_time='" + occur_time + '\'' +
				", picKey='" + picKey + '\'' +
				", piclocalPath='" + piclocalPath + '\'' +
				", similarity=" + similarity +
				", face_type=" + face_type +
				'}';
	}

	/**
	 * Returns null, so the "日志信息" line in HandleRecord.dealRecord prints "null".
	 */
	@Override
	public String getInfoJson() {
		return null;
	}
}
