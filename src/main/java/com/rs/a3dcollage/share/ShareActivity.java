/*
 * Share screen for a finished collage image. onCreate takes the image path from the "imagePath"
 * extra, falling back to Constant.path, and shows the image in two image views. It also turns the
 * path into a FileProvider content Uri and wires a row of share icons from ShareIconAdapter, where
 * the tapped position picks the target app. The save button opens a quality dialog; its choices
 * show an interstitial and then open SaveActivity with the same path. The preview button opens a
 * full-size overlay, which back closes; with no overlay showing, back shows an interstitial and
 * finishes.
 */
package com.rs.a3dcollage.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.rs.a3dcollage.MainActivity;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.templatemodel.Constant;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;
import com.simple.ads_pro.handle.Utils.NativeUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Starts empty and is replaced in onCreate; every share action and both Picasso loads read it.
     */
    private String imagePath = "";
    private Bundle bundle;
    private ImageView imageBigView;
    private ImageView shareImageview;
    private RelativeLayout results_page_layout, self_ad_layout;
    private ImageView results_page_preview, btn_back, btn_home, btn_share;
    private RelativeLayout layoutPreview;
    private TextView savePath;
    RecyclerView mShareRecyclerView, recycler_view;
    private ShareIconAdapter shareIconAdapter;
    /**
     * Content Uri for imagePath, built once in onCreate and attached as EXTRA_STREAM by every
     * share action.
     */
    Uri uri;
    /**
     * Shared by the save dialog and back navigation; the dialog swaps in a new instance each time
     * an interstitial closes.
     */
    InterstitialAdUtil interstitialAdUtil;
    Button btn_save;

    private Handler handler;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every callback and message still queued on handler so none runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activitynewshare);
        interstitialAdUtil = new InterstitialAdUtil(ShareActivity.this);
        bundle = getIntent().getExtras();
        // With no extras at all, or an empty imagePath value, the shared Constant.path is used
        // instead.
        if (bundle != null) {
            imagePath = bundle.getString("imagePath");
        } else {
            imagePath = Constant.path;
        }
        if (imagePath.equals("")) {
            imagePath = Constant.path;
        }
        Log.e("SAvepath", "onCreate: " + imagePath);
        btn_save = findViewById(R.id.btn_save);
        mShareRecyclerView = findViewById(R.id.share_recycler_view);
        recycler_view = findViewById(R.id.recycler_view);
        imageBigView = findViewById(R.id.imageBigView);
        layoutPreview = findViewById(R.id.layoutPreview);
        results_page_preview = findViewById(R.id.results_page_preview);
        results_page_layout = findViewById(R.id.results_page_layout);
        btn_home = findViewById(R.id.btn_home);
        btn_back = findViewById(R.id.btn_back);
        btn_share = findViewById(R.id.btn_share);
        savePath = findViewById(R.id.savePath);
        btn_back.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        results_page_preview.setOnClickListener(this);
        self_ad_layout = findViewById(R.id.self_ad_layout);
        NativeUtil.loadNative(ShareActivity.this, self_ad_layout);
        savePath.setText("Path : " + imagePath);
        handler = new Handler();
        // Picasso loads asynchronously, so the image may appear after onCreate returns.
        Picasso.get().load(new File(imagePath)).into(imageBigView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        mShareRecyclerView.setLayoutManager(gridLayoutManager);
        // The share icons end up in a single horizontal row, because this is the manager the
        // RecyclerView keeps.
        mShareRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The authority is the package name plus ".provider". The manifest's FileProvider must use
        // it and cover imagePath's directory, or getUriForFile throws IllegalArgumentException
        // before the listeners below are wired.
        uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(imagePath));
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(intent);
            }
        });
        mShareRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ShareActivity.this, mShareRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Dispatch is by adapter position, so this order must match the list order in
                // ShareIconAdapter: 0 generic, 1 Instagram, 2 WhatsApp, 3 Facebook, 4 Messenger, 5
                // Twitter, 6 email.
                switch (position) {
                    case 0:
                        Intent intent;
                        intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(intent);

                        break;
                    case 1:
                        // setPackage limits the intent to one app. If that app is not installed,
                        // startActivity throws ActivityNotFoundException, which the catch turns
                        // into a toast. Cases 2, 4 and 5 follow the same pattern with other
                        // packages.
                        try {
                            Intent share1 = new Intent();
                            File file = new File(imagePath);
                            share1.setType("image/*");
                            share1.setAction(Intent.ACTION_SEND);
                            share1.putExtra(Intent.EXTRA_STREAM, uri);
                            share1.setPackage("com.instagram.android");
                            startActivity(share1);

                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_instagram_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        try {
                            Intent share2 = new Intent();
                            File file2 = new File(imagePath);
                            share2.setType("image/*");
                            share2.setAction(Intent.ACTION_SEND);
                            share2.putExtra(Intent.EXTRA_STREAM, uri);
                            share2.setPackage("com.whatsapp");
                            startActivity(share2);

                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        // Facebook is found by name matching in initShareIntent rather than by a
                        // fixed package.
                        initShareIntent("face");
                        break;
                    case 4:
                        try {
                            Intent share4 = new Intent();
                            File file4 = new File(imagePath);
                            share4.setType("image/*");
                            share4.setAction(Intent.ACTION_SEND);
                            share4.putExtra(Intent.EXTRA_STREAM, uri);
                            share4.setPackage("com.facebook.orca");
                            startActivity(share4);

                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_messanger_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 5:
                        try {
                            Intent share5 = new Intent();
                            File file5 = new File(imagePath);
                            share5.setType("image/*");
                            share5.setAction(Intent.ACTION_SEND);
                            share5.putExtra(Intent.EXTRA_STREAM, uri);
                            share5.setPackage("com.twitter.android");
                            startActivity(share5);

                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_twitter_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 6:
                        try {
                            Intent email = new Intent(Intent.ACTION_SEND);
                            File file6 = new File(imagePath);
                            // The email case goes through a chooser titled "Send email..." and
                            // sets the literal subject "Subject"; EXTRA_STREAM still carries the
                            // image Uri.
                            email.setType("vnd.android.cursor.dir/email");
                            email.putExtra(Intent.EXTRA_STREAM, uri);
                            email.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                            startActivity(Intent.createChooser(email, "Send email..."));

                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_mail_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }

            @Override
            public void onLongItemClick(View v, int position) {

            }
        }));
        shareIconAdapter = new ShareIconAdapter(this);
        mShareRecyclerView.setAdapter(shareIconAdapter);
        // Second view showing the same image file as imageBigView.
        shareImageview = findViewById(R.id.results_page_thumbnail);
        Picasso.get().load(new File(imagePath)).into(shareImageview);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDilog();
            }
        });
    }

    /**
     * Builds an AlertDialog from dialog_save with a native ad slot and two quality buttons. In
     * this code both buttons run the same steps. They show the interstitial, and when it closes
     * they replace the ad helper, dismiss the dialog and open SaveActivity with imagePath under
     * the "path" key, which SaveActivity reads.
     */
    private void showSaveDilog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivity.this);
        // The content root only supplies layout params for inflation; attachToRoot is false, so
        // the view is handed to the dialog through setView.
        View dialogView = LayoutInflater.from(ShareActivity.this).inflate(R.layout.dialog_save, viewGroup, false);
        RelativeLayout relativeLayout = dialogView.findViewById(R.id.ad_container);
        Button btn_medium = dialogView.findViewById(R.id.btn_medium);
        Button btn_high = dialogView.findViewById(R.id.btn_high);

        NativeUtil.loadNative(ShareActivity.this, relativeLayout);

        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        btn_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean b) {
                        interstitialAdUtil = new InterstitialAdUtil(ShareActivity.this);
                        alertDialog.dismiss();
                        Intent i = new Intent(ShareActivity.this, SaveActivity.class);
                        i.putExtra("path", imagePath);
                        startActivity(i);
                    }
                });
            }
        });
        btn_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean b) {
                        interstitialAdUtil = new InterstitialAdUtil(ShareActivity.this);
                        alertDialog.dismiss();
                        Intent i = new Intent(ShareActivity.this, SaveActivity.class);
                        i.putExtra("path", imagePath);
                        startActivity(i);
                    }
                });
            }
        });

    }

    /**
     * Reads a whole asset, named by assetName, into a String using the platform default charset. Returns
     * null if the asset cannot be opened or read.
     */
    public String inputStreamToString(String assetName) {
        try (InputStream is = getAssets().open(assetName)) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);
            return new String(buffer);
        } catch (IOException e) {
            Log.e("TAG", "inputStreamToString: " + e.getMessage());
            return null;
        }
    }


    /**
     * Handles the three views that onCreate registers with this listener. Home calls
     * finishAffinity to close this task's activities before starting MainActivity with isShare
     * false, so back from there does not return here. Preview fades in the overlay over 600 ms,
     * animating only the view with id image inside results_page_layout.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_home:
                finishAffinity();
                Intent intent = new Intent(ShareActivity.this, MainActivity.class);
                intent.putExtra("isShare", false);
                startActivity(intent);
                break;
            case R.id.results_page_preview:
                Transition fade = new Fade();
                fade.setDuration(600);
                fade.addTarget(R.id.image);
                TransitionManager.beginDelayedTransition(results_page_layout, fade);
                layoutPreview.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Back first closes the preview overlay if it is showing. Only when the overlay is hidden does
     * it show an interstitial, then finish once that closes, whatever flag OnClose gets. btn_back
     * routes here too.
     */
    @Override
    public void onBackPressed() {
        if (layoutPreview.getVisibility() == View.VISIBLE) {
            layoutPreview.setVisibility(View.GONE);
        } else {
            interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                @Override
                public void OnClose(boolean b) {
                    finish();
                }
            });
        }

    }

    /**
     * Queries every activity that accepts ACTION_SEND with image/jpeg and takes the first whose
     * package or activity name, lowercased, contains type. With "face", both com.facebook.katana
     * and com.facebook.orca would match, so whichever the PackageManager lists first is used. That
     * package is set on the intent, which then goes through a chooser titled "Select".
     */
    private void initShareIntent(String type) {
        boolean found = false;
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/jpeg");
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(share, 0);
        if (!matches.isEmpty()) {
            for (final ResolveInfo info : matches) {
                // Only the names are lowercased, so type must be passed in lowercase; "face" can
                // match, "Face" never would.
                if (info.activityInfo.packageName.toLowerCase().contains(type) || info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, "Created With #Photo Collage Editor App");
                    share.putExtra(Intent.EXTRA_TEXT, "Created With #Photo Collage Editor App");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            // When no name matches, the Facebook toast is shown; when no activity accepts the
            // intent at all, the method returns with no toast and no chooser.
            if (!found) {
                Toast.makeText(ShareActivity.this, getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(Intent.createChooser(share, "Select"));
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
