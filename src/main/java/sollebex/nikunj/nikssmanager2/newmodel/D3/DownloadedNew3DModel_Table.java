/*
 * Maps DownloadedNew3DModel objects to the DownloadedNew3DModel table for DBFlow, using folderpath
 * as the text primary key. The column Properties serve queries, and the SQL strings define insert,
 * update, delete and create. Each bind method fills placeholders in the order demoUrl, folderpath,
 * demoUrl_path, name, lock, showReward. All access goes through the model's getters and setters,
 * with lock and showReward stored as ints and bound as longs. A second insert with an existing
 * folderpath clashes with the primary key.
 */
package sollebex.nikunj.nikssmanager2.newmodel.D3;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DownloadedNew3DModel_Table extends ModelAdapter<DownloadedNew3DModel> {
  public static final Property<String> demoUrl = new Property<String>(DownloadedNew3DModel.class, "demoUrl");

  /**
   * Primary Key
   */
  public static final Property<String> folderpath = new Property<String>(DownloadedNew3DModel.class, "folderpath");

  public static final Property<String> demoUrl_path = new Property<String>(DownloadedNew3DModel.class, "demoUrl_path");

  public static final Property<String> name = new Property<String>(DownloadedNew3DModel.class, "name");

  public static final Property<Integer> lock = new Property<Integer>(DownloadedNew3DModel.class, "lock");

  public static final Property<Integer> showReward = new Property<Integer>(DownloadedNew3DModel.class, "showReward");

  /**
   * The same six columns in the order the insert and update statements use.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl,folderpath,demoUrl_path,name,lock,showReward};

  public DownloadedNew3DModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadedNew3DModel> getModelClass() {
    return DownloadedNew3DModel.class;
  }

  @Override
  public final DownloadedNew3DModel newInstance() {
    return new DownloadedNew3DModel();
  }

  @Override
  public final Property getProperty(String name) {
    // Plain and backtick-quoted column names both match; unknown names throw
    // IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`demoUrl`": {
        return demoUrl;
      }
      case "`folderpath`": {
        return folderpath;
      }
      case "`demoUrl_path`": {
        return demoUrl_path;
      }
      case "`name`": {
        // Qualified with the class name because the parameter called name shadows the static
        // column field.
        return DownloadedNew3DModel_Table.name;
      }
      case "`lock`": {
        return lock;
      }
      case "`showReward`": {
        return showReward;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`DownloadedNew3DModel`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Every column is listed because the key comes from the model; bindToInsertStatement with
    // start 0 fills placeholders 1 through 6.
    return "INSERT INTO `DownloadedNew3DModel`(`demoUrl`,`folderpath`,`demoUrl_path`,`name`,`lock`,`showReward`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The seventh placeholder holds the model's current folderpath, so the update finds the row by
    // the key the model has now, not the one it was loaded with.
    return "UPDATE `DownloadedNew3DModel` SET `demoUrl`=?,`folderpath`=?,`demoUrl_path`=?,`name`=?,`lock`=?,`showReward`=? WHERE `folderpath`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadedNew3DModel` WHERE `folderpath`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Only folderpath is declared as key, and the other five columns carry no constraints.
    return "CREATE TABLE IF NOT EXISTS `DownloadedNew3DModel`(`demoUrl` TEXT, `folderpath` TEXT, `demoUrl_path` TEXT, `name` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`folderpath`))";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadedNew3DModel model) {
    values.put("`demoUrl`", model.getDemoUrl());
    values.put("`folderpath`", model.getFolderpath());
    values.put("`demoUrl_path`", model.getDemoUrl_path());
    values.put("`name`", model.getName());
    values.put("`lock`", model.getLock());
    values.put("`showReward`", model.getShowReward());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadedNew3DModel model,
      int start) {
    // Each index is start plus the column's position, so with start 0 demoUrl lands at 1 and
    // showReward at 6.
    statement.bindStringOrNull(1 + start, model.getDemoUrl());
    statement.bindStringOrNull(2 + start, model.getFolderpath());
    statement.bindStringOrNull(3 + start, model.getDemoUrl_path());
    statement.bindStringOrNull(4 + start, model.getName());
    // lock and showReward are ints bound with bindLong; the strings go through bindStringOrNull,
    // which binds NULL for a null value.
    statement.bindLong(5 + start, model.getLock());
    statement.bindLong(6 + start, model.getShowReward());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadedNew3DModel model) {
    statement.bindStringOrNull(1, model.getDemoUrl());
    statement.bindStringOrNull(2, model.getFolderpath());
    statement.bindStringOrNull(3, model.getDemoUrl_path());
    statement.bindStringOrNull(4, model.getName());
    statement.bindLong(5, model.getLock());
    statement.bindLong(6, model.getShowReward());
    // Index 7 repeats folderpath for the WHERE clause.
    statement.bindStringOrNull(7, model.getFolderpath());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadedNew3DModel model) {
    statement.bindStringOrNull(1, model.getFolderpath());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedNew3DModel model) {
    model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
    model.setFolderpath(cursor.getStringOrDefault("folderpath"));
    model.setDemoUrl_path(cursor.getStringOrDefault("demoUrl_path"));
    model.setName(cursor.getStringOrDefault("name"));
    // Missing or NULL integer columns fall back to the cursor default instead of throwing.
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
  }

  @Override
  public final boolean exists(DownloadedNew3DModel model, DatabaseWrapper wrapper) {
    // Runs the count query on folderpath every time, since no key check on the model comes first.
    return SQLite.selectCountOf()
    .from(DownloadedNew3DModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper); 
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedNew3DModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // folderpath alone identifies a row, matching the PRIMARY KEY in the creation query.
    clause.and(folderpath.eq(model.getFolderpath()));
    return clause;
  }
}
