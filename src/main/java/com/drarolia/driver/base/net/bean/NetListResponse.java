package com.drarolia.driver.base.net.bean;

import java.util.List;

/**
 * 网络response 包含list类型的结果的 bean
 */
public class NetListResponse<T> extends BaseResult {

    /**
     * 服务器返回的具体数据
     */
    public List<T> result;

}
