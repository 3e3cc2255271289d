/*
 * Base RxJava subscriber for requests that deliver their response as a String. onStart optionally
 * shows the bound view's loading dialog. onNext drops the value when the context is gone or is a
 * destroyed activity, and sends null or empty text to onHandleError(-1, ...). Any other value goes
 * to onHandleNext. Errors and unSubscribe hide the dialog when showLoadingDialog() is true, and
 * the helpers recover the response type T from the subclass's generic superclass.
 */
package com.drarolia.driver.framework.callback;

import android.app.Activity;
import android.content.Context;

import com.drarolia.driver.framework.mvp.MvpView;

import io.reactivex.subscribers.DefaultSubscriber;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseRequestCallBack<T> extends DefaultSubscriber<String> {


    public BaseRequestCallBack() {
        super();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (showLoadingDialog()) {
            if (getBindView() != null) {
                getBindView().showLoadDialog();
            }
        }
        onHandleStart();
    }

    @Override
    public void onNext(String s) {
        // When the context is null or a destroyed activity, the dialog is hidden and the value is
        // dropped without calling onHandleNext or onHandleError.
        Context context = getContext();
        if (context == null) {
            if (showLoadingDialog()) {
                if (getBindView() != null) {
                    getBindView().hideLoadDialog();
                }
            }
            return;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                if (showLoadingDialog()) {
                    if (getBindView() != null) {
                        getBindView().hideLoadDialog();
                    }
                }
                return;
            }
        }
        if (s == null || s.length() == 0) {
            onHandleError(-1, "response is null or empty");
            return;
        }
        onHandleNext(s);
    }

    @Override
    public void onError(Throwable t) {
        // Every stream error is reported with code -1. Only this base onHandleError hides the
        // dialog, so an override that skips super leaves the dialog shown.
        onHandleError(-1, t.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract Context getContext();

    /**
     * @param response
     */
    protected abstract void onHandleNext(String response);

    protected void onHandleStart() {
    }

    protected void onHandleError(int code, String msg) {
        if (showLoadingDialog()) {
            if (getBindView() != null) {
                getBindView().hideLoadDialog();
            }
        }
    }


    /**
     * Nothing in this class calls it; it only hides the dialog when showLoadingDialog() is true.
     */
    protected void onHandleSuccess(String jsonString, T t) {
        if (showLoadingDialog()) {
            if (getBindView() != null) {
                getBindView().hideLoadDialog();
            }
        }
    }

    protected abstract MvpView getBindView();

    protected abstract boolean showLoadingDialog();

    protected Class<T> getResponseClass() {
        try {
            Type genType = this.getClass().getGenericSuperclass();
            if (genType != null) {
                if (genType instanceof ParameterizedType) {
                    ParameterizedType genericSuperclass = (ParameterizedType) genType;
                    return (Class<T>) genericSuperclass.getActualTypeArguments()[0];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For a type argument such as List<Item>, returns {List.class, Item.class}, and for a plain
     * Item, returns {Item.class}. It returns null when the superclass is not parameterized or
     * reflection fails. A nested argument such as List<List<Item>> fails the Class cast at index
     * 1, so the error is logged and null is returned.
     */
    protected <T> Class<T>[] getResponseClasses() {
        try {
            Type type = this.getClass().getGenericSuperclass();
            if (type == null) {
                return null;
            }
            if (!(type instanceof ParameterizedType)) {
                return null;
            }
            Type generic = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (generic == null) {
                return null;
            }
            if (generic instanceof ParameterizedType) {
                Class<T>[] classes = new Class[2];
                ParameterizedType finalType = (ParameterizedType) generic;
                classes[0] = (Class) finalType.getRawType();
                classes[1] = (Class) finalType.getActualTypeArguments()[0];
                return classes;
            }
            Class<T>[] classes = new Class[1];
            classes[0] = (Class) generic;
            return classes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Hides the dialog first, then cancels the upstream subscription through
     * DefaultSubscriber.cancel.
     */
    public void unSubscribe() {
        if (showLoadingDialog()) {
            if (getBindView() != null) {
                getBindView().hideLoadDialog();
            }
        }
        super.cancel();
    }
}
