/*
 * Checks that the template activity shows the processing dialog, and that dismissing it and asking
 * for the loading dialog hides it and shows a LoadDialog instead. The main looper is idled after
 * each show so queued main-thread work has run before the latest dialog is read.
 */
package com.rs.a3dcollage.imagePicker.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.rs.a3dcollage.imagePicker.activity.FragmentActivityTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProcessDialogFragmentTest {

    @Test
    public void theProcessingAndLoadingDialogsShow() {
        FragmentActivityTemplate activity = Robolectric.buildActivity(FragmentActivityTemplate.class).setup().get();
        activity.showProcessDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog processing = ShadowDialog.getLatestDialog();
        assertTrue(processing.isShowing());

        activity.dismissProcessDialog();
        activity.showLoadDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The old dialog must be hidden, not reused.
        assertTrue(!processing.isShowing() && ShadowDialog.getLatestDialog() instanceof LoadDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
