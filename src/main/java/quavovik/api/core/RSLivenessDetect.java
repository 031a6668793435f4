package quavovik.api.core;

import android.graphics.Bitmap;
import android.util.Log;

import java.nio.ByteBuffer;

import quavovik.api.base.RSInstanceTransaction;
import quavovik.jni.RSFaceJni;

/**
 * 1.RGB活体检测 2.近红外活体检测 3.近红外 940活体检测 4.RGBD 3D活体检测
 */
public class RSLivenessDetect extends RSInstanceTransaction {

	private static final String TAG = RSLivenessDetect.class.getSimpleName();

	// RGB对齐句柄
	private long alignHandle;
	// RGB小目标对齐句柄
	private long alignHandle_m;
	// 近红外对齐句柄
	private long alignHandleInfrared;
	// 近红外小目标对齐句柄
	private long alignHandleInfrared_m;
	// 近红外 940对齐句柄
	private long alignHandleInfrared_940;
	// 近红外 940小目标对齐句柄
	private long alignHandleInfrared_940_m;
	// 近红外 940检测句柄
	private long detectHandle_940;
	// 近红外检测句柄
	private long detectHandle;

	// 近红外活体检测句柄
	private long handleInfrared = -1;
	// 近红外 940活体检测句柄
	private long handleInfrared_940 = -1;
	// 3D深度图人脸活体句柄
	private long handle3D;

	// 遮挡检测句柄
	private long occlusionHandle;
	// 近红外 遮挡检测句柄
	private long occlusionHandleInfrared;
	// 近红外 940遮挡检测句柄
	private long occlusionHandleInfrared_940;
	// 近红外ir940遮挡检测句柄
	private long occlusionHandle_IR940;

	/**
	 * Stores only the license handle. Each mode (RGB, infrared, 940, 3D) has its own init/unInit
	 * pair and its own native handles, so a run method works only after its matching init.
	 */
	public RSLivenessDetect(RSLicense license) {
		this.licHandler = license.handle;
	}

	/**
	 * 设置单目活体检测阈值
	 * @param mRgbLivenessConfidenceValue 阈值
	 */
	public int setRGBLivenessConfidence(float mRgbLivenessConfidenceValue) {
		// The native call gets no handle, so this threshold is not tied to any handle this
		// instance owns.
		return (int) RSFaceJni.rsSetRGBLivenessConfidence( mRgbLivenessConfidenceValue);
	}

	/**
	 * 设置近红外活体检测阈值
	 * @param mIrLivenessConfidenceValue 阈值
	 */
	public int setIRLivenessConfidence(float mIrLivenessConfidenceValue) {
		return (int) RSFaceJni.rsSetIRLivenessConfidence( mIrLivenessConfidenceValue);
	}

	/**
	 * 初始化接口，同时初始化对齐和遮挡检测
	 */
	@Override
	public void init() {
		// These four handles are created together and released together in unInit(), and every RGB
		// run call passes all four.
		this.handle = RSFaceJni.rsInitLivenessDetect(licHandler);
		this.alignHandle = RSFaceJni.rsInitFaceAlign(licHandler);
		this.alignHandle_m = RSFaceJni.rsInitFaceAlign_m(licHandler);
		occlusionHandle = RSFaceJni.rsInitOcclusionDetect(licHandler);
	}

	/**
	 * 反初始化接口，同时释放对齐和遮挡检测
	 */
	@Override
	public void unInit() {
		// Only the liveness handle is checked. The align and occlusion handles are released on the
		// assumption that init() created them alongside it.
		if (-1 == this.handle) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return;
		}
		RSFaceJni.rsUnInitLivenessDetect(handle);
		RSFaceJni.rsUnInitFaceAlign(alignHandle);
		RSFaceJni.rsUnInitFaceAlign_m(alignHandle_m);
		RSFaceJni.rsUnInitOcclusionDetect(occlusionHandle);
		handle = -1;
	}

	/**
	 * 判断所给图像的RGB单目活体检测接口
	 * @param data 图像数据
	 * @param imageWidth 图像宽
	 * @param imageHeight 图像高
	 * @param cameraFormat
	 * 		RSPixelFormat.RS_PIXEL_FORMAT_NV21,
	 *		RSPixelFormat.RS_PIXEL_FORMAT_YUV_NV21,
	 *		RSPixelFormat.RS_PIXEL_FORMAT_YUV_NV12,
	 *		RSPixelFormat.RS_PIXEL_FORMAT_RGB888,
	 *		RSPixelFormat.RS_PIXEL_FORMAT_BGR888,
	 *		RSPixelFormat.RS_PIXEL_FORMAT_RGBA,
	 *		RSPixelFormat.RS_PIXEL_FORMAT_BGRA,
	 *		RSPixelFormat.RS_PIXEL_FORMAT_GRAY8
	 * @param rect 要检测人脸的坐标和宽高 rect[0]=x, rect[1]=y, rect[2]=width, rect[3]=height
	 * @return 未初始化或参数为空时返回-1
	 */
	public int runLivenessDetect(byte[] data, int imageWidth, int imageHeight,int cameraFormat, float[] rect) {
		// The checks below return -1 before any native call. Otherwise the native result is
		// returned, cast to int.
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
		// rect must hold four values: x, y, width, height. The occlusion handle and both alignment
		// handles travel with every call.
		return (int) RSFaceJni.rsRunLivenessDetect(handle, occlusionHandle,alignHandle, alignHandle_m, data, imageWidth,imageHeight, cameraFormat, rect);
	}

	/**
	 * 判断所给图像的RGB单目活体检测接口
	 * @param bitmap
	 * 		ARGB_8888
	 * @param cameraFormat
	 * 		RS_FORMAT_ROTATION_90 RS_FORMAT_ROTATION_270
	 * 		RS_FORMAT_NO_ROTATION RS_FORMAT_ROTATION_180
	 * @param rect  要检测人脸的坐标和宽高 rect[0]=x, rect[1]=y, rect[2]=width, rect[3]=height
	 * @return 未初始化或参数为空时返回-1
	 */
	public int runLivenessDetectBitmap(Bitmap bitmap, int cameraFormat,
			float[] rect) {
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

		return (int) RSFaceJni.rsRunLivenessDetectBitmap(handle, occlusionHandle,alignHandle, alignHandle_m,bitmap, cameraFormat, rect);
	}

	/**
	 * 近红外初始化接口，同时初始化对齐、检测和遮挡检测
	 */
	public void initInfrared() {
		// These handles are separate from the RGB ones, so RGB and infrared can be initialized at
		// the same time. The detector uses the same fixed argument, 80, as the 940 path.
		this.handleInfrared = RSFaceJni.rsInitLivenessDetectInfrared(licHandler);
		this.alignHandleInfrared = RSFaceJni.rsInitFaceAlign(licHandler);
		this.alignHandleInfrared_m = RSFaceJni.rsInitFaceAlign_m(licHandler);
		this.detectHandle = RSFaceJni.rsInitFaceDetect(licHandler, 80);
		occlusionHandleInfrared = RSFaceJni.rsInitOcclusionDetect(licHandler);
	}

	/**
	 * 近红外反初始化接口
	 */
	public void unInitInfrared() {
		// Release follows the same order in which initInfrared() created the handles.
		if (-1 == this.handleInfrared) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return;
		}
		RSFaceJni.rsUnInitLivenessDetectInfrared(handleInfrared);
		RSFaceJni.rsUnInitFaceAlign(alignHandleInfrared);
		RSFaceJni.rsUnInitFaceAlign_m(alignHandleInfrared_m);
		RSFaceJni.rsUnInitFaceDetect(detectHandle);
		RSFaceJni.rsUnInitOcclusionDetect(occlusionHandleInfrared);
		handleInfrared = -1;
	}

	/**
	 * 判断所给图像的近红外活体检测接口
	 * @param data 图像数据
	 * @param imageWidth  图像宽
	 * @param imageHeight   图像高
	 * @param cameraFormat   RSPixelFormat.RS_PIXEL_FORMAT_GRAY8
	 * @param rect 要检测人脸的坐标和宽高 rect[0]=x, rect[1]=y, rect[2]=width, rect[3]=height
	 *
	 * @return 未初始化或参数为空时返回-1
	 */
	public int runLivenessDetectInfrared(byte[] data, int imageWidth,int imageHeight, int cameraFormat, float[] rect) {
		if (-1 == this.handleInfrared) {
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
		// Unlike the bitmap variant, this call also passes the infrared face detector.
		return (int) RSFaceJni.rsRunLivenessDetectInfrared(handleInfrared,occlusionHandleInfrared, alignHandleInfrared, alignHandleInfrared_m,detectHandle, data, imageWidth, imageHeight, cameraFormat,rect);
	}

	/**
	 * 判断所给图像的近红外活体检测接口
	 *
	 * @param bitmap RGBA
	 * @param cameraFormat  RS_FORMAT_ROTATION_90 RS_FORMAT_ROTATION_270
	 *						RS_FORMAT_NO_ROTATION RS_FORMAT_ROTATION_180
	 * @param rect 要检测人脸的坐标和宽高 rect[0]=x, rect[1]=y, rect[2]=width, rect[3]=height
	 * @return 未初始化或参数为空时返回-1
	 */
	public int runLivenessDetectInfraredBitmap(Bitmap bitmap, int cameraFormat, float[] rect) {
		if (-1 == this.handleInfrared) {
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
		return (int) RSFaceJni.rsRunLivenessDetectInfraredBitmap(handleInfrared,occlusionHandleInfrared, alignHandleInfrared,alignHandleInfrared_m, bitmap, cameraFormat, rect);
	}

	/**
	 * 近红外 940初始化接口，同时初始化对齐、检测和遮挡检测
	 */
	public void initInfrared940() {
		// The 940 path creates two occlusion handles: the generic one and a 940-specific one. Both
		// alignment handles here come from rsInitFaceAlign.
		this.handleInfrared_940 = RSFaceJni.rsInitLivenessDetectInfrared940(licHandler);
		this.alignHandleInfrared_940 = RSFaceJni.rsInitFaceAlign(licHandler);
		this.alignHandleInfrared_940_m = RSFaceJni.rsInitFaceAlign(licHandler);
		this.detectHandle_940 = RSFaceJni.rsInitFaceDetect(licHandler,80);
		occlusionHandleInfrared_940 = RSFaceJni.rsInitOcclusionDetect(licHandler);
		occlusionHandle_IR940 = RSFaceJni.rsInitOcclusionDetect940(licHandler);

	}

	/**
	 * 近红外 940反初始化接口
	 */
	public void unInitInfrared940() {
		if (-1 == this.handleInfrared_940) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return;
		}
		// All six handles from initInfrared940() are released, each through the uninit call that
		// matches its init call.
		RSFaceJni.rsUnInitLivenessDetectInfrared940(handleInfrared_940);
		RSFaceJni.rsUnInitFaceAlign(alignHandleInfrared_940);
		RSFaceJni.rsUnInitFaceAlign(alignHandleInfrared_940_m);
		RSFaceJni.rsUnInitFaceDetect(detectHandle_940);
		RSFaceJni.rsUnInitOcclusionDetect(occlusionHandleInfrared_940);
		RSFaceJni.rsUnInitOcclusionDetect940(occlusionHandle_IR940);
		handleInfrared_940 = -1;
	}

	/**
	 * 判断所给图像的近红外 940活体检测接口
	 * @param data 图像数据
	 * @param imageWidth 图像宽
	 * @param imageHeight  图像高
	 * @param cameraFormat RSPixelFormat.RS_PIXEL_FORMAT_GRAY8
	 * @param rect 要检测人脸的坐标和宽高 rect[0]=x, rect[1]=y, rect[2]=width, rect[3]=height
	 *
	 * @return 未初始化或参数为空时返回-1
	 */
	public int runLivenessDetectInfrared940(byte[] data, int imageWidth,int imageHeight, int cameraFormat, float[] rect) {
		if (-1 == this.handleInfrared_940) {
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
		// Of the 940 entry points, only this one passes both the 940 detector and the 940-specific
		// occlusion handle.
		return (int) RSFaceJni.rsRunLivenessDetectInfrared940(handleInfrared_940,occlusionHandleInfrared_940,alignHandleInfrared_940,
				alignHandleInfrared_940_m, detectHandle_940, occlusionHandle_IR940,data, imageWidth, imageHeight,
				cameraFormat, rect);
	}

	/**
	 * 判断所给图像的近红外 940活体检测接口
	 *
	 * @param bitmap RGBA
	 * @param cameraFormat RS_FORMAT_ROTATION_90 RS_FORMAT_ROTATION_270
	 *						RS_FORMAT_NO_ROTATION RS_FORMAT_ROTATION_180
	 * @param rect 要检测人脸的坐标和宽高 rect[0]=x, rect[1]=y, rect[2]=width, rect[3]=height
	 * @return 未初始化或参数为空时返回-1
	 */
	public int runLivenessDetectInfraredBitmap940(Bitmap bitmap, int cameraFormat, float[] rect) {
		if (-1 == this.handleInfrared_940) {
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
		// This call passes the 940-specific occlusion handle but no detector.
		return (int) RSFaceJni.rsRunLivenessDetectInfraredBitmap940(handleInfrared_940,occlusionHandleInfrared_940,alignHandleInfrared_940, alignHandleInfrared_940_m,
				occlusionHandle_IR940,bitmap, cameraFormat, rect);
	}

	/**
	 * 输入ByteBuffer 数据格式进入接口
	 *
	 * @param buffer 图像ByteBuffer
	 * @param imageWidth 图像宽
	 * @param imageHeight    图像高
	 * @param cameraFormat RS_SN_ST_B8G8R8_UINT
	 * @param streamType RS_STREAM_COLOR RS_STREAM_IR
	 * @param rect 要检测人脸的坐标和宽高
	 *
	 * @return 未初始化或参数为空时返回-1
	 */
	public int runLivenessDetectInfraredByteBuffer940(ByteBuffer buffer,
			int imageWidth, int imageHeight, int cameraFormat, int streamType,float[] rect) {
		// Guarded by the 940 liveness handle, so initInfrared940() must run first. streamType
		// tells the native side whether the buffer holds the color or the IR stream.
		if (-1 == this.handleInfrared_940) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return -1;
		}
		if (buffer == null) {
			Log.e(TAG, "error input data !");
			return -1;
		}
		if (rect == null) {
			Log.e(TAG, "rect is null");
			return -1;
		}
		return (int) RSFaceJni.rsRunLivenessDetectInfraredByteBuffer940(handleInfrared_940,occlusionHandleInfrared_940,
				alignHandleInfrared_940, alignHandleInfrared_940_m, buffer, imageWidth, imageHeight, cameraFormat,streamType, rect);
	}

	/**
	 * 3D活体初始化接口
	 */
	public void init3D() {
		// The 3D path needs no alignment, detection or occlusion handles, and it is independent of
		// init().
		handle3D = RSFaceJni.rsInitLivenessDetect3D(licHandler);
	}

	/**
	 * 3D活体反初始化接口
	 */
	public void unInit3D() {
		if (-1 == this.handle3D) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return;
		}
		RSFaceJni.rsUnInitLivenessDetect3D(handle3D);
	}

	/**
	 * 根据所给入的云点数据，进入RGBD 3D活体检测接口
	 *
	 * @param depth
	 *            云点数据
	 * @param imageWidth
	 *            图像宽
	 * @param imageHeight
	 *            图像高
	 * @param rect
	 *            人脸矩形框坐标，格式为{x,y,width,height}
	 * @return int 未初始化或数据为空时返回-1
	 */
	public int runLivenessDetect3D(ByteBuffer depth, int imageWidth,
			int imageHeight, float[] rect) {
		if (-1 == this.handle3D) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return -1;
		}
		if (depth == null) {
			Log.e(TAG, "depth bytebuffer error input !");
			return -1;
		}

		// depth is handed over as a ByteBuffer. rsRunLivenessDetect3DBytes takes the same data as
		// a byte array.
		return (int) RSFaceJni.rsRunLivenessDetect3D(handle3D, depth,
				imageWidth, imageHeight, rect);
	}

	/**
	 * 根据所给入的云点数据，进入RGBD 3D活体检测接口
	 *
	 * @param depth
	 *            云点数据
	 * @param imageWidth
	 *            图像宽
	 * @param imageHeight
	 *            图像高
	 * @param rect
	 *            人脸矩形框坐标，格式为{x,y,width,height}
	 * @return int 未初始化或数据为空时返回-1
	 */
	public int rsRunLivenessDetect3DBytes(byte[] depth, int imageWidth,
			int imageHeight, float[] rect) {
		if (-1 == this.handle3D) {
			Log.e(TAG, "Uninitialized, please initialize first !");
			return -1;
		}
		if (depth == null) {
			Log.e(TAG, "depth bytes error input !");
			return -1;
		}

		return (int) RSFaceJni.rsRunLivenessDetect3DBytes(handle3D, depth,
				imageWidth, imageHeight, rect);
	}

}
