/*
 * Shows a ProgressDialog through a DialogFragment. getInstance puts the message string into the
 * fragment arguments under "text". onCreateDialog reads it back and sets it as the dialog message.
 * It also turns off background dimming on API 14 and later and stops touches outside the dialog
 * from dismissing it.
 */
package com.rs.a3dcollage.imagePicker.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ProcessDialogFragment extends DialogFragment {

    /**
     * The message lives in the arguments bundle, so it survives the framework re-creating the
     * fragment with its no-argument constructor.
     */
    public static ProcessDialogFragment getInstance(String text) {
        ProcessDialogFragment processDialogFragment = new ProcessDialogFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        processDialogFragment.setArguments(args);
        return processDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        String text = bundle.getString("text");
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            progressDialog.getWindow().setDimAmount(0f);
        }
        // An empty or null string passed to getInstance simply gives a dialog with no message
        // text.
        progressDialog.setMessage(text);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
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
