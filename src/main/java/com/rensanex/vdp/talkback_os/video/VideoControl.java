package com.rensanex.vdp.talkback_os.video;

import com.rensanex.general.logutil.Logger2;
import com.rensanex.general.video.ExposureController;
import com.rensanex.vdp.mcu.fill_light.FillLightController;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Exposure control through files under /sys/video/lum. Night mode switches the fill light.
 */
public class VideoControl implements ExposureController {
    private final String tag = "VideoControl";
    private int luminance = 0;

    public VideoControl() {

    }

    @Override
    public void setNightMode(boolean mode) {
        if (mode) {
            Logger2.debug(tag, "open flashLight...");
            FillLightController.getInstance().turnOn();
        } else {
            Logger2.debug(tag, "close flashLight...");
            FillLightController.getInstance().turnOff();
        }
    }

    /**
     * Reads the file on every call. Nothing is cached.
     */
    @Override
    public int getBrightness() {
        return readLuminance();
    }

    /**
     * Writes exp as decimal text. Always returns 0, even if the write fails. IOExceptions are only
     * printed.
     */
    @Override
    public int applyExposure(int exp) {
        try {
            BufferedWriter bw1 = new BufferedWriter(new FileWriter("/sys/video/lum/model"));
            bw1.write(String.valueOf(exp));
            bw1.flush();
            bw1.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Writes gain as decimal text to the threshold file. Always returns 0.
     */
    @Override
    public int applyGain(int gain) {
        try {
            BufferedWriter bw1 = new BufferedWriter(new FileWriter("/sys/video/lum/threshold"));
            bw1.write(String.valueOf(gain));
            bw1.flush();
            bw1.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 读取摄像头获取的当前环境的亮度
     */
    public static int readLuminance() {
        int value = 0;
        try {
            BufferedReader br = new BufferedReader(new FileReader("/sys/video/lum/value"), 8);
            String line = br.readLine();
            value = Integer.valueOf(line);
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
