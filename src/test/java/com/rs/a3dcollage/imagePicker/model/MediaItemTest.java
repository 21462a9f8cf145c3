/*
 * Checks that a selection list parceled inside a Bundle comes back as a mutable ArrayList that
 * finds and removes items by value. After the round trip a pick is added, the old item is found at
 * index 0 and then dropped, leaving only the new one.
 */
package com.rs.a3dcollage.imagePicker.model;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MediaItemTest {

    @Test
    public void aSavedSelectionStillFindsAndDropsItsItems() {
        MediaOptions options = new MediaOptions.Builder().canSelectMultiPhoto(true)
                .setMediaListSelected(Arrays.asList(new MediaItem(1, Uri.parse("content://media/external/images/media/7")))).build();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_media_options", options);
        Parcel parcel = Parcel.obtain();
        // Writing and rereading the whole Bundle sends MediaOptions through its Parcelable code;
        // reading needs its class loader to rebuild it.
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(MediaOptions.class.getClassLoader());

        // GalleryFragment casts the list to ArrayList when it saves and adds picks to it.
        ArrayList<MediaItem> selected = (ArrayList<MediaItem>) ((MediaOptions) restored.getParcelable("extra_media_options")).getMediaListSelected();
        selected.add(new MediaItem(1, Uri.parse("content://media/external/images/media/8")));
        // A fresh item built with the same arguments must equal the restored one.
        assertEquals(0, selected.indexOf(new MediaItem(1, Uri.parse("content://media/external/images/media/7"))));
        selected.remove(new MediaItem(1, Uri.parse("content://media/external/images/media/7")));
        assertEquals(Arrays.asList(new MediaItem(1, Uri.parse("content://media/external/images/media/8"))), selected);
    }
}
