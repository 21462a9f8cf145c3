/*
 * Maps DownloadedNewUniqueModel objects to the `DownloadedNewUniqueModel` SQLite table for DBFlow,
 * keyed on `folderpath` rather than on name. Writes bind the six fields by position into the
 * insert, update and delete SQL strings at the end of the class, so bind order and column order
 * there must agree. Reads copy a cursor row into a fresh model created by newInstance. Unlike the
 * 3D adapter, it has no child list, so save, insert, update and delete are left to the base
 * adapter without any cascade.
 */
package sollebex.nikunj.nikssmanager2.newmodel.unique;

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

public final class DownloadedNewUniqueModel_Table extends ModelAdapter<DownloadedNewUniqueModel> {
  /**
   * Column handles for typed queries; each string must equal its column name in the SQL strings
   * below.
   */
  public static final Property<String> demoUrl =
      new Property<String>(DownloadedNewUniqueModel.class, "demoUrl");

  public static final Property<String> folderpath =
      new Property<String>(DownloadedNewUniqueModel.class, "folderpath");

  public static final Property<String> demoUrl_path =
      new Property<String>(DownloadedNewUniqueModel.class, "demoUrl_path");

  public static final Property<String> name =
      new Property<String>(DownloadedNewUniqueModel.class, "name");

  public static final Property<Integer> lock =
      new Property<Integer>(DownloadedNewUniqueModel.class, "lock");

  public static final Property<Integer> showReward =
      new Property<Integer>(DownloadedNewUniqueModel.class, "showReward");

  /**
   * Same order as the columns in the creation, insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl,folderpath,demoUrl_path,name,lock,showReward};

  public DownloadedNewUniqueModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadedNewUniqueModel> getModelClass() {
    return DownloadedNewUniqueModel.class;
  }

  @Override
  public final DownloadedNewUniqueModel newInstance() {
    return new DownloadedNewUniqueModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quotes a bare name with backticks so both "lock" and "`lock`" match below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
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
        return name;
      }
      case "`lock`": {
        return lock;
      }
      case "`showReward`": {
        return showReward;
      }
      // Any other name, including one from a different table, is rejected here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      DownloadedNewUniqueModel model) {
    // Keys carry backticks to match the quoted column names used in the queries.
    values.put("`demoUrl`", model.getDemoUrl());
    values.put("`folderpath`", model.getFolderpath());
    values.put("`demoUrl_path`", model.getDemoUrl_path());
    values.put("`name`", model.getName());
    values.put("`lock`", model.getLock());
    values.put("`showReward`", model.getShowReward());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      DownloadedNewUniqueModel model, int start) {
    // Placeholders are 1-based and shifted by start; with start 0, demoUrl binds to 1 and
    // showReward to 6.
    statement.bindStringOrNull(1 + start, model.getDemoUrl());
    statement.bindStringOrNull(2 + start, model.getFolderpath());
    statement.bindStringOrNull(3 + start, model.getDemoUrl_path());
    statement.bindStringOrNull(4 + start, model.getName());
    statement.bindLong(5 + start, model.getLock());
    statement.bindLong(6 + start, model.getShowReward());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      DownloadedNewUniqueModel model) {
    // Placeholders 1 to 6 fill the SET list in column order.
    statement.bindStringOrNull(1, model.getDemoUrl());
    statement.bindStringOrNull(2, model.getFolderpath());
    statement.bindStringOrNull(3, model.getDemoUrl_path());
    statement.bindStringOrNull(4, model.getName());
    statement.bindLong(5, model.getLock());
    statement.bindLong(6, model.getShowReward());
    // The seventh placeholder is the WHERE key, bound from the model's current folderpath, so a
    // row is found only under that path.
    statement.bindStringOrNull(7, model.getFolderpath());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      DownloadedNewUniqueModel model) {
    // Rows are deleted by folderpath alone, so two models with the same path but different names
    // address the same row.
    statement.bindStringOrNull(1, model.getFolderpath());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedNewUniqueModel model) {
    // Values are read by column name; a missing or null column yields null for strings and 0 for
    // ints.
    model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
    model.setFolderpath(cursor.getStringOrDefault("folderpath"));
    model.setDemoUrl_path(cursor.getStringOrDefault("demoUrl_path"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
  }

  @Override
  public final boolean exists(DownloadedNewUniqueModel model, DatabaseWrapper wrapper) {
    // True when a row with the same folderpath is found.
    return SQLite.selectCountOf()
    .from(DownloadedNewUniqueModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedNewUniqueModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // folderpath is the sole key, matching PRIMARY KEY(`folderpath`) in the creation query.
    clause.and(folderpath.eq(model.getFolderpath()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Six placeholders, filled by bindToInsertStatement in this order.
    return "INSERT INTO `DownloadedNewUniqueModel`(`demoUrl`,`folderpath`,`demoUrl_path`,`name`,`lock`,`showReward`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Rows are unique by folderpath; name has no uniqueness rule here.
    return "CREATE TABLE IF NOT EXISTS `DownloadedNewUniqueModel`(`demoUrl` TEXT, `folderpath` TEXT, `demoUrl_path` TEXT, `name` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`folderpath`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadedNewUniqueModel` WHERE `folderpath`=?";
  }

  @Override
  public final String getTableName() {
    return "`DownloadedNewUniqueModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders: six SET values and the WHERE key, filled by bindToUpdateStatement.
    return "UPDATE `DownloadedNewUniqueModel` SET `demoUrl`=?,`folderpath`=?,`demoUrl_path`=?,`name`=?,`lock`=?,`showReward`=? WHERE `folderpath`=?";
  }
}
