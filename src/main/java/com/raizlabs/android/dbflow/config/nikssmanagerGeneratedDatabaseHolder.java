/*
 * Registers the module's databases with DBFlow: the constructor builds
 * NikDataBaseNikDataBase_Database and passes it this holder.
 */
package com.raizlabs.android.dbflow.config;

/**
 * Holds the module's databases: NikDataBase and its tables.
 */
public final class nikssmanagerGeneratedDatabaseHolder extends DatabaseHolder {
  public nikssmanagerGeneratedDatabaseHolder() {
    new NikDataBaseNikDataBase_Database(this);
  }
}
