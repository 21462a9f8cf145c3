/*
 * Describes the database to DBFlow and registers one model adapter for each of its ten tables with
 * the shared holder. It also fixes the database name, version and flags: foreign keys, consistency
 * checks and backup are all off, and the definition is tied to the NikDataBase class.
 */
package com.raizlabs.android.dbflow.config;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse_Table;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.D3ImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.DownloadedNewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.UniqueImagesItem_Table;

/**
 * This is generated code. Please do not modify. Structure for NikDataBase
 */
public final class NikDataBaseNikDataBase_Database extends DatabaseDefinition {
  /**
   * Each table adapter receives this definition, so it knows which database owns it. The adapter
   * is then added to the holder, where DBFlow looks up models by class.
   */
  public NikDataBaseNikDataBase_Database(DatabaseHolder holder) {
    addModelAdapter(new BaseBGModel_Table(this), holder);
    addModelAdapter(new BaseFrameModel_Table(this), holder);
    addModelAdapter(new BaseLenseResponse_Table(this), holder);
    addModelAdapter(new BaseStickerModel_Table(this), holder);
    addModelAdapter(new D3ImagesItem_Table(this), holder);
    addModelAdapter(new DownloadedNew3DModel_Table(this), holder);
    addModelAdapter(new DownloadedNewUniqueModel_Table(this), holder);
    addModelAdapter(new New3DModel_Table(this), holder);
    addModelAdapter(new NewUniqueModel_Table(this), holder);
    addModelAdapter(new UniqueImagesItem_Table(this), holder);

  }

  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return NikDataBase.class;
  }

  @Override
  public final int getDatabaseVersion() {
    // SQLite compares this number with the version stored on the device, and raising it runs the
    // upgrade path for existing installs.
    return 2;
  }

  @Override
  public final String getDatabaseName() {
    // Existing data is opened under this name, so renaming it points the app at a different, empty
    // database.
    return "DatabaseManager";
  }
}
