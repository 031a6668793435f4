/*
 * Buffers RecordImpl objects until they are old enough, then uploads them and drops them.
 * AddRecord queues a record unless it is already present. checkRecordList, which is meant to be
 * called repeatedly, compares each record's creation time with the current time. It calls upRecord
 * on records past the delay for their type: 10 s for call, card and face records, 40 s for
 * bluetooth records and 130 s for SIP records. A record of any other subclass matches no branch
 * and stays in the list.
 */
package com.lz.base.record;

import com.zallario.commonlib.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 开门信息处理 记录信息
 */
public class HandleRecord {

	private static final String TAG = "HandleRecord";

	/**
	 * Rebuilt at the start of each pass to collect that pass's handled records. Removal waits
	 * until the finally block because removing from recordList inside the for-each loop would
	 * throw ConcurrentModificationException.
	 */
	List<RecordImpl> RecordHList;
	volatile List<RecordImpl> recordList = new ArrayList<>();

	/**
	 * 添加日志处理记录
	 * @param record
	 */
	public void AddRecord(RecordImpl record) {
		LogUtil.d(TAG, "AddRecord()>>加入日志队列" + record.toString());
		// contains relies on the record's equals, so adding the same record twice leaves a single
		// entry and a single upload.
		if (!recordList.contains(record)){
			recordList.add(record);
		}

	}

	/**
	 * 检查、处理日志
	 */
	public void checkRecordList() {
		RecordHList = new ArrayList<>();
		Long nowTimeMillis = System.currentTimeMillis();
		LogUtil.i(TAG, "日志>>checkRecordList>>recordList.size():" + recordList.size() + " currentMillis:" + nowTimeMillis);
		try {
			for (RecordImpl rec : recordList) {
				//开门日志
				if(rec instanceof CallDoorOpenRecord) {
					LogUtil.i(TAG, "日志>>checkRecordList>>呼叫开门：" + rec.toString());
					// Age is the current time minus the creation time. Created at 1,000,000 ms and
					// checked at 1,009,999 gives 9,999, which waits; checked at 1,010,000 it is
					// handled.
					if (nowTimeMillis - rec.getRecordMillis() >= 10 * 1000) {
						dealRecord(rec);
					}
				} else if(rec instanceof SipCallRecord) {
					LogUtil.i(TAG, "日志>>checkRecordList>>SipCallRecord：" + rec.toString());
					if (nowTimeMillis - rec.getRecordMillis() >= 130 * 1000) {
						dealRecord(rec);
					}
				} else if(rec instanceof CardOpenRecord) {
					LogUtil.i(TAG, "日志>>checkRecordList>>CardOpenRecord：" + rec.toString());
					if (nowTimeMillis - rec.getRecordMillis() >= 10 * 1000) {
						dealRecord(rec);
					}
				} else if(rec instanceof BlueOpenRecord) {
					LogUtil.i(TAG, "日志>>checkRecordList>>BlueOpenRecord：" + rec.toString());
					if (nowTimeMillis - rec.getRecordMillis() >= 40 * 1000) {
						dealRecord(rec);
					}
				} else if(rec instanceof FaceOpenRecord) {
					LogUtil.i(TAG, "日志>>checkRecordList>>FaceOpenRecord：" + rec.toString());
					if (nowTimeMillis - rec.getRecordMillis() >= 10 * 1000) {
						dealRecord(rec);
					}
				} else if(rec instanceof FaceSimarilaryRecord) {
					LogUtil.i(TAG, "日志>>checkRecordList>>FaceSimarilaryRecord：" + rec.toString());
					if (nowTimeMillis - rec.getRecordMillis() >= 10 * 1000) {
						dealRecord(rec);
					}
				}
			}
		} catch (Exception e) {

		} finally {
			// Runs even when upRecord throws. Records handled before the exception, including the
			// one that threw, are removed; the records after it wait for the next pass.
			for (RecordImpl recTmp : RecordHList) {
				recordList.remove(recTmp);
			}
		}
	}

	private void dealRecord(RecordImpl rec) {
		// Added before upRecord, so a record whose upload throws is still removed and not retried.
		RecordHList.add(rec);//待移除
		rec.upRecord();
		LogUtil.d(TAG,  "日志："+rec.getHashCodeId()+"   已处理");
		LogUtil.d(TAG,  "日志信息："+rec.getInfoJson());
	}
}
