/*
 * Holds one downloaded 3D item as both a DBFlow row and a Gson object. The four string fields map
 * JSON keys through SerializedName, while lock and showReward have no annotation and use their
 * field names. The accessors only read and write fields, and DownloadedNew3DModel_Table goes
 * through them for every column.
 */
package sollebex.nikunj.nikssmanager2.newmodel.D3;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadedNew3DModel extends BaseModel {
    @SerializedName("demoUrl")
    private String demoUrl;

    @SerializedName("folderpath")
    private String folderpath;

    @SerializedName("demoUrl_path")
    private String demoUrl_path;

    @SerializedName("name")
    private String name;

    private int lock;
    /**
     * Starts at 0 and is not set by the five-argument constructor, so it stays 0 until
     * setShowReward is called.
     */
    private int showReward = 0;

    /**
     * The no-argument form that the table adapter's newInstance uses before loadFromCursor fills
     * the fields.
     */
    public DownloadedNew3DModel() {
    }

    public DownloadedNew3DModel(String demoUrl, String folderpath, String demoUrl_path, String name, int lock) {
        this.demoUrl = demoUrl;
        this.folderpath = folderpath;
        this.demoUrl_path = demoUrl_path;
        this.name = name;
        this.lock = lock;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public String getFolderpath() {
        return folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public String getDemoUrl_path() {
        return demoUrl_path;
    }

    public void setDemoUrl_path(String demoUrl_path) {
        this.demoUrl_path = demoUrl_path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getShowReward() {
        return showReward;
    }

    public void setShowReward(int showReward) {
        this.showReward = showReward;
    }
}
