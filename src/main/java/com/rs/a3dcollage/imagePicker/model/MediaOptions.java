/*
 * Holds a picker's permissions (several photos, several videos, both kinds) together with the list
 * that collects the picks. Options are created through the Builder or restored from a Parcel.
 */
package com.rs.a3dcollage.imagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a GalleryFragment may pick (several photos, several videos, both kinds) and the list its
 * picks are added to. Made with the Builder.
 */
public class MediaOptions implements Parcelable {
    private boolean canSelectMultiPhoto;
    private boolean canSelectMultiVideo;
    private boolean canSelectBothPhotoVideo;
    private ArrayList<MediaItem> mediaListSelected;

    /**
     * Takes the builder's list by reference, not as a copy, so options built twice from one
     * Builder share a single list.
     */
    private MediaOptions(Builder builder) {
        canSelectMultiPhoto = builder.canSelectMultiPhoto;
        canSelectMultiVideo = builder.canSelectMultiVideo;
        canSelectBothPhotoVideo = builder.canSelectBothPhotoVideo;
        mediaListSelected = builder.mediaListSelected;
    }

    /**
     * Field order must mirror writeToParcel exactly: the three flags as ints (non-zero meaning
     * true), then the typed list.
     */
    protected MediaOptions(Parcel in) {
        canSelectMultiPhoto = in.readInt() != 0;
        canSelectMultiVideo = in.readInt() != 0;
        canSelectBothPhotoVideo = in.readInt() != 0;
        mediaListSelected = in.createTypedArrayList(MediaItem.CREATOR);
    }

    public boolean canSelectPhotoAndVideo() {
        return canSelectBothPhotoVideo;
    }

    /** Photos can be picked unless the options ask for videos alone. */
    public boolean canSelectPhoto() {
        // With all flags false, photos are allowed. Only multiVideo true with multiPhoto and both
        // false gives false.
        return canSelectBothPhotoVideo || canSelectMultiPhoto || !canSelectMultiVideo;
    }

    public boolean canSelectMultiPhoto() {
        return canSelectMultiPhoto;
    }

    public boolean canSelectMultiVideo() {
        return canSelectMultiVideo;
    }

    /** The live list, never null: picks are added to it. */
    public List<MediaItem> getMediaListSelected() {
        return mediaListSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1 or 0 ints, and the Parcel constructor reads them back in this
        // same order.
        dest.writeInt(canSelectMultiPhoto ? 1 : 0);
        dest.writeInt(canSelectMultiVideo ? 1 : 0);
        dest.writeInt(canSelectBothPhotoVideo ? 1 : 0);
        dest.writeTypedList(mediaListSelected);
    }

    public static final Creator<MediaOptions> CREATOR = new Creator<MediaOptions>() {
        @Override
        public MediaOptions createFromParcel(Parcel in) {
            return new MediaOptions(in);
        }

        @Override
        public MediaOptions[] newArray(int size) {
            return new MediaOptions[size];
        }
    };

    public static class Builder {
        private boolean canSelectMultiPhoto;
        private boolean canSelectMultiVideo;
        private boolean canSelectBothPhotoVideo;
        /**
         * Starts as an empty list, so build() never hands out a null list even if
         * setMediaListSelected is never called.
         */
        private ArrayList<MediaItem> mediaListSelected = new ArrayList<MediaItem>();

        public Builder() {
        }

        public Builder canSelectMultiPhoto(boolean canSelectMultiPhoto) {
            this.canSelectMultiPhoto = canSelectMultiPhoto;
            return this;
        }

        public Builder canSelectMultiVideo(boolean canSelectMultiVideo) {
            this.canSelectMultiVideo = canSelectMultiVideo;
            return this;
        }

        /**
         * Only turns the flag on. Once set on a Builder, it cannot be cleared.
         */
        public Builder canSelectBothPhotoVideo() {
            canSelectBothPhotoVideo = true;
            return this;
        }

        /** The given items are copied into the options' own list, so the list may be any kind. */
        public Builder setMediaListSelected(List<MediaItem> mediaListSelected) {
            // Passing null makes the ArrayList copy constructor throw.
            this.mediaListSelected = new ArrayList<MediaItem>(mediaListSelected);
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
