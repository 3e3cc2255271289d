/*
 * Base fragment that lazily builds its presenter by reflection from the subclass's first type
 * argument and attaches it with getModel() and itself as view. Creation happens on the first
 * getPresenter() call, which onActivityCreated forces. onDestroyView detaches and clears the
 * presenter, so a getPresenter() call after the view is rebuilt creates a fresh one. getModel()
 * returns null unless overridden.
 */
package com.drarolia.driver.framework.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.drarolia.driver.framework.mvp.MvpModel;
import com.drarolia.driver.framework.mvp.MvpView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SaiFragment<P extends SaiPresenter> extends RxFragment implements MvpView {

    protected P mPresenter;

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getPresenter builds and attaches one only if none is built yet.
        getPresenter();
    }

    protected P getPresenter() {
        if (mPresenter == null) {
            mPresenter = initPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(getModel(), this);
            }
        }
        return mPresenter;
    }


    /**
     * True when the fragment has no host activity or the host reports itself destroyed; callers
     * can check this before touching views.
     */
    public boolean isDestroy() {
        Activity activity = getActivity();
        if (activity == null) {
            return true;
        }

        if (activity.isDestroyed()) {
            return true;
        }
        return false;
    }


    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroyView();
    }

    /**
     * 默认没有使用model
     *
     * @return
     */
    protected MvpModel getModel() {
        return null;
    }

    private <T> T initPresenter() {
        try {
            Type type = this.getClass().getGenericSuperclass();
            if (type == null) {
                return null;
            }
            if (!(type instanceof ParameterizedType)) {
                return null;
            }
            // Only the direct superclass's first type argument is used; failures such as a missing
            // no-arg constructor are logged and give null.
            Class<T> clazz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
            if (clazz != null) {
                return clazz.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
