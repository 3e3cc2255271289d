/*
 * Presenter contract: attachView pairs it with a model and view; detachView ends that pairing.
 */
package com.drarolia.driver.framework.mvp;

/**
 * 业务接口
 */
public interface MvpPresenter<M extends MvpModel, V extends MvpView> {

    void attachView(M model, V mvpView);

    void detachView();

}
