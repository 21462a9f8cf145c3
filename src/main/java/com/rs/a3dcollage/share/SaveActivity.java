/*
 * Full-screen result screen that shows a saved image file and a native ad. onCreate reads the
 * "path" extra, falling back to Constant.path when it is empty. It then binds views in initView
 * and loads the file into the thumbnail with Picasso. The back button simply finishes. The home
 * button first shows an interstitial and, once that closes, clears this task's activities and
 * starts MainActivity with isShare set to false.
 */
package com.rs.a3dcollage.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.rs.a3dcollage.MainActivity;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.templatemodel.Constant;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;
import com.simple.ads_pro.handle.Utils.NativeUtil;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SaveActivity extends AppCompatActivity {
    private LinearLayout previewLayout;
    private RelativeLayout linearLayout1;
    private AppCompatImageView resultsPagePreview, btnBack, btnHome;
    private RelativeLayout adContainer;
    private ImageView resultsPageThumbnail;
    InterstitialAdUtil interstial_admob;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_save);
        interstial_admob = new InterstitialAdUtil(SaveActivity.this);
        String path = getIntent().getStringExtra("path");
        if (path.equals("")) {
            path = Constant.path;
        }
        // Views are bound here, before Picasso loads into resultsPageThumbnail and the native ad
        // fills adContainer, since both need the views found.
        initView();
        Picasso.get().load(new File(path)).into(resultsPageThumbnail);
        NativeUtil.loadNative(SaveActivity.this, adContainer);
    }

    private void initView() {
        linearLayout1 = findViewById(R.id.linearLayout1);
        btnBack = findViewById(R.id.btn_back);
        previewLayout = findViewById(R.id.preview_layout);
        resultsPageThumbnail = findViewById(R.id.results_page_thumbnail);
        resultsPagePreview = findViewById(R.id.results_page_preview);
        adContainer = findViewById(R.id.ad_container);
        btnHome = findViewById(R.id.btn_home);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstial_admob.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean b) {
                        // finishAffinity closes this activity and those below it in the task, so
                        // MainActivity starts with nothing behind it to return to.
                        finishAffinity();
                        Intent intent = new Intent(SaveActivity.this, MainActivity.class);
                        intent.putExtra("isShare", false);
                        startActivity(intent);
                    }
                });

            }
        });
    }

    /**
     * Leaves at once without an interstitial, unlike the home button.
     */
    public void onBackPressed() {
        finish();
    }
}
