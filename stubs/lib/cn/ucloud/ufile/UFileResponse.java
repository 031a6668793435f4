/*
 * Stand-in for cn.ucloud.ufile.UFileResponse (the old UCloud UFile Java SDK): the file store's status
 * line and body (read in full, so the connection is free again). See UFileClient for the protocol.
 */
package cn.ucloud.ufile;

import org.apache.http.StatusLine;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class UFileResponse {
    private final StatusLine statusLine;
    private final byte[] content;

    public UFileResponse(StatusLine statusLine, byte[] content) {
        this.statusLine = statusLine;
        this.content = content;
    }

    public StatusLine getStatusLine() {
        return statusLine;
    }

    /**
     * The body, or null when there was none.
     */
    public InputStream getContent() {
        return content == null ? null : new ByteArrayInputStream(content);
    }
}
