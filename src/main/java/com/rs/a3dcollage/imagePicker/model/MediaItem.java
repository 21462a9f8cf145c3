/*
 * A parcelable value type that names one photo or video by type and content uri. Its equals and
 * hashCode let collections match items.
 */
package com.rs.a3dcollage.imagePicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo (type 1) or video (type 2) of the device, by its uri. Two items are equal when type and
 * uri are, so a selection list finds an item again from a fresh cursor row.
 */
public class MediaItem implements Parcelable {
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;

    private int type;
    private Uri uriOrigin;

    public MediaItem(int type, Uri uriOrigin) {
        this.type = type;
        this.uriOrigin = uriOrigin;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: type first, then uri. Changing
     * one order without the other corrupts unparcelled items.
     */
    protected MediaItem(Parcel in) {
        type = in.readInt();
        uriOrigin = in.readParcelable(Uri.class.getClassLoader());
    }

    public int getType() {
        return type;
    }

    public Uri getUriOrigin() {
        return uriOrigin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof MediaItem))
            return false;
        MediaItem other = (MediaItem) o;
        // Both fields must match. A null uri equals only another null uri.
        return type == other.type && (uriOrigin == null ? other.uriOrigin == null : uriOrigin.equals(other.uriOrigin));
    }

    @Override
    public int hashCode() {
        // Consistent with equals. For type 1 and a uri whose hash is h, the result is 31 + h, and
        // a null uri contributes 0.
        return 31 * type + (uriOrigin == null ? 0 : uriOrigin.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(uriOrigin, flags);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
