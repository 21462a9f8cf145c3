/*
 * Shows the exit screen and reports back to its caller through the activity result.
 */
package com.rs.a3dcollage.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rs.a3dcollage.R;

/**
 * The goodbye screen home opens on back. The home screen closes whenever this one returns: Exit
 * answers RESULT_OK, back RESULT_CANCELED.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnExit).setOnClickListener(v -> {
            // The result must be set before finish() so that it reaches the caller; the back key
            // sets nothing, so the platform default, RESULT_CANCELED, is returned.
            setResult(Activity.RESULT_OK);
            finish();
        });
    }
}
