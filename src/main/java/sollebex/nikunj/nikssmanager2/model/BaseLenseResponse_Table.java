/*
 * DBFlow model adapter for BaseLenseResponse and its BaseLenseResponse table. It supplies the SQL
 * texts, binds the fields to numbered placeholders and reads rows back by column name. The column
 * order id, name, cat_name, src_path is shared by every query, by ALL_COLUMN_PROPERTIES and by the
 * bind methods, so a new column has to be added to all of them in the same place. id is the
 * auto-increment key; after an insert the saver writes the new row id back into the model.
 */
package sollebex.nikunj.nikssmanager2.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Adapter that maps BaseLenseResponse to the `BaseLenseResponse` table, laid out like
 * BaseStickerModel_Table without its isdownload column: `id` is the AUTOINCREMENT primary key.
 */
public final class BaseLenseResponse_Table extends ModelAdapter<BaseLenseResponse> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(BaseLenseResponse.class, "id");

  public static final Property<String> name = new Property<String>(BaseLenseResponse.class, "name");

  public static final Property<String> cat_name = new Property<String>(BaseLenseResponse.class, "cat_name");

  public static final Property<String> src_path = new Property<String>(BaseLenseResponse.class, "src_path");

  /**
   * Columns in table order, used when a query selects them all.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,cat_name,src_path};

  public BaseLenseResponse_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BaseLenseResponse> getModelClass() {
    return BaseLenseResponse.class;
  }

  @Override
  public final BaseLenseResponse newInstance() {
    return new BaseLenseResponse();
  }

  @Override
  public final Property getProperty(String name) {
    // Puts backticks around the name when it has none, so quoted and unquoted names both match
    // below.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // The class prefix is needed because the parameter called name hides this static field.
        return BaseLenseResponse_Table.name;
      }
      case "`cat_name`": {
        return cat_name;
      }
      case "`src_path`": {
        return src_path;
      }
      default: {
        // Names that are not among these four columns are rejected with an exception.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BaseLenseResponse model, Number id) {
    // Receives the id SQLite assigned to the new row; intValue keeps only the low 32 bits of a
    // larger value.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(BaseLenseResponse model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<BaseLenseResponse> createSingleModelSaver() {
    // Saves without the id column while id is 0 or below, and with it otherwise, then passes the
    // inserted row id to updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getTableName() {
    return "`BaseLenseResponse`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Insert for a new row: id is omitted so SQLite assigns it, and the three placeholders are
    // filled with start 0.
    return "INSERT INTO `BaseLenseResponse`(`name`,`cat_name`,`src_path`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Insert that includes the id at the front; bindToStatement binds it to parameter 1 and the
    // rest to 2 to 4.
    return "INSERT INTO `BaseLenseResponse`(`id`,`name`,`cat_name`,`src_path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Parameter 1 writes id and parameter 5 matches the row. Both take model.id, so the id of the
    // row is unchanged by an update.
    return "UPDATE `BaseLenseResponse` SET `id`=?,`name`=?,`cat_name`=?,`src_path`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseLenseResponse` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run again without error; AUTOINCREMENT keeps ids of deleted rows
    // from being reused.
    return "CREATE TABLE IF NOT EXISTS `BaseLenseResponse`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `cat_name` TEXT, `src_path` TEXT)";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseLenseResponse model) {
    values.put("`name`", model.name);
    values.put("`cat_name`", model.cat_name);
    values.put("`src_path`", model.src_path);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BaseLenseResponse model) {
    // Adds id ahead of the three data columns, so the values describe the whole row.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BaseLenseResponse model,
      int start) {
    // start moves each index: 0 for the plain insert, 1 for the compiled insert, whose first
    // placeholder is id. Example: with start 1, src_path is bound at 4.
    statement.bindStringOrNull(1 + start, model.name);
    statement.bindStringOrNull(2 + start, model.cat_name);
    statement.bindStringOrNull(3 + start, model.src_path);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BaseLenseResponse model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BaseLenseResponse model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.cat_name);
    statement.bindStringOrNull(4, model.src_path);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BaseLenseResponse model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseLenseResponse model) {
    // Fields are read by column name, so column order in the cursor has no effect. A missing or
    // null column gives 0 for id and null for the strings.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.cat_name = cursor.getStringOrDefault("cat_name");
    model.src_path = cursor.getStringOrDefault("src_path");
  }

  @Override
  public final boolean exists(BaseLenseResponse model, DatabaseWrapper wrapper) {
    // A non-positive id answers false without touching the database; otherwise rows with that id
    // are counted.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BaseLenseResponse.class).where(getPrimaryConditionClause(model)).hasData(wrapper); 
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseLenseResponse model) {
    // Rows are keyed by id only, so the other columns do not take part in updates, deletes or
    // exists.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
