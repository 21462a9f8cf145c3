/*
 * Holds one 3D item with its image list; Gson fills it from JSON through the SerializedName keys,
 * and it is stored as a DBFlow model. Its images live in the D3ImagesItem table, linked by each
 * image's parentId being equal to this model's name. getImagesItemList pulls them from there when
 * the list in memory is null or empty. The other accessors only read and write fields.
 */
package sollebex.nikunj.nikssmanager2.newmodel.D3;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class New3DModel extends BaseModel {
    @SerializedName("demourl")
    private String demourl;

    @SerializedName("images")
    private List<D3ImagesItem> images;

    @SerializedName("lock")
    private int lock;

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * The JSON key is the capitalised "Name" while the field is lowercase; image rows store this
     * value as their parentId.
     */
    @SerializedName("Name")
    private String name;

    @SerializedName("bgurl")
    private String bgurl;
    /**
     * showReward and totalImage have no SerializedName, so Gson matches them by field name, and
     * they stay 0 when the JSON lacks them.
     */
    private int showReward = 0;
    private int totalImage = 0;

    // Loads the images from the database when none are set yet
    public List<D3ImagesItem> getImagesItemList() {
        // An empty list counts as unset too, so a model with no stored images queries the database
        // on every call, and the query result replaces the field.
        if (images == null || images.isEmpty()) {
            images = SQLite.select().from(D3ImagesItem.class).where(D3ImagesItem_Table.parentId.eq(name)).queryList();
        }
        return images;
    }

    public void setDemourl(String demourl) {
        this.demourl = demourl;
    }

    public String getDemourl() {
        return demourl;
    }

    public void setImages(List<D3ImagesItem> images) {
        this.images = images;
    }

    /**
     * Returns the field as it is, without the database fallback of getImagesItemList, so it can be
     * null.
     */
    public List<D3ImagesItem> getImages() {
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
        // Only six fields are printed, leaving out showReward and totalImage, and images prints
        // through the list's own toString.
        return "NewLenseModel{" +
                "demourl = '" + demourl + '\'' +
                ",images = '" + images + '\'' +
                ",lock = '" + lock + '\'' +
                ",categoryName = '" + categoryName + '\'' +
                ",name = '" + name + '\'' +
                ",bgurl = '" + bgurl + '\'' +
                "}";
    }
}
