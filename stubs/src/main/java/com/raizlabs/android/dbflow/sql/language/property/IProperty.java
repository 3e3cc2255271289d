// Stands in for DBFlow 4's IProperty: the common type of a table's column handles.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
