// Stands in for DBFlow 4.x (not served by any registry): the generated holder fills this map with
// each model class and database class -> its DatabaseDefinition.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databaseDefinitionMap = new HashMap<>();
}
