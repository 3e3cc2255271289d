// Stands in for DBFlow 4's @Database annotation.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();

    boolean foreignKeyConstraintsEnforced() default false;
}
