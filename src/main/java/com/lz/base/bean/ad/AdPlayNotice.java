/*
 * Tells the ad player what to do: an int play code, a play count, flags for date posting, preview
 * and stop, and a list of program previews. The five-argument constructor fills everything but the
 * stop flag, which only setStop changes; the empty constructor leaves 0, false and a null list.
 */
package com.lz.base.bean.ad;

import java.util.ArrayList;

public class AdPlayNotice {
    /**
     * Int codes 1 and 2; none of the shown fields or methods read them.
     */
    public static final int COPYFILESTART=1;
    public static final int COPYFILEEND=2;
    private int play = 0;
    private int playCounts = 0;
    private boolean isDatePost = false;
    private boolean preview = false;
    private boolean isStop = false;
    private ArrayList<ProgramPreview> programPreviews;

    public AdPlayNotice() {

    }

    /**
     * Parameter order differs from field order: play, preview, list, count, then date flag. The
     * list is stored, not copied.
     */
    public AdPlayNotice(int play, boolean preview, ArrayList<ProgramPreview> programPreviews, int playCounts, boolean isDatePost) {
        this.preview = preview;
        this.programPreviews = programPreviews;
        this.play = play;
        this.playCounts = playCounts;
        this.isDatePost = isDatePost;
    }

    public int getPlayCounts() {
        return playCounts;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    public int getPlay() {
        return play;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public ArrayList<ProgramPreview> getProgramPreviews() {
        return programPreviews;
    }

    public void setProgramPreviews(ArrayList<ProgramPreview> programPreviews) {
        this.programPreviews = programPreviews;
    }

    /**
     * Despite the boolean-style name it returns the same int as getPlay.
     */
    public int isPlay() {
        return play;
    }

    public void setPlay(int play) {
        this.play = play;
    }

    public boolean isDatePost() {
        return isDatePost;
    }

    public void setDatePost(boolean datePost) {
        isDatePost = datePost;
    }

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    @Override
    public String toString() {
        return "AdPlayNotice{" +
                "play=" + play +
                ", playCounts=" + playCounts +
                ", isDatePost=" + isDatePost +
                ", preview=" + preview +
                ", isStop=" + isStop +
                ", programPreviews=" + programPreviews +
                '}';
    }
}
