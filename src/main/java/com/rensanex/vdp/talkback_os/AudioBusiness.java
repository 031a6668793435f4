/*
 * Relays captured audio to peer devices and plays audio frames that arrive from them. While
 * sending is on, a listener registered with AudioEngine appends each captured packet to a ring
 * buffer, drains it in whole 64-byte blocks, wraps them in a FrameInfo and sends one copy to each
 * permanent peer on the audio port. Incoming frames arrive as messages on this handler thread, and
 * dispatchMessage passes their payload to AudioEngine for playback. The sending flag and the peer
 * list are static, so every instance shares them.
 */
package com.rensanex.vdp.talkback_os;

import android.os.Message;

import com.rensanex.general.audio.AudioEngine;
import com.rensanex.general.audio.AudioPacket;
import com.rensanex.general.audio.AudioPacketListener;
import com.rensanex.general.bytes.RingBuffer;
import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.protocol.MessageHandlerThread;
import com.rensanex.general.protocol.ProtocolFacade;
import com.rensanex.general.protocol.bean.FrameInfo;

public class AudioBusiness extends MessageHandlerThread {
    private static AudioBusiness instance;
    private static DeviceList peers;

    private static boolean sending;
    private final int packetSize = 256;

    private int sequence = 0;
    RingBuffer buffer = new RingBuffer(65536);

    public AudioBusiness() {
        sending = false;
    }

    public static AudioBusiness getInstance() {
        synchronized (AudioBusiness.class) {
            if (instance == null)
                instance = new AudioBusiness();
        }
        return instance;
    }

    /**
     * Calls made while already sending are ignored, so the peer list passed first stays in use
     * until stopAudioSend.
     */
    public void startAudioSend(DeviceList p) {
        if (!sending) {
            Logger2.debug("AudioBusiness", "startAudioSend...");

            peers = p;
            sending = true;

            AudioEngine.getInstance().registerListener(audioListener);
        }
    }

    public void stopAudioSend() {
        if (sending) {
            Logger2.debug("AudioBusiness", "stopAudioSend...");

            sending = false;
            AudioEngine.getInstance().unregisterListener(audioListener);

        }
    }

    private AudioPacketListener audioListener = new AudioPacketListener() {
        @Override
        public void onAudioPacket(AudioPacket packet) {
            if (sending) {
                packet.getLength();
                buffer.write(packet.getData(), 0, packet.getLength());

                // send only whole 64-byte blocks
                if (buffer.available() >= 64) {
                    // Example: with 200 bytes buffered, times is 3 and length is 192; the
                    // remaining 8 bytes stay buffered for the next packet.
                    int times = buffer.available() / 64;
                    int length = 64 * times;
                    byte[] data = new byte[length];
                    buffer.read(data, 0, length);

                    FrameInfo frame = new FrameInfo();
                    // Each sent frame takes the next sequence counter value as its type field, and
                    // the checksum field carries the payload byte count that dispatchMessage reads
                    // on the receiving side.
                    frame.setFrameType(sequence++);
                    frame.setFrameLength(0);
                    frame.setFrameCount(length);
                    frame.setFrameStatus(256);
                    frame.setFrameIndex(1);
                    frame.setPayload(data);
                    frame.setFrameFlags(1);
                    frame.setSequence(0);
                    frame.setChecksum(length);
                    for (int i = 0; i < peers.getCount(); i++) {
                        DeviceList.DeviceInfo responder = peers.getDevice(i);
                        if (responder.isPermanent()) {
                            ProtocolFacade.sendAltBean(responder.getAddress(), responder.getKey(),
                                    ProtocolFacade.audioPort, frame);
                        }
                    }
                }

            }
        }
    };


    @Override
    protected void dispatchMessage(Message msg) {
        FrameInfo info = (FrameInfo) msg.obj;
        byte[] payload = info.getPayload();
        // The checksum field is used as the number of payload bytes to play, so a frame whose
        // count is negative or larger than its payload is logged and dropped.
        if (payload == null || info.getChecksum() < 0 || info.getChecksum() > payload.length) {
            Logger2.error("AudioBusiness", "dispatchMessage-->invalid audio frame length");
            return;
        }
        AudioEngine.getInstance().writeAudio(payload, info.getChecksum());
    }
}
