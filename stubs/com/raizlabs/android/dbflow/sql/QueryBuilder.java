// Stands in for DBFlow 4.x (not served by any registry): SQL name quoting.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {
    private QueryBuilder() {
    }

    /** "x" -> "`x`"; an already quoted name is returned as it is. */
    public static String quoteIfNeeded(String name) {
        // A null name throws here, where DBFlow gives null back.
        return name.startsWith("`") && name.endsWith("`") && name.length() > 1 ? name : "`" + name + "`";
    }
}
