/*
 * Holds one timed brightness slot: a start and end minute of the day, an alpha level and an on/off
 * flag. ScreenBrightnessManager saves and loads lists of these as JSON through Gson.
 */
package com.lz.base.devconfig.screen;

public class SBParam {
    private int startMin;
    private int endMin;
    private int alpha;
    /**
     * Gson reads and writes these fields by their names, so renaming any of them breaks slots that
     * are already saved in storage.
     */
    private boolean swicth;

    public SBParam(int startMin, int endMin, int alpha, boolean swicth) {
        this.startMin = startMin;
        this.endMin = endMin;
        this.alpha = alpha;
        this.swicth = swicth;
    }

    /**
     * The switch keeps Java's default of false here, so a slot built this way stays off until it
     * is toggled.
     */
    public SBParam(int startMin, int endMin, int alpha) {
        this.startMin = startMin;
        this.endMin = endMin;
        this.alpha = alpha;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public boolean isSwicth() {
        return swicth;
    }

    public void setSwicth(boolean swicth) {
        this.swicth = swicth;
    }

    @Override
    public String toString() {
        return "SBParam{" +
                "startMin=" + startMin +
                ", endMin=" + endMin +
                ", alpha=" + alpha +
                ", swicth=" + swicth +
                '}';
    }
}
