/*
 * Holds one item parsed by Gson from JSON, with image entries that can also be loaded from the
 * UniqueImagesItem table. getImagesItemList fills the list from the database when Gson left it
 * null or empty, matching rows by this model's name; getImages returns the field as is.
 */
package sollebex.nikunj.nikssmanager2.newmodel.unique;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class NewUniqueModel extends BaseModel {

    /**
     * Starts as an empty string rather than null when JSON omits the key.
     */
    @SerializedName("demourl")
    private String demourl = "";

    @SerializedName("bgurl")
    private String bgurl;


    @SerializedName("images")
    private List<UniqueImagesItem> images;

    @SerializedName("lock")
    private int lock;

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * The JSON key is capitalised "Name", unlike the lower-case keys on the other fields.
     */
    @SerializedName("Name")
    private String name;

    /**
     * showReward and totalImage have no JSON key annotation and start at 0.
     */
    private int showReward = 0;

    private int totalImage = 0;

    public List<UniqueImagesItem> getImagesItemList() {
        // A null or empty list triggers a query for rows whose parentId equals name; if that query
        // also finds nothing, the list stays empty and the next call queries again.
        if (images == null || images.isEmpty()) {
            images = SQLite.select().from(UniqueImagesItem.class).where(UniqueImagesItem_Table.parentId.eq(name)).queryList();
        }
        return images;
    }

    public void setDemourl(String demourl) {
        this.demourl = demourl;
    }

    public String getDemourl() {
        return demourl;
    }

    public void setImages(List<UniqueImagesItem> images) {
        this.images = images;
    }

    /**
     * Returns the field without the database fallback, so it may be null where getImagesItemList
     * would not be.
     */
    public List<UniqueImagesItem> getImages() {
        return images;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getLock() {
        return lock;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public String getBgurl() {
        return bgurl;
    }

    public int getShowReward() {
        return showReward;
    }

    public void setShowReward(int showReward) {
        this.showReward = showReward;
    }

    public int getTotalImage() {
        return totalImage;
    }

    public void setTotalImage(int totalImage) {
        this.totalImage = totalImage;
    }

    @Override
    public String toString() {
        // The label reads "NewLenseModel", and showReward and totalImage are left out of the
        // output.
        return
                "NewLenseModel{" +
                        "demourl = '" + demourl + '\'' +
                        ",images = '" + images + '\'' +
                        ",lock = '" + lock + '\'' +
                        ",categoryName = '" + categoryName + '\'' +
                        ",name = '" + name + '\'' +
                        ",bgurl = '" + bgurl + '\'' +
                        "}";
    }
}
