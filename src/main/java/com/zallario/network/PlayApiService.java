/*
 * Declares the play-related POST endpoints as Retrofit Call methods. Each sends a caller-built
 * RequestBody and decodes the reply into BaseModel, and the `method` query parameter in the path
 * picks the server operation.
 */
package com.zallario.network;

import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.DefaultProgramBean;
import com.zallario.commonlib.http.bean.MaterialBean;
import com.zallario.commonlib.http.bean.PlayBillBean;
import com.zallario.commonlib.http.bean.PreviewBean;
import com.zallario.commonlib.http.bean.ProgramBean;
import com.zallario.commonlib.http.bean.WelcomeBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths begin with '/', so Retrofit resolves them from the host of the base URL and drops any path
 * segment the base URL carries. The plain Call return type leaves it to the caller to enqueue or
 * execute each call, for example with MyCallBack.
 */
public interface PlayApiService {

    //广告播放列表请求接口
    @POST("/lzmh_device_api/com/api/v1/adPlaySvc?method=getProgramList")
    Call<BaseModel<ProgramBean<MaterialBean>>> getProgramList(@Body RequestBody body);

    //通知业务广告播放列表下载成功接口
    @POST("/lzmh_device_api/com/api/v1/adPlaySvc?method=downloadProgramSuccess")
    Call<BaseModel> downloadProgramSucc(@Body RequestBody body);

    //广告素材下载成功回调
    @POST("/lzmh_device_api/com/api/v1/adPlaySvc?method=downloadMaterialSuccess")
    Call<BaseModel> downloadMaterialSuc(@Body RequestBody body);

    //广告播放记录列表
    @POST("/lzmh_device_api/com/api/v1/adPlaySvc?method=uploadAdPlayLogFileKey")
    Call<BaseModel> uploadAdPlayLogFile(@Body RequestBody body);

    //获取默认投放列表
    @POST("/lzmh_device_api/com/api/v1/adPlaySvc?method=getDefaultProgramList")
    Call<BaseModel<DefaultProgramBean>> getDefaultProgramList(@Body RequestBody body);

    //开机欢迎配置素材列表信息
    @POST("/lzmh_device_api/com/api/v1/adPlaySvc?method=getWelcomeList")
    Call<BaseModel<WelcomeBean<MaterialBean>>> getWelcomeList(@Body RequestBody body);

    //开机欢迎配置素材列表信息
    @POST("/lzmh_device_api/com/api/v1/adPlaySvc?method=getTimeWelcomeList")
    Call<BaseModel<WelcomeBean<MaterialBean>>> getTimeWelcomeList(@Body RequestBody body);

    //开机欢迎上传播放记录
    @POST("/lzmh_device_api/com/api/v1/adPlaySvc?method=uploadWelcomePlayLog")
    Call<BaseModel> uploadWelcomePlayLog(@Body RequestBody body);

    /**
     * Unlike the other endpoints, this one targets EqConfigSvc instead of adPlaySvc.
     */
    @POST("/lzmh_device_api/com/api/v1/EqConfigSvc?method=uploadEqScreenShotFileKey")
    Call<BaseModel> uploadEqScreenShotFileKey(@Body RequestBody body);

    //播表预览
    @POST("/lzmh_device_api/com/api/v1/adPlaySvc?method=playListPreview")
    Call<BaseModel<PreviewBean<PlayBillBean>>> playListPreview(@Body RequestBody body);
}
