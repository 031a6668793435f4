package com.lz.base.utils;

import android.content.Context;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Apache HttpClient（文件上传用）
 */
public class HttpUtils {

    /**
     * 30 seconds, applied both to connecting and to each wait for data (socket timeout).
     */
    private static final int TIMEOUT = 30 * 1000;

    /**
     * context is not used; every call builds a new client with its own connection manager.
     */
    public static HttpClient getNewHttpClient(Context context) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT);
        return new DefaultHttpClient(params);
    }
}
