package com.zallario.network;

import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.ResultIdBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 上传日志API;
 */

public interface LogApiService {
    /**
     * 上传刷卡日志
     */

    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=saveCardOpenDoorLog")
    Call<BaseModel<String>> saveCardOpenDoorLog(@Body RequestBody body);

    /**
     * 上传报警日志
     */

    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=saveSecurityLog")
    Call<BaseModel<String>> saveSecurityLog(@Body RequestBody body);

    /**
     * 上传拨号开门日志
     */

    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=saveCallOpenDoorNewLog")
    Call<BaseModel<String>> saveCallOpenDoorLog(@Body RequestBody body);

    /**
     * 上传人脸开门日志
     */

    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=saveFaceOpenDoorLog")
    Call<BaseModel<String>> uploadEqFaceDoorLog(@Body RequestBody body);

    /**
     * 上传人脸识别日志
     */

    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=saveFaceRecognizeLog")
    Call<BaseModel<String>> saveFaceRecognizeLog(@Body RequestBody body);

    /**
     * 上传拨号开门日志
     */

    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=savePhoneOpenDoorLog")
    Call<BaseModel<String>> savePhoneOpenDoorLog(@Body RequestBody body);

    /**
     * 上传调试日志
     */
    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=uploadEqDebugLogFileKey")
    Call<BaseModel<ResultIdBean>> uploadEqDebugLogFileKey(@Body RequestBody body);

    /**
     * 非法黑名单上传
     */
    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=illegalCardLog")
    Call<BaseModel<ResultIdBean>> illegalCardLog(@Body RequestBody body);

    /**
     * 上传流量日志
     */

    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=saveEqFlowLog")
    Call<BaseModel<String>> saveEqFlowLog(@Body RequestBody body);

    /**
     * 上传密码开门日志
     */

    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=eqPwdOpenLog")
    Call<BaseModel<ResultIdBean>> eqPwdOpenLog(@Body RequestBody body);

    /**
     * 上传探针采集到的数据业务
     */

    @POST("/lzmh_device_api/com/api/v1/EqLogServlet?method=saveProbeSearchResultLog")
    Call<BaseModel<String>> saveProbeSearchResultLog(@Body RequestBody body);

}
