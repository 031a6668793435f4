/*
 * Carries the best capture of one tracked face: image bytes, box, quality, how many analyses ran,
 * the hint shown, the position of the chosen image and, optionally, its feature. Whether arrays
 * are copied depends on the entry point. The seven-argument constructor, setData and setRect copy
 * them. The eight-argument constructor and setFeature share the caller's arrays, and every getter
 * returns the stored array itself.
 */
package quavovik.api.enity;

import java.util.Arrays;

public class OptimizationData {
	private int trackId;                     // 跟踪ID
	/**
	 * Starts at -1 until a quality is given through a constructor or setFaceQuality.
	 */
	private long faceQuality = -1L;                   // 质量
	private byte[] data;
	private float[] rect;
	private int analizeCount = 0;            // 检测次数
	private HintMsg hintMsg;                 // 信息
	private int maxIndex;                    // 最优图片的顺序
	private float[] feature;                 // 特征

	public OptimizationData() {
	}

	/**
	 * Copies data and rect into fresh arrays, so later changes by the caller do not reach this
	 * object; a null data or rect throws NullPointerException at the length read, and feature
	 * stays null.
	 */
	public OptimizationData(int trackId, long faceQuality, byte[] data, float[] rect, int analizeCount, HintMsg hintMsg, int maxIndex) {
		this.trackId = trackId;
		this.faceQuality = faceQuality;
		this.data = new byte[data.length];
		this.rect = new float[rect.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
		System.arraycopy(rect, 0, this.rect, 0, rect.length);
		this.analizeCount = analizeCount;
		this.hintMsg = hintMsg;
		this.maxIndex = maxIndex;
	}

	/**
	 * Stores data, rect and feature as given, so caller and object share those arrays; null
	 * arguments are accepted here.
	 */
	public OptimizationData(int trackId, long faceQuality, byte[] data, float[] rect, int analizeCount, HintMsg hintMsg, int maxIndex, float[] feature) {
		this.trackId = trackId;
		this.faceQuality = faceQuality;
		this.data = data;
		this.rect = rect;
		this.analizeCount = analizeCount;
		this.hintMsg = hintMsg;
		this.maxIndex = maxIndex;
		this.feature  =feature;
	}

	public int getTrackId() {
		return trackId;
	}

	public void setTrackId(int trackId) {
		this.trackId = trackId;
	}

	public long getFaceQuality() {
		return faceQuality;
	}

	public void setFaceQuality(long faceQuality) {
		this.faceQuality = faceQuality;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * Copies the bytes, so a null argument throws NullPointerException; getData still hands out
	 * the stored array, not a copy.
	 */
	public void setData(byte[] data) {
		this.data = new byte[data.length];
		System.arraycopy(data, 0, this.data, 0, data.length);
	}

	public float[] getRect() {
		return rect;
	}

	/**
	 * Same copy rule as setData: a fresh array, and NullPointerException on null.
	 */
	public void setRect(float[] rect) {
		this.rect = new float[rect.length];
		System.arraycopy(rect, 0, this.rect, 0, rect.length);
	}

	public int getAnalizeCount() {
		return analizeCount;
	}

	public void setAnalizeCount(int analizeCount) {
		this.analizeCount = analizeCount;
	}

	public HintMsg getHintMsg() {
		return hintMsg;
	}

	public void setHintMsg(HintMsg hintMsg) {
		this.hintMsg = hintMsg;
	}

	public int getMaxIndex() {
		return maxIndex;
	}

	public void setMaxIndex(int maxIndex) {
		this.maxIndex = maxIndex;
	}

	public float[] getFeature() {
		return feature;
	}

	public void setFeature(float[] feature) {
		this.feature = feature;
	}

	/**
	 * Prints every image byte, so the output grows with the length of data.
	 */
	@Override
	public String toString() {
		return "OptimizationData{" +
				"trackId=" + trackId +
				", faceQuality=" + faceQuality +
				", data=" + Arrays.toString(data) +
				", rect=" + Arrays.toString(rect) +
				", analizeCount=" + analizeCount +
				", hintMsg=" + hintMsg +
				", maxIndex=" + maxIndex +
				", feature=" + Arrays.toString(feature) +
				'}';
	}
}
