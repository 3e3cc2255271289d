// Stands in for DBFlow 4's Delete (its one-call table delete).
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public static <T> void table(Class<T> table, SQLOperator... conditions) {
        SQLite.delete(table).where(conditions).execute();
    }
}
