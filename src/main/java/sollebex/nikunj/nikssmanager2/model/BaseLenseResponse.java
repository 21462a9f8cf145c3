/*
 * DBFlow row for one lens overlay picture. BaseLenseResponse_Table uses the package-private fields
 * directly, so their names must not change.
 */
package sollebex.nikunj.nikssmanager2.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A lens overlay picture from the bundled Lens archive. Columns and keys are in
 * BaseLenseResponse_Table; id is given by SQLite on the first save.
 */
public class BaseLenseResponse extends BaseModel {
    int id;
    String name;
    String cat_name;
    String src_path;

    public BaseLenseResponse() {
    }

    /**
     * Leaves id at 0, so saving this object adds a new row.
     */
    public BaseLenseResponse(String name, String cat_name, String src_path) {
        this.name = name;
        this.cat_name = cat_name;
        this.src_path = src_path;
    }

    public String getSrc_path() {
        return src_path;
    }
}
