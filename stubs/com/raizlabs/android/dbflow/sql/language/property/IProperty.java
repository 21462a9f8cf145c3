// Stands in for DBFlow 4.x (not served by any registry): a column usable in GROUP BY / ORDER BY.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
    /** The quoted column name. */
    String getQuery();
}
