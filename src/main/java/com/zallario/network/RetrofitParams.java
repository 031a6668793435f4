/*
 * Builds an HTTP request payload as a JSON envelope with "header" and "body" members, and keeps
 * URL query arguments and extra HTTP headers outside that JSON. The body is either a JSONObject
 * filled key by key or a JSONArray that replaces it, and every reader checks the array first.
 * getUploadString and getUploadJson write the current header and body into fullJson.
 * getRequestBody sends that envelope as application/json, while getBodyStr sends only the body.
 * The JSON fields are transient and are serialized as strings by writeObject and readObject, in a
 * fixed order.
 */
package com.zallario.network;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求参数,以json-string形式提交。
 *
 */
public class RetrofitParams implements Serializable {

    static final String ENV_CODE="UTF-8";

    private static final long serialVersionUID = 1L;
    //整个json
    private transient JSONObject fullJson=null;

    //json中的body
    private transient JSONObject bodyJson=null;

    //body的json数组
    private transient JSONArray jsonArray=null;

    //json中的header
    private transient JSONObject headerJson=null;

    //拼接到url中的参数
    private StringBuffer args=null;

    //http代理请求的自定义外部也请求头
    private ConcurrentHashMap<String, String> httpProxyHeaderMap = null;

    /**
     * 添加http请求自定义外部的header相关信息,非json串中的信息。
     * @param key
     * @param value
     */
    public final void addDefinedHttpProxyParams(String key,String value) {
        // An empty or null key is ignored. ConcurrentHashMap rejects null values, so a null value
        // throws NullPointerException.
        if (!TextUtils.isEmpty(key)) {
            getDefinedHttpProxy().put(key, value);
        }
    }

    /**
     * 获取http请求外部proxy的header信息
     * @return
     */
    public final ConcurrentHashMap<String,String> getDefinedHttpProxy()
    {
        return httpProxyHeaderMap;
    }

    /**
     * 添加 参数拼接到url中
     */
    public final synchronized void addUrlArgument(String name, String value) {
        // A null or empty name, or a null value, is dropped silently. An empty value is still
        // appended as "name=".
        if (name == null || "".equals(name) || value == null)
            return;

        if (args == null)
            args = new StringBuffer();
        // The first argument gets a "?" prefix and each later one gets "&". For example, ("a","1")
        // then ("b","2") gives "?a=1&b=2". Names and values are appended as given, with no URL
        // encoding.
        if (args.length() == 0)
        {
            args.append("?");
        }else
        {
            args.append("&");
        }

        args.append(name + "=" + value);
    }



    /**
     * 获取参数
     */
    public final String getUrlArguments() {
        // Returns null rather than an empty string when no argument was added.
        if (args == null || args.length() <= 0)
            return null;
        return args.toString();
    }

    /**
     * 初始化json数组
     */
    public RetrofitParams() {
        // jsonArray stays null until addBody(JSONArray) is called, so a new instance starts in
        // object-body mode.
        bodyJson = new JSONObject();
        fullJson = new JSONObject();
        headerJson = new JSONObject();
        httpProxyHeaderMap =new ConcurrentHashMap<>();
    }

    /**
     * 添加head
     * @param key
     * @param value
     */
    public synchronized void addHeader(String key,Object value)
    {
        try {
            // A JSONException from put is printed and the header entry is skipped.
            headerJson.put(key,value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加参数
     *
     * @param key
     * @param value
     */
    public synchronized void addBody(String key, Object value) {
        // bodyJson is null after addBody(JSONArray) or release, so key/value calls are then
        // ignored.
        if (bodyJson == null)
            return;
        if (key == null || "".equals(key))
            return;

        try {
            bodyJson.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加json数组到请求超级body参数中
     *
     * @param array
     */
    public synchronized void addBody(JSONArray array) {
        if (array == null)
            return;
        // Switches to array mode. Nulling bodyJson makes every later addBody(key, value) a no-op.
        jsonArray = array;
        bodyJson = null;
    }


    /**
     * 添加json数组到父body中
     *
     * @param key
     * @param array
     */
    public synchronized void addBody(String key, JSONArray array) {
        if (array == null)
            return;

        try {
            // Any exception from this put is discarded without logging.
            bodyJson.put(key, array);
        } catch (Exception e) {

        }
    }



    /**
     * 获取head的json串
     *
     * @return
     */
    public final String getHeaderString() {
        return headerJson.toString();
    }

    /**
     * 获取body的json串
     *
     * @return
     */
    public final String getBodyString() {
        // An array set by addBody(JSONArray) takes precedence over bodyJson.
        if (jsonArray != null)
            return jsonArray.toString();
        return bodyJson.toString();
    }

    /**
     * 获取即将发送到服务器的json串
     *
     * @return
     */
    public final String getUploadString() {
        //添加到最外层的json中
        try {
            // The same fullJson is reused, so each call overwrites its "header" and "body" keys
            // and keeps any other keys set through setFullJson.
            fullJson.put("header", headerJson);
            if (jsonArray != null)
                fullJson.put("body", jsonArray);
            else
                fullJson.put("body", bodyJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fullJson.toString();
    }

    /**
     * toString
     *
     * @return
     */
    @Override
    public String toString() {
        // Shares the side effect of getUploadString, which rewrites fullJson.
        return getUploadString();
    }

    /**
     * 释放健
     */
    public synchronized void release() {

        // headerJson and args are kept. After this call, fullJson, the body and the proxy map are
        // null, so methods that dereference them must not be used.
        fullJson = null;
        bodyJson = null;
        jsonArray = null;
        httpProxyHeaderMap = null;
    }

    /**
     * 获取JSONObject
     *
     * @return
     */
    public final JSONObject getUploadJson() {
        //添加到最外层的json中
        try {
            fullJson.put("header",headerJson);
            if (jsonArray != null)
                fullJson.put("body", jsonArray);
            else
                fullJson.put("body", bodyJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the live fullJson instead of a copy, so caller changes affect later uploads.
        return fullJson;
    }

    /**
     * Leaves every field null, including the proxy header map and the header JSON.
     */
    @Deprecated
    protected RetrofitParams(boolean empty) {

    }

    public RequestBody getRequestBody() {
        // Sends the whole header/body envelope as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getUploadJson().toString());
    }

    public RequestBody getBodyStr() {
        // Sends only the body, or the array when one is set, without the header wrapper.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getBodyString());
    }

    public JSONObject getHeaderJson()
    {
        return headerJson;
    }

    public JSONObject getBodyJson()
    {
        return bodyJson;
    }

    /**
     * Does not clear jsonArray, so an array set earlier still wins in getBodyString and the upload
     * methods.
     */
    public void setBodyJson(JSONObject jsonObject)
    {
        this.bodyJson=jsonObject;
    }

    public JSONObject getFullJson()
    {
        return fullJson;
    }

    public void setFullJson(JSONObject jsonObject)
    {
        this.fullJson=jsonObject;
    }

    /**
     * defaultWriteObject covers args and the proxy map. The four JSON values follow as strings in
     * the order full, body, array, header, with null written as null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(fullJson == null ? null : fullJson.toString());
        out.writeObject(bodyJson == null ? null : bodyJson.toString());
        out.writeObject(jsonArray == null ? null : jsonArray.toString());
        out.writeObject(headerJson == null ? null : headerJson.toString());
    }

    /**
     * Reads the strings in the same order as writeObject. Malformed JSON becomes
     * InvalidObjectException. The rebuilt fullJson is a separate object from bodyJson and
     * headerJson until the next upload call puts them back in.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            String s = (String) in.readObject();
            fullJson = s == null ? null : new JSONObject(s);
            s = (String) in.readObject();
            bodyJson = s == null ? null : new JSONObject(s);
            s = (String) in.readObject();
            jsonArray = s == null ? null : new JSONArray(s);
            s = (String) in.readObject();
            headerJson = s == null ? null : new JSONObject(s);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }


}
