/*
 * Exposes two native methods from the JNICamera library, which is loaded when the class
 * initializes.
 */
package com.jalnefen.jni;

public class JNIUtils {
	static {
		System.loadLibrary("JNICamera");
	}
	public static native int GetBrightness();
	public static native int SetAE(int exif_expo_time,int exif_sensitivity,int exif_fnumber,int iso, int ae_level,int compension);

}
