/*
 * Tracks faces frame by frame through native tracking and scores them to pick the best frame of
 * each track. runTrack takes the widest face and passes it through boundary, head-pose and quality
 * checks. Over a window of limitSize frames per track id, it keeps the highest-quality frame in
 * optimizationMap. init must run first, because it creates the track and quality handles and the
 * map. The setters for distance, window size and angle change the state that later runTrack calls
 * read, and dis is only read by init.
 */
package quavovik.api.core;

import android.util.Log;

import androidx.collection.SimpleArrayMap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.api.enity.HintMsg;
import quavovik.api.enity.OptimizationData;
import quavovik.api.enity.TraceOptimizationMsg;
import quavovik.api.enity.YMFace;
import quavovik.jni.RSFaceJni;

/**
 * 人脸优选接口<br>
 * 跟踪人脸并在连续帧中按边界、角度和质量选出最优的一帧。
 */
public class RSOptimizationTrack extends RSInstanceTransaction {

	private static final String TAG = RSOptimizationTrack.class.getSimpleName();

	// 跟踪距离
	private float dis = 120.0F;
	// 是否进行帧数优选
	private boolean useOptimization = true;
	// 限制帧数，默认为3帧
	private int limitSize = 3;
	// 人脸角度限制，默认为30
	private int faceLimitAngle = 30;
	// 人脸质量句柄，-1为未初始化
	private long handleFaceQuality = -1;
	// 优选桢数存储键值对
	private SimpleArrayMap<Integer, OptimizationData> optimizationMap;

	/**
	 * These values are not read anywhere in this class.
	 */
	public static final int OB_BYTEFUFFER_COLOR = 0;
	public static final int OB_BYTEFUFFER_IR = 1;

	/**
	 * 构造函数
	 *
	 * @param license 授权
	 */
	public RSOptimizationTrack(RSLicense license) {
		this.licHandler = license.handle;
	}

	/**
	 *  优选接口初始化
	 */
	@Override
	public void init() {
		// dis is read only here, so a setDistanceType call takes effect only at the next init.
		this.handle = RSFaceJni.rsInitFaceTrack(licHandler, dis);
		this.handleFaceQuality = RSFaceJni.rsInitFaceQuality(licHandler);
		if (optimizationMap == null) {
			optimizationMap = new SimpleArrayMap<Integer, OptimizationData>();
		} else {
			// Calling init again drops every half-filled window, so all tracks start counting from
			// zero.
			optimizationMap.clear();
		}
	}

	/**
	 * 反初始化接口
	 */
	@Override
	public void unInit() {
		if (-1 != this.handle) {
			RSFaceJni.rsUnInitFaceTrack(handle);
		}
		if (-1 != this.handleFaceQuality) {
			RSFaceJni.rsUnInitFaceQuality(handleFaceQuality);
		}
		// A chained assignment sets both long handles to -1, so runTrack returns null until init
		// runs again.
		handle = handleFaceQuality = -1;
	}

	/**
	 * 进行人脸优选的接口
	 *
	 * @param data  要优选的图片数据
	 * @param imageWidth 识别图片宽
	 * @param imageHeight 识别图片高
	 * @param cameraFormat RS_PIXEL_FORMAT_YUV_NV12 RS_PIXEL_FORMAT_YUV_NV21
	 *				 	   RS_PIXEL_FORMAT_BGR888 RS_PIXEL_FORMAT_RGB888
	 *         			   RS_PIXEL_FORMAT_BGRA RS_PIXEL_FORMAT_RGBA
	 *
	 * @return 优选信息，为空则无人脸。
	 */
	public TraceOptimizationMsg runTrack(byte[] data, int imageWidth, int imageHeight, int cameraFormat) {
		if (-1 == this.handle) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return null;
		}
		if (-1 == this.handleFaceQuality) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return null;
		}
		if (data == null) {
			Log.e(TAG, "byte[] is null");
			return null;
		}
		ArrayList<YMFace> faces = new ArrayList<YMFace>();
		long ret = RSFaceJni.rsRunFaceTrack(handle, data, imageWidth, imageHeight, cameraFormat, faces);
		// A nonzero native return, or no faces, makes runTrack return null. Callers treat null as
		// "no face".
		if (ret == 0 && faces.size() > 0) {
			int index = 0;
			// 取最宽的那张人脸
			for (int i = 1; i < faces.size(); i++) {
				// The comparison is <=, so a tie goes to the later face. For example, widths 100,
				// 120 and 120 pick index 2.
				if (faces.get(index).getRect()[2] <= faces.get(i).getRect()[2]) {
					index = i;
				}
			}
			YMFace face = faces.get(index);
			int trackId = face.getTrackId();
			if (!this.useOptimization) {
				// 不使用优选
				OptimizationData item = new OptimizationData();
				item.setData(data);
				item.setRect(face.getRect());
				item.setTrackId(trackId);
				item.setHintMsg(new HintMsg(1004, "未启用优选"));
				return new TraceOptimizationMsg(faces, false, item);
			}
			OptimizationData item;
			// 如果是新的人脸
			if (!optimizationMap.containsKey(trackId)) {
				item = new OptimizationData();
				optimizationMap.put(trackId, item);
			} else {
				OptimizationData tmp = optimizationMap.get(trackId);
				// A window that already holds limitSize frames is replaced, so a new round begins.
				// With limitSize 3, frames 1 and 2 return false and frame 3 returns true. Frame 4
				// then starts a new item at count 1.
				if (tmp.getAnalizeCount() >= limitSize) {
					// 历史帧
					optimizationMap.remove(trackId);
					item = new OptimizationData();
					optimizationMap.put(trackId, item);
				} else {
					item = tmp;
				}
			}

			// 累计分析帧数
			int count = item.getAnalizeCount() + 1;
			item.setAnalizeCount(count);

			float rect[] = face.getRect();
			// 超出边界
			if (rect[0] < 20 || (rect[0] + rect[2]) > (imageWidth - 20) || rect[1] < 20 || (rect[1] + rect[3]) > (imageHeight - 20)) {
				item.setHintMsg(new HintMsg(1000, "超出边界"));
				return new TraceOptimizationMsg(faces, false, item);
			}
			// 检测角度和质量
			float[] headPose = face.getHeadpose();
			// The frame fails if any one of the three head-pose angles goes past faceLimitAngle in
			// either direction.
			if (Math.abs(headPose[0]) > faceLimitAngle || Math.abs(headPose[1]) > faceLimitAngle || Math.abs(headPose[2]) > faceLimitAngle) {
				item.setHintMsg(new HintMsg(1001, "人脸角度差"));
				return new TraceOptimizationMsg(faces, false, item);
			}

			long faceQuality = RSFaceJni.rsGetFaceQualityScore(handleFaceQuality, data, imageWidth, imageHeight, cameraFormat, face.getLandmarks());
			// face is the same object as faces.get(index), so the quality score is also visible in
			// the list returned to the caller.
			faces.get(index).setFaceQuality((int) faceQuality);
			// 质量低于2视为不合格
			if (faceQuality < 2) {
				item.setHintMsg(new HintMsg(1002, "人脸质量差"));
				return new TraceOptimizationMsg(faces, false, item);
			}
			// Only a strictly higher score replaces the stored frame. On a tie, the earlier frame
			// is kept.
			if (-1 == item.getFaceQuality() || faceQuality > item.getFaceQuality()) {
				item.setFaceQuality(faceQuality);
				item.setAnalizeCount(count);
				item.setData(data);
				item.setRect(rect);
				item.setTrackId(trackId);
				item.setHintMsg(new HintMsg(1003, "未达到选优帧数"));
			}
			// 未达到选优帧数，但有人脸
			if (count != limitSize) {
				return new TraceOptimizationMsg(faces, false, item);
			}
			// A default HintMsg replaces the 1003 message that the best-frame update may have just
			// set.
			item.setHintMsg(new HintMsg());
			return new TraceOptimizationMsg(faces, true, item);
		} else {
			return null;
		}
	}

	/**
	 * 人脸跟踪接口,ByteBuffer 数据格式进入接口
	 *
	 * @param data  图片数据
	 * @param imageWidth   识别图片宽
	 * @param imageHeight  识别图片高
	 * @param cameraFormat  RS_SN_ST_B8G8R8_UINT
	 * @param streamType RS_STREAM_COLOR RS_STREAM_IR
	 *
	 * @return 跟踪到的人脸列表，失败时为空
	 */
	public List<YMFace> runTrackByteBuffer(ByteBuffer data, int imageWidth, int imageHeight, int cameraFormat, int streamType) {
		if (-1 == handle) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return null;
		}
		if (data == null) {
			Log.e(TAG, "ByteBuffer is null");
			return null;
		}
		ArrayList<YMFace> faces = new ArrayList<YMFace>();
		long ret = RSFaceJni.rsRunFaceTrackByteBuffer(handle, data, imageWidth, imageHeight, cameraFormat, streamType, faces);
		if (ret != 0) {
			return null;
		}
		return faces;
	}

	/**
	 * 获取当前跟踪距离
	 *
	 * @return 跟踪距离
	 */
	public float getDistanceType() {
		return dis;
	}

	/**
	 * 设置跟踪距离
	 *
	 * @param dis 跟踪距离
	 */
	public void setDistanceType(float dis) {
		this.dis = dis;
	}

	/**
	 * 获取是否使用优选功能
	 *
	 * @return 是否使用优选
	 */
	public boolean isUseOptimization() {
		return useOptimization;
	}

	/**
	 * 设置是否使用优选功能
	 *
	 * @param useOptimization 是否使用优选
	 */
	public void setUseOptimization(boolean useOptimization) {
		this.useOptimization = useOptimization;
	}

	/**
	 * 获取选优桢数的限制，范围在1-5之间
	 *
	 * @return  返回 桢数的限制值
	 */
	public int getLimitSize() {
		return limitSize;
	}

	/**
	 * 设置选优桢数的限制，默认是3帧，范围1-5
	 *
	 * @param size 帧数
	 */
	public void setLimitSize(int size) {
		// Out-of-range values are clamped rather than rejected. For example, 0 becomes 1 and 7
		// becomes 5.
		if (size <= 1) {
			size = 1;
		}
		if (size > 5) {
			size = 5;
		}
		this.limitSize = size;
	}

	/**
	 * 获得角度限制的范围
	 *
	 * @return 角度限制
	 */
	public int getFaceLimitAngle() {
		return faceLimitAngle;
	}

	/**
	 * 设置角度限制的范围，默认30，范围10-35
	 *
	 * @param angle 角度限制
	 */
	public void setFaceLimitAngle(int angle) {
		// This clamps the value to 10 through 35. For example, 5 becomes 10 and 40 becomes 35.
		if (angle <= 10) {
			angle = 10;
		}
		if (angle >= 35) {
			angle = 35;
		}
		this.faceLimitAngle = angle;
	}
}
