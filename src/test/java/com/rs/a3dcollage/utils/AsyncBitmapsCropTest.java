/*
 * Tests for AsyncBitmapsCrop.AsyncBitmapCropExecute, which reads picture URIs in the background
 * and bounds each bitmap by the given size. It reports through a listener on the main thread:
 * first the start, then either the bitmap list or a failure. crop() runs it and collects the
 * callbacks in order, and each test checks that sequence and the bitmaps.
 */
package com.rs.a3dcollage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AsyncBitmapsCropTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Callback names in arrival order; the outcome is always the second entry.
     */
    private final List<String> events = new ArrayList<>();
    private List<Bitmap> result;

    /**
     * A blank JPEG of the given size; only its dimensions matter.
     */
    private Uri picture(String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs it as N_uniqframeeditor does and waits for its report on the main thread. */
    private void crop(Uri... uris) throws Exception {
        AsyncBitmapsCrop.AsyncBitmapCropExecute(RuntimeEnvironment.getApplication(), Arrays.asList(uris), 600,
                new AsyncBitmapsCrop.OnBitmapCropListener() {
                    @Override
                    public void onBitmapCropStart() {
                        events.add("start");
                    }

                    @Override
                    public void onBitmapCropSuccess(List<Bitmap> bitmaps) {
                        events.add("success");
                        result = bitmaps;
                    }

                    @Override
                    public void onBitmapCriopFaile() {
                        events.add("fail");
                    }
                });
        // Polls until the start and an outcome have arrived, idling the main looper so posted
        // callbacks run. After about five seconds it stops without failing, and the assertions
        // then see a short list.
        for (int i = 0; i < 500 && events.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void givesOneBitmapPerPictureInOrderWithinTheAskedSize() throws Exception {
        crop(picture("wide.jpg", 1800, 1200), picture("tall.jpg", 300, 450));
        assertEquals(Arrays.asList("start", "success"), events);
        assertEquals(2, result.size());
        // 1800x1200 shrinks by 3 to 600x400 and keeps its shape, while 300x450 already fits within
        // 600 and stays as it is.
        assertEquals(Arrays.asList(600, 400, 300, 450), Arrays.asList(result.get(0).getWidth(), result.get(0).getHeight(),
                result.get(1).getWidth(), result.get(1).getHeight()));
        // N_uniqframeeditor copies each with its own config.
        assertNotNull(result.get(0).getConfig());
    }

    @Test
    public void failsWhenAPictureCannotBeRead() throws Exception {
        File broken = folder.newFile("broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes());
        }
        // One unreadable picture fails the whole run even after a good one, and no partial list is
        // reported.
        crop(picture("good.jpg", 800, 600), Uri.fromFile(broken));
        assertEquals(Arrays.asList("start", "fail"), events);
    }
}
