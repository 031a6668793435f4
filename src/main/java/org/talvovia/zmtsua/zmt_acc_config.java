/*
 * Wraps a talvoviaJNI handle so Java code can read and write account settings: SIP number, name,
 * server and port, password, register timeout and transport type. Each getter and setter passes
 * the stored handle to a matching talvoviaJNI call, so no setting is kept on the Java side. The
 * public constructor creates and owns the handle, and delete, called directly or from finalize,
 * releases it once and then zeroes it.
 */
package org.talvovia.zmtsua;

public class zmt_acc_config {
    /**
     * True while this wrapper must release the handle; delete clears it before the release call,
     * so a second delete cannot release again.
     */
    protected boolean swigCMemOwn;
    private long cPtr;

    /**
     * With cMemoryOwn false, delete only zeroes the handle and leaves its release to another
     * holder.
     */
    protected zmt_acc_config(long cPtr,boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    /**
     * Gives other package classes the raw handle for talvoviaJNI calls; a null wrapper maps to 0.
     */
    protected static long getCPtr(zmt_acc_config obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }


    /**
     * Runs delete when the collector reclaims the wrapper, so an owned handle is released even if
     * delete was never called.
     */
    protected void finalize() {
        delete();
    }


    /**
     * Synchronized and guarded by the zero check, so repeated calls, or a call racing finalize,
     * release the handle at most once.
     */
    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                talvoviaJNI.delete_zmt_acc_config(cPtr);
            }
            cPtr = 0;
        }
    }

   /////////////////////////////////////////////////////////////////////////////////////
   ///////信令sip号码
   /////////////////////////////////////////////////////////////////////////////////////
    public void setSip_number(String value) {
        talvoviaJNI.zmt_acc_config_sip_number_set(cPtr, this, value);
    }

    public String getSip_number() {
        return talvoviaJNI.zmt_acc_config_sip_number_get(cPtr, this);
    }
   /////////////////////////////////////////////////////////////////////////////////////
   ///////信令用户名称
   /////////////////////////////////////////////////////////////////////////////////////
    public void setSip_name(String value) {
        talvoviaJNI.zmt_acc_config_sip_name_set(cPtr, this, value);
    }

    public String getSip_name() {
        return talvoviaJNI.zmt_acc_config_sip_name_get(cPtr, this);
    }
   /////////////////////////////////////////////////////////////////////////////////////
   ///////信令sip服务器
   /////////////////////////////////////////////////////////////////////////////////////
    public void setSip_server(String value) {
        talvoviaJNI.zmt_acc_config_sip_server_set(cPtr, this, value);
    }

    public String getSip_server() {
        return talvoviaJNI.zmt_acc_config_sip_server_get(cPtr, this);
    }

    public void setSip_server_port(long value) {
        talvoviaJNI.zmt_acc_config_sip_server_port_set(cPtr, this, value);
    }

    public long getSip_server_port() {
        return talvoviaJNI.zmt_acc_config_sip_server_port_get(cPtr, this);
    }

   /////////////////////////////////////////////////////////////////////////////////////
   ///////信令注册，秘钥
   /////////////////////////////////////////////////////////////////////////////////////
    public void setSip_password(String value) {
        talvoviaJNI.zmt_acc_config_sip_password_set(cPtr, this, value);
    }

    public String getSip_password() {
        return talvoviaJNI.zmt_acc_config_sip_password_get(cPtr, this);
    }
   /////////////////////////////////////////////////////////////////////////////////////
   ///////信令注册超时
   /////////////////////////////////////////////////////////////////////////////////////
    public void setSip_register_timeout(int value) {
        talvoviaJNI.zmt_acc_config_sip_register_timeout_set(cPtr, this, value);
    }

    public int getSip_register_timeout() {
        return talvoviaJNI.zmt_acc_config_sip_register_timeout_get(cPtr, this);
    }
   /////////////////////////////////////////////////////////////////////////////////////
   ///////传输协议类型
   /////////////////////////////////////////////////////////////////////////////////////
    public void setTransport_type(zmt_transport_type_e value) {
        // A null value throws NullPointerException here before talvoviaJNI is reached; otherwise
        // the enum's int code is what gets stored.
        talvoviaJNI.zmt_acc_config_transport_type_set(cPtr, this, value.swigValue());
    }

    public zmt_transport_type_e getTransport_type() {
        return zmt_transport_type_e.swigToEnum(talvoviaJNI.zmt_acc_config_transport_type_get(cPtr, this));
    }

    /**
     * Asks talvoviaJNI for a new handle and passes true, so this wrapper owns it and delete or
     * finalize will release it.
     */
    public zmt_acc_config() {
        this(talvoviaJNI.new_zmt_acc_config(), true);
    }

}
