// Stands in for DBFlow 4's DatabaseWrapper: the open SQLite database that statements and queries run on.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowLog;

import java.util.Arrays;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor rawQuery(String query, String[] selectionArgs) {
        FlowLog.log(FlowLog.Level.V, query + " " + Arrays.toString(selectionArgs));
        return database.rawQuery(query, selectionArgs);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        FlowLog.log(FlowLog.Level.V, sql + " " + Arrays.toString(bindArgs));
        database.execSQL(sql, bindArgs);
    }

    public DatabaseStatement compileStatement(String sql) {
        FlowLog.log(FlowLog.Level.V, sql);
        return new DatabaseStatement(database.compileStatement(sql));
    }
}
