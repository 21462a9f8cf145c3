/*
 * Maps NewUniqueModel objects to the SQLite table `NewUniqueModel` for the DBFlow ModelAdapter
 * base class. The base class runs the SQL strings defined below, fills their placeholders through
 * the bind methods and reads rows back through loadFromCursor. Rows are keyed by `name` alone: the
 * primary condition clause, the delete statement and the update WHERE all match on it. Each save,
 * insert, update and delete override first runs the base operation on the model's own row. When
 * getImagesItemList() is non-null, it then applies the same operation to that list through the
 * UniqueImagesItem adapter, passing the same DatabaseWrapper where one is given.
 */
package sollebex.nikunj.nikssmanager2.newmodel.unique;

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

public final class NewUniqueModel_Table extends ModelAdapter<NewUniqueModel> {
    public static final Property<String> name = new Property<>(NewUniqueModel.class, "name");
    public static final Property<String> demourl = new Property<>(NewUniqueModel.class, "demourl");
    public static final Property<Integer> lock = new Property<>(NewUniqueModel.class, "lock");
    public static final Property<String> categoryName = new Property<>(NewUniqueModel.class, "categoryName");
    public static final Property<String> bgurl = new Property<>(NewUniqueModel.class, "bgurl");
    public static final Property<Integer> showReward = new Property<>(NewUniqueModel.class, "showReward");
    public static final Property<Integer> totalImage = new Property<>(NewUniqueModel.class, "totalImage");

    /**
     * Holds the columns in the same order as getCompiledStatementQuery and the bind methods, so
     * the property at index i corresponds to insert placeholder i + 1.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {name, demourl, lock, categoryName, bgurl, showReward, totalImage};

    /**
     * @param databaseDefinition - The {@link DatabaseDefinition} that uses this adapter.
     */
    public NewUniqueModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<NewUniqueModel> getModelClass() {
        return NewUniqueModel.class;
    }

    @Override
    public final NewUniqueModel newInstance() {
        return new NewUniqueModel();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Normalises the argument to its backtick-quoted form, so a bare name such as name reaches
        // the `name` case; any other string, including a column of another table, falls to the
        // default and throws.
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
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, NewUniqueModel model) {
        // The keys carry backticks to match the quoted column names in getCreationQuery.
        contentValues.put("`name`", model.getName());
        contentValues.put("`demourl`", model.getDemourl());
        contentValues.put("`lock`", model.getLock());
        contentValues.put("`categoryName`", model.getCategoryName());
        contentValues.put("`bgurl`", model.getBgurl());
        contentValues.put("`showReward`", model.getShowReward());
        contentValues.put("`totalImage`", model.getTotalImage());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, NewUniqueModel model, int start) {
        // Placeholders follow the column order of getCompiledStatementQuery, and start shifts them
        // all: with start 0, name binds at 1 and totalImage at 7.
        sqLiteStatement.bindStringOrNull(1 + start, model.getName());
        sqLiteStatement.bindStringOrNull(2 + start, model.getDemourl());
        // The three integer columns go through bindLong, which has no null path, while the string
        // columns use bindStringOrNull.
        sqLiteStatement.bindLong(3 + start, model.getLock());
        sqLiteStatement.bindStringOrNull(4 + start, model.getCategoryName());
        sqLiteStatement.bindStringOrNull(5 + start, model.getBgurl());
        sqLiteStatement.bindLong(6 + start, model.getShowReward());
        sqLiteStatement.bindLong(7 + start, model.getTotalImage());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, NewUniqueModel model) {
        // Indices 1 to 7 fill the SET list of getUpdateStatementQuery in column order.
        sqLiteStatement.bindStringOrNull(1, model.getName());
        sqLiteStatement.bindStringOrNull(2, model.getDemourl());
        sqLiteStatement.bindLong(3, model.getLock());
        sqLiteStatement.bindStringOrNull(4, model.getCategoryName());
        sqLiteStatement.bindStringOrNull(5, model.getBgurl());
        sqLiteStatement.bindLong(6, model.getShowReward());
        sqLiteStatement.bindLong(7, model.getTotalImage());
        // Index 8 is the WHERE `name`=? key; because index 1 also binds getName(), the row is
        // found by its current name and that name is written back unchanged.
        sqLiteStatement.bindStringOrNull(8, model.getName());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, NewUniqueModel model) {
        // Binds the only placeholder of getDeleteStatementQuery, the `name` key.
        sqLiteStatement.bindStringOrNull(1, model.getName());
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, NewUniqueModel model) {
        // Values are read by column name rather than by position, so the cursor's column order
        // does not matter, and the OrDefault getters fall back to a default value instead of
        // reading the column directly.
        model.setName(flowCursor.getStringOrDefault("name"));
        model.setDemourl(flowCursor.getStringOrDefault("demourl"));
        model.setLock(flowCursor.getIntOrDefault("lock"));
        model.setCategoryName(flowCursor.getStringOrDefault("categoryName"));
        model.setBgurl(flowCursor.getStringOrDefault("bgurl"));
        model.setShowReward(flowCursor.getIntOrDefault("showReward"));
        model.setTotalImage(flowCursor.getIntOrDefault("totalImage"));
        model.getImagesItemList();
    }

    @Override
    public final boolean exists(NewUniqueModel model, DatabaseWrapper databaseWrapper) {
        // Counts rows matching the name key through the given wrapper, so a model whose name is
        // already stored reports true whatever its other fields hold.
        return SQLite.selectCountOf()
                .from(NewUniqueModel.class).where(getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(NewUniqueModel model) {
        // Built from name alone, matching PRIMARY KEY(`name`) in getCreationQuery; exists uses it
        // to find this model's row.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(name.eq(model.getName()));
        return clause;
    }

    @Override
    public final boolean delete(NewUniqueModel model) {
        // The parent row is deleted first, and the returned value is the parent's result alone;
        // the outcome of the image deletes is not folded into it.
        boolean deleted = super.delete(model);
        // Image rows are deleted only when the list is non-null; with a null list, any stored
        // UniqueImagesItem rows stay in place.
        if (model.getImagesItemList() != null) {
            FlowManager.getModelAdapter(UniqueImagesItem.class).deleteAll(model.getImagesItemList());
        }
        // Clears the model's images after the delete, whether or not the parent row was removed.
        model.setImages(null);
        return deleted;
    }

    @Override
    public final boolean delete(NewUniqueModel model, DatabaseWrapper databaseWrapper) {
        // Works like delete(model), except that the parent and image deletes both run on the
        // supplied wrapper.
        boolean deleted = super.delete(model, databaseWrapper);
        if (model.getImagesItemList() != null) {
            FlowManager.getModelAdapter(UniqueImagesItem.class).deleteAll(model.getImagesItemList(), databaseWrapper);
        }
        model.setImages(null);
        return deleted;
    }

    @Override
    public final boolean save(NewUniqueModel model) {
        // Saves this row through the base class and then saves each image item; a null list skips
        // the images, and the returned boolean is the parent's result only.
        boolean saved = super.save(model);
        if (model.getImagesItemList() != null) {
            FlowManager.getModelAdapter(UniqueImagesItem.class).saveAll(model.getImagesItemList());
        }
        return saved;
    }

    @Override
    public final long insert(NewUniqueModel model) {
        // Returns the base class's insert result for the parent row; the image items are inserted
        // afterwards, and only when the list is non-null.
        long inserted = super.insert(model);
        if (model.getImagesItemList() != null) {
            FlowManager.getModelAdapter(UniqueImagesItem.class).insertAll(model.getImagesItemList());
        }
        return inserted;
    }

    @Override
    public final boolean update(NewUniqueModel model) {
        // Updates the parent row first, then the image items when the list is non-null; the
        // returned value reflects only the parent update.
        boolean updated = super.update(model);
        if (model.getImagesItemList() != null) {
            FlowManager.getModelAdapter(UniqueImagesItem.class).updateAll(model.getImagesItemList());
        }
        return updated;
    }

    @Override
    public final boolean save(NewUniqueModel model, DatabaseWrapper wrapper) {
        // These wrapper variants mirror save, insert and update above, and hand the same wrapper
        // to both the parent call and the child call.
        boolean saved = super.save(model, wrapper);
        if (model.getImagesItemList() != null) {
            FlowManager.getModelAdapter(UniqueImagesItem.class).saveAll(model.getImagesItemList(), wrapper);
        }
        return saved;
    }

    @Override
    public final long insert(NewUniqueModel model, DatabaseWrapper wrapper) {
        long inserted = super.insert(model, wrapper);
        if (model.getImagesItemList() != null) {
            FlowManager.getModelAdapter(UniqueImagesItem.class).insertAll(model.getImagesItemList(), wrapper);
        }
        return inserted;
    }

    @Override
    public final boolean update(NewUniqueModel model, DatabaseWrapper wrapper) {
        boolean updated = super.update(model, wrapper);
        if (model.getImagesItemList() != null) {
            FlowManager.getModelAdapter(UniqueImagesItem.class).updateAll(model.getImagesItemList(), wrapper);
        }
        return updated;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Seven placeholders, in the column order used by bindToInsertStatement and
        // ALL_COLUMN_PROPERTIES.
        return "INSERT INTO `NewUniqueModel`(`name`,`demourl`,`lock`,`categoryName`,`bgurl`,`showReward`,`totalImage`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // `name` is the only key, and no column has NOT NULL or a default; IF NOT EXISTS leaves an
        // existing table as it is when the statement runs again.
        return "CREATE TABLE IF NOT EXISTS `NewUniqueModel`(`name` TEXT, `demourl` TEXT, `lock` INTEGER, `categoryName` TEXT, `bgurl` TEXT, `showReward` INTEGER, `totalImage` INTEGER, PRIMARY KEY(`name`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `NewUniqueModel` WHERE `name`=?";
    }

    @Override
    public final String getTableName() {
        return "`NewUniqueModel`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Eight placeholders: the seven SET values, then the WHERE key, matching the indices in
        // bindToUpdateStatement.
        return "UPDATE `NewUniqueModel` SET `name`=?,`demourl`=?,`lock`=?,`categoryName`=?,`bgurl`=?,`showReward`=?,`totalImage`=? WHERE `name`=?";
    }
}
