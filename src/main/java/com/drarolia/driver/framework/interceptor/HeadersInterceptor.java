/*
 * Copies each outgoing request and sets the builder's fixed headers on it. If a dynamic-parameter
 * listener is set, it then adds the headers that listener returns at that moment.
 */
package com.drarolia.driver.framework.interceptor;

import com.drarolia.driver.framework.retrofit.RetrofitInstance;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头拦截器：固定请求头加上动态请求头
 */
public class HeadersInterceptor implements Interceptor {

    private RetrofitInstance.Builder mBuilder;

    public HeadersInterceptor(RetrofitInstance.Builder builder) {
        mBuilder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        addHeaders(builder, mBuilder.headers);
        if (mBuilder.mOnDynamicParameterListener != null) {
            // header() replaces a value with the same name, so a dynamic header wins over a fixed
            // one; the listener is asked on every request, so its values are current.
            addHeaders(builder, mBuilder.mOnDynamicParameterListener.headers());
        }
        return chain.proceed(builder.build());
    }

    private void addHeaders(Request.Builder builder, HashMap<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
    }
}
