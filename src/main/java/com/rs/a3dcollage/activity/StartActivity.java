/*
 * Shows the start screen, whose Start button asks the interstitial helper to show an ad. Only when
 * that ad's close callback fires does the screen open MainActivity and finish itself, so
 * navigation waits for the ad to be dismissed.
 */
package com.rs.a3dcollage.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.rs.a3dcollage.MainActivity;
import com.rs.a3dcollage.R;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;

/**
 * The screen after the splash. Start opens the home screen once the interstitial closes, and
 * finishes, so that back from home does not come here.
 */
public class StartActivity extends AppCompatActivity {

    InterstitialAdUtil interstitialAdUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Built once in onCreate with this activity, so every tap on Start goes through the same
        // helper.
        interstitialAdUtil = new InterstitialAdUtil(this);
        findViewById(R.id.btnStart).setOnClickListener(v -> interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
            @Override
            public void OnClose(boolean isClicked) {
                // Runs whether or not the ad was clicked; isClicked is not read.
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                // Finishing removes this screen from the back stack, which is why back from
                // MainActivity skips it.
                finish();
            }
        }));
    }
}
