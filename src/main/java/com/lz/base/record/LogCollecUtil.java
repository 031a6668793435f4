/*
 * Collects security and door-event logs in two ways. The static helpers build a small JSON object
 * with type, occur_time and pic_key and store it as a Record with type 3 through DbHandle. The
 * singleton instance appends comma-separated broadcast lines to a per-day text file under the
 * external storage folder lz/play. It also lists that folder's files from earlier days. The
 * instance methods need getInstance, while the static helpers do not.
 */
package com.lz.base.record;

import android.os.Environment;

import com.google.gson.JsonObject;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.constant.Constant;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.Record;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 安全记录 开门记录 日志收集工具类
 */
public class LogCollecUtil {

	private static final String TAG = LogCollecUtil.class.getName();
	
	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static LogCollecUtil instace = null;
	
	private LogCollecUtil(){}
	
	public static LogCollecUtil getInstance() {
        if (instace == null) {
        	synchronized (LogCollecUtil.class) {
            	instace = new LogCollecUtil();
			}
        }
        return instace;
	}
	
	public static final int DEV_SAFE_RECORD = 1;//安全记录
	
	/*** 
	 * 本机存储 以及 本地日志信息
	 */
	public static final int LOG_TYPE_SECURITY = 1;//强行拆机
	public static final int LOG_TYPE_ILLEGAL = 2;//非法刷卡
	public static final int LOG_TYPE_SMASH = 3;//强行开门
	public static final int LOG_TYPE_DBRESET = 4;//数据恢复
	
	/*** 
	 * 卡开门日志表存储
	 */
	public static final int CARD_OPEN_RECORD = 2;//卡开门记录
	
	/**
	 * 卡类型
	 */
	public static final int CARD_TYPE_IC = 1;
	public static final int CARD_TYPE_ID = 2;
	public static final int CARD_TYPE_IDCARD = 3;//身份证
	public static final int CARD_TYPE_CPU = 4;//CPU卡
	
	
	/*** 
	 * 呼叫开门日志表存储
	 */
	public static final int CALL_OPEN_RECORD = 3;//呼叫开门记录
	
	/**
	 * 添加安全事件、异常开门事件产生记录
	 */
	public static void addSecurity(String picKey, int type){
		String date = DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
		JsonObject json = new JsonObject();
		json.addProperty("type", type);
		json.addProperty("occur_time", date);
		json.addProperty("pic_key", picKey);
		Record record = new Record();
		record.setType(3);
		record.setInfo(json.toString());
		DbHandle.getInstance().addRecord(record);
	}
	
	/**
	 * 添加异常卡事件产生记录
	 */
	public static void addIllegalCard(String pic_key){
		String date = DateUtil.getNowTime("yyyy-MM-dd HH:mm:ss");
		JsonObject json = new JsonObject();
		json.addProperty("type", 1);
		json.addProperty("occur_time", date);
		json.addProperty("pic_key", pic_key);
		Record record = new Record();
		record.setType(3);
		record.setInfo(json.toString());
		DbHandle.getInstance().addRecord(record);
	}
	
	/*** 
	 * 播报日志
	 */
	public void savePlayLogFile(int play_index, int play_status, String key, String app_user_id){
		// The directory is created when missing so that createNewFile below has a parent folder.
		File openlog_dir = new File(Environment.getExternalStorageDirectory() + File.separator 
				+ "lz" + File.separator + "play");
		if(!openlog_dir.exists()){
			openlog_dir.mkdirs();
		}
		// One file per day and device serial, named like "<yyyy-MM-dd>-play-log-<serialNum>.txt",
		// so every call on the same day appends to the same file.
		File opendoor = new File(Environment.getExternalStorageDirectory() + File.separator 
				+ "lz" + File.separator + "play" + File.separator + DateUtil.getNowTime("yyyy-MM-dd") + "-play-log-"
						+ Constant.serialNum  + ".txt");
		if (!opendoor.exists()) {
            try {
                opendoor.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
		try {
			// Append mode adds one line per call in the form
			// "play_index,play_status,key,app_user_id". IO errors are printed, not thrown.
			FileWriter fw = new FileWriter(opendoor, true);
			fw.write(play_index + "," + play_status + ","
					 + key + "," + app_user_id + "\n");
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/*** 
	 * 遍历播报日志目录，返回非当天的日志文件路径
	 */
	public ArrayList<String> searchPlayRecordFile() {
	        // Returns the paths of plain files whose names do not contain today's date, so only
	        // closed earlier-day logs are listed. The list is empty when storage is not mounted or
	        // when listFiles returns null or nothing. For example, today's file is skipped and the
	        // previous day's file is included.
	        String date = DateUtil.getNowTime("yyyy-MM-dd");
	        String dirPath = Environment.getExternalStorageDirectory() + File.separator 
	        		+ "lz" + File.separator + "play";
	        File file = new File(dirPath);
	        ArrayList<String> fileList = new ArrayList<String>();
	        if (Environment.getExternalStorageState().equals(
	                Environment.MEDIA_MOUNTED)) {// 首先判断SDCard是否存在
	                    File[] files = file.listFiles();
	                    if (files != null && files.length > 0) {
	                        for (File f : files) {
	                                if (!f.isDirectory()) {
	                                	try {
	                                		// The upper-case form of a date made of digits and
	                                		// dashes is the same string, so the second test
	                                		// matches exactly what the first one does.
	                                		if (f.getName().indexOf(date) < 0
	                                                && f.getName().indexOf(date.toUpperCase()) < 0) {
	                                                LogUtil.i("遍历存在的符合条件的文件",
	                                                                "file.getPath=" + f.getPath());
	                                                fileList.add(f.getPath());
	                                        } 
										} catch (Exception e) {
											System.out.println(e.toString());
										}
	                                }
	                        }
	                    }
	        }
	        return fileList;
	}
	
	/*** 
	 * 获取设备日志目录路径
	 */
	public String getDevLog(){
		// Returns the root lz folder, which is the parent of the play folder used above.
		return Environment.getExternalStorageDirectory() + File.separator 
				+ "lz";
	}
}
