/*
 * Base activity that builds its presenter by reflection from the subclass's first type argument.
 * In onCreate it attaches the presenter with getModel() and itself as view. In onDestroy it
 * detaches the presenter and clears it.
 */
package com.drarolia.driver.framework.base;

import android.content.Context;
import android.os.Bundle;

import com.drarolia.driver.framework.mvp.MvpModel;
import com.drarolia.driver.framework.mvp.MvpView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class SaiActivity<P extends SaiPresenter> extends RxAppCompatActivity implements MvpView {

    protected P mBasePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the direct superclass is not parameterized, for example a non-generic subclass
        // of a concrete activity; then nothing is attached.
        mBasePresenter = initPresenter();
        if (mBasePresenter != null) {
            mBasePresenter.attachView(getModel(), this);
        }

    }

    protected P getPresenter() {
        return mBasePresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBasePresenter != null) {
            mBasePresenter.detachView();
            mBasePresenter = null;
        }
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
            // Argument 0 is built through its no-arg constructor; a presenter without one throws,
            // is logged, and gives null.
            Class<T> clazz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
            if (clazz != null) {
                return clazz.newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public Context getContext() {
        return this;
    }

    protected abstract MvpModel getModel();
}
