// Stands in for DBFlow 4's @Table annotation.
package com.raizlabs.android.dbflow.annotation;

public @interface Table {
    String tableName() default "";

    Class<?> database();

    boolean allFields() default false;
}
