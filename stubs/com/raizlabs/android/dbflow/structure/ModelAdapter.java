// Stands in for DBFlow 4.x (not served by any registry): the base of the generated *_Table
// adapters; writes and deletes one model's row with the SQL and bindings the subclass gives.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract T newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    /** The quoted table name. */
    public abstract String getTableName();

    public abstract String getCompiledStatementQuery();

    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public void updateAutoIncrement(T model, Number id) {
    }

    public Number getAutoIncrementingId(T model) {
        // Returns null where DBFlow throws, so a model without an auto-increment key always goes
        // to the plain insert in AutoIncrementModelSaver.
        return null;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<>();
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    // The one-model operations below touch this model's row only; subclasses that override them
    // add their related rows, so the base ones do not call each other through overridable methods.

    public boolean save(T model) {
        return saveRow(model, database());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return saveRow(model, wrapper);
    }

    public long insert(T model) {
        return createSingleModelSaver().insert(this, model, database());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return createSingleModelSaver().insert(this, model, wrapper);
    }

    public boolean update(T model) {
        return updateRow(model, database());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return updateRow(model, wrapper);
    }

    public boolean delete(T model) {
        return deleteRow(model, database());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return deleteRow(model, wrapper);
    }

    private boolean saveRow(T model, DatabaseWrapper wrapper) {
        // No write here notifies model observers, where DBFlow's saver sends a change notice for
        // each save, insert, update and delete.
        return exists(model, wrapper) ? updateRow(model, wrapper) : createSingleModelSaver().insert(this, model, wrapper) > -1;
    }

    private boolean updateRow(T model, DatabaseWrapper wrapper) {
        try (DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery())) {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        }
    }

    private boolean deleteRow(T model, DatabaseWrapper wrapper) {
        try (DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery())) {
            bindToDeleteStatement(statement, model);
            // A deleted model keeps its auto-increment id here; DBFlow resets it to 0.
            return statement.executeUpdateDelete() > 0;
        }
    }

    public void saveAll(Collection<T> models) {
        for (T model : models) save(model);
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) save(model, wrapper);
    }

    public void insertAll(Collection<T> models) {
        for (T model : models) insert(model);
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) insert(model, wrapper);
    }

    public void updateAll(Collection<T> models) {
        for (T model : models) update(model);
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) update(model, wrapper);
    }

    public void deleteAll(Collection<T> models) {
        for (T model : models) delete(model);
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        for (T model : models) delete(model, wrapper);
    }
}
