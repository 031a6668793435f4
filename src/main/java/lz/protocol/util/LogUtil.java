package lz.protocol.util;

import lz.protocol.data.LzCode;

/**
 * 协议库日志，交给 com.zallario.commonlib.utils.LogUtil 输出；调试日志只在 LzCode.IS_LOG 打开时输出。
 */
public class LogUtil {
	private static final String TAG = "LzProtocol";

	public static void logD(String msg) {
		if (LzCode.IS_LOG) {
			com.zallario.commonlib.utils.LogUtil.d(TAG, msg);
		}
	}

	public static void logE(String msg) {
		// Errors ignore LzCode.IS_LOG and are always logged.
		com.zallario.commonlib.utils.LogUtil.e(TAG, msg);
	}
}
