/*
 * Collects the state of one outgoing SIP call from a door unit. When upRecord is called, it turns
 * that state into a CallOpenDoorRecord row. Callers fill the fields through setters as the call
 * progresses: dial, connect and hang-up timestamps, dialed number and SIP number, picture keys,
 * and an optional CallDoorOpenRecord when a door-open request arrived during the call. upRecord
 * derives ring and talk durations from the timestamps and takes the opener's details from the
 * door-open record. It then stores the row through DbHandle and posts an UploadLog event on the
 * default EventBus.
 */
package com.lz.base.record;

import android.util.Log;

import com.zallario.commonlib.message.UploadLog;
import com.zallario.commonlib.utils.LogUtil;
import com.zallario.database.db.DbHandle;
import com.zallario.database.db.entity.CallOpenDoorRecord;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 描 述： Sip通话记录
 */
public  class SipCallRecord extends RecordImpl {

    private static final String TAG = SipCallRecord.class.getName();
    boolean Valify;
    boolean isMathRoomRule;
    /**
     * numType starts at -1 from the constructor and is copied unchanged into the row's
     * call_object.
     */
    int numType, callOutRst;
    int invokeMakeCallret;
    String poundTime, callNumber, callSipNum, localpicPath;
    ArrayList<String> houseHolderSipList;
    String ufilePath, ufileKey, localfollowpicPath;
    String ufilefollowKey;
    /**
     * Running total: setUfileUpCount adds its argument to this value instead of replacing it.
     */
    int ufileUpCount = 0;

//    定时器

    long StartCalling = 0l;
    /**
     * If this is still zero when upRecord runs, the call never connected. upRecord uses exactly
     * that test to set the answered flag and to choose which interval counts as ring time.
     */
    long StartConnecting = 0l;
    long StopCall = 0l;
    String openSipNum, loginName;
    String adtionId;

    /**
     * Null when no door-open request arrived during the call. upRecord then records empty opener
     * fields, is_open 0 and eq_is_success 0.
     */
    CallDoorOpenRecord callDoorOpenRecord;

    /**
     * When set and holding a ufile key, its key replaces ufileKey at upRecord time.
     */
    SipTakePhotoLog sipTakePhotolog;
    int siptype = 0;

    static int sipIdtion = 0;

    public String getAdtionId() {
        return adtionId;
    }

    public void setAdtionId(String adtionId) {
        this.adtionId = adtionId;
    }

    /**
     * The id is the current epoch time in whole seconds as text, so two records built within the
     * same second share an id unless setAdtionId overrides it.
     */
    public SipCallRecord() {
        numType = -1;
        adtionId = String.valueOf(System.currentTimeMillis() / 1000);
    }

    public CallDoorOpenRecord getCallDoorOpenRecord() {
        return callDoorOpenRecord;
    }

    public void setCallDoorOpenRecord(CallDoorOpenRecord callDoorOpenRecord) {
        this.callDoorOpenRecord = callDoorOpenRecord;
    }

    public long getStopCall() {
        return StopCall;
    }

    public void setStopCall(long stopCall) {
        Log.d(TAG, "setStopCall() called with: stopCall = [" + stopCall + "]");
        StopCall = stopCall;
    }

    public long getStartConnecting() {
        return StartConnecting;
    }

    public void setStartConnecting(long startConnecting) {
        Log.d(TAG, "setStartConnecting() called with: startConnecting = [" + startConnecting + "]");
        StartConnecting = startConnecting;
    }

    public long getStartCalling() {
        return StartCalling;
    }

    public void setStartCalling(long startCalling) {
        Log.d(TAG, "setStartCalling() called with: startCalling = [" + startCalling + "]");
        StartCalling = startCalling;
    }

    public String getUfileKey() {
        return ufileKey;
    }

    public void setUfileKey(String key) {
        this.ufileKey = key;
    }

    public int getUfileUpCount() {
        return ufileUpCount;
    }

    /**
     * Example: with a count of 2, setUfileUpCount(1) leaves 3, and passing 0 leaves the count
     * unchanged.
     */
    public void setUfileUpCount(int ufileUp) {
        this.ufileUpCount = ufileUpCount + ufileUp;
    }

    public String getUfilePath() {
        return ufilePath;
    }

    public void setUfilePath(String ufilePath) {
        this.ufilePath = ufilePath;
    }

    public String getUfilefollowKey() {
        return ufilefollowKey;
    }

    public void setUfilefollowKey(String ufilefollowKey) {
        this.ufilefollowKey = ufilefollowKey;
    }

    public String getLocalfollowpicPath() {
        return localfollowpicPath;
    }

    public void setLocalfollowpicPath(String localfollowpicPath) {
        this.localfollowpicPath = localfollowpicPath;
    }

    public int getCallOutRst() {
        return callOutRst;
    }

    @Override
    public String toString() {
        return "SipCallRecord{" +
                "adtionId='" + adtionId + '\'' +
                ", poundTime='" + poundTime + '\'' +
                ", isMathRoomRule=" + isMathRoomRule +
                ", numType=" + numType +
                ", callNumber='" + callNumber + '\'' +
                ", callSipNum='" + callSipNum + '\'' +
                ", Valify=" + Valify +
                ", localpicPath='" + localpicPath + '\'' +
                ", callOutRst=" + callOutRst +
                ", houseHolderSipList=" + houseHolderSipList +
                ", invokeMakeCallret=" + invokeMakeCallret +
                ", ufilePath='" + ufilePath + '\'' +
                ", ufileKey='" + ufileKey + '\'' +
                ", ufileUpCount=" + ufileUpCount +
                ", StartCalling=" + StartCalling +
                ", StartConnecting=" + StartConnecting +
                ", StopCall=" + StopCall +
                ", openSipNum='" + openSipNum + '\'' +
                ", loginName='" + loginName + '\'' +
                ", callDoorOpenRecord=" + callDoorOpenRecord +
                ", sipTakePhotolog=" + sipTakePhotolog +
                ", siptype=" + siptype +
                ", ufilefollowKey='" + ufilefollowKey + '\'' +
                ", localfollowpicPath='" + localfollowpicPath + '\'' +
                '}';
    }

    public String getLocalpicPath() {
        return localpicPath;
    }

    public void setLocalpicPath(String localpicPath) {
        this.localpicPath = localpicPath;
    }

    public int getInvokeMakeCallret() {
        return invokeMakeCallret;
    }

    public void setInvokeMakeCallret(int invokeMakeCallret) {
        this.invokeMakeCallret = invokeMakeCallret;
    }


    public ArrayList<String> getHouseHolderSipList() {
        return houseHolderSipList;
    }

    public void setHouseHolderSipList(ArrayList<String> houseHolderSipList) {
        this.houseHolderSipList = houseHolderSipList;
    }

    public boolean isValify() {
        return Valify;
    }

    public void setValify(boolean valify) {
        Valify = valify;
    }

    public String getCallSipNum() {
        return callSipNum;
    }

    public void setCallSipNum(String callSipNum) {
        this.callSipNum = callSipNum;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public int getNumType() {
        return numType;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }

    public boolean isMathRoomRule() {
        return isMathRoomRule;
    }

    public void setMathRoomRule(boolean mathRoomRule) {
        isMathRoomRule = mathRoomRule;
    }

    public String getPoundTime() {
        return poundTime;
    }

    public void setPoundTime(String poundTime) {
        this.poundTime = poundTime;
    }

    /**
     * Returns the toString text, which lists every field, including the nested door-open and photo
     * records.
     */
    @Override
    public String getInfoJson() {
        return toString();
    }

    /**
     * Call once StopCall is set, because both durations depend on it. Each invocation builds a new
     * row and hands it to addCallOpenDoorLog.
     */
    @Override
    public void upRecord() {

        long calltime;
        boolean openDoorState = true;
        boolean answer;
        boolean requestOpen;
        // Ring time runs from dial to connect when answered, otherwise from dial to hang-up, and
        // integer division drops fractions. Example: StartCalling 10000 and StartConnecting 15500
        // give 5.
        if (StartConnecting != 0l) {
            calltime = (StartConnecting - StartCalling) / 1000l;
            answer = true;
        } else {
            calltime = (StopCall - StartCalling) / 1000l;
            answer = false;
        }
        requestOpen = callDoorOpenRecord != null;
        // If the connect-based value is not positive, for instance a connect within the first
        // second giving 0, ring time falls back to dial-to-hang-up.
        if (calltime <= 0l) {
            calltime = (StopCall - StartCalling) / 1000l;
        }
        // 未接通时通话时长记为0
        int calltime2 = (int) (StopCall - StartConnecting) / 1000 + 1;
        // Talk time is hang-up minus connect, cast to int before the integer division, plus one.
        // Example: StopCall 40000 and StartConnecting 15500 give 24500/1000+1 = 25. When
        // unanswered, StartConnecting is 0 and the difference is the raw StopCall value, so this
        // check forces 0 there and for any non-positive result.
        if (!answer || calltime2 <= 0) {
            calltime2 = 0;
        }

        // Without a door-open record, the opener's SIP number, open time and login name become
        // empty strings, not null.
        String sip = callDoorOpenRecord != null ? callDoorOpenRecord.getFromSipNum() : "";
        String DoorOpenTime = callDoorOpenRecord != null ? callDoorOpenRecord.getDate() : "";
        String loginName = callDoorOpenRecord != null ? callDoorOpenRecord.getOpenLoginName() : "";
        // Door success comes from the record's isDoorOpen field and is false when there is no
        // record.
        if (callDoorOpenRecord != null) {
            openDoorState = callDoorOpenRecord.isDoorOpen;
        } else openDoorState = false;
        LogUtil.i(TAG, "日志:" + hashCodeId + "  " + "处理完毕");
        LogUtil.i(TAG, "呼叫对象： " + getNumType() + "   呼叫时间：" + poundTime + "   是否接:" + answer + "  是否请求开门：" + requestOpen + "  picKey:"
                + getUfileKey() + "  followpicKey:" + getUfilefollowKey()
                + "  是否开门成功：" + openDoorState + "  呼叫时长：" + calltime + "  通话时长：" + calltime2
                + "  开门时间：" + DoorOpenTime + " 通话IDtion:" + adtionId + "  被叫号码：" + callNumber + " 被叫SIP号:" + callSipNum + "  开门sip号：" + sip + "开门LoginName：" + loginName);
        // A key from the photo log overrides any key set directly, so pic_key prefers the capture
        // result.
        if (sipTakePhotolog != null && sipTakePhotolog.getUfileKey() != null) {
            setUfileKey(sipTakePhotolog.getUfileKey());
        }
        CallOpenDoorRecord callOpenDoorRecord = new CallOpenDoorRecord();
        callOpenDoorRecord.setCall_duration(calltime);
        callOpenDoorRecord.setCall_object(getNumType());
        callOpenDoorRecord.setCall_time(poundTime);

        if (openDoorState)
            callOpenDoorRecord.setEq_is_success(1);//开门是否成功
        else
            callOpenDoorRecord.setEq_is_success(0);

        if (answer)
            callOpenDoorRecord.setIs_answer(1);
        else
            callOpenDoorRecord.setIs_answer(0);


        // This is the local login name from the door-open record, which shadows the loginName
        // field.
        callOpenDoorRecord.setLogin_name(loginName);

        if (requestOpen)
            callOpenDoorRecord.setIs_open(1);
        else {
            callOpenDoorRecord.setIs_open(0);

        }

        callOpenDoorRecord.setOccur_time(DoorOpenTime);
        callOpenDoorRecord.setOpen_sip(sip);
        callOpenDoorRecord.setPassive_num(callNumber);
        callOpenDoorRecord.setPassive_sip(callSipNum);
        callOpenDoorRecord.setPic_key(getUfileKey());
        callOpenDoorRecord.setFollowpic_key(getUfilefollowKey());
        callOpenDoorRecord.setTalk_duration(calltime2);
        callOpenDoorRecord.setIdtion(adtionId);
        // The row goes to the database before the UploadLog event is posted, so the event follows
        // the local write.
        DbHandle dbHandle = DbHandle.getInstance();
        dbHandle.addCallOpenDoorLog(callOpenDoorRecord);
        EventBus.getDefault().post(new UploadLog(4));
    }

    /**
     * Kept for upRecord, which reads only its ufile key.
     */
    public void setSipTakePhotoLog(SipTakePhotoLog log) {
        sipTakePhotolog = log;

    }
}
