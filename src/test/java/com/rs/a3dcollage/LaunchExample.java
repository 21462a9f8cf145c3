/*
 * Drives the app from its launcher entry to MainActivity as a device would, and saves each screen
 * it passes as a PNG. launch() finds the launcher activity from the manifest and then loops over
 * screens. On each pass it captures the screen, presses its start button if there is one, drains
 * the main looper, and builds whatever activity that screen started. The loop ends when the built
 * activity is MainActivity. snap() draws the decor view into a bitmap and names the file by step
 * number and activity name, so the files sort in the order the screens appeared.
 */
package com.rs.a3dcollage;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The launch example (README: "Start"): Robolectric plays the device. It starts the app from the
 * launcher activity the manifest declares, grants what a user would be asked to grant, follows
 * each screen the app opens up to the home screen, and writes a PNG of each screen it passes to
 * target/launch/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        // Granted before any screen is created, so a screen that checks these permissions on start
        // already finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setPackage limits the query to this app's own launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match. If the manifest declares no launcher activity, get(0) throws
        // IndexOutOfBoundsException and the test fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // The launcher intent gets the resolved component, so the activity receives the intent a
        // launch would deliver. setup() runs create, start and resume and makes the window
        // visible, which gives snap a laid-out decor view.
        Activity screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        // Each pass handles one screen, and step numbers the PNGs from 1 upward.
        for (int step = 1; !(screen instanceof MainActivity); step++) {
            snap(screen, step);
            // Screens without this button must start their next screen on their own during the
            // idle that follows.
            if (screen.findViewById(R.id.btnStart) != null) {
                screen.findViewById(R.id.btnStart).performClick();
            }
            // Runs work queued on the main thread, so a start posted from a handler is recorded
            // before the intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records started intents instead of launching them, and
            // getNextStartedActivity pops the earliest one. A null means the screen started
            // nothing, which ends the run with an error that names the screen.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                throw new IllegalStateException(screen.getClass().getSimpleName() + " opened no screen");
            }
            // Builds the next screen from the recorded component name and passes the intent
            // itself, so its extras reach the new activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // Drains any work the home screen posted before it is captured.
        shadowOf(Looper.getMainLooper()).idle();
        // The final capture always uses step 9, whatever number of screens came before. For
        // example, after a splash at step 1 and a start screen at step 2, the home screen is saved
        // as file 9.
        snap(screen, 9);
        System.out.println("Reached the home screen; screens written to target/launch/");
    }

    private static void snap(Activity activity, int step) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The qualifier fixes the screen at 360x640dp xhdpi, so the decor view has a non-zero
        // size. createBitmap throws on a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/launch/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        // mkdirs creates target/launch on first use and does nothing when it already exists. A
        // file for the same step and screen is overwritten on each run.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
