// Stands in for DBFlow 4.x (not served by any registry): names a database class and its version.
package com.raizlabs.android.dbflow.annotation;

public @interface Database {
    String name();

    int version();
}
