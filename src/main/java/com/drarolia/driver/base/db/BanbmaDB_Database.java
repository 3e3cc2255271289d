package com.drarolia.driver.base.db;

import com.drarolia.driver.base.db.model.OrderDBModel_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The database definition DBFlow's annotation processor writes for BanbmaDB: its name, version and tables.
 */
public final class BanbmaDB_Database extends DatabaseDefinition {

    public BanbmaDB_Database() {
        addModelAdapter(new OrderDBModel_Table(this));
    }

    @Override
    public String getDatabaseName() {
        return BanbmaDB.name;
    }

    @Override
    public int getDatabaseVersion() {
        return BanbmaDB.version;
    }

    @Override
    public boolean isForeignKeysSupported() {
        return true;
    }
}
