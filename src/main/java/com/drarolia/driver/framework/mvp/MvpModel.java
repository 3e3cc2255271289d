package com.drarolia.driver.framework.mvp;

/**
 * 模型层
 */
public interface MvpModel {

}
