/*
 * Rx observer that passes each emitted value to onHandlerSuccess, only prints errors, ignores
 * completion, and disposes its subscription through cancel.
 */
package com.drarolia.driver.base.common;

import io.reactivex.observers.DisposableObserver;

/**
 * 只关心成功结果的观察者，可随时取消
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public abstract void onHandlerSuccess(T t);

    @Override
    public void onNext(T t) {
        onHandlerSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    public void cancel() {
        dispose();
    }
}
