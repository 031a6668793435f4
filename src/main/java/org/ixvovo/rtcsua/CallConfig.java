/*
 * Bundles per-call media options: a custom header, audio and video switches and a video direction
 * code, all copied in by the constructor.
 */
package org.ixvovo.rtcsua;

public class CallConfig {
    public String customerHeader;
    public int enableAudio;    // 0 or 1
    public int enableVideo;     // 0 or 1
    public int videoDirection;   // 见 RTCMediaDirection

    public CallConfig(String header, int audio, int video, int direction) {
        customerHeader = header;
        enableAudio = audio;
        enableVideo = video;
        videoDirection = direction;
    }
};
