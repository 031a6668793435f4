/*
 * Lazily creates a single shared instance with double-checked locking; the volatile field makes
 * the fully built object visible to other threads.
 */
package com.zallario.netmodule;

public class NetServer {
	private static volatile NetServer Instance;

	private static final String TAG = NetServer.class.getName();
	public static final int TIME_DGN_NO_HEARBEAT = 300 * 1000;
	long  checkCount = -1;
	int heatBeatFailCount = 0;
	int not3GTypeTryCount = 0;
	int netTypeSet;
	int _3GconnTryType = 1;

	public static NetServer getInstance() {
		if (Instance != null)
			return Instance;
		synchronized (NetServer.class) {
			if (Instance == null)
				Instance = new NetServer();
		}
		return Instance;
	}

	public void checkNet() {
	}
}
