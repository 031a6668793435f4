/*
 * Runs the intercom call state machine as a single instance that handles both protocol messages
 * and user commands. Incoming messages reach dispatchMessage, which passes each one to the
 * dispatcher for the current talkbackState; that dispatcher filters it by source address and
 * operation code and calls a handler. User commands arrive as TalkBackEvent JSON on EventBus in
 * onMoonEvent and start calls, hang up, unlock or take snapshots. A call-out variant sets
 * peerAddress and remoteIp and runs a four-tick timer that repeats the call frame and then waits
 * for pick-up, falls back to a unicast re-dial or hangs up. While ringing or talking, a keep-alive
 * timer and a countdown timer drive retries and timeouts, and AudioBusiness, SnapshotManager and
 * ITalkBackControl are started and stopped alongside. Each phase change is posted back on the bus
 * as a TalkBackEvent, and the shared call state is guarded by the lock object in dispatchMessage,
 * in the timer decisions and in most user-event branches.
 */
package com.rensanex.vdp.talkback_os;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.rensanex.general.bytes.ByteHelper;
import com.rensanex.general.extimer.ExTimerManager;
import com.rensanex.general.extimer.ExTimerManager.TickListener;
import com.rensanex.general.logutil.HexLog;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.protocol.MessageHandlerThread;
import com.rensanex.general.protocol.ProtocolFacade;
import com.rensanex.general.protocol.bean.BaseCommonData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TalkBackBusiness extends MessageHandlerThread {
    private final String LOG_TAG = "TalkBackBusiness";

    private static TalkBackBusiness instance = null;

    /**
     * Values held in talkbackState. dispatchMessage picks one dispatcher per value except
     * STA_NORMALSTANDBY, which has none, so protocol messages that arrive in standby are ignored.
     * Outgoing calls start in STA_WAIT_CALLREPLY, and the call timer moves them to
     * STA_WAIT_PICKASK once some device has rung. An answer leads to STA_TALKING, and
     * hangUp(false, ...) parks the machine in STA_WAIT_HANDUPREPLY until replies arrive or the
     * wait times out.
     */
    public static final int STA_NORMALSTANDBY = 0;
    public static final int STA_WAIT_CALLREPLY = 1;
    public static final int STA_MONITORRING = 2;
    public static final int STA_WAIT_PICKASK = 3;
    public static final int STA_TALKING = 4;
    public static final int STA_WAIT_HANDUPREPLY = 5;
    public static final int STA_CHECK_INTERCEPT= 6;
    public static final int STA_SUSPEND= 7;


    /**
     * Values that handleInterceptStatus stores in guardIntercept and guardUnitIntercept. NONE
     * means no status has arrived yet, ONE means a status byte of 0x01 was seen, and TWO means
     * only other status bytes were seen.
     */
    private final int DEVICE_TYPE_NONE = 0;
    private final int DEVICE_TYPE_ONE = 1;
    private final int DEVICE_TYPE_TWO = 2;

    /**
     * Names under which ExTimerManager timers are registered, looked up and stopped.
     * startHandTimer and startCountDown look their name up with findTimer and skip registration
     * when a timer is already found under it.
     */
    private final String HAND_TIMER_KEY = "TalkBack_Hand";
    private final String COUNTDOWN_TIMER_KEY = "TalkBack_CountDown";
    private final String CALL_ASK_TIMER_KEY = "TalkBack_CallAsk";
    private final String HAND_UP_TIMER_KEY = "TalkBack_HandUp";
    private final String CHECK_INTERCEPT_TIMER_KEY = "TalkBack_CheckIntercept";

    /**
     * The hand timer callback adds one to handRetryCount on every tick and hangs up with "HandUp
     * Disconnected" once the count exceeds 5. That happens on the sixth tick unless handleHandAck
     * or resetHandCount sets the count back to 0 in between; ticks one to five send sendSetting
     * instead.
     */
    private final int MAX_HAND_RETRY = 5;
    private int handRetryCount;
    /**
     * Per-phase limits counted in countdown ticks. Each tick adds one to the matching elapsed
     * counter and hangs up with "HandUp TimeOut" when the counter reaches its limit; for example,
     * talking ends when talkElapsed reaches 120. sendRemainingTime and unlock report the limit
     * minus the elapsed count.
     */
    private final int RING_TIMEOUT_SECONDS = 30;
    private final int TALK_TIMEOUT_SECONDS = 120;
    private final int MONITOR_TIMEOUT_SECONDS = 30;
    private final int SUSPEND_TIMEOUT_SECONDS = 180;

    /**
     * Changed only through setTalkbackState and starts at 0 (standby). Every dispatcher and
     * handler reads it to decide what an incoming message or command means.
     */
    private int talkbackState;

    /**
     * Set by the call-out methods from the first address byte: 2 for 0x31 and 0x12, 0 for 0x61.
     * handleTalkAnswer also sets it to 0 while monitoring. It is passed into every call frame and
     * reported as CALL_TYPE in HAND_UP events.
     */
    private int callType; // 0: indoor station, 2: guard or guard unit
    /**
     * Six-byte address of the current call partner, which every dispatcher compares incoming
     * source addresses against. The call-out methods write it, handleTalkAnswer overwrites it with
     * the device that answered, and the wait-call-reply dispatcher may replace it with a ringing
     * device.
     */
    private byte[] peerAddress = new byte[6];
    /**
     * Passed to buildFrame on each call tick. It is filled only when a call-out runs with flag
     * true and a non-null transfer array, as handleCallTransfer does with the requester's address;
     * in all other cases the earlier bytes remain.
     */
    private byte[] transferAddress = new byte[6];
    private boolean transferOnAnswer;
    /**
     * Destination IP for frames sent to peerAddress. It is derived from the address at call-out
     * time (a multicast group, formatHex or formatWithPrefix) and replaced by the answering
     * device's IP in handleTalkAnswer.
     */
    private String remoteIp;

    /**
     * Set by operation code 80 while waiting for call replies. It does not end the call; at the
     * fourth call tick it only selects "HandUp Busy" over "HandUp No Answer". resetCallState
     * clears it.
     */
    private boolean busyFlag;
    /**
     * Set once a device answers the call and reported as PICKFLAG in HAND_UP events; cleared for
     * each new call.
     */
    private boolean pickFlag;
    /**
     * These elapsed counters are what the countdown compares with the timeouts, and unlock can
     * push them forward. For example, an unlock while ringElapsed is 10 sets it to 25, leaving
     * five seconds.
     */
    private int ringElapsed;
    private int talkElapsed;
    private int monitorElapsed;
    private boolean  ready = true;
    /**
     * Target copied from a call-turn payload. handleCallTurn uses it as the new call destination,
     * and callOut passes it as the last argument of sendExtended on each tick.
     */
    private byte[] turnAddress = new byte[6];
    /**
     * True when the current call was started by callOut and false for the other call-out variants.
     * The broadcast fallback and the countdown's guard switch read it to re-dial unicastMac
     * through the matching variant.
     */
    private boolean  callOutDirect = false;

    /**
     * Set by unlock and reported as UNLOCKFLAG. While it is true, the ringing countdown does not
     * move an unanswered broadcastMac call over to unicastMac.
     */
    private boolean unlockFlag = false;
    /**
     * Unlike the elapsed counters, these totals grow only by one per countdown tick and are never
     * moved by unlock. After the unlock example above, ringElapsed is 25 but ringTime is still 10;
     * the totals go into the HAND_UP events.
     */
    private int ringTime = 0;
    private int talkTime = 0;
    private int monitorTime = 0;
    /**
     * Zeroed by handleSuspend; while suspended, the countdown compares it with
     * SUSPEND_TIMEOUT_SECONDS.
     */
    private int suspendElapsed;

    /**
     * Snapshots of the current call, oldest first, capped at snapPicMax by snapPicture. It is
     * attached to HAND_UP events as SNAPPICLIST, and resetCallState replaces it with a new list.
     */
    private List<SnapPictureBean> snapPicList = new ArrayList<SnapPictureBean>();
    /**
     * The external storage path is read once when the instance is built; snapPicture writes files
     * named after the current milliseconds plus .jpg under it.
     */
    private String snapPicPath = Environment.getExternalStorageDirectory().getPath();
    private int snapPicMax = 3;

    /**
     * Monitor taken by dispatchMessage, by the timer decisions and by most onMoonEvent branches.
     * Protocol messages, timer ticks and user commands run on different threads, and this keeps
     * their updates of state, addresses and responders from interleaving.
     */
    private Object lock = new Object();

    /**
     * Optional UI callbacks; every use checks for null, so leaving it unset only silences the
     * ring, talk, unlock and snapshot notifications.
     */
    private ITalkBackControl talkBackControl = null;


    /**
     * Set only by callOutSimulation for 0x61 addresses. While it is true, the DEST of posted
     * events shows simulatedAddress instead of peerAddress. The other call-out variants,
     * handleHandUpAsk and the end of hangUp clear it.
     */
    private boolean useSimulatedAddress = false;
    private byte[] simulatedAddress = new byte[6];
    /**
     * Set by callOutUnicast and cleared by the other variants and by the hang-up paths. When it is
     * set and the peer's first byte is 0x61, hang-up messages go to four addresses whose last byte
     * is 1 to 4, matching the fan-out of the call frames.
     */
    private boolean unicastFlag = false;

    /**
     * Registering with EventBus is what delivers TalkBackEvents to onMoonEvent, including the
     * events this class posts itself.
     */
    private TalkBackBusiness() {
        EventBus.getDefault().register(this);
    }

    /**
     * Lazily creates the single instance under the class lock; the first caller also triggers the
     * EventBus registration.
     */
    public static synchronized TalkBackBusiness getInstance() {
        if (instance == null) {
            instance = new TalkBackBusiness();
        }
        return instance;
    }

    public int getTalkbackState() {
        return talkbackState;
    }

    /**
     * Passing null turns the UI callbacks off.
     */
    public void setITalkBackControl(ITalkBackControl callBack){
        talkBackControl = callBack;
    }

    /**
     * A null path is ignored and the previous directory is kept.
     */
    public void setSnapPicPath(String path){
        if(path != null){
            this.snapPicPath = path;
        }
    }

    /**
     * Negative values are ignored; snapPicture compares the list size with this value before each
     * add.
     */
    public void setSnapPicMax(int maxsize){
        if(maxsize >= 0)
            this.snapPicMax = maxsize;
    }

    /**
     * All state changes go through this method, so every transition shows up in the debug log.
     */
    private void setTalkbackState(int talkbackState) {
        Logger2.debug(LOG_TAG, "setTalkbackState:" + talkbackState);
        this.talkbackState = talkbackState;
    }

    private void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Devices taking part in the current call, keyed by IP. handleRinging fills it and
     * handleTalkAnswer trims it to the answering device. handleHandUpReply removes entries one by
     * one, and the hang-up paths clear it. It is also handed to SnapshotManager and AudioBusiness
     * as the media targets.
     */
    private DeviceList responders = new DeviceList();

    /**
     * Handles messages while monitoring. Every branch except code 4 requires the source to equal
     * all six bytes of peerAddress, so other devices are ignored. Code 3 from the peer goes to
     * handleTalkAnswer, which sets callType to 0 and switches to talking.
     */
    private void dispatchMonitoring(Message msg) {
        BaseCommonData data = (BaseCommonData) msg.obj;
        switch (data.getOperationCode()) {
            case 2:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    handleHandUpAsk(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 81:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    handleHandAck(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 3:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    handleTalkAnswer(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 4:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    // Code 4 from the peer is answered with sendCommand, and from any other source
                    // with a plain sendAck.
                    ProtocolFacade.sendCommand(data.getSour_address(), data.getDestIp(), data.getDestPort());
                } else {
                    ProtocolFacade.sendAck(data.getSour_address(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 82:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    resetHandCount(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 86:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    sendRemainingTime(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
        }
    }

    /**
     * While talking, only messages whose source matches all six bytes of peerAddress are acted on.
     * The exception is code 4, which is acknowledged from any source. Codes 96, 92 and 85 reach
     * the turn, suspend and unicast-ack handlers.
     */
    private void dispatchTalking(Message msg) {
        BaseCommonData data = (BaseCommonData) msg.obj;
        Logger2.debug(LOG_TAG, "TalkingDeal:" + data.getOperationCode());
        int operationCode = data.getOperationCode();
        switch (operationCode) {
            case 2:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    handleHandUpAsk(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 81:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    handleHandAck(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 3:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    // A repeated answer during the talk only gets the report again; it does not
                    // re-enter handleTalkAnswer or restart media.
                    ProtocolFacade.sendReport(data.getSour_address(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 4:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    ProtocolFacade.sendAck(data.getSour_address(), data.getDestIp(), data.getDestPort());
                } else {
                    ProtocolFacade.sendAck(data.getSour_address(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 82:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    resetHandCount(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 96:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    handleCallTurn(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 86:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    sendRemainingTime(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 92:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    handleSuspend(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
            case 85:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    handleUnicastAck(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
        }
    }

    /**
     * The waiting and suspend dispatchers share one source filter. When the peer's first byte is
     * 0x12 or 0x31, only that first byte has to match; otherwise the first five bytes must match.
     * Replies from addresses that differ only in the last byte are therefore accepted, as
     * callOutUnicast's fan-out to last bytes 1 to 4 produces.
     */
    private void dispatchWaitCallReply(Message msg) {
        BaseCommonData data = (BaseCommonData) msg.obj;
        Logger2.debug(LOG_TAG, "WaitCallReplyDeal:" + data.getOperationCode());
        int operationCode = data.getOperationCode();
        switch (operationCode) {
            case 129:
                // For a 0x12 or 0x31 peer, ring replies are not filtered by source at all. Each
                // reply goes on to handleRinging, which registers the sender in responders.
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    // keep the broadcast address, otherwise take the replying device's address
                    if (!ByteHelper.regionMatches(ProtocolFacade.broadcastMac, 0, peerAddress, 0, 6)) {
                        System.arraycopy(data.getSour_address(), 0, peerAddress, 0, 6);
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleRinging(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 80:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                // A busy report does not end the call here; it only labels the hang-up at the
                // fourth call tick when no device has rung.
                busyFlag = true;
                break;
            case 81:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleHandAck(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 3:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleTalkAnswer(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 4:
                // Code 4 is acknowledged from any source, without the peer filter.
                ProtocolFacade.sendAck(data.getSour_address(), data.getDestIp(), data.getDestPort());
                break;
            case 96:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleCallTurn(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 82:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                resetHandCount(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 2:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleHandUpAsk(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 8:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                // Call transfers are accepted only while the call is still unanswered, here or in
                // dispatchWaitPickAsk.
                handleCallTransfer(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 85:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleUnicastAck(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
        }
    }

    /**
     * Uses the same filter as dispatchWaitCallReply, but code 129 now goes through it too. Late
     * ring replies must therefore match the peer before handleRinging adds them to responders.
     */
    private void dispatchWaitPickAsk(Message msg) {
        BaseCommonData data = (BaseCommonData) msg.obj;
        Logger2.debug(LOG_TAG, "COM:" + data.getOperationCode());
        int operationCode = data.getOperationCode();
        switch (operationCode) {
            case 2:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleHandUpAsk(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 81:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleHandAck(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 3:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleTalkAnswer(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 4:
                ProtocolFacade.sendAck(data.getSour_address(), data.getDestIp(), data.getDestPort());
                break;
            case 96:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleCallTurn(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            // Unlike in dispatchWaitCallReply, peerAddress is not replaced here; the first-byte or
            // five-byte match is required.
            case 129:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleRinging(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 82:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                resetHandCount(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 8:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleCallTransfer(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 86:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                sendRemainingTime(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 85:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleUnicastAck(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
        }
    }

    /**
     * Used after hangUp(false, ...) has sent the hang-up request. A new hang-up ask (code 2) from
     * the peer only gets a notify reply, because handleHandUpAsk returns early in this state.
     */
    private void dispatchWaitHandUp(Message msg) {
        BaseCommonData data = (BaseCommonData) msg.obj;
        Logger2.debug(LOG_TAG, "COM:" + data.getOperationCode());
        int operationCode = data.getOperationCode();
        switch (operationCode) {
            case 2:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleHandUpAsk(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            // Hang-up replies are taken from any source; handleHandUpReply removes the sender from
            // responders by its IP.
            case 130:
                handleHandUpReply(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 4:
                ProtocolFacade.sendAck(data.getSour_address(), data.getDestIp(), data.getDestPort());
                break;
        }
    }

    /**
     * No address filter applies here: any device's interception status (code 89) is recorded.
     */
    private void dispatchCheckIntercept(Message msg) {
        BaseCommonData data = (BaseCommonData) msg.obj;
        Logger2.debug(LOG_TAG, "COM:" + data.getOperationCode());
        int operationCode = data.getOperationCode();
        switch (operationCode) {
            case 89:
                handleInterceptStatus(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 4:
                ProtocolFacade.sendAck(data.getSour_address(), data.getDestIp(), data.getDestPort());
                break;
        }
    }

    /**
     * While suspended, code 2 from a matching peer ends the call. Code 94 resumes talking through
     * handleTalkStart, and code 96 must match all six bytes before the turn is done.
     */
    private void dispatchSuspend(Message msg){
        BaseCommonData data = (BaseCommonData) msg.obj;
        Logger2.debug(LOG_TAG, "COM:" + data.getOperationCode());
        int operationCode = data.getOperationCode();
        switch (operationCode) {
            case 2:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleHandUpAsk(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 4:
                ProtocolFacade.sendAck(data.getSour_address(), data.getDestIp(), data.getDestPort());
                break;
            case 94:
                if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
                    if (peerAddress[0] != data.getSour_address()[0]) {
                        return;
                    }
                } else {
                    if (!ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 5)) {
                        return;
                    }
                }
                handleTalkStart(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                break;
            case 96:
                if (ByteHelper.regionMatches(data.getSour_address(), 0, peerAddress, 0, 6)) {
                    handleCallTurn(data.getSour_address(), data.getData(), data.getDestIp(), data.getDestPort());
                }
                break;
        }
    }

    /**
     * Answers the peer's keep-alive. It calls startTimer for the hand timer and zeroes
     * handRetryCount, so the disconnect limit counts from zero again. The sendControl reply goes
     * to peerAddress at remoteIp on dataPort, whatever ip and port the message came from.
     */
    private void handleHandAck(byte[] address, byte[] data, String ip, int port) {
        ExTimerManager.startTimer(HAND_TIMER_KEY);
        handRetryCount = 0;
        ProtocolFacade.sendControl(peerAddress, remoteIp, ProtocolFacade.dataPort);
    }

    /**
     * Zeroes the keep-alive retry count without replying or touching the timer.
     */
    private void resetHandCount(byte[] address, byte[] data, String ip, int port) {
        handRetryCount = 0;
    }

    /**
     * Ends the call because the peer asked to. First it stops what the current state runs: the
     * call timer and ringing, monitoring media, the suspend timers, or the whole talk. Then it
     * acknowledges, sends a final length-1 message, clears responders, posts HAND_UP with the call
     * totals and drops to standby. Standby and CHECK_INTERCEPT ignore the request.
     */
    private void handleHandUpAsk(byte[] address, byte[] data, String ip, int port) {
        Logger2.debug(LOG_TAG,"HandUpAskDeal...---TalkbackState---"+ getTalkbackState());
        switch (getTalkbackState()) {
            case STA_WAIT_CALLREPLY:
                ExTimerManager.stopTimer(CALL_ASK_TIMER_KEY);
                stopRinging(false);
                break;
            case STA_MONITORRING:
                stopTalkAudio();
                break;
            case STA_WAIT_PICKASK:
                stopRinging(false);
                break;
            case STA_WAIT_HANDUPREPLY:
                // A hang-up from this side is already in progress, so only the notify is sent. The
                // state and the hang-up resend timer stay as they are.
                if (data != null && data.length > 0 && data[0] == 0x00) {
                    ProtocolFacade.sendNotify(address, ip, port);
                }
                return;
            case STA_SUSPEND:
                stopTimers();
                break;
            case STA_TALKING:
                endTalking();
                break;
            default:
                return;
        }
        // A first payload byte of 0x00 asks for a sendNotify reply to the sender's ip and port;
        // null or empty data skips it.
        if (data != null && data.length > 0 && data[0] == 0x00) {
            ProtocolFacade.sendNotify(address, ip, port);
        }
        // Unicast calls to a 0x61 peer went to four addresses, so the closing message goes to each
        // of them. It copies the peer address, sets its last byte to 1, 2, 3 and 4, and sends only
        // where formatHex returns a non-empty IP. Otherwise one message goes to remoteIp on the
        // port the request arrived on.
        if(unicastFlag && peerAddress[0] == 0x61) {
            byte[] mac = new byte[6];
            System.arraycopy(peerAddress, 0, mac, 0, 6);
            for(int i = 0; i < 4; i++) {
                mac[5] = (byte)(i + 1);
                String ipUnicast = ProtocolFacade.formatHex(mac);
                if(ipUnicast != null && !ipUnicast.equals("")) {
                    ProtocolFacade.sendWithLength(mac, ipUnicast, ProtocolFacade.dataPort, 1);
                }
                HexLog.dump("HandUpUnicast1", mac, 6);
                Logger2.debug(LOG_TAG, "ip:" + ipUnicast);
            }
        } else {
            ProtocolFacade.sendWithLength(peerAddress, remoteIp, port, 1);
        }

        // Clearing responders here leaves the next call-out with an empty list, which its fourth
        // tick uses to decide whether anyone rang.
        responders.clear();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "HAND_UP");
            if(useSimulatedAddress) {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(simulatedAddress));
            } else {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            }
            // The state is still the one the request arrived in, because standby is set only after
            // the event is posted. A hang-up while waiting for pick-up counts as a timeout when
            // ringTime is at least 29, that is, within the last tick of the 30-tick ring.
            if(getTalkbackState() == STA_WAIT_PICKASK){
                Logger2.debug(LOG_TAG,"HandUpAskDeal...---ringTime---"+ ringTime);
                if(ringTime >= RING_TIMEOUT_SECONDS - 1) {
                    jsonObject.put("TYPE", "HandUp TimeOut");
                } else {
                    jsonObject.put("TYPE", "HandUp Normal");
                }
            } else {
                jsonObject.put("TYPE", "HandUp Normal");
            }
            jsonObject.put("CALL_TYPE",callType);
            jsonObject.put("RINGTIME",ringTime);
            jsonObject.put("TALKTIME",talkTime);
            jsonObject.put("MONITORTIME",monitorTime);
            jsonObject.put("UNLOCKFLAG",unlockFlag);
            jsonObject.put("PICKFLAG",pickFlag);
            jsonObject.put("SNAPPICLIST",snapPicList);
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
            setTalkbackState(STA_NORMALSTANDBY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Cleared only after the event, so DEST above could still use the simulated address.
        useSimulatedAddress = false;
        unicastFlag = false;
    }

    /**
     * Each reply removes the responder with the sender's IP. When none remain, the hang-up is
     * complete: the resend timer stops and the state returns to standby. If some devices never
     * reply, the fourth HAND_UP timer tick does the same cleanup.
     */
    private void handleHandUpReply(byte[] address, byte[] data, String ip, int port) {
        responders.removeDevice(ip);

        Logger2.debug(LOG_TAG, "handup reply, remote count:" + responders.getCount());
        if (responders.getCount() == 0) {
            ExTimerManager.stopTimer(HAND_UP_TIMER_KEY);
            unicastFlag = false;
            setTalkbackState(STA_NORMALSTANDBY);
        }
    }

    /**
     * Registers a device that reports it is ringing, and needs at least three payload bytes. Byte
     * 0 of 0x01 marks the device enabled. Byte 2 of 0x04 records 320x240 JPEG, and any other value
     * records 640x480.
     */
    private void handleRinging(byte[] address, byte[] data, String ip, int port) {
        if (data == null || data.length < 3) {
            Logger2.warn(LOG_TAG, "ringing data too short");
            return;
        }
        // If addDevice returns false, the reply has no further effect: no flags, no resolution, no
        // ringing.
        if (!responders.addDevice(new DeviceList.DeviceInfo(address, ip, false, false))) {
            return;
        }

        if (data[0] == 0x01) {
            responders.setEnabled(ip, true);
        }

        if (data[2] == 0x04) {
            responders.updateInfo(ip, "JPEG", 320, 240);
        } else {
            responders.updateInfo(ip, "JPEG", 640, 480);
        }

        // Ringing, the countdown, the keep-alive, snapshots and the RINGING event start only for
        // the first responder. Later responders just join the list used for media and later
        // hang-ups.
        if (responders.getCount() == 1) {
            startRinging(true);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
                jsonObject.put("EVENT_TYPE", "RINGING");
                if(useSimulatedAddress) {
                    jsonObject.put("DEST", ProtocolFacade.decodeToString(simulatedAddress));
                } else {
                    jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
                }
                TalkBackEvent event = new TalkBackEvent(jsonObject);
                EventBus.getDefault().post(event);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Switches the call to talking with the device that answered, then reports the answer and
     * posts TALKING.
     */
    private void handleTalkAnswer(byte[] address, byte[] data, String ip, int port) {
        switch (getTalkbackState()) {
            case STA_WAIT_CALLREPLY:
                ExTimerManager.stopTimer(CALL_ASK_TIMER_KEY);
                // Passing true keeps SnapshotManager running, since the answered call continues to
                // show video.
                stopRinging(true);
                responders.setPermanent(ip, true);
                break;
            case STA_WAIT_PICKASK:
                stopRinging(true);
                responders.setPermanent(ip, true);
                break;
            case STA_MONITORRING:
                // An answer while monitoring reclassifies the session as callType 0 and then goes
                // on to talking like a normal pick-up.
                callType = 0;
                break;
            case STA_TALKING:
                // When already talking, only a repeat from the peer itself gets the report again;
                // nothing is restarted.
                if (ByteHelper.regionMatches(address, 0, peerAddress, 0, 6)) {
                    ProtocolFacade.sendReport(address, ip, port);
                }
                return;
            default:
                return;
        }

        // Every other responder gets the same length-1 message that hang-ups send, so the devices
        // that did not answer stop ringing.
        for (DeviceList.DeviceInfo responder : responders.getDevices()) {
            if (!responder.getKey().equals(ip)) {
                ProtocolFacade.sendWithLength(responder.getAddress(), responder.getKey(), ProtocolFacade.dataPort, 1);
            }
        }

        // After this only the answering IP remains, so startTalking below hands a one-device list
        // to AudioBusiness.
        responders.keepOnly(ip);

        // From here on, peerAddress and remoteIp name the answering device. For broadcast or
        // multicast calls, later sends and the address filters therefore use that single device.
        System.arraycopy(address, 0, peerAddress, 0, 6);
        remoteIp = ip;
        pickFlag = true;
        setTalkbackState(STA_TALKING);
        startTalking();
        ProtocolFacade.sendReport(address, ip, port);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "TALKING");
            if(useSimulatedAddress) {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(simulatedAddress));
            } else {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            }
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload holds the six-byte transfer target; a payload shorter than six bytes is ignored.
     * The current call is closed at once and the target is called with transferOnAnswer set and
     * the requester's address as transferAddress, which goes into each call frame.
     */
    private void handleCallTransfer(byte[] address, byte[] data, String ip, int port) {
        if (data == null || data.length < 6) {
            Logger2.warn(LOG_TAG, "call transfer data too short");
            return;
        }
        // The acknowledgement goes to the requester before hangUp(true, ...) returns the machine
        // to standby. Reaching standby is what lets callOutWithTransfer pass its busy check.
        ProtocolFacade.sendQuery(address, ip, port);
        hangUp(true, "HandUp Transfer");
        callOutWithTransfer(data, true, address);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "CALL_TRANSFER");
            jsonObject.put("DEST", ProtocolFacade.decodeToString(address));
            jsonObject.put("TRANSFER", ProtocolFacade.decodeToString(data));
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies with the ticks left in the current phase, the limit minus the elapsed count. For
     * example, talking with talkElapsed 30 sends 90, and waiting with ringElapsed 25 sends 5. In
     * suspend, in the hang-up wait and in other states nothing is sent.
     */
    private void sendRemainingTime(byte[] address, byte[] data, String ip, int port) {
        int time;

        switch (getTalkbackState()) {
            case STA_WAIT_CALLREPLY:
                time = RING_TIMEOUT_SECONDS - ringElapsed;
                break;
            case STA_TALKING:
                time = TALK_TIMEOUT_SECONDS - talkElapsed;
                break;
            case STA_WAIT_PICKASK:
                time = RING_TIMEOUT_SECONDS - ringElapsed;
                break;
            case STA_MONITORRING:
                time = MONITOR_TIMEOUT_SECONDS - monitorElapsed;
                break;
            default:
                return;
        }

        ProtocolFacade.sendRepeated(address, ip, port, time);
    }

    /**
     * Marks the replying responder as enabled when byte 0 is 0x01 and disabled otherwise; an
     * unknown IP or empty data leaves responders unchanged.
     */
    private void handleUnicastAck(byte[] address, byte[] data, String ip, int port) {
        DeviceList.DeviceInfo device = responders.findDevice(ip);

        if (device != null && data != null && data.length > 0) {
            if (data[0] == 0x01) {
                device.setEnabled(true);
            } else {
                device.setEnabled(false);
            }
        }
    }

    /**
     * Interception status recorded per device kind by handleInterceptStatus, using the DEVICE_TYPE
     * values.
     */
    private int guardUnitIntercept = 0;
    private int guardIntercept = 0;
    // when set, an unanswered direct call to the guard unit is turned over to the guard
    private boolean guardSwitchEnabled = false;

    /**
     * A first address byte of 0x12 updates guardIntercept, and any other first byte updates
     * guardUnitIntercept. Status 0x01 always sets ONE; any other status sets TWO only while the
     * field is still NONE. A recorded ONE is therefore not overwritten by a later report, and
     * empty data is ignored.
     */
    private void handleInterceptStatus(byte[] address, byte[] data, String ip, int port) {
        if (data == null || data.length < 1) {
            return;
        }
        if (data[0] == 0x01) {
            if (address[0] == 0x12) {
                Logger2.debug(LOG_TAG, "Guard has setted interception...");
                guardIntercept = DEVICE_TYPE_ONE;
            } else {
                Logger2.debug(LOG_TAG, "GuardUnit has setted interception...");
                guardUnitIntercept = DEVICE_TYPE_ONE;
            }
        } else {
            if (address[0] == 0x12) {
                Logger2.debug(LOG_TAG, "Guard do not set interception...");
                if (guardIntercept == DEVICE_TYPE_NONE) {
                    guardIntercept = DEVICE_TYPE_TWO;
                }
            } else {
                Logger2.debug(LOG_TAG, "GuardUnit do not set interception...");
                if (guardUnitIntercept == DEVICE_TYPE_NONE) {
                    guardUnitIntercept = DEVICE_TYPE_TWO;
                }
            }
        }
    }

    /**
     * Redirects the call to the six-byte address in the payload, ignoring payloads that are too
     * short. It stores that address in turnAddress, acknowledges with sendHeartbeat, and closes
     * the current call to standby so that callOutWithTransfer passes its busy check. It then calls
     * the new address without transfer and posts CALL_TURN.
     */
    private void handleCallTurn(byte[] address, byte[] data, String ip, int port) {
        if (data == null || data.length < 6) {
            Logger2.warn(LOG_TAG, "call turn data too short");
            return;
        }
        System.arraycopy(data, 0, turnAddress, 0, 6);
        ProtocolFacade.sendHeartbeat(address, ip, port);
        hangUp(true, "HandUp Turn");
        callOutWithTransfer(turnAddress, false, null);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "CALL_TURN");
            jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            jsonObject.put("TURN", ProtocolFacade.decodeToString(turnAddress));
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the talk at the peer's request: it acknowledges, stops the keep-alive and outgoing
     * audio, and zeroes suspendElapsed. The countdown timer keeps running, and in STA_SUSPEND it
     * counts suspendElapsed towards 180 before hanging up with "HandUp TimeOut".
     */
    private void handleSuspend(byte[] address, byte[] data, String ip, int port){
        ProtocolFacade.sendStatus(address,ip,port);
        stopHandTimer();
        AudioBusiness.getInstance().stopAudioSend();
        suspendElapsed = 0;
        setTalkbackState(STA_SUSPEND);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "SUSPEND");
            jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes talking after a suspend. It acknowledges with sendConfig and restarts snapshots,
     * audio and the keep-alive for the current responders. talkElapsed is reset, so the resumed
     * talk gets the full 120 ticks. The countdown was never stopped during the suspend, so it is
     * not started again.
     */
    private void handleTalkStart(byte[] address, byte[] data, String ip, int port){
        ProtocolFacade.sendConfig(address, ip, port);
        SnapshotManager.getInstance().start(responders);
        AudioBusiness.getInstance().startAudioSend(responders);
        startHandTimer();
        talkElapsed = 0;
        setTalkbackState(STA_TALKING);

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "TALKING");
            jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a call started directly, marked by callOutDirect true. It works only from standby or
     * CHECK_INTERCEPT and otherwise only logs. broadcastMac maps to multicastGroupA and unicastMac
     * to multicastGroupB. Other 0x31 and 0x12 addresses use formatHex, and 0x61 uses
     * formatWithPrefix(3, ...). Any other first byte returns without a log or a state change.
     */
    private void callOut(byte[] address) {
        if (getTalkbackState() != STA_NORMALSTANDBY && getTalkbackState() != STA_CHECK_INTERCEPT) {
            Logger2.warn(LOG_TAG, "talkbackbusiness is busy now!");
            return;
        }

        switch (address[0]) {
            case 0x31:
                callType = 2;
                if (ByteHelper.regionMatches(ProtocolFacade.broadcastMac, 0, address, 0, 6)) {
                    remoteIp = ProtocolFacade.multicastGroupA;
                } else {
                    remoteIp = ProtocolFacade.formatHex(address);
                }
                break;
            case 0x12:
                callType = 2;
                if (ByteHelper.regionMatches(ProtocolFacade.unicastMac, 0, address, 0, 6)) {
                    remoteIp = ProtocolFacade.multicastGroupB;
                } else {
                    remoteIp = ProtocolFacade.formatHex(address);
                }
                break;
            case 0x61:
                callType = 0;
                remoteIp = ProtocolFacade.formatWithPrefix(3, address);
                break;
            default:
                return;
        }

        // remoteIp already holds the null result at this point. The state is unchanged and no call
        // timer starts.
        if(remoteIp == null){
            Log.e("TalkBackBusiness",String.format("Call Out:addr %x,%x,%x,%x,%x,%x erro",
                    address[0], address[1], address[2], address[3], address[4], address[5]));
            return;
        }
        Logger2.debug(LOG_TAG, String.format("Call Out: %x,%x,%x,%x,%x,%x, ip:%s",
                address[0], address[1], address[2], address[3], address[4], address[5], remoteIp));
        // The state is set before resetCallState and the timer, so replies from the first frame
        // are already routed to dispatchWaitCallReply and counted from zero.
        System.arraycopy(address, 0, peerAddress, 0, 6);
        callOutDirect = true;
        setTalkbackState(STA_WAIT_CALLREPLY);
        resetCallState();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "CALL_OUT");
            jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call-ask timer sends the call frame on ticks 1 to 3, with a sequence value of 0, 1
        // and 2 taken from count - 1, and makes its decision on tick 4.
        ExTimerManager.registerExTimer(CALL_ASK_TIMER_KEY, 4, 0, 1000, new TickListener() {
            @Override
            public void onTick(String name, int count) {
                switch (count) {
                    case 1:
                    case 2:
                    case 3:
                        ProtocolFacade.sendExtended(peerAddress, remoteIp, ProtocolFacade.dataPort, callType, count - 1, false, turnAddress);
                        break;
                    case 4:
                        synchronized (lock) {
                            // If any device has rung, the call waits for pick-up while the
                            // countdown continues. If none rang on a broadcastMac call, the state
                            // goes to standby first so that the re-dial to unicastMac, 100 ms
                            // later, passes the busy check. Otherwise hangUp(false, ...) asks the
                            // peer to hang up, and busyFlag picks the reason.
                            if (responders.getCount() > 0) {
                                setTalkbackState(STA_WAIT_PICKASK);
                            } else if (peerAddress[0] == 0x31 && ByteHelper.regionMatches(ProtocolFacade.broadcastMac, 0, peerAddress, 0, 6)) {
                                setTalkbackState(STA_NORMALSTANDBY);
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (callOutDirect) {
                                            callOut(ProtocolFacade.unicastMac);
                                        } else {
                                            callOutWithTransfer(ProtocolFacade.unicastMac, false, null);
                                        }
                                    }
                                }, 100);
                            } else {
                                String type = busyFlag ? "HandUp Busy" : "HandUp No Answer";
                                hangUp(false, type);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Handles user call-outs, turns, transfers and fallbacks, with the same address mapping as
     * callOut. Here an unknown first byte is logged and forces standby. With flag true and a
     * non-null transfer, transferAddress is replaced; with flag false the frames carry
     * transferOnAnswer false and the old transferAddress bytes.
     */
    private void callOutWithTransfer(byte[] address, boolean flag, byte[] transfer) {
        if (getTalkbackState() != STA_NORMALSTANDBY && getTalkbackState() != STA_CHECK_INTERCEPT) {
            Logger2.warn(LOG_TAG, "talkbackbusiness is busy now!");
            return;
        }
        unicastFlag = false;

        // Both flags are cleared for every call from this method, so hang-ups use single sends and
        // events show peerAddress.
        useSimulatedAddress = false;
        switch (address[0]) {
            case 0x31:
                callType = 2;
                if (ByteHelper.regionMatches(ProtocolFacade.broadcastMac, 0, address, 0, 6)) {
                    remoteIp = ProtocolFacade.multicastGroupA;
                } else {
                    remoteIp = ProtocolFacade.formatHex(address);
                }
                break;
            case 0x12:
                callType = 2;
                if (ByteHelper.regionMatches(ProtocolFacade.unicastMac, 0, address, 0, 6)) {
                    remoteIp = ProtocolFacade.multicastGroupB;
                } else {
                    remoteIp = ProtocolFacade.formatHex(address);
                }
                break;
            case 0x61:
                callType = 0;
                remoteIp = ProtocolFacade.formatWithPrefix(3, address);
                break;
            default:
                Logger2.error(LOG_TAG,"unknow device!-->"+(int)address[0]);
                setTalkbackState(STA_NORMALSTANDBY);
                return;
        }

        if(remoteIp == null){
            Log.e("TalkBackBusiness",String.format("Call Out:addr %x,%x,%x,%x,%x,%x erro",
                    address[0], address[1], address[2], address[3], address[4], address[5]));

            return;
        }
        Logger2.debug(LOG_TAG, String.format("Call Out: %x,%x,%x,%x,%x,%x, ip:%s",
                address[0], address[1], address[2], address[3], address[4], address[5], remoteIp));
        System.arraycopy(address, 0, peerAddress, 0, 6);
        transferOnAnswer = flag;
        if (transferOnAnswer && transfer != null) {
            System.arraycopy(transfer, 0, transferAddress, 0, 6);
        }
        callOutDirect = false;
        setTalkbackState(STA_WAIT_CALLREPLY);
        resetCallState();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "CALL_OUT");
            jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole tick, including the three frame sends, runs under lock. The frames carry the
        // transfer flag and address chosen above.
        ExTimerManager.registerExTimer(CALL_ASK_TIMER_KEY, 4, 0, 1000, new TickListener() {
            @Override
            public void onTick(String name, int count) {
                synchronized (lock) {
                    switch (count) {
                        case 1:
                        case 2:
                        case 3:
                            ProtocolFacade.buildFrame(peerAddress, remoteIp, ProtocolFacade.dataPort, callType, count - 1, transferOnAnswer, transferAddress);
                            break;
                        case 4:
                            // This tick-4 decision follows the same rules as in callOut; the
                            // re-dial also picks its variant from callOutDirect, which is false
                            // here.
                            if (responders.getCount() > 0) {
                                setTalkbackState(STA_WAIT_PICKASK);
                            } else if (peerAddress[0] == 0x31 && ByteHelper.regionMatches(ProtocolFacade.broadcastMac, 0, peerAddress, 0, 6)) {
                                setTalkbackState(STA_NORMALSTANDBY);
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (callOutDirect) {
                                            callOut(ProtocolFacade.unicastMac);
                                        } else {
                                            callOutWithTransfer(ProtocolFacade.unicastMac, false, null);
                                        }
                                    }
                                }, 100);
                            } else {
                                String type = busyFlag ? "HandUp Busy" : "HandUp No Answer";
                                hangUp(false, type);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Works like callOutWithTransfer except for 0x61 addresses, where the real destination is the
     * given address with bytes 3 and 4 set to 1. remoteIp comes from the real address.
     * simulatedAddress keeps the given one and is what the call frames and event DEST carry.
     */
    private void callOutSimulation(byte[] address, boolean flag, byte[] transfer) {
        if (getTalkbackState() != STA_NORMALSTANDBY && getTalkbackState() != STA_CHECK_INTERCEPT) {
            Logger2.warn(LOG_TAG, "talkbackbusiness is busy now!");
            return;
        }
        unicastFlag = false;

        switch (address[0]) {
            case 0x31:
                callType = 2;
                if (ByteHelper.regionMatches(ProtocolFacade.broadcastMac, 0, address, 0, 6)) {
                    remoteIp = ProtocolFacade.multicastGroupA;
                } else {
                    remoteIp = ProtocolFacade.formatHex(address);
                }
                useSimulatedAddress = false;
                break;
            case 0x12:
                callType = 2;
                if (ByteHelper.regionMatches(ProtocolFacade.unicastMac, 0, address, 0, 6)) {
                    remoteIp = ProtocolFacade.multicastGroupB;
                } else {
                    remoteIp = ProtocolFacade.formatHex(address);
                }
                useSimulatedAddress = false;
                break;
            case 0x61:
                callType = 0;

                // For example, [0x61, a, b, c, d, e] becomes [0x61, a, b, 1, 1, e].
                byte[] realAddress = new byte[6];
                System.arraycopy(address, 0, realAddress, 0, 6);
                realAddress[3] = 1;
                realAddress[4] = 1;
                remoteIp = ProtocolFacade.formatWithPrefix(3, realAddress);

                useSimulatedAddress = true;
                System.arraycopy(address, 0, simulatedAddress, 0, 6);

                // The caller's array is overwritten with the real address. peerAddress therefore
                // gets the real bytes, which the dispatch filters compare replies with.
                System.arraycopy(realAddress, 0, address, 0, 6);
            break;
            default:
                Logger2.error(LOG_TAG,"unknow device!-->"+(int)address[0]);
                setTalkbackState(STA_NORMALSTANDBY);
                return;
        }

        if(remoteIp == null){
            Log.e("TalkBackBusiness",String.format("Call Out:addr %x,%x,%x,%x,%x,%x erro",
                    address[0], address[1], address[2], address[3], address[4], address[5]));
            return;
        }

        Logger2.debug(LOG_TAG, String.format("Call Out Simulation: %x,%x,%x,%x,%x,%x, ip:%s",
                address[0], address[1], address[2], address[3], address[4], address[5], remoteIp));
        System.arraycopy(address, 0, peerAddress, 0, 6);
        transferOnAnswer = flag;
        if (transferOnAnswer && transfer != null) {
            System.arraycopy(transfer, 0, transferAddress, 0, 6);
        }
        callOutDirect = false;
        setTalkbackState(STA_WAIT_CALLREPLY);
        resetCallState();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "CALL_OUT");
            if(useSimulatedAddress) {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(simulatedAddress));
            } else {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            }
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ExTimerManager.registerExTimer(CALL_ASK_TIMER_KEY, 4, 0, 1000, new TickListener() {
            @Override
            public void onTick(String name, int count) {
                synchronized (lock) {
                    switch (count) {
                        case 1:
                        case 2:
                        case 3:
                            if(useSimulatedAddress) {
                                ProtocolFacade.buildFrame(simulatedAddress, remoteIp, ProtocolFacade.dataPort, callType, count - 1, transferOnAnswer, transferAddress);
                            } else {
                                ProtocolFacade.buildFrame(peerAddress, remoteIp, ProtocolFacade.dataPort, callType, count - 1, transferOnAnswer, transferAddress);
                            }
                            break;
                        case 4:
                            if (responders.getCount() > 0) {
                                setTalkbackState(STA_WAIT_PICKASK);
                            } else if (peerAddress[0] == 0x31 && ByteHelper.regionMatches(ProtocolFacade.broadcastMac, 0, peerAddress, 0, 6)) {
                                setTalkbackState(STA_NORMALSTANDBY);
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (callOutDirect) {
                                            callOut(ProtocolFacade.unicastMac);
                                        } else {
                                            callOutWithTransfer(ProtocolFacade.unicastMac, false, null);
                                        }
                                    }
                                }, 100);
                            } else {
                                String type = busyFlag ? "HandUp Busy" : "HandUp No Answer";
                                hangUp(false, type);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Sets unicastFlag so that the later hang-up messages fan out the same way as the call frames.
     * Otherwise it uses the same mapping and checks as callOutWithTransfer.
     */
    private void callOutUnicast(byte[] address, boolean flag, byte[] transfer) {
        if (getTalkbackState() != STA_NORMALSTANDBY && getTalkbackState() != STA_CHECK_INTERCEPT) {
            Logger2.warn(LOG_TAG, "talkbackbusiness is busy now!");
            return;
        }
        unicastFlag = true;

        useSimulatedAddress = false;
        switch (address[0]) {
            case 0x31:
                callType = 2;
                if (ByteHelper.regionMatches(ProtocolFacade.broadcastMac, 0, address, 0, 6)) {
                    remoteIp = ProtocolFacade.multicastGroupA;
                } else {
                    remoteIp = ProtocolFacade.formatHex(address);
                }
                break;
            case 0x12:
                callType = 2;
                if (ByteHelper.regionMatches(ProtocolFacade.unicastMac, 0, address, 0, 6)) {
                    remoteIp = ProtocolFacade.multicastGroupB;
                } else {
                    remoteIp = ProtocolFacade.formatHex(address);
                }
                break;
            case 0x61:
                callType = 0;
                remoteIp = ProtocolFacade.formatWithPrefix(3, address);
                break;
            default:
                Logger2.error(LOG_TAG,"unknow device!-->"+(int)address[0]);
                setTalkbackState(STA_NORMALSTANDBY);
                return;
        }

        if(remoteIp == null){
            Log.e("TalkBackBusiness",String.format("Call Out:addr %x,%x,%x,%x,%x,%x erro",
                    address[0], address[1], address[2], address[3], address[4], address[5]));

            return;
        }
        Logger2.debug(LOG_TAG, String.format("Call Out: %x,%x,%x,%x,%x,%x, ip:%s",
                address[0], address[1], address[2], address[3], address[4], address[5], remoteIp));
        System.arraycopy(address, 0, peerAddress, 0, 6);
        transferOnAnswer = flag;
        if (transferOnAnswer && transfer != null) {
            System.arraycopy(transfer, 0, transferAddress, 0, 6);
        }
        callOutDirect = false;
        setTalkbackState(STA_WAIT_CALLREPLY);
        resetCallState();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "CALL_OUT");
            jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ExTimerManager.registerExTimer(CALL_ASK_TIMER_KEY, 4, 0, 1000, new TickListener() {
            @Override
            public void onTick(String name, int count) {
                synchronized (lock) {
                    switch (count) {
                        case 1:
                        case 2:
                        case 3:
                            // For a 0x61 peer, each tick sends four frames whose last address byte
                            // is 1 to 4. Each frame's IP comes from formatHex of its own address
                            // and is skipped when that IP is null or empty.
                            if(peerAddress[0] == 0x61) {
                                byte[] mac = new byte[6];
                                System.arraycopy(peerAddress, 0, mac, 0, 6);
                                for(int i = 0; i < 4; i++) {
                                    mac[5] = (byte)(i + 1);
                                    String ip = ProtocolFacade.formatHex(mac);
                                    if(ip != null && !ip.equals("")) {
                                        ProtocolFacade.buildFrame(mac, ip, ProtocolFacade.dataPort, callType, count - 1, transferOnAnswer, transferAddress);
                                    }
                                    HexLog.dump("callOutUnicast", mac, 6);
                                    Logger2.debug(LOG_TAG, "ip:" + ip);
                                }
                            } else {
                                ProtocolFacade.buildFrame(peerAddress, remoteIp, ProtocolFacade.dataPort, callType, count - 1, transferOnAnswer, transferAddress);
                                HexLog.dump("callOutUnicast", peerAddress, 6);
                                Logger2.debug(LOG_TAG, "ip:" + remoteIp);
                            }
                            break;
                        case 4:
                            // Unlike the other variants, there is no broadcast fallback here: with
                            // no responders the call hangs up.
                            if (responders.getCount() > 0) {
                                setTalkbackState(STA_WAIT_PICKASK);
                            } else {
                                String type = busyFlag ? "HandUp Busy" : "HandUp No Answer";
                                hangUp(false, type);
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Ends the call from this side. With hand true it hangs up at once: it clears responders,
     * sends a length-1 message (fanned out for unicast 0x61 calls) and returns to standby. With
     * hand false it sends a length-0 message and waits in STA_WAIT_HANDUPREPLY for replies. In
     * both cases HAND_UP with the call totals is posted, except when called from standby or
     * STA_WAIT_HANDUPREPLY.
     */
    private void hangUp(boolean hand, final String type) {
        boolean handFlag = false;
        Logger2.debug(LOG_TAG, "handUp...");

        switch (getTalkbackState()) {
            case STA_WAIT_CALLREPLY:
                handFlag = true;
                ExTimerManager.stopTimer(CALL_ASK_TIMER_KEY);
                stopRinging(false);
                break;
            case STA_MONITORRING:
                handFlag = true;
                stopTalkAudio();
                break;
            case STA_WAIT_PICKASK:
                handFlag = true;
                stopRinging(false);
                break;
            // A second hang-up during the reply wait cuts it short: it stops the resend timer,
            // clears responders and returns to standby without posting another event.
            case STA_WAIT_HANDUPREPLY:
                ExTimerManager.stopTimer(HAND_UP_TIMER_KEY);
                responders.clear();
                setTalkbackState(STA_NORMALSTANDBY);
                return;
            // handFlag stays false, so no hang-up message is sent, but the state returns to
            // standby and the HAND_UP event below is still posted.
            case STA_CHECK_INTERCEPT:
                handFlag = false;
                ExTimerManager.stopTimer(CHECK_INTERCEPT_TIMER_KEY);
                setTalkbackState(STA_NORMALSTANDBY);
                break;
            case STA_SUSPEND:
                handFlag = true;
                stopTimers();
                break;
            case STA_TALKING:
                handFlag = true;
                endTalking();
                break;
            default:
                return;
        }

        // handFlag is true only for the states that had a live call: waiting, monitoring,
        // suspended or talking.
        if (handFlag) {
            if (hand) {
                responders.clear();
                if(unicastFlag && peerAddress[0] == 0x61) {
                    byte[] mac = new byte[6];
                    System.arraycopy(peerAddress, 0, mac, 0, 6);
                    for(int i = 0; i < 4; i++) {
                        mac[5] = (byte)(i + 1);
                        String ip = ProtocolFacade.formatHex(mac);
                        if(ip != null && !ip.equals("")) {
                            ProtocolFacade.sendWithLength(mac, ip, ProtocolFacade.dataPort, 1);
                        }
                        HexLog.dump("HandUpUnicast2", mac, 6);
                        Logger2.debug(LOG_TAG, "ip:" + ip);
                    }
                } else {
                    ProtocolFacade.sendWithLength(peerAddress, remoteIp, ProtocolFacade.dataPort, 1);
                }
                setTalkbackState(STA_NORMALSTANDBY);
            } else {
                // The first hang-up message goes to peerAddress at remoteIp. The timer's ticks 1
                // to 3 resend it, using the four-address fan-out for unicast 0x61 calls.
                setTalkbackState(STA_WAIT_HANDUPREPLY);

                ProtocolFacade.sendWithLength(peerAddress, remoteIp, ProtocolFacade.dataPort, 0);
                ExTimerManager.registerExTimer(HAND_UP_TIMER_KEY, 4, 0, 500, new TickListener() {
                    @Override
                    public void onTick(String name, int count) {
                        synchronized (lock) {
                            switch (count) {
                                case 1:
                                case 2:
                                case 3:
                                    if(unicastFlag && peerAddress[0] == 0x61) {
                                        byte[] mac = new byte[6];
                                        System.arraycopy(peerAddress, 0, mac, 0, 6);
                                        for(int i = 0; i < 4; i++) {
                                            mac[5] = (byte)(i + 1);
                                            String ip = ProtocolFacade.formatHex(mac);
                                            if(ip != null && !ip.equals("")) {
                                                ProtocolFacade.sendWithLength(mac, ip, ProtocolFacade.dataPort, 0);
                                            }
                                            HexLog.dump("HandUpUnicast3", mac, 6);
                                            Logger2.debug(LOG_TAG, "ip:" + ip);
                                        }
                                    } else {
                                        ProtocolFacade.sendWithLength(peerAddress, remoteIp, ProtocolFacade.dataPort, 0);
                                    }
                                    break;
                                // No complete set of replies arrived within the three resends, so
                                // the responders are dropped and the machine returns to standby
                                // anyway.
                                case 4:
                                    Logger2.warn(LOG_TAG, "wait handup reply timeout!");
                                    responders.clear();
                                    unicastFlag = false;
                                    setTalkbackState(STA_NORMALSTANDBY);
                                    break;
                            }
                        }
                    }
                });
            }
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "HAND_UP");
            if(useSimulatedAddress) {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(simulatedAddress));
            } else {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            }
            jsonObject.put("TYPE", type);
            jsonObject.put("CALL_TYPE",callType);
            jsonObject.put("RINGTIME",ringTime);
            jsonObject.put("TALKTIME",talkTime);
            jsonObject.put("MONITORTIME",monitorTime);
            jsonObject.put("UNLOCKFLAG",unlockFlag);
            jsonObject.put("PICKFLAG",pickFlag);
            jsonObject.put("SNAPPICLIST",snapPicList);
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Cleared only after the event, so DEST above could still use the simulated address.
        useSimulatedAddress = false;
    }

    /**
     * Unlocks for the device at address and ip during an active phase. The address check uses the
     * same first-byte or five-byte rule as the dispatch filters, and a mismatch returns without
     * any effect.
     */
    private void unlock(String ip, byte[] address) {
        int time = 5;
        byte[] tmp = address;
        if (peerAddress[0] == 0x12 || peerAddress[0] == 0x31) {
            if (peerAddress[0] != tmp[0])
                return;
        } else {
            if (!ByteHelper.regionMatches(tmp, 0, peerAddress, 0, 5)) {
                Logger2.error(LOG_TAG,"unlock addr is nomatch!");
                HexLog.dump("dest:",tmp,6);
                return;
            }
        }
        // The flag is set before the state check below, so it stays set even when that check
        // returns without sending anything.
        unlockFlag = true;
        // after unlocking at most 5 seconds are left
        switch (this.getTalkbackState()) {
            // For example, ringElapsed 10 becomes 25 and time stays 5, while ringElapsed 27 is
            // kept and time becomes 3. The value sent with sendRepeated therefore matches what the
            // countdown leaves in every branch.
            case STA_WAIT_CALLREPLY:
                if (ringElapsed < RING_TIMEOUT_SECONDS - 5)
                    ringElapsed = RING_TIMEOUT_SECONDS - 5;
                else
                    time = RING_TIMEOUT_SECONDS - ringElapsed;
                break;
            case STA_WAIT_PICKASK:
                if (ringElapsed < RING_TIMEOUT_SECONDS - 5)
                    ringElapsed = RING_TIMEOUT_SECONDS - 5;
                else
                    time = RING_TIMEOUT_SECONDS - ringElapsed;
                break;
            case STA_MONITORRING:
                if (monitorElapsed < MONITOR_TIMEOUT_SECONDS - 5)
                    monitorElapsed = MONITOR_TIMEOUT_SECONDS - 5;
                else
                    time = MONITOR_TIMEOUT_SECONDS - monitorElapsed;
                break;
            case STA_TALKING:
                if (talkElapsed < TALK_TIMEOUT_SECONDS - 5)
                    talkElapsed = TALK_TIMEOUT_SECONDS - 5;
                else
                    time = TALK_TIMEOUT_SECONDS - talkElapsed;
                break;
            default:
                return;
        }
        // The device that asked gets sendPayload with value 1, and the call peer gets the
        // remaining time. After that the UI callback runs and UNLOCK is posted.
        ProtocolFacade.sendPayload(tmp, ip, ProtocolFacade.dataPort, 1);
        ProtocolFacade.sendRepeated(peerAddress, remoteIp, ProtocolFacade.dataPort, time);
        if (talkBackControl != null) {
            talkBackControl.unlock();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
            jsonObject.put("EVENT_TYPE", "UNLOCK");
            if(useSimulatedAddress) {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(simulatedAddress));
            } else {
                jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
            }
            TalkBackEvent event = new TalkBackEvent(jsonObject);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * In any state except standby, it saves the current snapshot under snapPicPath through
     * SnapshotManager. A null result means there is no video, and nothing is recorded.
     */
    private void snapPicture(){
        if(getTalkbackState() == STA_NORMALSTANDBY)
            return;
        String filePath = snapPicPath+"/"+System.currentTimeMillis()+".jpg";
        Logger2.debug(LOG_TAG,"snapPicture-->"+filePath+" isSave:"+true);
        SnapPictureBean photo = SnapshotManager.getInstance().saveSnapshot(filePath,true);
        if(photo == null){
            Logger2.warn(LOG_TAG,"no video!");
            return;
        }
        // The list works as a first-in, first-out queue of snapPicMax entries. With the default of
        // 3, a fourth snapshot drops the oldest entry and deletes its file when isSaveFlag is set.
        if(snapPicList.size() >= snapPicMax){
            if(snapPicList.get(0).isSaveFlag()) {
                Logger2.debug(LOG_TAG, "delete "+snapPicList.get(0).filePath);
                new File(snapPicList.get(0).filePath).delete();
            }
            snapPicList.remove(0);
        }
        snapPicList.add(photo);
        if(talkBackControl != null){
            talkBackControl.snapCallBack(photo);
        }
    }

    /**
     * Each call-out variant calls this after setting STA_WAIT_CALLREPLY, to zero the counters and
     * flags for the new call. responders is not cleared here.
     */
    private void resetCallState(){
        busyFlag = false;
        pickFlag = false;
        ringElapsed = 0;
        talkElapsed = 0;
        monitorElapsed = 0;
        monitorTime = 0;
        ringTime = 0;
        talkTime = 0;
        unlockFlag = false;
        // The list object is replaced rather than cleared, so a list already handed to an earlier
        // HAND_UP event is not changed by this call.
        snapPicList = new ArrayList<SnapPictureBean>();
    }

    /**
     * Keep-alive for the call. It does nothing when a timer with this key already exists, so both
     * ringing and talking can call it. Every tick counts a retry and sends sendSetting to the
     * peer, and the acknowledgement handlers zero the count.
     */
    private void startHandTimer() {
        if (ExTimerManager.findTimer(HAND_TIMER_KEY) != null)
            return;
        Logger2.debug(LOG_TAG, "startHand...");
        handRetryCount = 0;
        ExTimerManager.registerExTimer(HAND_TIMER_KEY, 0, 2000, 2000, new TickListener() {
            @Override
            public void onTick(String name, int count) {
                synchronized (lock) {
                    handRetryCount++;
                    // After five ticks with no acknowledgement in between, it asks the peer to
                    // hang up. hangUp stops this timer through stopRinging, endTalking or
                    // stopTimers, depending on the state.
                    if (handRetryCount > MAX_HAND_RETRY) {
                        Logger2.error(LOG_TAG, "hand timeout");
                        hangUp(false, "HandUp Disconnected");
                    } else {
                        ProtocolFacade.sendSetting(peerAddress, remoteIp, ProtocolFacade.dataPort);
                    }
                }
            }
        });
    }

    private void stopHandTimer() {
        ExTimerManager.stopTimer(HAND_TIMER_KEY);
    }

    /**
     * One countdown serves all phases. Each tick reads the current state, so a single timer keeps
     * counting across ringing, talking and suspend until something stops it.
     */
    private void startCountDown() {
        if (ExTimerManager.findTimer(COUNTDOWN_TIMER_KEY) != null)
            return;
        Logger2.debug(LOG_TAG, "startCountDown...");
        handRetryCount = 0;

        ExTimerManager.registerExTimer(COUNTDOWN_TIMER_KEY, 0, 1000, 1000, new TickListener() {
            @Override
            public void onTick(String name, int count) {
                synchronized (lock) {
                    int duration = 0;
                    int elapsed;
                    String str = null;
                    // Standby, the hang-up wait and CHECK_INTERCEPT return without counting,
                    // posting or timing out.
                    switch (getTalkbackState()) {
                        case STA_WAIT_CALLREPLY:
                        case STA_WAIT_PICKASK:
                            duration = RING_TIMEOUT_SECONDS;
                            ringElapsed++;
                            ringTime++;
                            // An unanswered broadcastMac call that has not been unlocked is moved
                            // to unicastMac once ringElapsed reaches 25, five ticks before the
                            // 30-tick timeout. The call hangs up at once and re-dials with the
                            // variant matching callOutDirect; direct calls switch only when
                            // guardSwitchEnabled is set. The return skips this tick's timeout
                            // check and event.
                            if(peerAddress[0] == 0x31
                                    && ByteHelper.regionMatches(ProtocolFacade.broadcastMac, 0, peerAddress, 0, 6)
                                    && ringElapsed >= RING_TIMEOUT_SECONDS - 5
                                    && unlockFlag == false) {
                                Logger2.debug(LOG_TAG, "no pick, change to guard...");
                                if(!callOutDirect) {
                                    hangUp(true, "HandUp Turn");
                                    callOutWithTransfer(ProtocolFacade.unicastMac, false, null);
                                    return;
                                } else if(guardSwitchEnabled){
                                    hangUp(true, "HandUp Turn");
                                    callOut(ProtocolFacade.unicastMac);
                                    return;
                                }
                            }
                            elapsed = ringElapsed;
                            str = "RING_COUNT";
                            break;
                        case STA_MONITORRING:
                            duration = MONITOR_TIMEOUT_SECONDS;
                            monitorElapsed++;
                            monitorTime++;
                            elapsed = monitorElapsed;
                            str = "MONITOR_COUNT";
                            break;
                        case STA_TALKING:
                            duration = TALK_TIMEOUT_SECONDS;
                            talkElapsed++;
                            talkTime++;
                            elapsed = talkElapsed;
                            str = "TALK_COUNT";
                            break;
                        case STA_SUSPEND:
                            duration = SUSPEND_TIMEOUT_SECONDS;
                            suspendElapsed++;
                            elapsed = suspendElapsed;
                            str = "SUSPEND_COUNT";
                            break;
                        default:
                            return;
                    }

                    // For example, talking with talkElapsed 119 posts TALK_COUNT with COUNT 1, and
                    // on the next tick, at 120, it calls hangUp(false, "HandUp TimeOut").
                    if (elapsed >= duration) {
                        Logger2.debug(LOG_TAG, "count down timeout");
                        hangUp(false, "HandUp TimeOut");
                    } else {
                        int time = duration - elapsed;
                        Logger2.debug(LOG_TAG, "count down:" + time);

                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("EVENT_MODULE_NAME", TalkBackBusiness.class.getSimpleName());
                            jsonObject.put("EVENT_TYPE", str);
                            if(useSimulatedAddress) {
                                jsonObject.put("DEST", ProtocolFacade.decodeToString(simulatedAddress));
                            } else {
                                jsonObject.put("DEST", ProtocolFacade.decodeToString(peerAddress));
                            }
                            jsonObject.put("COUNT", time);
                            TalkBackEvent event = new TalkBackEvent(jsonObject);
                            EventBus.getDefault().post(event);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void stopCountDown() {
        ExTimerManager.stopTimer(COUNTDOWN_TIMER_KEY);
    }

    /**
     * Stops everything that monitoring runs; unlike endTalking, it makes no ITalkBackControl
     * callback.
     */
    private void stopTalkAudio() {
        stopHandTimer();
        stopCountDown();
        SnapshotManager.getInstance().stop();
        AudioBusiness.getInstance().stopAudioSend();
    }

    /**
     * The record argument is only logged. Both timers are guarded by findTimer, so a second call
     * while they are running starts only snapshots and the ring callback again.
     */
    private void startRinging(boolean record) {
        Logger2.debug(LOG_TAG, "ringing..." + record);
        startHandTimer();
        startCountDown();
        SnapshotManager.getInstance().start(responders);

        if (talkBackControl != null) {
            talkBackControl.startRing();
        }
    }

    /**
     * Passing true leaves snapshots running, which handleTalkAnswer does because the answered call
     * keeps its video.
     */
    private void stopRinging(boolean record) {

        stopHandTimer();
        stopCountDown();
        if(talkBackControl != null){
            talkBackControl.stopRing();
        }
        if (!record) {
            SnapshotManager.getInstance().stop();
        }
    }

    /**
     * The keep-alive and countdown are started afresh, because stopRinging stopped them when the
     * call was answered.
     */
    private void startTalking() {
        startHandTimer();
        startCountDown();
        AudioBusiness.getInstance().startAudioSend(responders);

        if (talkBackControl != null) {
            talkBackControl.startTalking();
        }
    }

    /**
     * Undoes startTalking and the snapshots from ringing, stopping both timers so no further ticks
     * can hang up or post counts.
     */
    private void endTalking() {
        stopHandTimer();
        stopCountDown();
        AudioBusiness.getInstance().stopAudioSend();
        SnapshotManager.getInstance().stop();
        if (talkBackControl != null) {
            talkBackControl.stopTalking();
        }
    }

    /**
     * Used when suspended; there the audio was already stopped by handleSuspend.
     */
    private void stopTimers() {
        stopHandTimer();
        stopCountDown();
    }

    /**
     * User commands arrive as TalkBackEvent JSON on an EventBus background thread. Events from
     * other modules are dropped by EVENT_MODULE_NAME. This class's own notifications carry the
     * same module name, but their EVENT_TYPE matches no case. A missing key or a wrong value type
     * raises JSONException, which is logged and the command is dropped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMoonEvent(TalkBackEvent event){
        JSONObject obj = event.getMessage();
        try {
            String module = obj.get("EVENT_MODULE_NAME").toString();
            if(!module.equals(TalkBackBusiness.class.getSimpleName()))
                return;
            String type = obj.get("EVENT_TYPE").toString();
            switch (type){
                case "USER_CALL_OUT":
                    // DEST must be "kind:value" and must split into exactly two parts. GUARDUINT
                    // calls broadcastMac, GUARD calls unicastMac, and IS builds an address with
                    // first byte 0x61 from the value. Any other kind does nothing.
                    String roomno = obj.getString("DEST");
                    synchronized (lock){
                        String devRoom[] = roomno.split(":");
                        if(devRoom.length != 2){
                            Logger2.error(LOG_TAG,"invalid roomNumber!-->"+roomno);
                            return;
                        }
                        // An ongoing call with callType 6 is ended first. Any other ongoing call
                        // makes the call-out below fail its busy check and do nothing.
                        if(getTalkbackState() != STA_NORMALSTANDBY && callType == 6){
                            hangUp(true, "HandUp Interrupt");
                        }

                        if(devRoom[0].equals("GUARDUINT")){
                            callOutWithTransfer(ProtocolFacade.broadcastMac,false,null);
                        }else if(devRoom[0].equals("GUARD")){
                            callOutWithTransfer(ProtocolFacade.unicastMac,false,null);
                        }else if(devRoom[0].equals("IS")){
                            byte mac[] = ProtocolFacade.buildPacket(0x61,devRoom[1]);
                            callOutWithTransfer(mac,false,null);
                        }
                    }
                    break;
                case "USER_CALL_OUT_UNICAST":
                    roomno = obj.getString("DEST");
                    synchronized (lock){
                        String devRoom[] = roomno.split(":");
                        if(devRoom.length != 2){
                            Logger2.error(LOG_TAG,"invalid roomNumber!-->"+roomno);
                            return;
                        }
                        if(getTalkbackState() != STA_NORMALSTANDBY && callType == 6){
                            hangUp(true, "HandUp Interrupt");
                        }

                        // Both guard kinds use the address {0x31, 0x00, first byte parsed from the
                        // hex value, 0, 0, 0} and are called through callOutUnicast.
                        if(devRoom[0].equals("GUARDUINT") || devRoom[0].equals("GUARD")){
                            byte mac[] = new byte[6];
                            mac[0] = 0x31;
                            mac[1] = 0x00;
                            mac[2] = ByteHelper.fromHex(devRoom[1])[0];
                            callOutUnicast(mac,false,null);
                        }else if(devRoom[0].equals("IS")){
                            byte mac[] = ProtocolFacade.buildPacket(0x61,devRoom[1]);
                            callOutUnicast(mac,false,null);
                        }
                    }
                    break;
                case "USER_CALLOUT_SIMULATION_EVENT":
                    roomno = obj.getString("DEST");
                    synchronized (lock){
                        String devRoom[] = roomno.split(":");
                        if(devRoom.length != 2){
                            Logger2.error(LOG_TAG,"invalid roomNumber!-->"+roomno);
                            return;
                        }
                        if(getTalkbackState() != STA_NORMALSTANDBY && callType == 6){
                            hangUp(true, "HandUp Interrupt");
                        }

                        // The simulation applies only to IS rooms; guard kinds are called exactly
                        // as in USER_CALL_OUT.
                        if(devRoom[0].equals("GUARDUINT")){
                            callOutWithTransfer(ProtocolFacade.broadcastMac,false,null);
                        }else if(devRoom[0].equals("GUARD")){
                            callOutWithTransfer(ProtocolFacade.unicastMac,false,null);
                        }else if(devRoom[0].equals("IS")){
                            byte mac[] = ProtocolFacade.buildPacket(0x61,devRoom[1]);
                            callOutSimulation(mac,false,null);
                        }
                    }
                    break;
                case "USER_HAND_UP":
                    synchronized (lock) {
                        Logger2.verbose(LOG_TAG,"USER_HANDUP_EVENT");
                        // FLAG selects an immediate hang-up (true) or one that waits for replies
                        // (false); TYPE becomes the reason in the HAND_UP event.
                        hangUp(obj.getBoolean("FLAG"),obj.getString("TYPE"));
                    }
                    break;
                case "USER_UNLOCK":
                    // DEST must be stored in the JSON as a byte[] object, not a string, for this
                    // cast to work.
                    unlock(obj.getString("DEST_IP"),(byte[]) obj.get("DEST"));
                    break;
                case "USER_TALKBACK_ENABLE":
                    synchronized(lock) {
                        // The value is only stored in ready; no call path shown reads it before
                        // dialing.
                        setReady(obj.getBoolean("Enable"));
                    }
                    break;
                case "USER_SNAPPICTURE_EVENT":
                    synchronized(lock) {
                        snapPicture();
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for each protocol message that MessageHandlerThread hands over, and msg.obj must
     * be a BaseCommonData. Under lock it picks the dispatcher for the current state.
     * STA_NORMALSTANDBY has no case, so messages that arrive in standby are ignored.
     */
    @Override
    protected void dispatchMessage(Message msg) {
        synchronized (lock) {
            switch (getTalkbackState()) {
                case STA_WAIT_CALLREPLY:
                    dispatchWaitCallReply(msg);
                    break;
                case STA_MONITORRING:
                    dispatchMonitoring(msg);
                    break;
                case STA_WAIT_PICKASK:
                    dispatchWaitPickAsk(msg);
                    break;
                case STA_TALKING:
                    dispatchTalking(msg);
                    break;
                case STA_WAIT_HANDUPREPLY:
                    dispatchWaitHandUp(msg);
                    break;
                case STA_CHECK_INTERCEPT:
                    dispatchCheckIntercept(msg);
                    break;
                case STA_SUSPEND:
                    dispatchSuspend(msg);
                    break;
            }
        }
    }
}
