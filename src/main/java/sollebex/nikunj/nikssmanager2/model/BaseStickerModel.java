/*
 * DBFlow row for one sticker picture. The table adapter reads and writes these package-private
 * fields by name, so they must stay package-visible and keep their names.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A sticker picture from the bundled sticker archive; cat_name is its folder.
 * Columns and keys are in BaseStickerModel_Table; id is given by SQLite on the first save.
 */
public class BaseStickerModel extends BaseModel {
    /**
     * Stays 0 until the first insert, when the id generated by SQLite is written back here.
     */
    int id;
    String name;
    String cat_name;
    int isdownload;
    String store_path;

    public BaseStickerModel() {
    }

    /**
     * Does not assign id, so saving the new object always inserts a row.
     */
    public BaseStickerModel(String name, String cat_name, int isdownload, String store_path) {
        this.name = name;
        this.cat_name = cat_name;
        this.isdownload = isdownload;
        this.store_path = store_path;
    }

    public String getName() {
        return name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getStore_path() {
        return store_path;
    }
}
