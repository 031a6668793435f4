/*
 * Holds one row of the Android telephony APN table, with one field per column. Each field's
 * ProjectionId gives its column name and the class-level ContentUri gives the default table.
 * ContentUtils reads both by reflection to build query projections and ContentValues, so renaming
 * a column means changing the annotation rather than the field. ContentUtils creates instances
 * through the implicit no-argument constructor, so any constructor with parameters would need a
 * no-argument one beside it. Fields are package-private so that ApnManager, in the same package,
 * reads them directly. Equality and hashing look only at name, apn, mcc, mnc and numeric.
 */
package com.lz.base.apn;

/**
 * 接入点信息
 * Android接入点apn配置表：content://telephony/carriers
 * 默认接入点apn配置表：content://telephony/carriers/current
 * 当前接入点：content://telephony/carriers/preferapn
 */
@ContentUri("content://telephony/carriers")
public class ApnBean {
    /** 名称 */
    @ProjectionId("name")
    String name;
    /** apn */
    @ProjectionId("apn")
    String apn;
    /** 代理 */
    @ProjectionId("proxy")
    String proxy;
    /** 端口 */
    @ProjectionId("port")
    String port;
    /** 彩信代理 */
    @ProjectionId("mmsproxy")
    String mmsproxy;
    /** 彩信端口 */
    @ProjectionId("mmsport")
    String mmsport;
    /** 用户 */
    @ProjectionId("user")
    String user;
    /** 服务器 */
    @ProjectionId("server")
    String server;
    /** 密码 */
    @ProjectionId("password")
    String password;
    /** 彩信中心 */
    @ProjectionId("mmsc")
    String mmsc;
    /** 认证方式 */
    @ProjectionId("authtype")
    public int authType;
    /** 协议 */
    @ProjectionId("protocol")
    String protocol;
    /** 漫游协议  */
    @ProjectionId("roaming_protocol")
    String roamingProtocol;
    /** 类型 */
    @ProjectionId("type")
    String type;
    /** 移动国家码 */
    @ProjectionId("mcc")
    String mcc;
    /** 移动网络码 */
    @ProjectionId("mnc")
    String mnc;
    /** mcc+mnc */
    @ProjectionId("numeric")
    String numeric;
    /** 是否启用*/
    @ProjectionId("current")
    public boolean current;
    /** bearer */
    @ProjectionId("bearer")
    public int bearer;
    /** mvno_type */
    @ProjectionId("mvno_type")
    String mvnoType;
    /** mvno_match_data */
    @ProjectionId("mvno_match_data")
    String mvnoMatchData;

    /**
     * These are plain setters and getters, but ContentUtils bypasses them and reads and writes the
     * fields directly, so logic added here would not run on provider reads or writes.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setMmsproxy(String mmsproxy) {
        this.mmsproxy = mmsproxy;
    }

    public void setMmsport(String mmsport) {
        this.mmsport = mmsport;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMmsc(String mmsc) {
        this.mmsc = mmsc;
    }

    /**
     * This is a primitive int field, so it is always written on insert, as 0 when never set;
     * ApnManager sets it to -1.
     */
    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setRoamingProtocol(String roamingProtocol) {
        this.roamingProtocol = roamingProtocol;
    }

    public String getName() {
        return name;
    }

    public String getApn() {
        return apn;
    }

    public String getProxy() {
        return proxy;
    }

    public String getPort() {
        return port;
    }

    public String getMmsproxy() {
        return mmsproxy;
    }

    public String getMmsport() {
        return mmsport;
    }

    public String getUser() {
        return user;
    }

    public String getServer() {
        return server;
    }

    public String getPassword() {
        return password;
    }

    public String getMmsc() {
        return mmsc;
    }

    public int getAuthType() {
        return authType;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getRoamingProtocol() {
        return roamingProtocol;
    }

    public String getType() {
        return type;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getNumeric() {
        return numeric;
    }

    /**
     * ApnManager deletes rows whose flag is true; a row read back from the provider is true for
     * any nonzero current column.
     */
    public boolean isCurrent() {
        return current;
    }

    public int getBearer() {
        return bearer;
    }

    public String getMvnoType() {
        return mvnoType;
    }

    public String getMvnoMatchData() {
        return mvnoMatchData;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setNumeric(String numeric) {
        this.numeric = numeric;
    }

    /**
     * ContentUtils stores this as 1 for true and 0 for false.
     */
    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setBearer(int bearer) {
        this.bearer = bearer;
    }

    public void setMvnoType(String mvnoType) {
        this.mvnoType = mvnoType;
    }

    public void setMvnoMatchData(String mvnoMatchData) {
        this.mvnoMatchData = mvnoMatchData;
    }

    /**
     * Lists every mapped field; ApnManager logs this string before each insert and for each row it
     * deletes.
     */
    @Override
    public String toString() {
        return "ApnBean{" +
                "name='" + name + '\'' +
                ", apn='" + apn + '\'' +
                ", proxy='" + proxy + '\'' +
                ", port='" + port + '\'' +
                ", mmsproxy='" + mmsproxy + '\'' +
                ", mmsport='" + mmsport + '\'' +
                ", user='" + user + '\'' +
                ", server='" + server + '\'' +
                ", password='" + password + '\'' +
                ", mmsc='" + mmsc + '\'' +
                ", authType=" + authType +
                ", protocol='" + protocol + '\'' +
                ", roamingProtocol='" + roamingProtocol + '\'' +
                ", type='" + type + '\'' +
                ", mcc='" + mcc + '\'' +
                ", mnc='" + mnc + '\'' +
                ", numeric='" + numeric + '\'' +
                ", current=" + current +
                ", bearer=" + bearer +
                ", mvnoType='" + mvnoType + '\'' +
                ", mvnoMatchData='" + mvnoMatchData + '\'' +
                '}';
    }

    /**相等性判断，并不能保证完全相等*/
    @Override
    public boolean equals(Object obj) {
        // The same object is always equal, and the class check below makes an instance of a
        // subclass never equal to an ApnBean.
        if(this == obj) return  true;
        if(obj == null || getClass() != obj.getClass()) return false;
        ApnBean other = (ApnBean)obj;

        // Null-safe comparison: two null names count as equal, while a null on only one side makes
        // the beans unequal.
        if(name == null ? other.name != null : !name.equals(other.name)) return false;
        if(apn == null ? other.apn != null : !apn.equals(other.apn)) return false;
        if(mcc == null ? other.mcc != null : !mcc.equals(other.mcc)) return false;
        if(mnc == null ? other.mnc != null : !mnc.equals(other.mnc)) return false;
        if(numeric == null ? other.numeric != null : !numeric.equals(other.numeric)) return false;
        // Fields outside these five are ignored, so two beans that differ only in proxy, port,
        // type, current or bearer are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields in the same order as equals, so equal beans hash alike.
        // With only name set, to a string whose hash is h, the four multiplications by 31 give h *
        // 923521.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (apn != null ? apn.hashCode() : 0);
        result = 31 * result + (mcc != null ? mcc.hashCode() : 0);
        result = 31 * result + (mnc != null ? mnc.hashCode() : 0);
        result = 31 * result + (numeric != null ? numeric.hashCode() : 0);
        return result;
    }
}
