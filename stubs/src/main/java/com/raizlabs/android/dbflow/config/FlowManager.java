// Stands in for DBFlow 4's FlowManager: opens the app's database and hands out its model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.drarolia.driver.base.db.BanbmaDB_Database;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static DatabaseDefinition database;

    private FlowManager() {
    }

    public static synchronized void init(Context context) {
        if (database != null) {
            database.close();
        }
        // Unlike DBFlow, which loads every database its generated holder lists, this stub opens
        // only BanbmaDB_Database.
        database = new BanbmaDB_Database();
        database.open(context);
    }

    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = database == null ? null : database.getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalStateException("No table registered for " + table.getName() + "; was FlowManager.init(Context) called?");
        }
        return adapter;
    }
}
