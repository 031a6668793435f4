/*
 * Runs native occlusion detection on a face rectangle in either a raw image buffer or a Bitmap,
 * using the license handle taken from an RSLicense. init creates the native occlusion handle and a
 * small-target face-align handle, and both detection calls pass both handles to native code.
 * unInit frees the two handles and sets handle to -1. Before init or after unInit, the detection
 * calls return -1.
 */
package quavovik.api.core;

import android.graphics.Bitmap;
import android.util.Log;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.jni.RSFaceJni;

/**
 * 遮挡识别
 */
public class RSOcclusion extends RSInstanceTransaction {

	private static final String TAG = RSOcclusion.class.getSimpleName();

	// 小目标人脸对齐句柄
	private long alignHandle_m;

	public RSOcclusion(RSLicense license) {
		this.licHandler = license.handle;
	}

	/**
	 * 初始化遮挡识别
	 */
	@Override
	public void init() {
		this.handle = RSFaceJni.rsInitOcclusionDetect(licHandler);
		this.alignHandle_m = RSFaceJni.rsInitFaceAlign_m(licHandler);
	}

	/**
	 * 反初始化遮挡识别
	 */
	@Override
	public void unInit() {
		// Without init, or after a second unInit call, this returns quietly, so native handles are
		// never freed twice.
		if (-1 == this.handle) {
			return;
		}
		RSFaceJni.rsUnInitOcclusionDetect(handle);
		RSFaceJni.rsUnInitFaceAlign_m(alignHandle_m);
		// Resetting handle to -1 is what makes getOcclusion and getOcclusionBitmap refuse to run
		// once the native objects are gone.
		handle = -1;
	}

	/**
	 * 进入遮挡识别接口
	 *
	 * @param data  图像数据
	 * @param imageWidth   图像宽
	 * @param imageHeight  图像高
	 * @param cameraFormat RS_PIXEL_FORMAT_GRAY8
	 * @param rect 要检测进行遮挡的人脸矩形框，格式为{x,y,width,height}
	 *
	 * @return  未初始化或参数为空时返回-1
	 */
	public int getOcclusion(byte[] data, int imageWidth, int imageHeight,
			int cameraFormat, float[] rect) {
		if (-1 == this.handle) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return -1;
		}
		if (data == null) {
			Log.e(TAG, "byte[] is null");
			return -1;
		}
		if (rect == null) {
			Log.e(TAG, "rect is null");
			return -1;
		}
		// The native result is narrowed from long to int, and -1 here is also used for the
		// Java-side input errors above.
		return (int) RSFaceJni.rsRunOcclusionDetect(handle, alignHandle_m, data,
				imageWidth, imageHeight, cameraFormat, rect);
	}

	/**
	 * 进入遮挡识别接口
	 *
	 * @param bitmap    ARGB_8888
	 * @param cameraFormat
	 * 			RS_FORMAT_ROTATION_90 RS_FORMAT_ROTATION_270
	 * 			RS_FORMAT_NO_ROTATION RS_FORMAT_ROTATION_180
	 * @param rect 要检测遮挡的人脸矩形框坐标，格式为{x, y, width, height}
	 *
	 * @return  未初始化或参数为空时返回-1
	 */
	public int getOcclusionBitmap(Bitmap bitmap, int cameraFormat, float[] rect) {
		if (-1 == this.handle) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return -1;
		}
		if (bitmap == null) {
			Log.e(TAG, "Bitmap is null");
			return -1;
		}
		if (rect == null) {
			Log.e(TAG, "rect is null");
			return -1;
		}
		return (int) RSFaceJni.rsRunOcclusionDetectBitmap(handle, alignHandle_m, bitmap, cameraFormat, rect);
	}
}
