/*
 * Holds one record of version numbers and counts. The fields fall into groups: room, resident,
 * card and security each have an int *_ver with a pair of *_qty_eq and *_qty_server counts. Config
 * and the three prog fields carry only a version. Notice and QR-code IDs are kept as raw strings
 * next to qrCode_ver. Accessors only read and write fields, and toString dumps them all for
 * logging.
 */
package com.zallario.commonlib.http.bean;

public class VersionBean {

    /**
     * The int fields default to 0 and the String fields to null when a value is never set.
     */
    private int id;
    private String ser_num;
    /**
     * room_qty_eq and room_qty_server are two separate counts with no link between them here. Any
     * comparison of the two is done by callers.
     */
    private int room_ver;
    private int room_qty_eq;
    private int room_qty_server;
    private int res_ver;
    private int resident_qty_eq;
    private int resident_qty_server;
    private int card_ver;
    private int card_qty_eq;
    private int card_qty_server;
    private int sec_ver;
    private int securityer_qty_eq;
    private int securityer_qty_server;
    /**
     * cfg_ver through wel_prog_ver are version numbers only, with no quantity pairs.
     */
    private int cfg_ver;
    private int prog_ver;
    private int def_prog_ver;
    private int wel_prog_ver;
    /**
     * Each set of IDs is a single String. Nothing here splits or parses it, so its separator
     * format is fixed elsewhere.
     */
    private String noticeIds;
    private String qrCodeIds;
    /**
     * qrCode_ver is paired with qrCodeIds in the same way the *_ver fields go with their counts.
     * It was declared last and its accessors come first.
     */
    private int qrCode_ver;

    public int getQrCode_ver() {
        return qrCode_ver;
    }

    public void setQrCode_ver(int qrCode_ver) {
        this.qrCode_ver = qrCode_ver;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSer_num() {
        return ser_num;
    }

    public void setSer_num(String ser_num) {
        this.ser_num = ser_num;
    }

    public int getRoom_ver() {
        return room_ver;
    }

    public void setRoom_ver(int room_ver) {
        this.room_ver = room_ver;
    }

    public int getRoom_qty_eq() {
        return room_qty_eq;
    }

    public void setRoom_qty_eq(int room_qty_eq) {
        this.room_qty_eq = room_qty_eq;
    }

    public int getRoom_qty_server() {
        return room_qty_server;
    }

    public void setRoom_qty_server(int room_qty_server) {
        this.room_qty_server = room_qty_server;
    }

    public int getRes_ver() {
        return res_ver;
    }

    public void setRes_ver(int res_ver) {
        this.res_ver = res_ver;
    }

    public int getResident_qty_eq() {
        return resident_qty_eq;
    }

    public void setResident_qty_eq(int resident_qty_eq) {
        this.resident_qty_eq = resident_qty_eq;
    }

    public int getResident_qty_server() {
        return resident_qty_server;
    }

    public void setResident_qty_server(int resident_qty_server) {
        this.resident_qty_server = resident_qty_server;
    }

    public int getCard_ver() {
        return card_ver;
    }

    public void setCard_ver(int card_ver) {
        this.card_ver = card_ver;
    }

    public int getCard_qty_eq() {
        return card_qty_eq;
    }

    public void setCard_qty_eq(int card_qty_eq) {
        this.card_qty_eq = card_qty_eq;
    }

    public int getCard_qty_server() {
        return card_qty_server;
    }

    public void setCard_qty_server(int card_qty_server) {
        this.card_qty_server = card_qty_server;
    }

    public int getSec_ver() {
        return sec_ver;
    }

    public void setSec_ver(int sec_ver) {
        this.sec_ver = sec_ver;
    }

    public int getSecurityer_qty_eq() {
        return securityer_qty_eq;
    }

    public void setSecurityer_qty_eq(int securityer_qty_eq) {
        this.securityer_qty_eq = securityer_qty_eq;
    }

    public int getSecurityer_qty_server() {
        return securityer_qty_server;
    }

    public void setSecurityer_qty_server(int securityer_qty_server) {
        this.securityer_qty_server = securityer_qty_server;
    }

    public int getCfg_ver() {
        return cfg_ver;
    }

    public void setCfg_ver(int cfg_ver) {
        this.cfg_ver = cfg_ver;
    }

    public int getProg_ver() {
        return prog_ver;
    }

    public void setProg_ver(int prog_ver) {
        this.prog_ver = prog_ver;
    }

    public int getDef_prog_ver() {
        return def_prog_ver;
    }

    public void setDef_prog_ver(int def_prog_ver) {
        this.def_prog_ver = def_prog_ver;
    }

    public String getNoticeIds() {
        return noticeIds;
    }

    public void setNoticeIds(String noticeIds) {
        this.noticeIds = noticeIds;
    }

    /**
     * These one-line accessors behave the same as the multi-line ones.
     */
    public String getQrCodeIds() {return qrCodeIds;}

    public void setQrCodeIds(String qrCodeIds) { this.qrCodeIds = qrCodeIds; }

    public int getWel_prog_ver() {
        return wel_prog_ver;
    }

    public void setWel_prog_ver(int wel_prog_ver) {
        this.wel_prog_ver = wel_prog_ver;
    }

    @Override
    public String toString() {
        // Uses plain string concatenation, so a null string prints as the word null, as in
        // ser_num='null'. qrCode_ver is an int but is printed inside single quotes like the
        // Strings, so a value of 5 appears as qrCode_ver='5'.
        return "VersionBean{" +
                "id=" + id +
                ", ser_num='" + ser_num + '\'' +
                ", room_ver=" + room_ver +
                ", room_qty_eq=" + room_qty_eq +
                ", room_qty_server=" + room_qty_server +
                ", res_ver=" + res_ver +
                ", resident_qty_eq=" + resident_qty_eq +
                ", resident_qty_server=" + resident_qty_server +
                ", card_ver=" + card_ver +
                ", card_qty_eq=" + card_qty_eq +
                ", card_qty_server=" + card_qty_server +
                ", sec_ver=" + sec_ver +
                ", securityer_qty_eq=" + securityer_qty_eq +
                ", securityer_qty_server=" + securityer_qty_server +
                ", cfg_ver=" + cfg_ver +
                ", prog_ver=" + prog_ver +
                ", def_prog_ver=" + def_prog_ver +
                ", wel_prog_ver=" + wel_prog_ver +
                ", noticeIds='" + noticeIds + '\'' +
                ", qrCodeIds='" + qrCodeIds + '\'' +
                ", qrCode_ver='" + qrCode_ver + '\'' +
                '}';
    }
}
