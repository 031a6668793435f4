/*
 * Static logging helpers that forward to android.util.Log at the matching level when that level
 * reaches the threshold. Levels run from verbose 0 to error 4; since the private threshold is -1
 * and the class has no setter, every message passes.
 */
package com.rensanex.general.logutil;

public class Logger2 extends LogBase{

    private static int levelVerbose=0;
    private static int levelDebug=1;
    private static int levelInfo=2;
    private static int levelWarn=3;
    private static int levelError=4;
    private static int levelFatal=5;
    /**
     * A message is logged when its level is greater than or equal to this value; at 3, for
     * example, only warn and error would pass.
     */
    private static int threshold=-1;
    private static Logger2 instance=null;

    public static void verbose(String tag, String content) {
        if(levelVerbose>=threshold){
            android.util.Log.v(tag, content);
        }
    }

    public static void debug(String tag, String content) {
        if(levelDebug>=threshold){
            android.util.Log.d(tag, content);
        }
    }

    public static void info(String tag, String content) {
        if(levelInfo>=threshold){
            android.util.Log.i(tag, content);
        }
    }

    public static void warn(String tag, String content) {
        if(levelWarn>=threshold){
            android.util.Log.w(tag, content);
        }
    }

    public static void error(String tag, String content) {
        if(levelError>=threshold){
            android.util.Log.e(tag, content);
        }
    }
}
