/*
 * Handles decoded QR contents in two formats and turns a valid code into a door-opening request,
 * reporting problems as toasts posted on EventBus. scanRequest parses a JSON object, rejects it
 * once its expiry seconds have passed, then uploads a body with a fresh request id, area code,
 * serial number and token; the reply reaches mSCb, which passes it to AutoSafeOpendDoor. lzScan
 * parses a second layout, checks its prefix and a 14-digit expiry timestamp, derives an AES key
 * with decodeKey, and decrypts a phone number. That number must pass SafeCheck before qrOpenDoor
 * is called, or before an offline QrCheckResult is posted.
 */
package lz.terminal.scan;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lz.base.devconfig.DevConfig;
import com.lz.base.devconfig.MMKVHelper;
import com.lz.base.record.OPEN_ERROR_TYPE;
import com.lz.base.utils.AudioPlayUtil;
import com.lz.base.utils.DateUtil;
import com.zallario.commonlib.bean.scan.BodyInfo;
import com.zallario.commonlib.bean.scan.DateInfo;
import com.zallario.commonlib.bean.scan.LzScan;
import com.zallario.commonlib.bean.scan.SfInfo;
import com.zallario.commonlib.http.bean.QrCheckResult;
import com.zallario.commonlib.interfaceclass.ScanCallBack;
import com.zallario.commonlib.message.ScanResult;
import com.zallario.commonlib.message.ToastMsg;
import com.zallario.commonlib.utils.AesUtils;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.netmodule.NetManager;
import com.zallario.network.BusinessApi;
import com.zallario.opendoormodule.AutoSafeOpendDoor;
import com.zallario.opendoormodule.SafeCheck;
import com.slec.lzmh.R;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ScanBusiness {
    private static final String TAG = "ScanBusiness";
    private static ScanBusiness singleton = null;
    private ScanBusiness(){}
    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ScanBusiness getInstance() {
        if (singleton == null) {
            synchronized (ScanBusiness.class) {
                if (singleton == null){
                    singleton = new ScanBusiness();
                }
            }
        }
        return singleton;
    }

    public void scanRequest(String result){
        // Gives 32 hex characters with no dashes, sent as the request id in the upload body.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        LogUtil.e(TAG, "onQRCodeRecognition>>二维码内容：" + result);
        SfInfo  sfInfo = parseJSONWithJSONObject(result);
        if (sfInfo==null){//格式不正确
            LogUtil.e(TAG, "onQRCodeRecognition>>二维码格式不正确");
            EventBus.getDefault().post(new ToastMsg("二维码格式不正确"));
        }else{//格式正确
            // Seconds, because the expiry field compared below is read as epoch seconds.
            long currentTime = System.currentTimeMillis() / 1000;//秒
            int expireTime;
            try {
                // A missing, non-numeric or beyond-int expiry throws NumberFormatException and
                // ends here with the format toast.
                expireTime = Integer.valueOf(sfInfo.getSfmyxjzsj());
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "onQRCodeRecognition>>二维码格式不正确");
                EventBus.getDefault().post(new ToastMsg("二维码格式不正确"));
                return;
            }
            // Only a strictly later current time counts as expired, so with an expiry of 1000 the
            // code is still accepted at second 1000 and rejected at 1001.
            if (currentTime>expireTime){//过期
                LogUtil.i(TAG, "二维码扫码结果: 已失效");
                AudioPlayUtil.getInstance().PromptPlay(R.raw.qrcode_invalid, DevConfig.mContext);
                EventBus.getDefault().post(new ToastMsg("已失效,请刷新二维码"));
            }else{//未过期
                String json = jsonToString(uuid, MMKVHelper.getInstance().getAreaCode(), sfInfo.getSfmbm(), DevConfig.serialNum,MMKVHelper.getInstance().getAutosafetoken());
                String millis = String.valueOf(System.currentTimeMillis());
                BusinessApi.getInstance().uploadQRCode("http://203.0.113.10:20020/gadd/api/check/person",millis,json,mSCb);
            }
        }
    }
    /**
     * Runs when uploadQRCode delivers its result, forwarding the returned DateInfo unchanged to
     * the door opener.
     */
    private ScanCallBack mSCb = new ScanCallBack() {
        @Override
        public void scanCallback(DateInfo dateInfo) {
            AutoSafeOpendDoor.getInstance().opendoor(dateInfo);
        }
    };
    /**
     * Returns null both for input that is not a JSON object and when Gson yields null, so callers
     * need only one null check.
     */
    private static SfInfo parseJSONWithJSONObject(String object) {
        if (!ScanBusiness.isJson(object)){
            return null;
        }
        SfInfo sfInfo = new Gson().fromJson(object,SfInfo.class);
        if (sfInfo!=null){
            LogUtil.i(TAG,sfInfo.toString());
        }else{
            return null;
        }
        return sfInfo;
    }
    /**
     * Arrays, primitives, malformed text and any parser exception all give false; only a JSON
     * object gives true.
     */
    public static boolean isJson(String content){
        try {
            JsonParser parser = new JsonParser();
            JsonElement jsonElement = parser.parse(content);
            if(jsonElement == null){
                return false;
            }
            if(!jsonElement.isJsonObject()){
                return false;
            }
            return true;
        }catch (Exception e){
            return false;
        }
    }
    private String jsonToString(String uuid,String csbm,String idnumber,String sn,String token){
        Gson gson = new Gson();
        BodyInfo bodyInfo = new BodyInfo();
        bodyInfo.setRequestid(uuid);
        bodyInfo.setQybm(csbm);
        bodyInfo.setZjhm(idnumber);
        bodyInfo.setSerialnumber(sn);
        bodyInfo.setToken(token);
        return gson.toJson(bodyInfo);
    }

    public void lzScan(ScanResult scanResult) {
        LzScan lzScan;
        try {
            // A parse failure and a null result from Gson are handled the same way below, so
            // either one ends the method silently after a log line.
            lzScan = new Gson().fromJson(scanResult.getResult(), LzScan.class);
        } catch (JsonParseException e) {
            lzScan = null;
        }
        if (lzScan == null) {
            LogUtil.e(TAG, "lzScan>>数据错误");
            return;
        }
        if (!lzScan.getC().startsWith("qrod")) {
            EventBus.getDefault().post(new ToastMsg("二维码格式不正确", 1, 30, 5));
            LogUtil.e(TAG, "lzScan>>二维码格式不正确");
            return;
        }
        // The code carries a 12-character e; prefixing "20" must give exactly 14 characters, or
        // the code is rejected.
        String s = "20" + lzScan.getE();
        int length = s.length();
        if (length != 14) {
            EventBus.getDefault().post(new ToastMsg("二维码格式不正确", 1, 30, 5));
            LogUtil.e(TAG, "lzScan>>二维码格式不正确");
            return;
        }
        if (length == 14) {
            // Removing dashes, colons and spaces leaves a fixed-width digit string like s. Numeric
            // subtraction then orders the two by time, and a difference of zero still passes.
            String date = DateUtil.getNowTimeys().replace("-", "").replace(":", "").replace(" ", "");
            Log.i(TAG, "lzScan>>date:"+s+ " str:"+date);
            long i = Long.valueOf(s) - Long.valueOf(date);
            if (i < 0) {
                EventBus.getDefault().post(new ToastMsg("二维码过期", 1, 30, 5));
                LogUtil.e(TAG, "lzScan>>二维码过期");
                return;
            }
        }
        // The original e, not s, is used to build the key.
        String key = decodeKey(lzScan.getC(), lzScan.getE());
        String phone = "";
        // An empty key skips decryption, so the phone stays empty and then goes to checkPhone as
        // is.
        if (!TextUtils.isEmpty(key)) {
            phone = AesUtils.decryptFromHex(lzScan.getM(), key);
        }
        phone = phone.trim();

        // The network call is made only for a phone that SafeCheck reports as SUCCESS. When the
        // network is down, a QrCheckResult is posted instead of any request.
        if (SafeCheck.getInstance().checkPhone(phone).getOpen_error_type() == OPEN_ERROR_TYPE.SUCCESS) {
            //调开门接口
            if (NetManager.getInstance().getNetIsAvailable()){
                BusinessApi.getInstance().qrOpenDoor(scanResult.getResult(), phone, 2);
            }else{
                EventBus.getDefault().post(new QrCheckResult(1,1,1));
            }
        } else {
            EventBus.getDefault().post(new ToastMsg("非法住户,开门失败", 1, 30, 5));
            LogUtil.e(TAG, "lzScan>>手机号校验失败");
            return;
        }
        Log.i(TAG, "lzScan: " + phone);
    }

    // Pads the offset to 16 characters with the last character of the code to form the AES key
    private String decodeKey(String key, String offset) {
        // An offset of 12 characters whose code ends in 7 gets four 7s appended, giving 16
        // characters. An offset of 16 or more is returned unchanged.
        int needLength = 16 - offset.length();
        String appendStr = key.substring(key.length() - 1);
        if (needLength > 0) {
            for (int i = 0; i < needLength; i++) {
                offset += appendStr;
            }
        }
        Log.i(TAG, "decodeKey: length " + offset.length());
        return offset;
    }

}
