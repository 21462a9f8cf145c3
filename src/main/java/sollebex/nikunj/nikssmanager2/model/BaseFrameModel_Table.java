/*
 * DBFlow model adapter for BaseFrameModel and its BaseFrameModel table. It provides the SQL
 * strings, binds fields to statement placeholders by index and fills models from cursor rows by
 * column name. The column order id, name, cat_name, isdownload, store_path is the same in every
 * query, in ALL_COLUMN_PROPERTIES and in each bind method, and all of them must change together.
 * id serves as an auto-increment key: the saver inserts without it and then stores the generated
 * row id back on the model.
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
 * Adapter that maps BaseFrameModel to the `BaseFrameModel` table, laid out like BaseStickerModel_Table.
 * The `id` column is the AUTOINCREMENT primary key, so a model with id 0 counts as not yet saved.
 */
public final class BaseFrameModel_Table extends ModelAdapter<BaseFrameModel> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(BaseFrameModel.class, "id");

  public static final Property<String> name = new Property<String>(BaseFrameModel.class, "name");

  public static final Property<String> cat_name = new Property<String>(BaseFrameModel.class, "cat_name");

  public static final Property<Integer> isdownload = new Property<Integer>(BaseFrameModel.class, "isdownload");

  public static final Property<String> store_path = new Property<String>(BaseFrameModel.class, "store_path");

  /**
   * Lists the columns in table order for queries that select the whole row.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,cat_name,isdownload,store_path};

  public BaseFrameModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BaseFrameModel> getModelClass() {
    return BaseFrameModel.class;
  }

  @Override
  public final BaseFrameModel newInstance() {
    return new BaseFrameModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Quotes the name with backticks only when it is not already quoted, so plain and quoted
    // spellings reach the same case.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // The class prefix is needed because the method parameter name hides this static field.
        return BaseFrameModel_Table.name;
      }
      case "`cat_name`": {
        return cat_name;
      }
      case "`isdownload`": {
        return isdownload;
      }
      case "`store_path`": {
        return store_path;
      }
      default: {
        // An unknown column name, or one from another table, ends in an exception instead of a
        // null property.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BaseFrameModel model, Number id) {
    // Receives the row id produced by an insert; a value beyond the int range is cut to its low 32
    // bits by intValue.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(BaseFrameModel model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<BaseFrameModel> createSingleModelSaver() {
    // This saver picks the insert without id when the id is 0 or negative and the compiled insert
    // otherwise, then reports the new id through updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getTableName() {
    return "`BaseFrameModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Insert for unsaved rows: without the id column SQLite assigns the next id, and
    // bindToInsertStatement with start 0 fills the four placeholders.
    return "INSERT INTO `BaseFrameModel`(`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Insert that carries an explicit id as parameter 1; bindToStatement binds the id and then the
    // other columns at positions 2 to 5.
    return "INSERT INTO `BaseFrameModel`(`id`,`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The first placeholder writes id and the last one locates the row. Both receive model.id, so
    // the row keeps its id after an update.
    return "UPDATE `BaseFrameModel` SET `id`=?,`name`=?,`cat_name`=?,`isdownload`=?,`store_path`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseFrameModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Safe to run more than once because of IF NOT EXISTS; AUTOINCREMENT keeps ids of deleted rows
    // from being handed out again.
    return "CREATE TABLE IF NOT EXISTS `BaseFrameModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `cat_name` TEXT, `isdownload` INTEGER, `store_path` TEXT)";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseFrameModel model) {
    values.put("`name`", model.name);
    values.put("`cat_name`", model.cat_name);
    values.put("`isdownload`", model.isdownload);
    values.put("`store_path`", model.store_path);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BaseFrameModel model) {
    // id goes in ahead of the insert columns, so these values cover every column.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BaseFrameModel model,
      int start) {
    // Each index is offset by start: 0 for the plain insert, 1 for the compiled one, where id
    // takes the first place. Example: with start 1, isdownload is bound at index 4.
    statement.bindStringOrNull(1 + start, model.name);
    statement.bindStringOrNull(2 + start, model.cat_name);
    statement.bindLong(3 + start, model.isdownload);
    statement.bindStringOrNull(4 + start, model.store_path);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BaseFrameModel model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BaseFrameModel model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.cat_name);
    statement.bindLong(4, model.isdownload);
    statement.bindStringOrNull(5, model.store_path);
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BaseFrameModel model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseFrameModel model) {
    // Every field is looked up by column name, so the select order is irrelevant. Absent or null
    // columns give 0 for int fields and null for String fields.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.cat_name = cursor.getStringOrDefault("cat_name");
    model.isdownload = cursor.getIntOrDefault("isdownload");
    model.store_path = cursor.getStringOrDefault("store_path");
  }

  @Override
  public final boolean exists(BaseFrameModel model, DatabaseWrapper wrapper) {
    // A model whose id is not positive counts as absent without any query; any other id is checked
    // with a count query on that id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BaseFrameModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper); 
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseFrameModel model) {
    // Only id is used in this condition, so updates, deletes and exists ignore all the other
    // columns.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }
}
