// Stands in for DBFlow 4's @PrimaryKey annotation.
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {
}
