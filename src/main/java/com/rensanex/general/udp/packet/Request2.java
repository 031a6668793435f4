/*
 * Immutable holder for a request's id, URL, timeout, retry count and an Android Handler, all set
 * once in the constructor and exposed only through getters.
 */
package com.rensanex.general.udp.packet;

import android.os.Handler;

public class Request2 {


    private String id;
    private String url;
    private int timeout;
    private int retries;
    private Handler handler;


    /**
     * The Integer timeout is unboxed into an int field, so passing null throws
     * NullPointerException.
     */
    public Request2(String id,String url,Integer timeout,int retries,Handler handle){

        this.id=id;
        this.url=url;
        this.timeout=timeout;
        this.retries=retries;
        this.handler=handle;
    }

    public String getId(){return this.id;}
    public String getUrl(){
        return this.url;
    }
    public Integer getTimeout(){
        return this.timeout;
    }
    public int getRetries(){return this.retries;}
    public Handler getHandler(){return this.handler;}
}
