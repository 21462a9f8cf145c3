/*
 * Maps UniqueImagesItem objects to the SQLite table `UniqueImagesItem`, whose rows are keyed by
 * `imageurl` and point at a NewUniqueModel row through `parentId`. The DBFlow ModelAdapter base
 * class runs the SQL strings defined here, fills their placeholders through the bind methods and
 * reads rows back through loadFromCursor. NewUniqueModel_Table reaches this adapter through
 * FlowManager to save, insert, update and delete a parent's image list. parentId is read and
 * written as a field on the model, while the other two columns go through getters and setters.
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

public final class UniqueImagesItem_Table extends ModelAdapter<UniqueImagesItem> {
    public static final Property<String> imageurl = new Property<>(UniqueImagesItem.class, "imageurl");
    public static final Property<String> name = new Property<>(UniqueImagesItem.class, "name");
    public static final Property<String> parentId = new Property<>(UniqueImagesItem.class, "parentId");

    /**
     * Same column order as the insert placeholders in getCompiledStatementQuery.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {imageurl, name, parentId};

    /**
     * @param databaseDefinition - The {@link DatabaseDefinition} that uses this adapter.
     */
    public UniqueImagesItem_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UniqueImagesItem> getModelClass() {
        return UniqueImagesItem.class;
    }

    @Override
    public final UniqueImagesItem newInstance() {
        return new UniqueImagesItem();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quotes a bare column name with backticks so it can match a case below; a column of any
        // other table throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`imageurl`": {
                return imageurl;
            }
            case "`name`": {
                return name;
            }
            case "`parentId`": {
                return parentId;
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
    public final void bindToInsertValues(ContentValues contentValues, UniqueImagesItem model) {
        contentValues.put("`imageurl`", model.getImageurl());
        contentValues.put("`name`", model.getName());
        // parentId is taken straight from the field; a null value is stored as NULL by
        // ContentValues.
        contentValues.put("`parentId`", model.parentId);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, UniqueImagesItem model, int start) {
        // start shifts all three placeholders: with start 0, imageurl, name and parentId bind at
        // 1, 2 and 3.
        sqLiteStatement.bindStringOrNull(1 + start, model.getImageurl());
        sqLiteStatement.bindStringOrNull(2 + start, model.getName());
        sqLiteStatement.bindStringOrNull(3 + start, model.parentId);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, UniqueImagesItem model) {
        sqLiteStatement.bindStringOrNull(1, model.getImageurl());
        sqLiteStatement.bindStringOrNull(2, model.getName());
        sqLiteStatement.bindStringOrNull(3, model.parentId);
        // Index 4 is the WHERE `imageurl`=? key, bound from the same getter as index 1, so an
        // update finds the row by its current imageurl and writes that key back unchanged.
        sqLiteStatement.bindStringOrNull(4, model.getImageurl());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, UniqueImagesItem model) {
        // Binds the imageurl key for getDeleteStatementQuery.
        sqLiteStatement.bindStringOrNull(1, model.getImageurl());
    }

    @Override
    public final String getCreationQuery() {
        // The parent table name comes from FlowManager when the query is built. With NO ACTION on
        // both update and delete, item rows are never cascaded when a parent is renamed or
        // removed; whether SQLite refuses the change depends on foreign key enforcement being on
        // for the connection.
        return "CREATE TABLE IF NOT EXISTS `UniqueImagesItem`(`imageurl` TEXT, `name` TEXT, `parentId` TEXT, PRIMARY KEY(`imageurl`), FOREIGN KEY(`parentId`) REFERENCES " + FlowManager.getTableName(NewUniqueModel.class) + "(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(FlowCursor flowCursor, UniqueImagesItem model) {
        model.setImageurl(flowCursor.getStringOrDefault("imageurl"));
        model.setName(flowCursor.getStringOrDefault("name"));
        // parentId is assigned to the field directly, with the same default fallback as the other
        // columns.
        model.parentId = flowCursor.getStringOrDefault("parentId");
    }

    @Override
    public final boolean exists(UniqueImagesItem model, DatabaseWrapper databaseWrapper) {
        // True when any row has this model's imageurl, regardless of its name or parentId.
        return SQLite.selectCountOf()
                .from(UniqueImagesItem.class).where(getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(UniqueImagesItem model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key is imageurl alone, matching PRIMARY KEY(`imageurl`) in getCreationQuery.
        clause.and(imageurl.eq(model.getImageurl()));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `UniqueImagesItem`(`imageurl`,`name`,`parentId`) VALUES (?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `UniqueImagesItem` WHERE `imageurl`=?";
    }

    @Override
    public final String getTableName() {
        return "`UniqueImagesItem`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Four placeholders: three SET values, then the WHERE key, in the order bound by
        // bindToUpdateStatement.
        return "UPDATE `UniqueImagesItem` SET `imageurl`=?,`name`=?,`parentId`=? WHERE `imageurl`=?";
    }
}
