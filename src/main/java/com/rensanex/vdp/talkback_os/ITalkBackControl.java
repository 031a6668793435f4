/*
 * Callbacks for ringing, talking, unlocking and picture snapshots.
 */
package com.rensanex.vdp.talkback_os;

public interface ITalkBackControl {
    void startRing();

    void stopRing();

    void startTalking();

    void stopTalking();

    void unlock();

    String snapCallBack(SnapPictureBean type);
}
