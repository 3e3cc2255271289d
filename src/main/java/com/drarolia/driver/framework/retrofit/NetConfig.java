package com.drarolia.driver.framework.retrofit;

/**
 * 网络配置
 */
public class NetConfig {

    /**
     * 接口请求默认超时时间
     */
    public static final int TIMEOUT = 30;

}
