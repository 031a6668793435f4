/*
 * Android Parcelable record of one upload: success flag, count, file path, buket, key, record type
 * and app user id. writeToParcel and the Parcel constructor must handle the seven fields in the
 * same order, because a Parcel is read back purely by position. CREATOR is what the platform uses
 * to rebuild instances on the receiving side.
 */
package com.lz.lzadplayer.face;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadRecordAidl implements Parcelable {

    private boolean upload_success;
    private int upload_count;
    private String filePath;
    private String buket;
    private String key;
    private int record_type;
    private int app_user_id;

    @Override
    public int describeContents() {
        // Returning 0 states that the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static field by the exact name CREATOR, so renaming it or making
     * it non-public breaks unparceling.
     */
    public static final Creator<UploadRecordAidl> CREATOR = new Creator<UploadRecordAidl>() {
        @Override
        public UploadRecordAidl createFromParcel(Parcel in) {
            return new UploadRecordAidl(in);
        }

        @Override
        public UploadRecordAidl[] newArray(int size) {
            // Builds an empty array of the requested size for the platform to fill.
            return new UploadRecordAidl[size];
        }
    };

    /**
     * Writes a byte, an int, three strings and two ints. Adding a field means inserting it at the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeByte(upload_success ? (byte) 1 : (byte) 0);     //if upload_success == true byte == 1
        dest.writeInt(upload_count);
        dest.writeString(filePath);
        dest.writeString(buket);
        dest.writeString(key);
        dest.writeInt(record_type);
        dest.writeInt(app_user_id);

    }

    /**
     * Leaves the flag false, the ints 0 and the strings null.
     */
    public UploadRecordAidl(){

    }

    public UploadRecordAidl(boolean upload_success, int upload_count, String filePath, String buket, String key, int record_type, int app_user_id) {
        this.upload_success = upload_success;
        this.upload_count = upload_count;
        this.filePath = filePath;
        this.buket = buket;
        this.key = key;
        this.record_type = record_type;
        this.app_user_id = app_user_id;
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Reading one value out of turn would shift
     * every later field, for example putting upload_count into the file path slot.
     */
    protected UploadRecordAidl(Parcel in) {
        upload_success = in.readByte() != 0;     //upload_success = true when byte != 0
        upload_count = in.readInt();
        filePath = in.readString();
        buket = in.readString();
        key = in.readString();
        record_type = in.readInt();
        app_user_id = in.readInt();
    }

    public boolean isUpload_success() {
        return upload_success;
    }

    public void setUpload_success(boolean upload_success) {
        this.upload_success = upload_success;
    }

    public int getUpload_count() {
        return upload_count;
    }

    public void setUpload_count(int upload_count) {
        this.upload_count = upload_count;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBuket() {
        return buket;
    }

    public void setBuket(String buket) {
        this.buket = buket;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public int getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(int app_user_id) {
        this.app_user_id = app_user_id;
    }

    /**
     * Returns the same CREATOR object as the static field.
     */
    public static Creator<UploadRecordAidl> getCREATOR() {
        return CREATOR;
    }
}
