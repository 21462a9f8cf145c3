// Stands in for DBFlow 4.x (not served by any registry): column = value pairs, joined with AND in
// a WHERE clause or with commas in an UPDATE's SET; the values are bound as ? parameters.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Only equality joined by AND is kept; DBFlow's groups also take OR and other comparison
 * operators.
 */
public class OperatorGroup {
    private final List<String> columns = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(OperatorGroup other) {
        columns.addAll(other.columns);
        values.addAll(other.values);
        return this;
    }

    /** Adds `column` = value; column is already quoted. */
    public OperatorGroup and(String column, Object value) {
        columns.add(column);
        values.add(value);
        return this;
    }

    boolean isEmpty() {
        return columns.isEmpty();
    }

    /** SET list (where = false) or WHERE condition; appends the bound values to args. */
    String toSql(boolean where, List<Object> args) {
        StringBuilder sql = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) sql.append(where ? " AND " : ",");
            Object value = values.get(i);
            if (where && value == null) {
                sql.append(columns.get(i)).append(" IS NULL");
            } else {
                sql.append(columns.get(i)).append("=?");
                args.add(value);
            }
        }
        return sql.toString();
    }
}
