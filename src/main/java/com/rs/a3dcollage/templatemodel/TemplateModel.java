/*
 * One template layout as parsed from JSON: a background URL, canvas width and height, and lists of
 * image slots, text items and stickers. The demo image name carries neither @SerializedName nor
 * @Expose.
 */
package com.rs.a3dcollage.templatemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TemplateModel {
    @SerializedName("bgUrl")
    @Expose
    String bgUrl;
    /**
     * The field is named after its element type; the JSON key imageItems maps to it.
     */
    @SerializedName("imageItems")
    @Expose
    List<ImageItem> ImageItem;

    @SerializedName("textItems")
    @Expose
    List<TextItem> textItems;

    @SerializedName("stickerItems")
    @Expose
    List<StickerItem> stickerItems;

    @SerializedName("width")
    @Expose
    int width;

    @SerializedName("height")
    @Expose
    int height;
    String demoimg;

    /**
     * Sets neither width nor height, which stay 0 until the setters are called or Gson fills them.
     */
    public TemplateModel(String demoimg, String bgUrl, List<ImageItem> imageItem, List<TextItem> textItems, List<StickerItem> stickerItems) {
        this.demoimg = demoimg;
        this.bgUrl = bgUrl;
        ImageItem = imageItem;
        this.textItems = textItems;
        this.stickerItems = stickerItems;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public List<ImageItem> getImageItem() {
        return ImageItem;
    }

    public void setImageItem(List<ImageItem> imageItem) {
        ImageItem = imageItem;
    }

    public List<TextItem> getTextItems() {
        return textItems;
    }

    public void setTextItems(List<TextItem> textItems) {
        this.textItems = textItems;
    }

    public List<StickerItem> getStickerItems() {
        return stickerItems;
    }

    public void setStickerItems(List<StickerItem> stickerItems) {
        this.stickerItems = stickerItems;
    }

    public String getDemoimg() {
        return demoimg;
    }

    public void setDemoimg(String demoimg) {
        this.demoimg = demoimg;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
