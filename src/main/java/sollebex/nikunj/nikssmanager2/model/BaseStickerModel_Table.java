/*
 * Maps BaseStickerModel objects to rows of the BaseStickerModel SQLite table for DBFlow, keyed by
 * an auto-incrementing integer id. The static Property objects name the columns for query
 * building, the SQL strings define each statement, and the bind methods fill the placeholders in
 * the same column order. Adding or moving a column therefore means changing the query text and its
 * binder together. Inserts can leave id out so SQLite assigns it, and updateAutoIncrement then
 * writes the new id back into the model.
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

public final class BaseStickerModel_Table extends ModelAdapter<BaseStickerModel> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(BaseStickerModel.class, "id");

  public static final Property<String> name = new Property<String>(BaseStickerModel.class, "name");

  public static final Property<String> cat_name = new Property<String>(BaseStickerModel.class, "cat_name");

  public static final Property<Integer> isdownload = new Property<Integer>(BaseStickerModel.class, "isdownload");

  public static final Property<String> store_path = new Property<String>(BaseStickerModel.class, "store_path");

  /**
   * Lists the same five columns in the same order as the full insert and update statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,cat_name,isdownload,store_path};

  public BaseStickerModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BaseStickerModel> getModelClass() {
    return BaseStickerModel.class;
  }

  @Override
  public final BaseStickerModel newInstance() {
    return new BaseStickerModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Plain and backtick-quoted names both end up quoted, so "name" and "`name`" both match; any
    // other name throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // Qualified with the class name because the parameter called name shadows the static
        // column field.
        return BaseStickerModel_Table.name;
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
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(BaseStickerModel model, Number id) {
    // Receives the row id the database generated; intValue() narrows it to int, so a value above
    // Integer.MAX_VALUE would not fit.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(BaseStickerModel model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<BaseStickerModel> createSingleModelSaver() {
    // Pairs with updateAutoIncrement and getAutoIncrementingId so that a model saved without an id
    // gets the database-assigned id written back.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final String getTableName() {
    return "`BaseStickerModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so SQLite picks the next AUTOINCREMENT value; bindToInsertStatement with start
    // 0 fills its four placeholders.
    return "INSERT INTO `BaseStickerModel`(`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same insert with id first; bindToStatement binds id at 1 and shifts the other four
    // columns to 2 through 5.
    return "INSERT INTO `BaseStickerModel`(`id`,`name`,`cat_name`,`isdownload`,`store_path`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The sixth placeholder is the WHERE key, so the row is found by the id the model holds at the
    // time of the update.
    return "UPDATE `BaseStickerModel` SET `id`=?,`name`=?,`cat_name`=?,`isdownload`=?,`store_path`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseStickerModel` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `BaseStickerModel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `cat_name` TEXT, `isdownload` INTEGER, `store_path` TEXT)";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BaseStickerModel model) {
    values.put("`name`", model.name);
    values.put("`cat_name`", model.cat_name);
    values.put("`isdownload`", model.isdownload);
    values.put("`store_path`", model.store_path);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BaseStickerModel model) {
    values.put("`id`", model.id);
    // Reuses the insert binding so the four non-key columns are written the same way in both
    // cases.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BaseStickerModel model,
      int start) {
    // Indexes are offset by start: with start 0, name goes to 1 and store_path to 4; with start 1,
    // they go to 2 and 5, after the id slot.
    statement.bindStringOrNull(1 + start, model.name);
    statement.bindStringOrNull(2 + start, model.cat_name);
    // isdownload is an int bound as a long, while strings use bindStringOrNull so a null field
    // becomes SQL NULL.
    statement.bindLong(3 + start, model.isdownload);
    statement.bindStringOrNull(4 + start, model.store_path);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BaseStickerModel model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BaseStickerModel model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name);
    statement.bindStringOrNull(3, model.cat_name);
    statement.bindLong(4, model.isdownload);
    statement.bindStringOrNull(5, model.store_path);
    // The id is bound twice, once as the SET value and again for the WHERE match.
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BaseStickerModel model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BaseStickerModel model) {
    // A column that is missing from the cursor or holds NULL falls back to the cursor's default
    // instead of throwing.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.cat_name = cursor.getStringOrDefault("cat_name");
    model.isdownload = cursor.getIntOrDefault("isdownload");
    model.store_path = cursor.getStringOrDefault("store_path");
  }

  @Override
  public final boolean exists(BaseStickerModel model, DatabaseWrapper wrapper) {
    // An id of 0 or below is treated as never saved and returns false without running the count
    // query; otherwise a row must match the primary key clause.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BaseStickerModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper); 
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BaseStickerModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is id alone, so this one condition identifies the row for exists.
    clause.and(id.eq(model.id));
    return clause;
  }
}
