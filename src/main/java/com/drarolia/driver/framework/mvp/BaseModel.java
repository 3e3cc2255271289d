/*
 * Gives models a helper that turns a stream of response bodies into strings.
 */
package com.drarolia.driver.framework.mvp;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * 网络模型基类
 */
public class BaseModel implements MvpModel {

    /**
     * 在io线程请求，把响应体读成字符串
     */
    protected Flowable<String> convert(Flowable<ResponseBody> flowable) {
        // The body is read inside map, so with subscribeOn(io) both the call and the read run on
        // the io scheduler; SaiPresenter.subscribe moves delivery back to the main thread.
        return flowable.map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody body) throws Exception {
                return body.string();
            }
        }).subscribeOn(Schedulers.io());
    }
}
