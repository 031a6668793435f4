/*
 * Carries three AGC settings as ints: target level, digital compression gain and a limiter switch.
 * The fields are public and also reachable through getters and setters; isLimiterEnable returns
 * the raw int rather than a boolean.
 */
package org.ixvovo.rtcsua;

public class AudioAgcParam {
    public int targetLeveldBOv;
    public  int digitalCompressionGaindB;
    public int limiterEnable;

    public AudioAgcParam(int targetLevel, int compressionGain, int limiter) {
        targetLeveldBOv = targetLevel;
        digitalCompressionGaindB = compressionGain;
        limiterEnable = limiter;
    }
    public int getTargetLeveldBOv() { return targetLeveldBOv; }
    public int getDigitalCompressionGaindB() { return digitalCompressionGaindB; }
    public int isLimiterEnable() { return limiterEnable; }
    public void setTargetLeveldBOv(int targetLeveldBOv) { this.targetLeveldBOv = targetLeveldBOv; }
    public void setDigitalCompressionGaindB(int digitalCompressionGaindB) { this.digitalCompressionGaindB =  digitalCompressionGaindB; }
    public void setLimiterEnable(int limiterEnableFlag) { this.limiterEnable = limiterEnableFlag; }
};
