// Stands in for DBFlow 4.x (not served by any registry): inserts a model row.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {
    /** Returns the new row id. */
    public long insert(ModelAdapter<T> adapter, T model, DatabaseWrapper wrapper) {
        try (DatabaseStatement statement = wrapper.compileStatement(adapter.getInsertStatementQuery())) {
            adapter.bindToInsertStatement(statement, model, 0);
            return statement.executeInsert();
        }
    }
}
