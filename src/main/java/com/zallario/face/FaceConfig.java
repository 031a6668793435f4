/*
 * Parcelable bundle of five integer face recognition settings passed between components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances from that stream. setDevType also sets the shared static screen size, which
 * is not parceled.
 */
package com.zallario.face;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * faceSimilarity is written to the parcel along with the other settings.
 */
public class FaceConfig implements Parcelable {
    private int faceSimilarity;
    private int recogitionSpoofing;
    private int enrollSpoofing;
    private int faceQuality;
    private int devType;
    /**
     * Static, so every instance and every caller sees the size chosen by the last setDevType call.
     */
    public static int screenWidth;
    public static int screenHeight;

    public FaceConfig() {
    }

    public int getFaceSimilarity() {
        return faceSimilarity;
    }

    public void setFaceSimilarity(int faceSimilarity) {
        this.faceSimilarity = faceSimilarity;
    }



    public int getRecogitionSpoofing() {
        return recogitionSpoofing;
    }

    public void setRecogitionSpoofing(int recogitionSpoofing) {
        this.recogitionSpoofing = recogitionSpoofing;
    }

    public int getEnrollSpoofing() {
        return enrollSpoofing;
    }

    public void setEnrollSpoofing(int enrollSpoofing) {
        this.enrollSpoofing = enrollSpoofing;
    }

    public int getFaceQuality() {
        return faceQuality;
    }

    public void setFaceQuality(int faceQuality) {
        this.faceQuality = faceQuality;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
        // Device type 1 selects 1920x1080; any other value, including 0, selects 800x480.
        if (devType == 1) {
            screenWidth = 1920;
            screenHeight = 1080;
        } else {
            screenWidth = 800;
            screenHeight = 480;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.faceSimilarity);
        dest.writeInt(this.recogitionSpoofing);
        dest.writeInt(this.enrollSpoofing);
        dest.writeInt(this.faceQuality);
        dest.writeInt(this.devType);
    }

    /**
     * Assigns devType directly instead of calling setDevType, so unparceling leaves the static
     * screen size as it was.
     */
    protected FaceConfig(Parcel in) {
        this.faceSimilarity = in.readInt();
        this.recogitionSpoofing = in.readInt();
        this.enrollSpoofing = in.readInt();
        this.faceQuality = in.readInt();
        this.devType = in.readInt();
    }

    public static final Creator<FaceConfig> CREATOR = new Creator<FaceConfig>() {
        @Override
        public FaceConfig createFromParcel(Parcel source) {
            return new FaceConfig(source);
        }

        @Override
        public FaceConfig[] newArray(int size) {
            return new FaceConfig[size];
        }
    };
}
