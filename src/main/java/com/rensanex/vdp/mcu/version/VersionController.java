/*
 * Records the MCU firmware version. FrameAnalyzer hands type 11 frames to handleFrame, which
 * copies six payload bytes into a VersionMessage. For subtype 130 only, handleVersion logs it,
 * saves a formatted string under the key mcuversion through Prefs and posts the message on the
 * EventBus.
 */
package com.rensanex.vdp.mcu.version;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.vdp.mcu.Prefs;
import com.rensanex.vdp.mcu.ProtocolBase;
import com.rensanex.vdp.mcu.message.Frame;
import com.rensanex.vdp.mcu.message.VersionMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Firmware version controller.
 */
public class VersionController extends ProtocolBase<VersionMessage> {
    private static VersionController instance;

    public static VersionController getInstance() {
        if (instance == null) {
            instance = new VersionController();
        }
        return instance;
    }

    private VersionController() {
    }

    public void handleVersion(VersionMessage versionMessage) {
        // Other subtypes are dropped without logging.
        if (versionMessage.getValue() == 130) {
            Logger2.info("MCUVersionControll", "mcu version code:" + versionMessage.getVersion() + "--->" +
                    "second:" + versionMessage.getSecond() + "--->" +
                    "yh:" + versionMessage.getYearHigh() + "--->" +
                    "yl:" + versionMessage.getYearLow() + "--->" +
                    "m:" + versionMessage.getMonth() + "--->" +
                    "day:" + versionMessage.getDay());
            // Each part except the version number is padded to two characters. Example: version 1,
            // second 5, yearHigh 1, yearLow 2, month 3 and day 4 save V1.05_01020304.
            String second = versionMessage.getSecond() + "";
            // Padding adds only one zero, so a negative byte such as -5 already has two characters
            // and is kept as it is.
            second = second.length() < 2 ? "0" + second : second;
            String yearHigh = versionMessage.getYearHigh() + "";
            yearHigh = yearHigh.length() < 2 ? "0" + yearHigh : yearHigh;
            String yearLow = versionMessage.getYearLow() + "";
            yearLow = yearLow.length() < 2 ? "0" + yearLow : yearLow;
            String month = versionMessage.getMonth() + "";
            month = month.length() < 2 ? "0" + month : month;
            String day = versionMessage.getDay() + "";
            day = day.length() < 2 ? "0" + day : day;
            Prefs.save("mcuversion", "V" + versionMessage.getVersion() + "." + second + "_" + yearHigh + yearLow + month + day);
            EventBus.getDefault().post(versionMessage);
        }
    }

    public void handleFrame(Frame frame) {
        VersionMessage versionMessage = new VersionMessage();
        // The payload needs at least six bytes; a shorter one throws before anything is saved, and
        // FrameAnalyzer catches it.
        byte[] data = frame.getPayload();
        versionMessage.setValue(frame.getSubtype());
        versionMessage.setVersion(data[0]);
        versionMessage.setSecond(data[1]);
        versionMessage.setYearHigh(data[2]);
        versionMessage.setYearLow(data[3]);
        versionMessage.setMonth(data[4]);
        versionMessage.setDay(data[5]);
        handleVersion(versionMessage);
    }
}
