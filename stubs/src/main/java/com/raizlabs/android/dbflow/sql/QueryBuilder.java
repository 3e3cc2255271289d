// Stands in for DBFlow 4's QueryBuilder (only its name quoting).
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Wraps a bare column or table name in backticks; a name already quoted (or "*") is left as it is. */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.equals("*") || name.startsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
