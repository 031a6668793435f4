/*
 * Base class for queued log records. The constructor stamps the creation time in milliseconds, an
 * id taken from hashCode and a formatted date. Subclasses supply upRecord and getInfoJson, and
 * HandleRecord uses getRecordMillis to decide when to call upRecord.
 */
package com.lz.base.record;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class RecordImpl {
	
	/*
	创建时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	String date;


	/*
	创建时间毫秒数
	 */
	long   createRecordMillis;
	
	/*
	对象哈希值，用于标识日志
	 */
	int hashCodeId;

	/*
	 *  数据上传
	 */
	public abstract void upRecord();
	
	/**
	 * 获取信息的JSON格式
	 */
	abstract public String getInfoJson();
	
	enum OPEN_TYPE{
		NETWORK_ONE_KEY(1),
		BLUE_ONE_KEY(2),
		BLUE_PRESS_KEY(3);
		int mValue;
		OPEN_TYPE(int value){
			mValue=value;
		}

		public int getmValue() {
			return mValue;
		}
	}

	public RecordImpl(){
		createRecordMillis = System.currentTimeMillis();
		// hashCode() is called from this constructor, before any subclass field is set, so an
		// override that reads fields sees their default values here.
		hashCodeId = hashCode();
		date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public String getDate() {
		return date;
	}

	/**
	 * Changes only the text date; createRecordMillis, which HandleRecord uses for timing, stays as
	 * set at construction.
	 */
	public void setDate(String date) {
		this.date = date;
	}

	public int getHashCodeId(){
		return hashCodeId;
	}

	public long getRecordMillis() {
		return createRecordMillis;
	}

	@Override
	public String toString() {
		return "RecordImpl{" +
				"createRecordMillis=" + createRecordMillis +
				", hashCodeId=" + hashCodeId +
				", date='" + date + '\'' +
				'}';
	}
}
