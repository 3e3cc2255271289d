/*
 * Keeps the model and view handed over by attachView, and tracks each request callback started
 * through subscribe. This lets detachView unsubscribe all outstanding requests and drop both
 * references.
 */
package com.drarolia.driver.framework.base;

import com.drarolia.driver.framework.callback.BaseRequestCallBack;
import com.drarolia.driver.framework.mvp.MvpModel;
import com.drarolia.driver.framework.mvp.MvpPresenter;
import com.drarolia.driver.framework.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

/**
 * 业务处理基类，由SaiActivity/SaiFragment反射创建（需要无参构造）
 */
public class SaiPresenter<M extends MvpModel, V extends MvpView> implements MvpPresenter<M, V> {

    private M mModel;
    private V mRootView;
    private final List<BaseRequestCallBack> mCallBacks = new ArrayList<>();

    @Override
    public void attachView(M model, V mvpView) {
        mModel = model;
        mRootView = mvpView;
    }

    /**
     * 取消未完成的请求
     */
    @Override
    public void detachView() {
        // Loops over a copy because a callback may leave mCallBacks through the doFinally action
        // while this loop runs.
        for (BaseRequestCallBack callBack : new ArrayList<>(mCallBacks)) {
            callBack.unSubscribe();
        }
        mCallBacks.clear();
        mRootView = null;
        mModel = null;
    }

    protected V getRootView() {
        return mRootView;
    }

    protected M getModel() {
        return mModel;
    }

    /**
     * 在主线程回调，界面销毁时由detachView取消
     */
    protected void subscribe(MvpView view, Flowable<String> flowable, final BaseRequestCallBack<?> callBack) {
        // Registered before subscribing so that a detach at any point can still reach it.
        mCallBacks.add(callBack);
        flowable.observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mCallBacks.remove(callBack);
                    }
                })
                .subscribe(callBack);
    }
}
