/*
 * Builds and caches the Retrofit service proxies. Each proxy runs over its own OkHttpClient with a
 * body-level logging HttpInterceptor and 30-second connect and read timeouts. Base URLs are read
 * from static BaseApi fields when a service is first built. init must run before getAdApi, which
 * needs the verify code, and resetApi must run after those URLs change so the next getter
 * rebuilds. Apart from getAddrApi and getCtrAdApi, the getters return null while their base URL is
 * empty and cache nothing, so a later call tries again.
 */
package com.zallario.network;

import android.content.Context;
import android.text.TextUtils;

import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.zallario.commonlib.utils.FileUtils;
import com.zallario.commonlib.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The constructor is private and empty, so all setup happens in init and in the lazy getters.
 */
public class RetrofitBaseApi {
    private static final String TAG = RetrofitBaseApi.class.getSimpleName();

    private static RetrofitBaseApi instance=null;
    /**
     * Cached services; each stays null until its getter first succeeds, and resetApi clears all of
     * them except addrapi.
     */
    private BusyApiService addrapi;
    private BusyApiService busyapi;
    private PlayApiService playapi;
    private LogApiService logapi;
    private AdApiService adApi;     //广告发布api
    private AdApiService sspAdApi;  //SSP广告发布api

    /**
     * These are static and written by init, so they are shared across the process; mVerifyCode
     * becomes the verifyCode header in getAdApi.
     */
    public static Context mContext;
    public static String mSerialNum;
    public static String mVerifyCode;

    /**
     * Built once and shared by every service getCtrAdApi returns, so those requests use one
     * connection pool and one 3-second connect timeout.
     */
    private HttpInterceptor ctrInterceptor;
    private OkHttpClient ctrClient;

    /**
     * The holder class loads on the first call, and JVM class initialization creates the single
     * instance exactly once even under concurrent callers, without explicit locking.
     */
    public static RetrofitBaseApi getInstance() {
        return RetrofitBaseApiHolder.INSTANCE;
    }

    private static final class RetrofitBaseApiHolder{
        public static final RetrofitBaseApi INSTANCE =
                new RetrofitBaseApi();
    }
    private RetrofitBaseApi (){

    }

    /**
     * Must run before getAdApi. It also copies verifyCode into BaseApi.verifyCode and reads the
     * serial number from MMKVHelper.
     */
    public void init(Context context, String verifyCode) {
        mContext = context;
        mSerialNum = MMKVHelper.getInstance().getSerialNum();
        mVerifyCode = verifyCode;
        BaseApi.verifyCode = verifyCode;
    }

    /**
     * Clears the cached services so each getter rebuilds against the current BaseApi URLs;
     * addrapi, ctrInterceptor and ctrClient are kept.
     */
    public void resetApi() {
        busyapi = null;
        playapi = null;
        logapi = null;
        adApi = null;
        sspAdApi = null;
    }

    private static final int TIMEOUT_CONNECTION = 30;
    private static final int TIMEOUT_READ = 30;
    /**
     * Appended to BaseApi.AD_API; its trailing slash meets Retrofit's rule that a base URL must
     * end in '/'.
     */
    private static String AD_API_SECOND = "/lzmh_ms_ad_api/";

    /**
     * Uses BaseApi.ADDR_API with no emptiness check and no verifyCode header. An empty or
     * malformed ADDR_API makes baseUrl throw instead of returning null. resetApi never clears this
     * service, so it keeps its first base URL.
     */
    public BusyApiService getAddrApi() {
        if(null==addrapi){
            HttpInterceptor interceptor=new HttpInterceptor(new HttpInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.i("登陆:http网络请求","OkHttpMessage:"+message);
                }
            });
            interceptor.setLevel(HttpInterceptor.Level.BODY);
            OkHttpClient client =new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_READ,TimeUnit.SECONDS)
                    .build();
            addrapi =new Retrofit.Builder()
                    .baseUrl(BaseApi.ADDR_API)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(BusyApiService.class);
        }
        return addrapi;
    }

    /**
     * 广告发布api
     * @return
     */
    public AdApiService getAdApi() {
        // This test comes before the URL and verifyCode checks, so a cached service is returned
        // even if those values have since changed.
        if(null==adApi){
            HttpInterceptor interceptor=new HttpInterceptor(new HttpInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.i("http网络请求","OkHttpMessage:"+message);
                }
            });
            // An empty AD_API yields null and caches nothing, so callers must check for null.
            if(TextUtils.isEmpty(BaseApi.AD_API)){
                return null;
            }
            // Throws instead of building a client with an empty verifyCode header; calling init
            // first with a non-empty code avoids this.
            if(TextUtils.isEmpty(mVerifyCode)){
                throw new NullPointerException("verifyCode为空");
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("verifyCode", mVerifyCode);
            interceptor.setLevel(HttpInterceptor.Level.BODY);
            interceptor.addHeaders(headers);
            OkHttpClient client =new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_READ,TimeUnit.SECONDS)
                    .build();
            // Both RxJava 1 and RxJava 2 adapters are registered. Retrofit uses the first factory
            // that accepts a method's return type, so AdApiService methods may return either kind
            // of Observable or a plain Call.
            adApi =new Retrofit.Builder()
                    .baseUrl(BaseApi.AD_API + AD_API_SECOND)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(AdApiService.class);
        }
        return adApi;
    }

    /**
     * Builds a new interceptor, client and service on every call and caches none. SSP_AD_API only
     * decides whether null is returned, because the base URL is a fixed literal.
     */
    public AdApiService getAdApiDemo() {
        HttpInterceptor interceptor=new HttpInterceptor(new HttpInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.i("http网络请求","OkHttpMessage:"+message);
            }
        });
        if(TextUtils.isEmpty(BaseApi.SSP_AD_API)){
            return null;
        }
        HashMap<String, String> headers = new HashMap<>();
        interceptor.setLevel(HttpInterceptor.Level.BODY);
        interceptor.addHeaders(headers);
        OkHttpClient client =new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_READ,TimeUnit.SECONDS)
                .build();
        AdApiService adApi =new Retrofit.Builder()
                .baseUrl("http://192.168.10.19:7010")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(AdApiService.class);
        return adApi;
    }


    /**
     * 坐等广告接口
     * @param snCode 设备编号
     * @return 接口类
     */
    public AdApiService getCtrAdApi(String snCode) {
        // Only the Retrofit instance is rebuilt on each call, because its host embeds snCode.
        if (ctrInterceptor == null) {
            ctrInterceptor = new HttpInterceptor(new HttpInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.i("http网络请求","OkHttpMessage:"+message);
                }
            });
            ctrInterceptor.setLevel(HttpInterceptor.Level.BODY);
        }
        if (ctrClient == null) {
            // Connects with a 3-second timeout instead of the 30 seconds used elsewhere; reads
            // still allow 30 seconds.
            ctrClient = new OkHttpClient.Builder()
                    .addInterceptor(ctrInterceptor)
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
                    .build();
        }
        // The host is snCode followed by a fixed suffix, so an snCode that is not valid in a
        // hostname makes baseUrl throw IllegalArgumentException. Responses go through
        // ToStringConverterFactory instead of Gson.
        Retrofit ctrRetorfit = new Retrofit.Builder()
                .baseUrl("https://" + snCode + "-0.m.ctrmi.cn/")
                .client(ctrClient)
                .addConverterFactory(new ToStringConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        AdApiService ctrApiService = ctrRetorfit.create(AdApiService.class);
        return ctrApiService;
    }

    /**
     * Cached like getAdApi, but with no verifyCode requirement and an empty header map given to
     * the interceptor.
     */
    public AdApiService getSSPAdApi() {
        if(null==sspAdApi){
            HttpInterceptor interceptor=new HttpInterceptor(new HttpInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.i("http网络请求","OkHttpMessage:"+message);
                }
            });
            // Returns null and caches nothing while SSP_AD_API is empty.
            if(TextUtils.isEmpty(BaseApi.SSP_AD_API)){
                return null;
            }
            HashMap<String, String> headers = new HashMap<>();
            interceptor.setLevel(HttpInterceptor.Level.BODY);
            interceptor.addHeaders(headers);
            OkHttpClient client =new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_READ,TimeUnit.SECONDS)
                    .build();
            sspAdApi =new Retrofit.Builder()
                    .baseUrl(BaseApi.SSP_AD_API)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(AdApiService.class);
        }
        return sspAdApi;
    }

    /**
     * 获取SSP广告签名
     * @param timestamp
     * @param apiUrl
     * @param body
     * @return
     */
    public String getSSPAdSign(String timestamp, String apiUrl, String body) {
        String signStr = "";
        try {
            // Each part, apiUrl included, is URL-encoded as UTF-8 before it is placed in the
            // pattern. A '/' in apiUrl becomes %2F while the '?' and '&' separators stay literal.
            // All arguments are Strings, so MessageFormat inserts them without number formatting.
            signStr = MessageFormat.format("{0}?app_id={1}&timestamp={2}&payload={3}&app_key={4}", URLEncoder.encode(apiUrl, "UTF-8"), URLEncoder.encode(DevConfig.getInstance().getApp_id(), "UTF-8"), URLEncoder.encode(String.valueOf(timestamp), "UTF-8"), URLEncoder.encode(body, "UTF-8"), URLEncoder.encode(DevConfig.getInstance().getApp_key(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so in practice this branch is
            // not reached.
            e.printStackTrace();
        }

        // The digest from FileUtils.getMd5Result is lowercased, so the signature's letter case
        // does not depend on what that helper returns.
        return FileUtils.getMd5Result(signStr).toLowerCase();
    }

    /**
     * getBusyApi, getPlayApi and getLogApi share BaseApi.HTTP_API as their base URL, but each
     * builds its own client and service.
     */
    public BusyApiService getBusyApi() {
        if(null==busyapi){
            HttpInterceptor interceptor=new HttpInterceptor(new HttpInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.i("http网络请求","OkHttpMessage:"+message);
                }
            });
            interceptor.setLevel(HttpInterceptor.Level.BODY);
            OkHttpClient client =new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_READ,TimeUnit.SECONDS)
                    .build();
            // The client is built before this check. An empty HTTP_API therefore discards that
            // client and returns null, leaving busyapi null so the next call retries.
            if(TextUtils.isEmpty(BaseApi.HTTP_API)){
                return null;
            }
            busyapi =new Retrofit.Builder()
                    .baseUrl(BaseApi.HTTP_API)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(BusyApiService.class);
        }
        return busyapi;
    }



    public PlayApiService getPlayApi() {
        if(null==playapi){
            HttpInterceptor interceptor=new HttpInterceptor(new HttpInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.i("http网络请求","OkHttpMessage:"+message);
                }
            });
            interceptor.setLevel(HttpInterceptor.Level.BODY);
            OkHttpClient client =new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_READ,TimeUnit.SECONDS)
                    .build();
            // As in getBusyApi, an empty HTTP_API returns null and leaves playapi unset.
            if(TextUtils.isEmpty(BaseApi.HTTP_API)){
                return null;
            }
            playapi =new Retrofit.Builder()
                    .baseUrl(BaseApi.HTTP_API)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(PlayApiService.class);
        }
        return playapi;
    }
    public LogApiService getLogApi() {
        if(null==logapi){
            HttpInterceptor interceptor=new HttpInterceptor(new HttpInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LogUtil.i("http网络请求","OkHttpMessage:"+message);
                }
            });
            interceptor.setLevel(HttpInterceptor.Level.BODY);
            OkHttpClient client =new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_READ,TimeUnit.SECONDS)
                    .build();
            // As in getBusyApi, an empty HTTP_API returns null and leaves logapi unset.
            if(TextUtils.isEmpty(BaseApi.HTTP_API)){
                return null;
            }
            logapi =new Retrofit.Builder()
                    .baseUrl(BaseApi.HTTP_API)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(LogApiService.class);
        }
        return logapi;
    }


}
