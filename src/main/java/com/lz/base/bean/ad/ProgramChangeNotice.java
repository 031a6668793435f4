/*
 * Holds one program change notice: three boolean change flags, a count and a list of
 * ProgramPreview entries. Values come in through the constructor and can be replaced through the
 * setters. Nothing here checks them or keeps them in step, so counts is not derived from the list
 * size.
 */
package com.lz.base.bean.ad;

import java.util.ArrayList;

public class ProgramChangeNotice {
    private ArrayList<ProgramPreview> programPreviews;
    private boolean preview;
    private boolean adChange;
    private int counts;
    private boolean welChange;

    /**
     * Parameter order differs from field order. adChange comes before preview, so swapping the two
     * booleans at a call site still compiles. The list is kept by reference, not copied.
     */
    public ProgramChangeNotice(boolean adChange, boolean preview, ArrayList<ProgramPreview> programPreviews, int counts, boolean welChange) {
        this.adChange = adChange;
        this.preview = preview;
        this.programPreviews = programPreviews;
        this.counts = counts;
        this.welChange = welChange;
    }

    public ArrayList<ProgramPreview> getProgramPreviews() {
        return programPreviews;
    }

    public void setProgramPreviews(ArrayList<ProgramPreview> programPreviews) {
        this.programPreviews = programPreviews;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isAdChange() {
        return adChange;
    }

    public void setAdChange(boolean adChange) {
        this.adChange = adChange;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public boolean isWelChange() {
        return welChange;
    }

    public void setWelChange(boolean welChange) {
        this.welChange = welChange;
    }
}
