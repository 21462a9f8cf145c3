// Stands in for DBFlow 4.x (not served by any registry): binds the application context and finds
// the database and adapter of a model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowManager {
    private static Context context;
    private static final Set<Class<?>> loadedHolders = new HashSet<>();
    /** Model class or database class -> the database that holds it. */
    private static final Map<Class<?>, DatabaseDefinition> databases = new ConcurrentHashMap<>();

    private FlowManager() {
    }

    /** Safe to call more than once; a new application (a new process) reopens the databases. */
    public static synchronized void init(Context ctx) {
        // Unlike DBFlow, no generated database holder is loaded here; only init(FlowConfig)
        // registers databases.
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app == context) return;
        context = app;
        for (DatabaseDefinition database : new HashSet<>(databases.values())) database.close();
    }

    /** Creates each holder not loaded yet through its no-arg constructor. */
    public static synchronized void init(FlowConfig config) {
        init(config.context);
        for (Class<? extends DatabaseHolder> holderClass : config.databaseHolders) {
            if (!loadedHolders.add(holderClass)) continue;
            try {
                databases.putAll(holderClass.getDeclaredConstructor().newInstance().databaseDefinitionMap);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
            }
        }
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("FlowManager.init was not called");
        return context;
    }

    /** Takes a database class or one of its model classes. */
    public static DatabaseDefinition getDatabase(Class<?> databaseOrModel) {
        DatabaseDefinition database = databases.get(databaseOrModel);
        if (database == null) {
            throw new IllegalStateException(databaseOrModel.getName() + " is in no database holder given to FlowManager.init");
        }
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        // A class that has no adapter gives null here, where DBFlow throws InvalidDBConfiguration.
        return getDatabase(modelClass).getModelAdapterForTable(modelClass);
    }

    public static String getTableName(Class<?> modelClass) {
        return getModelAdapter(modelClass).getTableName();
    }
}
