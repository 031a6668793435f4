/*
 * Stand-in for cn.ucloud.ufile.sender.PostSender (the old UCloud UFile Java SDK): uploads a request's
 * file to the file store (PUT <server>/<bucket>/<key>, the file as body) through the client's
 * HttpClient. See cn.ucloud.ufile.UFileClient for the protocol. send returns null when the store
 * cannot be reached.
 */
package cn.ucloud.ufile.sender;

import cn.ucloud.ufile.UFileClient;
import cn.ucloud.ufile.UFileRequest;
import cn.ucloud.ufile.UFileResponse;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.FileEntity;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class PostSender {
    private static final String CONTENT_TYPE = "application/octet-stream";

    public void makeAuth(UFileClient ufileClient, UFileRequest request) {
        String stringToSign = "PUT\n\n" + CONTENT_TYPE + "\n\n/" + request.getBucketName() + "/" + request.getKey();
        request.getHeaders().put("Authorization", "UCloud " + ufileClient.getUCloudPublicKey() + ":" + ufileClient.signature(stringToSign));
    }

    public UFileResponse send(UFileClient ufileClient, UFileRequest request) {
        HttpPut put = new HttpPut(ufileClient.getServer() + "/" + request.getBucketName() + "/" + request.getKey());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            put.setHeader(header.getKey(), header.getValue());
        }
        put.setEntity(new FileEntity(new File(request.getFilePath()), CONTENT_TYPE));
        try {
            HttpResponse response = ufileClient.getHttpClient().execute(put);
            byte[] content = response.getEntity() == null ? null : EntityUtils.toByteArray(response.getEntity());
            return new UFileResponse(response.getStatusLine(), content);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
