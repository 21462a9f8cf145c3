/*
 * Holds the record for one downloaded item, whose fields are filled by Gson from JSON or by its
 * table adapter from the database. The adapter uses the no-argument constructor and the setters,
 * and keys rows by folderpath.
 */
package sollebex.nikunj.nikssmanager2.newmodel.unique;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class DownloadedNewUniqueModel extends BaseModel {
    /**
     * JSON keys for Gson; lock and showReward carry no annotation, so Gson matches them by their
     * field names.
     */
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
     * Starts at 0 and is not set by the five-argument constructor, so it only changes through its
     * setter or when Gson or the adapter fills it.
     */
    private int showReward = 0;

    public DownloadedNewUniqueModel(String demoUrl, String folderpath, String demoUrl_path, String name, int lock) {
        this.demoUrl = demoUrl;
        this.folderpath = folderpath;
        this.demoUrl_path = demoUrl_path;
        this.name = name;
        this.lock = lock;
    }

    /**
     * Needed by the table adapter's newInstance, which builds an empty model before loading a
     * cursor row into it.
     */
    public DownloadedNewUniqueModel() {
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
