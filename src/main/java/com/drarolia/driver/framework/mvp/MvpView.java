package com.drarolia.driver.framework.mvp;

import android.content.Context;

/**
 * 视图层
 */
public interface MvpView {

    /**
     * 获取上下文
     */
    Context getContext();

    /**
     * 显示加载框
     */
    void showLoadDialog();

    /**
     * 隐藏加载框
     */
    void hideLoadDialog();

}
