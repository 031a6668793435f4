/*
 * Bundles the faces seen in one pass with an optional best capture, plus flags saying whether that
 * capture and a feature are present. The flags are set by the caller and are not checked against
 * optimizationData, which may be null. The two constructors differ in how they take the face list.
 */
package quavovik.api.enity;

import java.util.ArrayList;
import java.util.List;

public class TraceOptimizationMsg {
	private OptimizationData optimizationData;   // 最优数据
	private ArrayList<YMFace> faces;             // 人脸信息
	private boolean hasOptimizationData;         // 是否有最优数据
	private boolean hasFeatureData ;        // 是否有特征数据

	public TraceOptimizationMsg() {
	}

	/**
	 * Keeps the given list itself, so later changes by the caller show up here; hasFeatureData
	 * stays false.
	 */
	public TraceOptimizationMsg(ArrayList<YMFace> faces, boolean hasOptimizationData, OptimizationData optimizationData){
		this.faces = faces;
		this.hasOptimizationData = hasOptimizationData;
		this.optimizationData = optimizationData;
	}

	/**
	 * Copies the faces into a new ArrayList, so any List is accepted, but the YMFace objects are
	 * still shared; a null list throws NullPointerException.
	 */
	public TraceOptimizationMsg(List<YMFace> faces, boolean hasOptimizationData, boolean hasFeatureData, OptimizationData optimizationData){
		this.optimizationData = optimizationData;
		this.faces = new ArrayList<>(faces);
		this.hasOptimizationData  = hasOptimizationData;
		this.hasFeatureData = hasFeatureData;
	}

	public OptimizationData getOptimizationData() {
		return optimizationData;
	}

	public void setOptimizationData(OptimizationData optimizationData) {
		this.optimizationData = optimizationData;
	}

	/**
	 * Returns the stored list itself, so edits by the receiver change this message.
	 */
	public ArrayList<YMFace> getFaces() {
		return faces;
	}

	public void setFaces(ArrayList<YMFace> faces) {
		this.faces = faces;
	}

	public boolean isHasOptimizationData() {
		return hasOptimizationData;
	}

	public void setHasOptimizationData(boolean hasOptimizationData) {
		this.hasOptimizationData = hasOptimizationData;
	}

	public boolean isHasFeatureData() {
		return hasFeatureData;
	}

	public void setHasFeatureData(boolean hasFeatureData) {
		this.hasFeatureData = hasFeatureData;
	}

	@Override
	public String toString() {
		return "TraceOptimizationMsg{" +
				"optimizationData=" + optimizationData +
				", faces=" + faces +
				", hasOptimizationData=" + hasOptimizationData +
				", hasFeatureData=" + hasFeatureData +
				'}';
	}
}
