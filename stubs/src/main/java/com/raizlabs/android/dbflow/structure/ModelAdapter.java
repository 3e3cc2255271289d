// Stands in for DBFlow 4's ModelAdapter: the per-table mapping that generated *_Table classes implement.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    /** Updates the row when its primary key exists, inserts it otherwise. */
    public void save(T model) {
        DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
        // DBFlow falls back to an insert when the update changes no row; here the exists check
        // alone picks the statement.
        boolean update = exists(model, wrapper);
        DatabaseStatement statement = wrapper.compileStatement(update ? getUpdateStatementQuery() : getCompiledStatementQuery());
        try {
            if (update) {
                bindToUpdateStatement(statement, model);
            } else {
                bindToInsertStatement(statement, model, 0);
            }
            // DBFlow's save returns success, writes an inserted row's auto-increment id back and
            // notifies listeners; this stub does none of these.
            statement.execute();
        } finally {
            statement.close();
        }
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getTableName();

    public abstract String getUpdateStatementQuery();
}
