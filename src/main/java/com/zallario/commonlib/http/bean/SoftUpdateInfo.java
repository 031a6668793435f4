/*
 * Holds the update state for three parts: the app (apk), the mcu and the rom. Each part has an int
 * flag, a download URL, a local path, a version and an MD5 string. There is no logic here. The
 * getters and setters only read and write fields, so any value is kept exactly as it is given. The
 * fields keep their snake_case names, and each accessor is named after its field.
 */
package com.zallario.commonlib.http.bean;

public class SoftUpdateInfo {

    /**
     * The is_up_* flags are plain ints. The class gives no meaning to any value, so the code that
     * sets them decides what 0 or 1 means.
     */
    private int is_up_app;
    private int is_up_mcu;
    private int is_up_rom;

    private String mcu_url;
    private String rom_url;
    private String apk_url;

    private String mcu_path;
    private String rom_path;
    private String apk_path;

    /**
     * The app's version is a long code, while the mcu and rom carry their versions as Strings.
     * Nothing here compares versions.
     */
    private long apk_code;

    private String mcu_ver;
    private String rom_ver;

    /**
     * The MD5 strings are stored as given. No check of format, length or case happens in this
     * class.
     */
    private String apk_md5;
    private String mcu_md5;
    private String rom_md5;

    private int apk_up_type;

    /**
     * Fields left unset keep the Java defaults: 0 for the int flags and apk_up_type, 0L for
     * apk_code, and null for every String.
     */
    public SoftUpdateInfo() {
    }

    /**
     * The arguments are taken in the same order as the fields are declared. Many of them are
     * adjacent Strings, so swapping two of them, such as mcu_url and rom_url, still compiles and
     * silently stores the wrong value.
     */
    public SoftUpdateInfo(int is_up_app, int is_up_mcu, int is_up_rom, String mcu_url, String rom_url, String apk_url, String mcu_path, String rom_path, String apk_path, long apk_code, String mcu_ver, String rom_ver, String apk_md5, String mcu_md5, String rom_md5, int apk_up_type) {
        this.is_up_app = is_up_app;
        this.is_up_mcu = is_up_mcu;
        this.is_up_rom = is_up_rom;
        this.mcu_url = mcu_url;
        this.rom_url = rom_url;
        this.apk_url = apk_url;
        this.mcu_path = mcu_path;
        this.rom_path = rom_path;
        this.apk_path = apk_path;
        this.apk_code = apk_code;
        this.mcu_ver = mcu_ver;
        this.rom_ver = rom_ver;
        this.apk_md5 = apk_md5;
        this.mcu_md5 = mcu_md5;
        this.rom_md5 = rom_md5;
        this.apk_up_type = apk_up_type;
    }

    public int getApk_up_type() {
        return apk_up_type;
    }

    public void setApk_up_type(int apk_up_type) {
        this.apk_up_type = apk_up_type;
    }

    public String getRom_md5() {
        return rom_md5;
    }

    public void setRom_md5(String rom_md5) {
        this.rom_md5 = rom_md5;
    }

    public String getApk_md5() {
        return apk_md5;
    }

    public void setApk_md5(String apk_md5) {
        this.apk_md5 = apk_md5;
    }

    public String getMcu_md5() {
        return mcu_md5;
    }

    public void setMcu_md5(String mcu_md5) {
        this.mcu_md5 = mcu_md5;
    }

    public int getIs_up_app() {
        return is_up_app;
    }

    public void setIs_up_app(int is_up_app) {
        this.is_up_app = is_up_app;
    }

    public int getIs_up_mcu() {
        return is_up_mcu;
    }

    public void setIs_up_mcu(int is_up_mcu) {
        this.is_up_mcu = is_up_mcu;
    }

    public int getIs_up_rom() {
        return is_up_rom;
    }

    public void setIs_up_rom(int is_up_rom) {
        this.is_up_rom = is_up_rom;
    }

    public String getMcu_url() {
        return mcu_url;
    }

    public void setMcu_url(String mcu_url) {
        this.mcu_url = mcu_url;
    }

    public String getRom_url() {
        return rom_url;
    }

    public void setRom_url(String rom_url) {
        this.rom_url = rom_url;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getMcu_path() {
        return mcu_path;
    }

    public void setMcu_path(String mcu_path) {
        this.mcu_path = mcu_path;
    }

    public String getRom_path() {
        return rom_path;
    }

    public void setRom_path(String rom_path) {
        this.rom_path = rom_path;
    }

    public String getApk_path() {
        return apk_path;
    }

    public void setApk_path(String apk_path) {
        this.apk_path = apk_path;
    }

    public long getApk_code() {
        return apk_code;
    }

    public void setApk_code(long apk_code) {
        this.apk_code = apk_code;
    }

    public String getMcu_ver() {
        return mcu_ver;
    }

    public void setMcu_ver(String mcu_ver) {
        this.mcu_ver = mcu_ver;
    }

    public String getRom_ver() {
        return rom_ver;
    }

    public void setRom_ver(String rom_ver) {
        this.rom_ver = rom_ver;
    }
}
