/*
 * Maps D3ImagesItem objects to the D3ImagesItem table for DBFlow, keyed by the imageurl text
 * column rather than a generated id. Each row's parentId refers to the name column of the
 * New3DModel table, and New3DModel.getImagesItemList uses that link to find its images. Values
 * pass through the model's getters and setters, except parentId, which is read and written as a
 * field directly.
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

public final class D3ImagesItem_Table extends ModelAdapter<D3ImagesItem> {
  public static final Property<String> imageurl = new Property<String>(D3ImagesItem.class, "imageurl");

  public static final Property<String> name = new Property<String>(D3ImagesItem.class, "name");

  public static final Property<String> parentId = new Property<String>(D3ImagesItem.class, "parentId");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{imageurl,name,parentId};

  public D3ImagesItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<D3ImagesItem> getModelClass() {
    return D3ImagesItem.class;
  }

  @Override
  public final D3ImagesItem newInstance() {
    return new D3ImagesItem();
  }

  @Override
  public final Property getProperty(String name) {
    // Both plain and backtick-quoted column names match; any other name throws
    // IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`imageurl`": {
        return imageurl;
      }
      case "`name`": {
        // Qualified with the class name because the parameter called name shadows the static
        // column field.
        return D3ImagesItem_Table.name;
      }
      case "`parentId`": {
        return parentId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`D3ImagesItem`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists every column, imageurl among them, because the key comes from the model and not from
    // the database.
    return "INSERT INTO `D3ImagesItem`(`imageurl`,`name`,`parentId`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The fourth placeholder matches the row by the model's current imageurl, so changing imageurl
    // on a model before updating targets the row with the new value, not the old one.
    return "UPDATE `D3ImagesItem` SET `imageurl`=?,`name`=?,`parentId`=? WHERE `imageurl`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `D3ImagesItem` WHERE `imageurl`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The parent table name is looked up at run time through FlowManager, and NO ACTION on update
    // and delete means changes to a New3DModel row do not cascade to its images.
    return "CREATE TABLE IF NOT EXISTS `D3ImagesItem`(`imageurl` TEXT, `name` TEXT, `parentId` TEXT, PRIMARY KEY(`imageurl`), FOREIGN KEY(`parentId`) REFERENCES "+FlowManager.getTableName(New3DModel.class)+"(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, D3ImagesItem model) {
    values.put("`imageurl`", model.getImageurl());
    values.put("`name`", model.getName());
    values.put("`parentId`", model.parentId);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, D3ImagesItem model,
      int start) {
    // Indexes are start plus the column's position, so with start 0 imageurl, name and parentId go
    // to 1, 2 and 3.
    statement.bindStringOrNull(1 + start, model.getImageurl());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.parentId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, D3ImagesItem model) {
    statement.bindStringOrNull(1, model.getImageurl());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.parentId);
    // Index 4 is the WHERE key and repeats imageurl.
    statement.bindStringOrNull(4, model.getImageurl());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, D3ImagesItem model) {
    statement.bindStringOrNull(1, model.getImageurl());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, D3ImagesItem model) {
    model.setImageurl(cursor.getStringOrDefault("imageurl"));
    model.setName(cursor.getStringOrDefault("name"));
    // parentId is set as a field, not through a setter; a missing or NULL column takes the
    // cursor's default.
    model.parentId = cursor.getStringOrDefault("parentId");
  }

  @Override
  public final boolean exists(D3ImagesItem model, DatabaseWrapper wrapper) {
    // No key pre-check comes first here, so every call runs the count query.
    return SQLite.selectCountOf()
    .from(D3ImagesItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper); 
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(D3ImagesItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The single condition on imageurl identifies the row, matching the PRIMARY KEY in the
    // creation query.
    clause.and(imageurl.eq(model.getImageurl()));
    return clause;
  }
}
