/*
 * Logs each HTTP exchange through NetLog as an OkHttp interceptor. Before forwarding, it logs the
 * method and URL, the request headers and, unless the body is content-encoded or looks binary, the
 * decoded request body. It then times chain.proceed and logs the status, message and duration. The
 * response body is fully buffered and read from a clone, so the Response handed back still has an
 * unread body. Both directions share isPlaintext and bodyEncoded for these checks.
 */
package com.drarolia.driver.framework.interceptor;

import com.drarolia.driver.framework.log.NetLog;
import com.drarolia.driver.framework.retrofit.RetrofitInstance;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 日志拦截器
 */
public class LogInterceptor implements Interceptor {
    /**
     * Fallback charset when a body's Content-Type has no charset parameter.
     */
    private Charset UTF8 = Charset.forName("UTF-8");

    private RetrofitInstance.Builder mBuilder;

    public LogInterceptor(RetrofitInstance.Builder builder) {
        mBuilder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //请求方法和url
        NetLog.debug("RequestUrl", request.method() + ": " + request.url().toString());
        //请求头部信息
        Headers headers = request.headers();
        for(int i = 0, count = headers.size(); i < count; i++) {
            String name = headers.name(i);
            if(!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                NetLog.debug("RequestHeaders", name + ": " + headers.value(i));
            }
        }
        //请求实体信息
        RequestBody requestBody = request.body();
        if(bodyEncoded(request.headers())) {
            NetLog.error("RequestBody", "Encoded Body Omitted");
        } else {
            if (requestBody != null) {
                // The body is written into a local Buffer only for logging; the request passed on
                // still carries the original RequestBody, which is written again when sent.
                okio.Buffer sink = new okio.Buffer();
                requestBody.writeTo(sink);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if(contentType != null) {
                    // charset(UTF8) gives the Content-Type's charset parameter, or UTF8 when there
                    // is none, so plain application/json decodes as UTF-8.
                    charset = contentType.charset(UTF8);
                }
                if(isPlaintext(sink)) {
                    String content = sink.readString(charset);
                    NetLog.debug("RequestBody", content);
                    NetLog.printFormatRequestBody("FormatRequestBody", content);
                } else {
                    NetLog.error("Failed", "Binary " + requestBody.contentLength() + "-byte body omitted");
                }
            }
        }

        Request.Builder builder = request.newBuilder();
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(builder.build());
        } catch(Exception e) {
            // The failure is logged and rethrown unchanged, so callers see the same exception;
            // precise rethrow lets a caught Exception leave a method declaring only IOException.
            NetLog.error("Failed", e.toString());
            throw e;
        }

        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        //返回状态信息
        NetLog.debug("RequestInfo", "StatusCode:" + response.code() + "; Message:" + response.message() + "; Duration:" + tookMs + "ms");

        //实体信息
        if(!HttpHeaders.hasBody(response)) {
            // HttpHeaders.hasBody is false for, e.g., a HEAD request or a 204 response without a
            // Content-Length.
            NetLog.error("Failed", "No Body!");
        } else {
            if(bodyEncoded(response.headers())) {
                NetLog.error("Failed", "Encoded Body Omitted");
            } else {
                BufferedSource source = response.body().source();
                source.request(9223372036854775807L);	//source.request(9223372036854775807L)表示将整个数据buffer到Buffer object中。
                // buffer() is the source's own buffer, not a copy, so reading it directly would
                // consume the body the caller reads later.
                Buffer buffer = source.buffer();

                MediaType contentType = response.body().contentType();
                Charset charset = this.UTF8;
                if (contentType != null) {
                    try {
                        charset = contentType.charset(this.UTF8);
                    } catch (UnsupportedCharsetException e) {
                        NetLog.error("Failed", "Couldn't decode the response body; charset is likely malformed.");
                        return response;
                    }
                }
                if (!this.isPlaintext(buffer)) {
                    NetLog.error("Failed", "Binary " + buffer.size() + "-byte body omitted");
                    return response;
                }

                // 判断响应是否成功
                if(response.isSuccessful()){
                    // contentLength() is -1 for an unknown length, e.g. a chunked response, so
                    // such bodies are still logged; only an explicit zero takes the empty branch.
                    if (response.body().contentLength() != 0) {
                        // clone() copies the buffered bytes, so readString consumes the copy and
                        // leaves the body intact for the caller.
                        String responseBody = buffer.clone().readString(charset);
                        //返回的数据信息
                        NetLog.debug("ResponseBody", responseBody);
                        NetLog.printFormatJson("FormatJson", responseBody);
                    } else {
                        NetLog.error("Failed", "ResponseBody content is empty");
                    }
                }else{
                    NetLog.error("Failed", "The request was failed, please see more information in RequestInfo");
                }
            }
        }
        return response;
    }

    /**
     * Treats a buffer as text when its first 16 code points, taken from at most 64 bytes, hold no
     * control characters other than whitespace. A leading 0x00 byte fails at once, an empty buffer
     * passes, and a UTF-8 sequence cut off at the copied prefix throws EOFException, which counts
     * as binary.
     */
    private boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64L?buffer.size():64L;
            buffer.copyTo(prefix, 0L, byteCount);

            for(int i = 0; i < 16 && !prefix.exhausted(); ++i) {
                int codePoint = prefix.readUtf8CodePoint();
                if(Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * True when Content-Encoding is set to anything but identity, compared case-insensitively
     * (e.g. gzip); an absent header counts as not encoded.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

}
