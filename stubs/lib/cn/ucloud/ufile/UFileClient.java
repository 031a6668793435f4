/*
 * Stand-in for cn.ucloud.ufile.UFileClient (the old UCloud UFile Java SDK), talking to the file store
 * over plain HTTP:
 *   PUT <server>/<bucket>/<key>  stores the request body (sender.PostSender.send; 200 when stored);
 *   GET <server>/<bucket>/<key>  returns it (the address DownloadUrl.getUrl gives).
 * <server> is set by loadConfig from the system property "ufile.server" (default
 * http://127.0.0.1:8095); the download proxy suffix (a real UCloud host name) is kept but not used.
 * An upload carries "Authorization: UCloud <publicKey>:<signature>" and a private download address
 * "?UCloudPublicKey=..&Expires=..&Signature=.." (HMAC-SHA1 with the private key, Base64, as UFile
 * signs); the file store may check them or not.
 */
package cn.ucloud.ufile;

import org.apache.http.client.HttpClient;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UFileClient {
    private String server;
    private HttpClient httpClient;
    private String uCloudPublicKey;
    private String uCloudPrivateKey;
    private String downloadProxySuffix;

    public void loadConfig() {
        server = System.getProperty("ufile.server", "http://127.0.0.1:8095");
    }

    public String getServer() {
        return server;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public void setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public String getUCloudPublicKey() {
        return uCloudPublicKey;
    }

    public void setUCloudPublicKey(String uCloudPublicKey) {
        this.uCloudPublicKey = uCloudPublicKey;
    }

    public void setUCloudPrivateKey(String uCloudPrivateKey) {
        this.uCloudPrivateKey = uCloudPrivateKey;
    }

    public void setDownloadProxySuffix(String downloadProxySuffix) {
        this.downloadProxySuffix = downloadProxySuffix;
    }

    /**
     * Base64 of the HMAC-SHA1 of stringToSign under the private key.
     */
    public String signature(String stringToSign) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(uCloudPrivateKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return java.util.Base64.getEncoder().encodeToString(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Closes the HTTP client's connections; the client is not usable afterwards.
     */
    public void shutdown() {
        if (httpClient != null) {
            httpClient.getConnectionManager().shutdown();
        }
    }
}
