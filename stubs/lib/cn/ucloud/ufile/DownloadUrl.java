/*
 * Stand-in for cn.ucloud.ufile.DownloadUrl (the old UCloud UFile Java SDK): the address at which the
 * file store returns a file (GET <server>/<bucket>/<key>), signed for a private bucket with an
 * expiry expiresSec seconds from now. See UFileClient for the protocol.
 */
package cn.ucloud.ufile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DownloadUrl {

    public String getUrl(UFileClient ufileClient, UFileRequest request, int expiresSec, boolean isPrivate) {
        String resource = "/" + request.getBucketName() + "/" + request.getKey();
        String url = ufileClient.getServer() + resource;
        if (!isPrivate) {
            return url;
        }
        long expires = System.currentTimeMillis() / 1000 + expiresSec;
        String signature = ufileClient.signature("GET\n\n\n" + expires + "\n" + resource);
        try {
            return url + "?UCloudPublicKey=" + URLEncoder.encode(ufileClient.getUCloudPublicKey(), "UTF-8")
                    + "&Expires=" + expires + "&Signature=" + URLEncoder.encode(signature, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
