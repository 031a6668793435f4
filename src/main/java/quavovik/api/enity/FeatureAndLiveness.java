/*
 * Pairs a face feature vector with a liveness array so both travel as one value; the arrays are
 * stored and returned by reference, not copied.
 */
package quavovik.api.enity;

import java.util.Arrays;

public class FeatureAndLiveness {
	private float[] feature;      // 特征
	private float[] liveness;     // 活体状态

	public FeatureAndLiveness() {
	}

	public FeatureAndLiveness(float[] feature, float[] liveness){
		this.feature = feature;
		this.liveness = liveness;
	}

	public float[] getFeature() {
		return feature;
	}

	public void setFeature(float[] feature) {
		this.feature = feature;
	}

	public float[] getLiveness() {
		return liveness;
	}

	public void setLiveness(float[] liveness) {
		this.liveness = liveness;
	}

	/**
	 * Prints both arrays element by element, and a null array shows as "null".
	 */
	@Override
	public String toString() {
		return "FeatureAndLiveness{" +
				"feature=" + Arrays.toString(feature) +
				", liveness=" + Arrays.toString(liveness) +
				'}';
	}
}
