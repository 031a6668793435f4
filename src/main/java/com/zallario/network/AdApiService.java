/*
 * Retrofit declarations for the ad calls: each method maps to one HTTP endpoint, and methods
 * returning Call only prepare the request, which the caller then runs, for example with an
 * AdCallBack. The ssp-api POSTs take a header map plus a prebuilt RequestBody. The GETs take a
 * whole URL through @Url. The api/v1 POSTs take only a body and parse the reply from the BaseModel
 * wrapper.
 */
package com.zallario.network;

import com.lz.base.bean.ad.RtbInfo;
import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.RTBMaterial;
import com.zallario.commonlib.http.bean.Rtb;
import com.zallario.commonlib.message.AccuratePopupAd;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AdApiService {
    /**
     * 投屏接口
     */
    @POST("ssp-api/api/v1/rtb/getAdSlotList")
    Call<BaseModel<ArrayList<RtbInfo>>> getRTBPlayInfo(@HeaderMap Map<String, String> params_header, @Body RequestBody body);

    @POST("ssp-api/api/v1/rtb/requestAd")
    Call<BaseModel<Rtb>> requestAd(@HeaderMap Map<String, String> params_header, @Body RequestBody body);

    @POST("ssp-api/api/v1/rtb/reportAfterRequest")
    Call<BaseModel> reportAfterRequest(@HeaderMap Map<String, String> params_header, @Body RequestBody body);

    @POST("ssp-api/api/v1/ctr/reportXieLv")
    Call<BaseModel> reportXieLv(@HeaderMap Map<String, String> params_header, @Body RequestBody body);

    @POST("ssp-api/api/v1/rtb/screenUpload")
    Call<BaseModel> screenUpload(@HeaderMap Map<String, String> params_header, @Body RequestBody body);

    @POST("ssp-api/api/v1/rtb/reportAfterMaterialDownload")
    Call<BaseModel> reportAfterMaterialDownload(@HeaderMap Map<String, String> params_header, @Body RequestBody body);

    @POST("ssp-api/api/v1/ctr/reportScreenshot")
    Call<BaseModel> reportScreenshot(@HeaderMap Map<String, String> params_header, @Body RequestBody body);

    @GET()
    Call<String> reportCtr(@Url String url);

    @GET()
    Call<BaseModel> reportPlayBegin(@Url String url);
    /**
     * Returning Observable needs an RxJava call adapter registered on the Retrofit instance. The
     * request is sent when the Observable is subscribed, not when this method is called.
     */
    @GET()
    Observable<BaseModel> reportBegin(@Url String url);

    //记录日志
    @GET()
    Call<BaseModel> saveRTBLog(@Url String url);

    /**
     * 素材接口
     */
    @POST("api/v1/rtb/getMaterialList")
    Call<BaseModel<List<RTBMaterial>>> getMaterialList(@Body RequestBody body);

    /**
     * 欢迎页广告接口
     */
    @POST("api/v1/rtb/requestWelcomeAd")
    Call<BaseModel<AccuratePopupAd>> getPopupAd(@Body RequestBody body);

    @POST("api/v1/rtb/uploadRtbAdPlayLog")
    Call<BaseModel<AccuratePopupAd>> uploadWelcomeAdLog(@Body RequestBody body);

}
