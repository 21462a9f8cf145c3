// Stands in for DBFlow 4.x (not served by any registry): a table column and its `column`=? condition.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;

public class Property<T> implements IProperty {
    private final String column;

    public Property(Class<?> table, String columnName) {
        // The table argument is not kept here, unlike DBFlow's Property.
        column = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return column;
    }

    /** A null value matches NULL in a WHERE clause. */
    public OperatorGroup eq(T value) {
        return OperatorGroup.clause().and(column, value);
    }

    public OperatorGroup is(T value) {
        return eq(value);
    }
}
