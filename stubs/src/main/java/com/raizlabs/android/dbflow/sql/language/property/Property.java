// Stands in for DBFlow 4's Property: a typed column handle that makes WHERE conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String column;

    public Property(Class<?> table, String columnName) {
        this.column = QueryBuilder.quoteIfNeeded(columnName);
    }

    public Operator<T> eq(T value) {
        return new Operator<>(column, "=", value);
    }

    public Operator<T> greaterThan(T value) {
        return new Operator<>(column, ">", value);
    }

    public Operator<T> lessThan(T value) {
        return new Operator<>(column, "<", value);
    }
}
