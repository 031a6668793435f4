package com.zallario.network;

import okhttp3.OkHttpClient;

/**
 * 直接请求完整地址（如第三方监测链接，http或https）时共用的OkHttpClient。
 */
public class Https {
    /**
     * One shared client, so all direct requests reuse its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient getClient() {
        return client;
    }
}
