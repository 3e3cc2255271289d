/*
 * Appends the parameters from SecurePolicy.getMD5() to each request URL, keeping the request's
 * existing query and everything else.
 */
package com.drarolia.driver.framework.interceptor;

import com.drarolia.driver.framework.retrofit.RetrofitInstance;
import com.drarolia.driver.framework.securty.SecurePolicy;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 安全策略拦截器：每个请求的地址后面加上SecurePolicy的签名参数
 */
public class SecurePolicyInterceptor implements Interceptor {

    private RetrofitInstance.Builder mBuilder;

    public SecurePolicyInterceptor(RetrofitInstance.Builder builder) {
        mBuilder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        // The string is read as k=v pairs joined by '&'; each pair is cut at its first '=', so a
        // value may itself contain '='.
        for (String param : SecurePolicy.getMD5().split("&")) {
            int index = param.indexOf('=');
            url.addQueryParameter(param.substring(0, index), param.substring(index + 1));
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }
}
