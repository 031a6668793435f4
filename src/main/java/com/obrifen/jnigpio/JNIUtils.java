/*
 * Loads the native JNIGpio library once, when the class is initialized, and exposes its GPIO calls
 * as static methods returning int codes.
 */
package com.obrifen.jnigpio;

public class JNIUtils {
	static{
		System.loadLibrary("JNIGpio");
	}
	public static native int gpio_export(int gpio);
	public static native int gpio_unexport(int gpio);
	public static native int gpio_set_direction(int gpio,int dir);
	public static native int gpio_set_value(int gpio,int value);
	public static native int gpio_get_value(int gpio);
}
