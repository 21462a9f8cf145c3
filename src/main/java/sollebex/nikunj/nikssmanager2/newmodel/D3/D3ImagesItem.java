/*
 * Gson holder for one template image, read from the imageurl and name keys. parentId sits outside
 * the parsed keys and is filled through its setter. The class extends DBFlow's BaseModel, so
 * instances can also be stored as rows.
 */
package sollebex.nikunj.nikssmanager2.newmodel.D3;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One image of a template, read from the catalogue JSON. parentId is the template's name; it is
 * set after parsing, not read from the JSON.
 */
public class D3ImagesItem extends BaseModel {
    @SerializedName("imageurl")
    private String imageurl;

    @SerializedName("name")
    private String name;

    /**
     * With no annotation, Gson would match this field only to a JSON key spelled parentId; it has
     * a setter but no getter.
     */
    String parentId;

    public D3ImagesItem() {
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
