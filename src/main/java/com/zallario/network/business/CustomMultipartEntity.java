/*
 * Extends the Apache MultipartEntity so that writing the request body also reports progress.
 * writeTo wraps the target stream in a CountingOutputStream, which forwards every write and then
 * passes the running byte total to a ProgressListener. The constructors match the superclass ones,
 * each adding the listener.
 */
package com.zallario.network.business;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 自定义文件上传进度监听
 */
public class CustomMultipartEntity extends MultipartEntity {

    private static final String TAG = "HttpMultipartPost";
    private final ProgressListener listener;

    public CustomMultipartEntity(final ProgressListener listener) {
        super();
        this.listener = listener;
    }

    public CustomMultipartEntity(final HttpMultipartMode mode,
                                 final ProgressListener listener) {
        super(mode);
        this.listener = listener;
    }

    public CustomMultipartEntity(HttpMultipartMode mode,
                                 final String boundary, final Charset charset,
                                 ProgressListener listener) {
        super(mode, boundary, charset);
        this.listener = listener;
    }

    @Override
    public void writeTo(final OutputStream outputStream) throws IOException {
        // A fresh counter is created on each writeTo, so the reported total starts again at zero
        // if the entity is written more than once.
        super.writeTo(new CountingOutputStream(outputStream, this.listener));
    }


    /**
     * 进度监听类
     */
    public static class CountingOutputStream extends FilterOutputStream {

        private final ProgressListener listener;
        private long transferred;

        public CountingOutputStream(final OutputStream out,
                                    final ProgressListener listener) {
            super(out);
            // The listener is called on every write without a null check, so a null listener
            // causes a NullPointerException on the first write.
            this.listener = listener;
            this.transferred = 0;
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // Overridden because FilterOutputStream's default array write sends one byte at a time
            // through write(int); this passes the whole chunk to the wrapped stream at once.
            out.write(b, off, len);
            // Flushing after each chunk makes the reported count track bytes handed on, not bytes
            // still buffered.
            out.flush();

            // The total is cumulative: writes of 4096 and then 1024 bytes report 4096 and then
            // 5120.
            this.transferred += len;
            listener.transferred(this.transferred);

        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            out.flush();

            this.transferred++;
            this.listener.transferred(this.transferred);
        }
    }


    /**
     * 进度监听接口
     */
    public interface ProgressListener {
        /**
         * Receives the running total of bytes written so far, not the size of the latest chunk.
         */
        void transferred(long num);
    }


}
