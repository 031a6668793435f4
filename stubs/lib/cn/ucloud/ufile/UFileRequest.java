/*
 * Stand-in for cn.ucloud.ufile.UFileRequest (the old UCloud UFile Java SDK): what to store or fetch
 * (bucket, key, local file) and the headers PostSender.makeAuth adds. See UFileClient for the
 * protocol.
 */
package cn.ucloud.ufile;

import java.util.LinkedHashMap;
import java.util.Map;

public class UFileRequest {
    private String bucketName;
    private String key;
    private String filePath;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
