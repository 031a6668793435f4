/*
 * Describes one outgoing call target: number, custom header, audio and video switches, a video
 * direction code, a call method type, the target IP and port, and an encryption switch with its
 * key. It repeats CallConfig's media fields and adds the destination and encryption data, but does
 * not inherit from CallConfig.
 */
package org.ixvovo.rtcsua;

public class CalledParty {
    public String calledNumber;
    public String customerHeader;
    public int enableAudioFlag;    // 0 or 1
    public int enableVideoFlag;     // 0 or 1
    public int videoDirection;   // 见 RTCMediaDirection
    public int callMethodType;
    public String targetIp;
    public int targetPort;
    public int encryptFlag;      // 0 or 1
    public String encryptKey;
    public CalledParty(String callednum,
                       String header,
                       int audio_flag,
                       int video_flag,
                       int direction_flag,
                       int method_type,
                       String target_ip,
                       int targetport,
                       int encrypt_flag,
                       String encrypt_key) {
        calledNumber = callednum;
        customerHeader = header;
        enableAudioFlag = audio_flag;
        enableVideoFlag = video_flag;
        videoDirection = direction_flag;
        callMethodType = method_type;
        targetIp = target_ip;
        targetPort = targetport;
        encryptFlag = encrypt_flag;
        encryptKey = encrypt_key;
    }
}
