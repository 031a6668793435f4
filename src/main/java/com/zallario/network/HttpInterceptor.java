package com.zallario.network;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp拦截器：给每个请求加上addHeaders设置的请求头，并按Level把请求和响应交给Logger打印
 * （与OkHttp的HttpLoggingInterceptor同样的用法）。
 */
public class HttpInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** 不打印 */
        NONE,
        /** 打印请求和响应的行、头和体 */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * volatile so that a setLevel from another thread is seen by the next intercept.
     */
    private volatile Level level = Level.NONE;
    /**
     * A later addHeaders with the same name overwrites the earlier value.
     */
    private final Map<String, String> headers = new HashMap<>();

    public HttpInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HttpInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    /**
     * 添加每个请求都带上的请求头
     */
    public void addHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any value the request already has for that name, so these headers
            // win over per-request ones.
            builder.header(header.getKey(), header.getValue());
        }
        Request request = builder.build();
        if (level == Level.NONE) {
            // With NONE, nothing is logged and no body is read.
            return chain.proceed(request);
        }

        RequestBody requestBody = request.body();
        logger.log("--> " + request.method() + ' ' + request.url());
        logHeaders(request.headers());
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // The body is copied into a separate buffer just for logging. The request still sends
            // its own body.
            requestBody.writeTo(buffer);
            logger.log(buffer.readString(charset(requestBody.contentType())));
        }
        logger.log("--> END " + request.method());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            // Rethrown so the caller sees the same failure it would see without this interceptor.
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        logger.log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        logHeaders(response.headers());
        if (responseBody != null) {
            // 读入缓冲区后克隆打印，响应体仍可被调用方读取
            BufferedSource source = responseBody.source();
            // This loads the whole response body into memory before the response is returned.
            source.request(Long.MAX_VALUE);
            logger.log(source.buffer().clone().readString(charset(responseBody.contentType())));
        }
        logger.log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static Charset charset(MediaType contentType) {
        // Falls back to UTF-8 when there is no content type or it names no charset.
        return contentType != null ? contentType.charset(UTF8) : UTF8;
    }
}
