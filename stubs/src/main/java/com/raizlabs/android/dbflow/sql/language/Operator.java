// Stands in for DBFlow 4's Operator: "column op ?" with its value kept as a bind argument.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String column;
    private final String operation;
    private final T value;

    public Operator(String column, String operation, T value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column).append(operation);
        if (value == null) {
            query.append("NULL");
        } else {
            query.append('?');
            args.add(value);
        }
    }
}
