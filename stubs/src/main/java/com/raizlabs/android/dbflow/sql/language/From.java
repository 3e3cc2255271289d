// Stands in for DBFlow 4's From/Where: builds "<statement> FROM table WHERE ..." with '?' parameters and runs it.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class From<T> {

    private final String statement;
    private final ModelAdapter<T> adapter;
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final List<Object> args = new ArrayList<>();

    From(String statement, Class<T> table) {
        this.statement = statement;
        this.adapter = FlowManager.getModelAdapter(table);
    }

    /**
     * Unlike DBFlow 4, whose where returns a separate Where object, this stub adds the conditions
     * to this From and returns it, so repeated calls join more conditions with AND.
     */
    public From<T> where(SQLOperator... more) {
        conditions.addAll(Arrays.asList(more));
        return this;
    }

    private String query() {
        args.clear();
        StringBuilder query = new StringBuilder(statement).append(" FROM ").append(adapter.getTableName());
        for (int i = 0; i < conditions.size(); i++) {
            query.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    private String[] stringArgs() {
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(args.get(i));
        }
        return values;
    }

    public List<T> queryList() {
        String query = query();
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = new FlowCursor(adapter.getDatabaseDefinition().getWritableDatabase().rawQuery(query, stringArgs()))) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        }
        return list;
    }

    public void execute() {
        String query = query();
        adapter.getDatabaseDefinition().getWritableDatabase().execSQL(query, args.toArray());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        String query = query();
        try (Cursor cursor = wrapper.rawQuery(query, stringArgs())) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }
}
