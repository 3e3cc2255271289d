/*
 * Turns a Builder's settings into one OkHttpClient and a Retrofit that uses Gson for bodies and
 * RxJava2 call adapters, then hands out service proxies through create. Interceptors are added in
 * a fixed order: headers first when any are configured, then the secure-policy one, then logging
 * in debug mode. Because the log interceptor is added last, it sees the request as the earlier
 * ones leave it. Every client gets 30-second connect, read and write timeouts from NetConfig.
 */
package com.drarolia.driver.framework.retrofit;

import com.drarolia.driver.framework.interceptor.HeadersInterceptor;
import com.drarolia.driver.framework.interceptor.LogInterceptor;
import com.drarolia.driver.framework.interceptor.SecurePolicyInterceptor;
import com.drarolia.driver.framework.securty.TrustSSLSocketFactory;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 网络框架
 */
public class RetrofitInstance {

    private Retrofit mRetrofit;

    private RetrofitInstance(Builder builder) {

        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // If initSSL yields null, OkHttp keeps its default TLS socket factory.
        SSLSocketFactory sslSocketFactory = TrustSSLSocketFactory.initSSL(builder.mSslKeyStream);
        if(sslSocketFactory != null){
            okBuilder.sslSocketFactory(sslSocketFactory);
        }
        if(null != builder.headers && builder.headers.size() > 0){
            okBuilder.addInterceptor(new HeadersInterceptor(builder));
        }
        okBuilder.addInterceptor(new SecurePolicyInterceptor(builder));
        if(builder.isDebug){
            okBuilder.addInterceptor(new LogInterceptor(builder));
        }
        okBuilder.connectTimeout(NetConfig.TIMEOUT, TimeUnit.SECONDS);
        okBuilder.readTimeout(NetConfig.TIMEOUT, TimeUnit.SECONDS);
        okBuilder.writeTimeout(NetConfig.TIMEOUT, TimeUnit.SECONDS);
        OkHttpClient client = okBuilder.build();

        // Retrofit rejects a null baseUrl here, and also a base URL whose path does not end in a
        // slash, so the Builder's baseUrl must be set accordingly before build().
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(builder.baseUrl)
                .build();
    }

    /**
     * Each call builds a proxy whose methods run on the client above, so requests pass through the
     * interceptors in the order set in the constructor.
     */
    public <T> T create(Class<T> service) {
        //判断mRetrofit是否为空，如果为空则返回null
        if (mRetrofit == null) {
            return null;
        }
        return mRetrofit.create(service);
    }

    public static class Builder {
        private String baseUrl;
        public HashMap<String, String> headers;
        private boolean isDebug;
        private InputStream[] mSslKeyStream;
        public OnDynamicParameterListener mOnDynamicParameterListener;

        public Builder baseUrl(String baseUrl){
            this.baseUrl = baseUrl;
            return this;
        }
        public Builder headers(HashMap<String, String> headers){
            this.headers = headers;
            return this;
        }
        public Builder debug(boolean debug){
            isDebug = debug;
            return this;
        }
        /**
         * If never called, initSSL receives null.
         */
        public Builder sslKeyStream(InputStream... sslKeyStream){
            mSslKeyStream = sslKeyStream;
            return this;
        }
        public Builder dynamicParameter(OnDynamicParameterListener onDynamicParameterListener){
            mOnDynamicParameterListener = onDynamicParameterListener;
            return this;
        }

        public RetrofitInstance build() {
            return new RetrofitInstance(this);
        }
    }

    public interface OnDynamicParameterListener{

        HashMap<String, String> headers();

    }

}
