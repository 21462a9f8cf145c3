/*
 * Two callbacks that a picker host implements to follow the selection as it grows and empties.
 */
package com.rs.a3dcollage.imagePicker.interfacecustom;

import com.rs.a3dcollage.imagePicker.model.MediaItem;

import java.util.List;

/**
 * Host of a GalleryFragment: told of each photo picked in the grid, and when no pick is left.
 */
public interface MediaSelectedListener {
    void onHasSelected(List<MediaItem> mediaItems);

    void onHasNoSelected();
}
