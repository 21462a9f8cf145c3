/*
 * Maps New3DModel objects to the `New3DModel` SQLite table for DBFlow, with `name` as the primary
 * key. Writes bind the model's seven fields by position into the insert, update and delete SQL
 * strings at the end of the class, so the bind order and the column order in those strings must
 * stay in step. Reads copy a cursor row back into a fresh model. Save, insert, update and both
 * delete paths first act on the parent row and then repeat the same action on the model's
 * D3ImagesItem list through that class's own adapter.
 */
package sollebex.nikunj.nikssmanager2.newmodel.D3;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class New3DModel_Table extends ModelAdapter<New3DModel> {
  /**
   * Typed column handles for building queries; each string must equal the column name used in the
   * SQL strings below, or queries built from it will name a column that does not exist.
   */
  public static final Property<String> name =
      new Property<String>(New3DModel.class, "name");

  public static final Property<String> demourl =
      new Property<String>(New3DModel.class, "demourl");

  public static final Property<Integer> lock =
      new Property<Integer>(New3DModel.class, "lock");

  public static final Property<String> categoryName =
      new Property<String>(New3DModel.class, "categoryName");

  public static final Property<String> bgurl =
      new Property<String>(New3DModel.class, "bgurl");

  public static final Property<Integer> showReward =
      new Property<Integer>(New3DModel.class, "showReward");

  public static final Property<Integer> totalImage =
      new Property<Integer>(New3DModel.class, "totalImage");

  /**
   * Same order as the columns in the creation, insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,demourl,lock,categoryName,bgurl,showReward,totalImage};

  public New3DModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<New3DModel> getModelClass() {
    return New3DModel.class;
  }

  @Override
  public final New3DModel newInstance() {
    return new New3DModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Wraps a bare name in backticks, so "name" and "`name`" both reach the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`demourl`": {
        return demourl;
      }
      case "`lock`": {
        return lock;
      }
      case "`categoryName`": {
        return categoryName;
      }
      case "`bgurl`": {
        return bgurl;
      }
      case "`showReward`": {
        return showReward;
      }
      case "`totalImage`": {
        return totalImage;
      }
      // Any name that is not one of the seven columns, including an empty string, ends here.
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
  public final void bindToInsertValues(ContentValues values, New3DModel model) {
    // Keys carry backticks to match the quoted column names used elsewhere in this adapter.
    values.put("`name`", model.getName());
    values.put("`demourl`", model.getDemourl());
    values.put("`lock`", model.getLock());
    values.put("`categoryName`", model.getCategoryName());
    values.put("`bgurl`", model.getBgurl());
    values.put("`showReward`", model.getShowReward());
    values.put("`totalImage`", model.getTotalImage());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, New3DModel model,
      int start) {
    // Indices are 1-based and shifted by start; with start 0, name binds to placeholder 1 and
    // totalImage to 7, matching the seven "?" in the compiled insert query.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindStringOrNull(2 + start, model.getDemourl());
    statement.bindLong(3 + start, model.getLock());
    statement.bindStringOrNull(4 + start, model.getCategoryName());
    statement.bindStringOrNull(5 + start, model.getBgurl());
    statement.bindLong(6 + start, model.getShowReward());
    statement.bindLong(7 + start, model.getTotalImage());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, New3DModel model) {
    // Placeholders 1 to 7 fill the SET list of the update query in column order.
    statement.bindStringOrNull(1, model.getName());
    statement.bindStringOrNull(2, model.getDemourl());
    statement.bindLong(3, model.getLock());
    statement.bindStringOrNull(4, model.getCategoryName());
    statement.bindStringOrNull(5, model.getBgurl());
    statement.bindLong(6, model.getShowReward());
    statement.bindLong(7, model.getTotalImage());
    // The eighth placeholder is the WHERE key, bound from the model's current name, so the update
    // looks for a row under that name.
    statement.bindStringOrNull(8, model.getName());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, New3DModel model) {
    // Only the key is bound, matching the single "?" in the delete query.
    statement.bindStringOrNull(1, model.getName());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, New3DModel model) {
    // Each value is read by column name, so column order in the cursor does not matter; a missing
    // or null column yields null for strings and 0 for ints.
    model.setName(cursor.getStringOrDefault("name"));
    model.setDemourl(cursor.getStringOrDefault("demourl"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    model.setBgurl(cursor.getStringOrDefault("bgurl"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
    model.setTotalImage(cursor.getIntOrDefault("totalImage"));
    model.getImagesItemList();
  }

  @Override
  public final boolean exists(New3DModel model, DatabaseWrapper wrapper) {
    // True when a row with the same name is found; a null name gives a clause comparing against
    // null.
    return SQLite.selectCountOf()
    .from(New3DModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(New3DModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds only the primary key, so two models with equal names count as the same row.
    clause.and(name.eq(model.getName()));
    return clause;
  }

  @Override
  public final boolean delete(New3DModel model) {
    // The parent row is deleted first; the returned flag reflects only that row, not the image
    // rows deleted after it.
    boolean deleted = super.delete(model);
    if(model.getImagesItemList() != null) {
    	FlowManager.getModelAdapter(D3ImagesItem.class).deleteAll(model.getImagesItemList());
    }
    // Clears the in-memory image list once its rows have been handed to the child adapter for
    // deletion.
    model.setImages(null);
    return deleted;
  }

  @Override
  public final boolean delete(New3DModel model, DatabaseWrapper wrapper) {
    // Same cascade as the single-argument delete, but every statement runs on the given wrapper so
    // a caller can keep both in one transaction.
    boolean deleted = super.delete(model,wrapper);
    if(model.getImagesItemList() != null) {
    	FlowManager.getModelAdapter(D3ImagesItem.class).deleteAll(model.getImagesItemList(),wrapper);
    }
    model.setImages(null);
    return deleted;
  }

  @Override
  public final boolean save(New3DModel model) {
    // The child list is saved after the parent; a null list skips the cascade and the result is
    // still the parent's outcome.
    boolean saved = super.save(model);
    if(model.getImagesItemList() != null) {
    	FlowManager.getModelAdapter(D3ImagesItem.class).saveAll(model.getImagesItemList());
    }
    return saved;
  }

  @Override
  public final long insert(New3DModel model) {
    // Returns the parent's insert result; the image inserts that follow do not change it.
    long insert = super.insert(model);
    if(model.getImagesItemList() != null) {
    	FlowManager.getModelAdapter(D3ImagesItem.class).insertAll(model.getImagesItemList());
    }
    return insert;
  }

  @Override
  public final boolean update(New3DModel model) {
    // Child rows are updated only when the list is non-null, after the parent update has run.
    boolean updated = super.update(model);
    if(model.getImagesItemList() != null) {
    	FlowManager.getModelAdapter(D3ImagesItem.class).updateAll(model.getImagesItemList());
    }
    return updated;
  }

  @Override
  public final boolean save(New3DModel model, DatabaseWrapper wrapper) {
    boolean saved = super.save(model,wrapper);
    if(model.getImagesItemList() != null) {
    	FlowManager.getModelAdapter(D3ImagesItem.class).saveAll(model.getImagesItemList(),wrapper);
    }
    return saved;
  }

  @Override
  public final long insert(New3DModel model, DatabaseWrapper wrapper) {
    long insert = super.insert(model,wrapper);
    if(model.getImagesItemList() != null) {
    	FlowManager.getModelAdapter(D3ImagesItem.class).insertAll(model.getImagesItemList(),wrapper);
    }
    return insert;
  }

  @Override
  public final boolean update(New3DModel model, DatabaseWrapper wrapper) {
    boolean updated = super.update(model,wrapper);
    if(model.getImagesItemList() != null) {
    	FlowManager.getModelAdapter(D3ImagesItem.class).updateAll(model.getImagesItemList(),wrapper);
    }
    return updated;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders, filled by bindToInsertStatement in this exact order.
    return "INSERT INTO `New3DModel`(`name`,`demourl`,`lock`,`categoryName`,`bgurl`,`showReward`,`totalImage`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `name` is the primary key, so inserting a second model with the same name conflicts with the
    // existing row.
    return "CREATE TABLE IF NOT EXISTS `New3DModel`(`name` TEXT, `demourl` TEXT, `lock` INTEGER, `categoryName` TEXT, `bgurl` TEXT, `showReward` INTEGER, `totalImage` INTEGER, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `New3DModel` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`New3DModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Eight placeholders: seven SET values and the WHERE key, filled by bindToUpdateStatement.
    return "UPDATE `New3DModel` SET `name`=?,`demourl`=?,`lock`=?,`categoryName`=?,`bgurl`=?,`showReward`=?,`totalImage`=? WHERE `name`=?";
  }
}
