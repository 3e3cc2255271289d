package com.drarolia.driver.base.net.bean;

/**
 * 网络response bean
 */
public class NetResponse<T> extends BaseResult {

    /**
     * 服务器返回的具体数据
     */
    public T result;

}
