/*
 * Wraps a LoadDialog in a DialogFragment so the fragment manager controls when it is shown and how
 * it is re-created. getInstance stores a string under "text" in the arguments. onCreateDialog
 * builds the dialog without background dimming on API 14 and later, and stops touches outside it
 * from dismissing it.
 */
package com.rs.a3dcollage.imagePicker.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class LoadDialogFragment extends DialogFragment {

    /**
     * The value goes into the arguments bundle rather than a field because the framework
     * re-creates fragments through the no-argument constructor and restores only their arguments.
     */
    public static LoadDialogFragment getInstance(String text) {
        LoadDialogFragment loadDialogFragment = new LoadDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        loadDialogFragment.setArguments(args);
        return loadDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String text = args.getString("text");
        LoadDialog loadDialog = new LoadDialog(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // A dim amount of 0 leaves the screen behind the dialog at full brightness.
            loadDialog.getWindow().setDimAmount(0f);
        }
        loadDialog.setCanceledOnTouchOutside(false);
        return loadDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }
}
