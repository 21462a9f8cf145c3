// Stands in for DBFlow 4.x (not served by any registry): the select / selectCountOf / delete /
// update chains, run as real SQL on the model's database with the values bound as ? parameters.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public final class SQLite {
    private SQLite() {
    }

    public static Select select(IProperty... properties) {
        // The properties are ignored and every column is read with SELECT *, where DBFlow selects
        // only the ones given.
        return new Select();
    }

    /** count() and hasData() count the rows whichever select began the chain. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select();
    }

    public static <T> Query<T> delete(Class<T> table) {
        return new Query<>(table, "DELETE FROM ");
    }

    public static <T> Query<T> update(Class<T> table) {
        return new Query<>(table, "UPDATE ");
    }

    public static final class Select {
        public <T> Query<T> from(Class<T> table) {
            return new Query<>(table, "SELECT * FROM ");
        }
    }

    /** One statement on one table, built up by the chain and run by its last call. */
    public static final class Query<T> {
        private final Class<T> table;
        private final String head;
        private OperatorGroup set;
        private final OperatorGroup where = OperatorGroup.clause();
        private String groupBy = "";
        private String orderBy = "";

        Query(Class<T> table, String verb) {
            this.table = table;
            head = verb + FlowManager.getTableName(table);
        }

        public Query<T> set(OperatorGroup... values) {
            set = OperatorGroup.clause();
            for (OperatorGroup value : values) set.and(value);
            return this;
        }

        public Query<T> where(OperatorGroup... conditions) {
            for (OperatorGroup condition : conditions) where.and(condition);
            return this;
        }

        public Query<T> groupBy(IProperty... properties) {
            StringBuilder sql = new StringBuilder(" GROUP BY ");
            for (int i = 0; i < properties.length; i++) sql.append(i > 0 ? "," : "").append(properties[i].getQuery());
            // Each call replaces the earlier grouping, where DBFlow adds further GROUP BY terms.
            groupBy = sql.toString();
            return this;
        }

        public Query<T> orderBy(IProperty property, boolean ascending) {
            // Each call replaces the earlier ordering, where DBFlow adds further ORDER BY terms.
            orderBy = " ORDER BY " + property.getQuery() + (ascending ? " ASC" : " DESC");
            return this;
        }

        private String sql(String head, List<Object> args) {
            StringBuilder sql = new StringBuilder(head);
            if (set != null) sql.append(" SET ").append(set.toSql(false, args));
            if (!where.isEmpty()) sql.append(" WHERE ").append(where.toSql(true, args));
            return sql.append(groupBy).append(orderBy).toString();
        }

        private DatabaseWrapper database() {
            return FlowManager.getDatabase(table).getWritableDatabase();
        }

        /** Never null. */
        public List<T> queryList() {
            return rows("");
        }

        /** Null when no row matches. */
        public T querySingle() {
            List<T> rows = rows(" LIMIT 1");
            return rows.isEmpty() ? null : rows.get(0);
        }

        private List<T> rows(String limit) {
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
            final List<Object> args = new ArrayList<>();
            String sql = sql(head, args) + limit;
            List<T> rows = new ArrayList<>();
            Cursor cursor = database().getDatabase().rawQueryWithFactory((db, driver, editTable, query) -> {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }, sql, null, null);
            try (FlowCursor flowCursor = new FlowCursor(cursor)) {
                while (flowCursor.moveToNext()) {
                    T model = adapter.newInstance();
                    adapter.loadFromCursor(flowCursor, model);
                    rows.add(model);
                }
            }
            return rows;
        }

        public long count() {
            return count(database());
        }

        public boolean hasData(DatabaseWrapper wrapper) {
            return count(wrapper) > 0;
        }

        private long count(DatabaseWrapper wrapper) {
            List<Object> args = new ArrayList<>();
            try (SQLiteStatement statement = compile(wrapper.getDatabase(),
                    sql("SELECT COUNT(*) FROM " + FlowManager.getTableName(table), args), args)) {
                return statement.simpleQueryForLong();
            }
        }

        /** Runs the delete or update. */
        public void execute() {
            List<Object> args = new ArrayList<>();
            try (SQLiteStatement statement = compile(database().getDatabase(), sql(head, args), args)) {
                statement.executeUpdateDelete();
            }
        }

        public AsyncQuery async() {
            return new AsyncQuery(this);
        }
    }

    public static final class AsyncQuery {
        private final Query<?> query;

        AsyncQuery(Query<?> query) {
            this.query = query;
        }

        /** Runs the delete or update on a background thread. */
        public void execute() {
            // Uses the shared AsyncTask pool, so queued statements may run at once and in any
            // order, where DBFlow runs them one by one on its own transaction queue.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(query::execute);
        }
    }

    private static SQLiteStatement compile(SQLiteDatabase db, String sql, List<Object> args) {
        SQLiteStatement statement = db.compileStatement(sql);
        bind(statement, args);
        return statement;
    }

    private static void bind(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) program.bindNull(i + 1);
            else if (value instanceof Number) program.bindLong(i + 1, ((Number) value).longValue());
            else program.bindString(i + 1, value.toString());
        }
    }
}
