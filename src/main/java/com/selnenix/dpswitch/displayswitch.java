/*
 * Loads the cutils, utils and displayswitch native libraries on class initialization and exposes
 * static native display control calls, each returning a boolean.
 */
package com.selnenix.dpswitch;

public class displayswitch {

    static {
        System.loadLibrary("cutils");
        System.loadLibrary("utils");
        System.loadLibrary("displayswitch");
    }

	public static native boolean displayopeninit();
	
	public static native boolean displayopenlcd();
	
	public static native boolean displaycloselcd();
	
	public static native boolean displayexit();
	
	public static native boolean displaypic(String path,int length, int width,int format);
	
	
}
