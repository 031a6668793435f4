/*
 * Retrofit declarations for the device back end: configuration, software upgrades, notices, full
 * and incremental sync of residents, cards, rooms and security staff, face licences and features,
 * QR codes, weather and login. Most endpoints are POSTs to a servlet path where a method query
 * parameter picks the operation. The caller supplies a ready RequestBody and reads the result from
 * the BaseModel wrapper. Methods only prepare a Call, and the caller runs it, for example with a
 * callback like AdCallBack.
 */
package com.zallario.network;

import com.zallario.commonlib.http.bean.AotusafeResponse;
import com.zallario.commonlib.http.bean.ApkUpdateInfo;
import com.zallario.commonlib.http.bean.AutosafeToken;
import com.zallario.commonlib.http.bean.BaseListModel;
import com.zallario.commonlib.http.bean.BaseModel;
import com.zallario.commonlib.http.bean.BulletinValue;
import com.zallario.commonlib.http.bean.CardBean;
import com.zallario.commonlib.http.bean.DevSetBean;
import com.zallario.commonlib.http.bean.EqInfoBean;
import com.zallario.commonlib.http.bean.Face_Feature;
import com.zallario.commonlib.http.bean.HealthCode;
import com.zallario.commonlib.http.bean.ListBean;
import com.zallario.commonlib.http.bean.LoginData;
import com.zallario.commonlib.http.bean.QrCheckResult;
import com.zallario.commonlib.http.bean.QrCodeBean;
import com.zallario.commonlib.http.bean.ResidenBean;
import com.zallario.commonlib.http.bean.RoomBean;
import com.zallario.commonlib.http.bean.SecBean;
import com.zallario.commonlib.http.bean.SoftUpdateInfo;
import com.zallario.commonlib.http.bean.ValueBean;
import com.zallario.commonlib.http.bean.VersionBean;
import com.zallario.database.db.entity.CameraDictsInfo;
import com.zallario.database.db.entity.Face_License;
import com.zallario.database.db.entity.QrcodeInfo;

import java.util.ArrayList;

import okhttp3.RequestBody;

import org.apache.http.entity.StringEntity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BusyApiService {
    /**
     * 设备管理的接口
     */

    @POST("lzmh_device_api/com/api/v1/EqConfigSvc?method=getCameraDicts")
    Call<BaseModel<ArrayList<CameraDictsInfo>>> getCameraDicts(@Body RequestBody requestBody);

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path in the
     * base URL. Entries without it, such as getCameraDicts, are appended to the base URL path.
     * With a base path of /gw/, this call goes to /lzmh_device_api/... and getCameraDicts goes to
     * /gw/lzmh_device_api/.... With a base path of / both land on the same URL.
     */
    @POST("/lzmh_device_api/com/api/v1/EqConfigSvc?method=getEqInfo")
    Call<BaseModel<EqInfoBean>> getEqInfo(@Body RequestBody requestBody);

    /**
     * The Java name is shorter than the server operation, which is getEqSoftVersionAndBugly.
     * Search by the query value when matching calls to the server.
     */
    @POST("/lzmh_device_api/com/api/v1/EqUpgradeSvc?method=getEqSoftVersionAndBugly")
    Call<BaseModel<SoftUpdateInfo>> getEqSoftVersion(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/EqUpgradeSvc?method=getEqApkSoftVersion")
    Call<BaseModel<SoftUpdateInfo>> getEqApkSoftVersion(@Body RequestBody requestBody);
    /**
     * Uses the same upgrade servlet as its neighbours, but the result parses into ApkUpdateInfo
     * rather than SoftUpdateInfo.
     */
    @POST("/lzmh_device_api/com/api/v1/EqUpgradeSvc?method=getEqApkReleaseVersion")
    Call<BaseModel<ApkUpdateInfo>> getEqApkReleaseVersion(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/EqUpgradeSvc?method=getEqRomSoftVersion")
    Call<BaseModel<SoftUpdateInfo>> getEqRomSoftVersion(@Body RequestBody requestBody);
    @POST("/lzmh_device_api/com/api/v1/EqUpgradeSvc?method=getEqMcuSoftVersion")
    Call<BaseModel<SoftUpdateInfo>> getEqMcuSoftVersion(@Body RequestBody requestBody);
    /**
     * No leading slash, so this path is appended to the base URL path (see getEqInfo).
     */
    @POST("lzmh_device_api/com/api/v1/OtherSvc?method=getEqToken")
    Call<BaseModel<AutosafeToken>> getEqToken(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/EqConfigSvc?method=uploadEqConfig")
    Call<BaseModel> uploadEqConfig(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/EqConfigSvc?method=editEqSerialNumber")
    Call<BaseModel> editEqSerialNumber(@Body RequestBody requestBody);

    @POST("lzmh_device_api/com/api/v1/OtherSvc?method=uploadErrorLog")
    Call<BaseModel> uploadErrorLog(@Body RequestBody requestBody);

    @POST("lzmh_device_api/com/api/v1/EqLogServlet?method=saveEqCommandOptLog")
    Call<BaseModel> saveEqCommandOptLog(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/PropertyNoticeServlet?method=getPropertyNotice")
    Call<BaseModel<BulletinValue>> getBulletin(@Body RequestBody requestBody);

    /**
     * Despite the sync-style Java name, the server operation is getEqConfig, and the result parses
     * into DevSetBean.
     */
    @POST("/lzmh_device_api/com/api/v1/EqConfigSvc?method=getEqConfig")
    Call<BaseModel<DevSetBean>> syncConfigP2EAll(@Body RequestBody requestBody);


    @POST("/lzmh_device_api/com/api/v1/FaceSvc?method=getRsFaceFeature")
    Call<BaseModel<Face_Feature>> getRsFaceFeature(@Body RequestBody requestBody);

    /********************
     * 数据同步的接口
     ******************************/


    @POST("/lzmh_device_api/com/api/v1/SyncAllSvc?method=syncResidenP2EAll")
    Call<BaseModel<ListBean<ResidenBean>>> syncResidenP2EAll(@Body RequestBody requestBody);

    /**
     * Full and incremental resident sync return the same ListBean<ResidenBean> shape, so their
     * results can be handled the same way. Only the servlet (SyncAllSvc or SyncIncSvc) and the
     * method value differ.
     */
    @POST("/lzmh_device_api/com/api/v1/SyncIncSvc?method=syncResidenP2EInc")
    Call<BaseModel<ListBean<ResidenBean>>> syncResidenP2EInc(@Body RequestBody requestBody);

    /**
     * The server operation is syncDistCardP2EAll, not the Java name syncCardP2EAll.
     */
    @POST("/lzmh_device_api/com/api/v1/SyncAllSvc?method=syncDistCardP2EAll")
    Call<BaseModel<ListBean<CardBean>>> syncCardP2EAll(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/SyncIncSvc?method=syncCardP2EInc")
    Call<BaseModel<ListBean<CardBean>>> syncCardP2EInc(@Body RequestBody requestBody);

    /**
     * 二维码接口
     */
    @POST("/lzmh_device_api/com/api/v1/QrCodeSvc?method=getQrCodeList")
    Call<BaseListModel<QrCodeBean>> getQrCodeList(@Body RequestBody requestBody);

    /**
     * 设备接口
     */
    @POST("/lzmh_device_api/com/api/v1/OtherSvc?method=getCityWeather")
    Call<BaseModel<ValueBean>> getWeather(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/EqConfigSvc?method=getEqVersion")
    Call<BaseModel<VersionBean>> getEqVersion(@Body RequestBody requestBody);

    @POST("lzmh_device_api/com/api/v1/EqConfigSvc?method=upload485CardQty")
    Call<BaseModel> upload485CardQty(@Body RequestBody requestBody);


    @POST("/lzmh_device_api/com/api/v1/AdaptOldCardSvc?method=adaptOldCard")
    Call<BaseModel> adaptOldCard(@Body RequestBody requestBody);
    @POST("/lzmh_device_api/com/api/v1/EqConfigSvc?method=pushRegLog")
    Call<BaseModel> pushRegLog(@Body RequestBody requestBody );


    /**
     * rsFeature and postfacedata also answer with resident lists in the same ListBean<ResidenBean>
     * shape as the resident sync calls.
     */
    @POST("/lzmh_device_api/com/api/v1/FaceSvc?method=rsFeature")
    Call<BaseModel<ListBean<ResidenBean>>> rsFeature(@Body RequestBody requestBody);

    /**
     * The Java name qrOpenDoor maps to the server operation queryUserByQrCode, whose answer parses
     * into QrCheckResult.
     */
    @POST("lzmh_device_api/com/api/v1/QrCodeSvc?method=queryUserByQrCode")
    Call<BaseModel<QrCheckResult>> qrOpenDoor(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/FaceSvc?method=rsFaceActivate")
    Call<BaseModel> rsFaceActivate(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/FaceSvc?method=faceEnrollCollectSuccess")
    Call<BaseModel<ListBean<ResidenBean>>> postfacedata(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/SyncAllSvc?method=syncSecurityerP2EAll")
    Call<BaseModel<ListBean<SecBean>>> syncSecurityerP2EAll(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/SyncIncSvc?method=syncRoomP2EInc")
    Call<BaseModel<ListBean<RoomBean>>> syncRoomP2EInc(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/SyncAllSvc?method=syncRoomP2EAll")
    Call<BaseModel<ListBean<RoomBean>>> syncRoomP2EAll(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/SyncIncSvc?method=syncSecurityerP2EInc")
    Call<BaseModel<ListBean<SecBean>>> syncSecurityerP2EInc(@Body RequestBody requestBody);

    /**
     * Both this call and getRsActFile parse their results straight into the Face_License database
     * entity type.
     */
    @POST("/lzmh_device_api/com/api/v1/FaceSvc?method=getFaceLicenseInfo")
    Call<BaseModel<Face_License>> getFaceLicenseInfo(@Body RequestBody requestBody);

    @POST("/lzmh_device_api/com/api/v1/FaceSvc?method=faceLicenseDownloadSuccess")
    Call<BaseModel> faceLicenseDownloadSuccess(@Body RequestBody requestBody);

    /**
     * The only GET here, under a different service path, lzmh_entry. The serial number is sent as
     * a query parameter that Retrofit URL-encodes, giving
     * ...Eq2EntryGetAddrSvc?serialNumber=<value>. There is no leading slash, so the path is
     * appended to the base URL path.
     */
    @GET("lzmh_entry/com/api/v1/Eq2EntryGetAddrSvc")
    Call<BaseModel<LoginData>> devLogin(@Query("serialNumber") String serialNumber);

    @POST("/lzmh_device_api/com/api/v1/FaceSvc?method=getRsActFile")
    Call<BaseModel<Face_License>> getRsActFile(@Body RequestBody requestBody);

    //二维码广告
    @POST("lzmh_device_api/com/api/v1/adPlaySvc?method=getQrCodeAd")
    Call<BaseModel<QrcodeInfo>> getQrCodeAd(@Body RequestBody requestBody);

    //健康码
    @POST("lzmh_device_api/com/api/v1/OtherSvc?method=getHealthCode")
    Call<BaseModel<HealthCode>> getHealthCode(@Body RequestBody body);

    /**
     * Unlike the rest, this takes Timestamp and Authorization headers and an Apache StringEntity
     * body. The Retrofit instance therefore needs a converter that can write a StringEntity, or
     * invoking this method throws.
     */
    @POST("gadd/api/check/person")
    Call<BaseModel<AotusafeResponse>> autosafe(@Header("Timestamp") String timeStamp, @Header("Authorization") String authorization, @Body StringEntity stringEntity);

}
