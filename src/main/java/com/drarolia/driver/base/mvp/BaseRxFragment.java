/*
 * Base fragment that inflates the layout named by inflateId, binds it with ButterKnife, releases
 * that binding when the view is destroyed and uses the shared Repository as its model.
 */
package com.drarolia.driver.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.framework.base.SaiFragment;
import com.drarolia.driver.framework.base.SaiPresenter;
import com.drarolia.driver.framework.mvp.MvpModel;

public abstract class BaseRxFragment<P extends SaiPresenter> extends SaiFragment<P> {
    protected Unbinder unbinder;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int id = inflateId();
        // A layout id of 0 gives a fragment with no view: nothing is inflated or bound, and
        // unbinder stays null.
        if (id == 0) return null;
        View view = inflater.inflate(id, container, false);
        unbinder = ButterKnife.bind(this, view);
        setRetainInstance(true);
        return view;
    }

    @Override public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView does not unbind twice; with setRetainInstance(true)
            // the instance outlives its view, and each new view gets a new binding.
            unbinder = null;
        }
        super.onDestroyView();
    }

    public abstract int inflateId();

    @Override protected MvpModel getModel() {
        return Repository.get();
    }
}
