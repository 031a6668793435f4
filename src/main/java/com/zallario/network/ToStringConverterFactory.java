package com.zallario.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit转换器：String类型的响应体按纯文本原样接收，其它类型交给后面的转换器。
 */
public class ToStringConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact type String is matched. Other types fall through.
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole body and closes it.
                    return value.string();
                }
            };
        }
        // Returning null tells Retrofit this factory cannot convert the type, so it tries the next
        // factory.
        return null;
    }
}
