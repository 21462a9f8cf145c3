// Stands in for DBFlow 4.x (not served by any registry): inserts a model whose key SQLite assigns,
// and gives the new id back to the model.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {
    @Override
    public long insert(ModelAdapter<T> adapter, T model, DatabaseWrapper wrapper) {
        Number id = adapter.getAutoIncrementingId(model);
        if (id != null && id.longValue() > 0) {
            // The model keeps the id it has.
            try (DatabaseStatement statement = wrapper.compileStatement(adapter.getCompiledStatementQuery())) {
                adapter.bindToStatement(statement, model);
                return statement.executeInsert();
            }
        }
        long rowId = super.insert(adapter, model, wrapper);
        adapter.updateAutoIncrement(model, rowId);
        return rowId;
    }
}
