// Stands in for DBFlow 4's BaseModel: a row object that saves itself through its table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public void save() {
        ((ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass())).save(this);
    }
}
