/*
 * Groups the integer codes of the call layer into nested holder classes, one per kind of value, so
 * callers pass plain ints rather than enum types. Every nested class numbers its values
 * consecutively from 0. Because codes from different classes overlap, the meaning of a value comes
 * only from the field or parameter that carries it.
 */
package org.ixvovo.rtcsua;

public class CallConstants {

    /**
     * Levels rise in detail from 0, which turns logging off, to 5, the most detailed.
     */
    public static class RTCLogLevel {
        public static final int RTC_LOG_LEVEL_NON = 0;
        public static final int RTC_LOG_LEVEL_ERROR = 1;
        public static final int RTC_LOG_LEVEL_WARNING = 2;
        public static final int RTC_LOG_LEVEL_INFO = 3;
        public static final int RTC_LOG_LEVEL_DEBUG = 4;
        public static final int RTC_LOG_LEVEL_VERBOSE = 5;
    }

    /**
     * 1 marks a registration that never succeeded, while 2 marks an account that was online and
     * then dropped.
     */
    public static class RTCAccountRegisterState {
        public static final int RTC_ACCOUNT_REGISTER_STATE_ONLINE = 0;        // 在线
        public static final int RTC_ACCOUNT_REGISTER_STATE_FAILED = 1;        // 注册失败
        public static final int RTC_ACCOUNT_REGISTER_STATE_OFFLINE = 2;       // 掉线
    }

    /**
     * An outgoing call moves from INIT to CALLING and an incoming one from INIT to INCOMING.
     * Either may pass through RINGING on a 180 or 183, reaches CONNECTED after 200 OK and ACK, and
     * ends in DISCONNECTED whether or not it was answered.
     */
    public static class RTCCallState {
        public static final int RTC_CALL_STATE_INIT = 0;         // 初始状态,外呼或来电时的初始状态
        public static final int RTC_CALL_STATE_CALLING = 1;      // 已经通过SIP消息发送外呼INVITE消息
        public static final int RTC_CALL_STATE_INCOMING = 2;     // 接收到SIP来电消息
        public static final int RTC_CALL_STATE_RINGING = 3;      // 来电或去电时接收到180或183，呼叫过程中出现的中间提示状态
        public static final int RTC_CALL_STATE_CONNECTED = 4;    // 来电或去电呼叫成功（发送200OK,收到ACK）
        public static final int RTC_CALL_STATE_DISCONNECTED = 5; // 来电或去电结束（通话过程中挂机，或未接通时取消、拒绝、忙、超时未应答、失败等）
    }

    /**
     * 0 carries no reason; each other value explains why a call failed or ended, from an
     * unreachable address to a callee that is offline.
     */
    public static class RTCCallReason {
        public static final int RTC_CALL_REASON_NULL = 0;
        public static final int RTC_CALL_REASON_FAILED = 1;      // 呼叫外呼失败(源、目的IP不可达)
        public static final int RTC_CALL_REASON_UNAVAILABLE = 2; // 服务端不可用,call_state回调是某呼叫的失败状态
        public static final int RTC_CALL_REASON_DECLINE = 3;     // 主动挂机/拒绝来电呼叫
        public static final int RTC_CALL_REASON_TIMEOUT = 4;     // 呼叫超时未被接听
        public static final int RTC_CALL_REASON_BUSY = 5;        // 对端正忙
        public static final int RTC_CALL_REASON_NOTFOUND = 6;     // 呼叫的账号不在线，不可抵达
    }

    /**
     * Values 0 to 2 settle an incoming call by accepting it, rejecting it or reporting busy, while
     * 3 and 4 only send a provisional ringing reply.
     */
    public static class RTCAnswerFlag {
        public static final int RTC_ANSWER_OK = 0;        // 200OK 接听来电，同意对端呼叫
        public static final int RTC_ANSWER_REJECT = 1;    // 拒绝来电，拒绝对端呼叫
        public static final int RTC_ANSWER_BUSY = 2;      // 忙，拒绝来电对端呼叫，对端显示为对方忙
        public static final int RTC_ANSWER_180RING = 3;   // 180振铃
        public static final int RTC_ANSWER_183RING = 4;   // 183振铃
    }

    /**
     * The values work as two bits: bit 0 set turns receiving off and bit 1 set turns sending off.
     * So 1 is send only, 2 is receive only, and 3, with both bits set, disables both directions.
     */
    public static class RTCMediaDirection {
        public static final int RTC_MEDIA_SEND_AND_RECEIVE = 0;  // 发送DDL，接收来自对方的媒体包
        public static final int RTC_MEDIA_SEND_ONLY = 1;  // 发送DDL，不接收来自对方的媒体包
        public static final int RTC_MEDIA_RECEIVE_ONLY = 2;  // 不发送DDL，接收来自对方的媒体包
        public static final int RTC_MEDIA_UNACTIVE = 3;  // 不发送DDL，不接收来自对方的媒体包
    }

    public static class RTCTransportType {
        public static final int RTC_TRANSPORT_UDP = 0;
        public static final int RTC_TRANSPORT_TCP = 1;
        public static final int RTC_TRANSPORT_TLS = 2;
    }

    /**
     * Mode 3 has to be selected before audio output is switched from the earpiece to the
     * loudspeaker, otherwise the sound stays too quiet.
     */
    public static class RTCAudioAecMode {
        public static final int RTC_AUDIO_AEC_MODE_OFF = 0; //                     关闭AEC
        public static final int RTC_AUDIO_AEC_MODE_HEADSET = 1; //                   AEC算法-耳机,默认模式
        public static final int RTC_AUDIO_AEC_MODE_SPEAKERPHONE = 2; //                 AEC算法-免提, ISSUE:使用免提使用耳机播放时使用，可以降低音乐播放声音
        public static final int RTC_AUDIO_AEC_MODE_LOUDSPEAKERPHONE = 3; //            AEC算法-大音量免提（扬声器输出）, 若要将音频输出从听筒切至扬声器，需先设置扬声器模式，否则声音过小
        public static final int RTC_AUDIO_AEC_MODE_EARPIECE = 4; //                    AEC算法-听筒
    }

    /**
     * Offers two adaptive modes, analog and digital, and one fixed digital mode.
     */
    public static class RTCAudioAgcMode {
        public static final int RTC_AUDIO_AGC_MODE_ADAPTIVE_ANALOG = 0; //            模拟模式自适应
        public static final int RTC_AUDIO_AGC_MODE_ADAPTIVE_DIGITAL = 1;//             数字模式自适应
        public static final int RTC_AUDIO_AGC_MODE_FIXED_DIGITAL = 2;//               固定数字模式
    }
};
