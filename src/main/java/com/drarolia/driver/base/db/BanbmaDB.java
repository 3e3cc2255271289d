/*
 * Declares the DBFlow database name and schema version, with foreign key constraints enforced, for
 * table models such as OrderDBModel.
 */
package com.drarolia.driver.base.db;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * Flow数据库
 */

@Database(name = BanbmaDB.name, version = BanbmaDB.version, foreignKeyConstraintsEnforced = true)
public class BanbmaDB {

    public static final String name = "banma_driver";

    public static final int version = 1;


}
