/*
 * Home screen that, once both storage permissions are granted, unpacks archives bundled in the
 * app's assets on background threads and sends the four buttons on to the template, creation and
 * gallery screens behind an interstitial ad. On a first run, recorded by a boolean preference
 * keyed by the package name, LongOperation copies the sticker, background, frame and lens
 * archives, extracts them and saves one model row per extracted file. onData copies and extracts
 * the template JSON archive on every start. When a template picker returns a directory, its
 * index.json is parsed into the static Constant fields before GalleryActivity opens with the
 * number of photos that template needs.
 */
package com.rs.a3dcollage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rs.a3dcollage.activity.ExitActivity;
import com.rs.a3dcollage.creation.AllIMGGridActivity;
import com.rs.a3dcollage.imagePicker.activity.GalleryActivity;
import com.rs.a3dcollage.templatemodel.Constant;
import com.rs.a3dcollage.templatemodel.TemplateFile;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;
import com.simple.ads_pro.handle.Utils.NativeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseLenseResponse;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.ui.d3frame.D3TemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.uniqueFrame.UniqueTemplateMActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code shared by requestPermission and onRequestPermissionsResult; only results
     * carrying it start the data import.
     */
    private static final int PERMISSION_REQUEST_CODE = 1111;
    private ImageView btn3d, btnUnique, btnFrame, btnCreation;
    /**
     * Every OnClose callback below replaces this with a new instance before it navigates, so the
     * next click shows from a fresh helper.
     */
    InterstitialAdUtil interstitialAdUtil;
    /**
     * Holds this activity so the anonymous callbacks can build intents and toasts with it.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Created before any button is wired up, since every click handler calls showInterstitial
        // on it.
        interstitialAdUtil = new InterstitialAdUtil(this);
        setContentView(R.layout.activity_main);

        // Runs after setContentView because findViewById needs the inflated layout to find the ad
        // container.
        NativeUtil.loadNative(this, (RelativeLayout) findViewById(R.id.ad_Container));

        // Without both permissions the import waits for onRequestPermissionsResult, which repeats
        // the same first-run and template steps once the user grants them.
        if (checkPermission()) {
            //region Offline Data

            SharedPreferences app_preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

            // The key is the package name itself; a missing value reads as true, so a fresh
            // install counts as the first run.
            boolean isFirstRun = app_preferences.getBoolean(getPackageName(), true);

            if (isFirstRun) {

                LongOperation longO = new LongOperation();
                longO.execute();
                // The flag is cleared as soon as the task is started, not when it finishes; commit
                // writes it synchronously on the UI thread.
                app_preferences.edit().putBoolean(getPackageName(), false).commit();
            }
            // Unlike the first-run import, this runs on every launch, and copyFolder rewrites the
            // archive copy each time.
            onData oD = new onData();
            oD.execute();

        } else {
            requestPermission();
        }

        // Runs on both branches, so the buttons are wired up even while the permission request is
        // still pending.
        initView();
    }

    private boolean checkPermission() {
        // READ and WRITE must both be granted; if either is missing, onCreate asks for both
        // together.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {

        // The array order fixes the result order: index 0 is read and index 1 is write, which
        // onRequestPermissionsResult relies on.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array ends here, with no import and no toast.
                if (grantResults.length > 0) {

                    boolean PermissionOFRead = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean PermissionOfWrite = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (PermissionOFRead && PermissionOfWrite) {
                        //region Offline Data
                        // The same first-run flag as onCreate, so the import runs only once.
                        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                        boolean firstStart = pref.getBoolean(getPackageName(), true);
                        if (firstStart) {
                            LongOperation longO = new LongOperation();
                            longO.execute();
                            pref.edit().putBoolean(getPackageName(), false).commit();
                        }
                        onData oD = new onData();
                        oD.execute();

                    } else {
                        Toast.makeText(MainActivity.this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Checks only write access; below API 23 permissions are granted at install time, so it
     * returns true. Its request uses code 92, which onRequestPermissionsResult does not match, so
     * granting it starts no import.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                return false;
            }
        } else {
            return true;
        }
    }


    @Override
    public void onBackPressed() {
        // Request code 3 is matched in onActivityResult, which finishes this activity whatever
        // ExitActivity returns, so back closes the app only after the exit screen has closed.
        startActivityForResult(new Intent(this, ExitActivity.class), 3);
    }

    /**
     * Must run after setContentView; all four buttons share this activity as their click listener.
     */
    private void initView() {
        btn3d = findViewById(R.id.btn3d);
        btnUnique = findViewById(R.id.btnUnique);
        btnCreation = findViewById(R.id.btnCreation);
        btnFrame = findViewById(R.id.btnFrame);
        btn3d.setOnClickListener(this);
        btnUnique.setOnClickListener(this);
        btnCreation.setOnClickListener(this);
        btnFrame.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case shows an interstitial first and navigates only inside OnClose; the boolean
        // passed to OnClose is not checked, so navigation follows either way.
        switch (view.getId()) {
            case R.id.btn3d:
                interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean b) {
                        interstitialAdUtil = new InterstitialAdUtil(context);
                        // Request code 100 makes onActivityResult load the chosen template from
                        // the returned directory.
                        startActivityForResult(new Intent(MainActivity.this, D3TemplateMActivity.class), 100);
                    }
                });
                break;
            case R.id.btnUnique:
                interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean b) {
                        interstitialAdUtil = new InterstitialAdUtil(context);
                        // Request code 200 takes the same template-loading path as 100.
                        startActivityForResult(new Intent(MainActivity.this, UniqueTemplateMActivity.class), 200);
                    }
                });
                break;
            case R.id.btnCreation:
                interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean b) {
                        interstitialAdUtil = new InterstitialAdUtil(context);
                        Intent intent = new Intent(MainActivity.this, AllIMGGridActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.btnFrame:
                interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean b) {
                        interstitialAdUtil = new InterstitialAdUtil(context);
                        Intent intent = new Intent(MainActivity.this, GalleryActivity.class);
                        // Frame mode caps the selection at four photos; the start key 102 is the
                        // same value the template branches send.
                        intent.putExtra("isFrame", true);
                        intent.putExtra("start_activity_key", 102);
                        intent.putExtra("max_select_pic_key", 4);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is a separate if, not an else-if, so the checks below still run after finish is
        // requested; code 3 matches neither of them.
        if (requestCode == 3) {
            finish();
        }
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {

                // The returned extra "data" is a directory path that is joined directly to
                // index.json, so it must end with a separator: /x/T1/ gives /x/T1/index.json,
                // while /x/T1 would give /x/T1index.json.
                String dirpath = data.getStringExtra("data");
                Log.e("hello text  ", dirpath);

                if (dirpath != null) {

                    try {
                        File jsonpath = new File(dirpath + "index.json");
                        Log.e("file", jsonpath.getAbsolutePath() + "..");
                        FileInputStream jsonstream = new FileInputStream(jsonpath);
                        String jsonstr = inputStreamToString(jsonstream);
                        jsonstream.close();
                        Gson gson = new Gson();
                        // Gson returns null for empty input, and inputStreamToString returns null
                        // on a read error; either leaves templateFile null, and the next call
                        // throws NullPointerException, which the second catch handles.
                        TemplateFile templateFile = gson.fromJson(jsonstr, TemplateFile.class);
                        // These static fields hand the template to the gallery and editing
                        // screens: both flags are cleared, the folder is remembered for its
                        // assets, and only the first template in the file is used.
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        Constant.templatesPath = dirpath;
                        // An empty template list throws IndexOutOfBoundsException, which ends in
                        // the same toast.
                        Constant.templateModel = templateFile.getTemplateModels().get(0);
                        // The image count must be known before the gallery opens, because it
                        // becomes the most photos the user may pick; a template with three image
                        // slots allows three.
                        if (Constant.templateModel != null && Constant.templateModel.getImageItem() != null) {
                            interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                                @Override
                                public void OnClose(boolean b) {
                                    interstitialAdUtil = new InterstitialAdUtil(context);
                                    Intent intent = new Intent(context, GalleryActivity.class);
                                    intent.putExtra("isFrame", false);
                                    intent.putExtra("start_activity_key", 102);
                                    // Read when the ad closes, not when it was scheduled, so it
                                    // uses whatever Constant.templateModel holds at that moment.
                                    intent.putExtra("max_select_pic_key", Constant.templateModel.getImageItem().size());
                                    startActivity(intent);
                                }
                            });

                        } else {
                            Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ex) {
                        Log.e("IOException", ex.getMessage() + "...");
                        ex.printStackTrace();
                        Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                    } catch (NullPointerException | IndexOutOfBoundsException | JsonSyntaxException exe) {
                        Log.e("NullPointerException", exe.getMessage() + "...");
                        Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {

                // Same steps as the code-100 branch; only the order in which the extras are put
                // differs.
                String dirpath = data.getStringExtra("data");
                Log.e("hello text  ", dirpath);

                if (dirpath != null) {

                    try {
                        File jsonpath = new File(dirpath + "index.json");
                        Log.e("file", jsonpath.getAbsolutePath() + "..");
                        FileInputStream jsonstream = new FileInputStream(jsonpath);
                        String jsonstr = inputStreamToString(jsonstream);
                        jsonstream.close();
                        Gson gson = new Gson();
                        TemplateFile templateFile = gson.fromJson(jsonstr, TemplateFile.class);
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        Constant.templatesPath = dirpath;
                        Constant.templateModel = templateFile.getTemplateModels().get(0);
                        if (Constant.templateModel != null && Constant.templateModel.getImageItem() != null) {
                            interstitialAdUtil.showInterstitial(new InterstitialAdUtil.Callback() {
                                @Override
                                public void OnClose(boolean b) {
                                    interstitialAdUtil = new InterstitialAdUtil(context);
                                    Intent intent = new Intent(context, GalleryActivity.class);
                                    intent.putExtra("start_activity_key", 102);
                                    intent.putExtra("isFrame", false);
                                    intent.putExtra("max_select_pic_key", Constant.templateModel.getImageItem().size());
                                    startActivity(intent);
                                }
                            });

                        } else {
                            Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ex) {
                        Log.e("IOException", ex.getMessage() + "...");
                        ex.printStackTrace();
                        Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                    } catch (NullPointerException | IndexOutOfBoundsException | JsonSyntaxException exe) {
                        Log.e("NullPointerException", exe.getMessage() + "...");
                        Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }


    /**
     * Sizes the buffer from available() and fills it with a single read call; the bytes are
     * decoded with the platform default charset, and null is returned on IOException.
     */
    public String inputStreamToString(InputStream is)  //Read the whole InputStream into a string
    {
        String jsonString = null;
        try {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);
            jsonString = new String(buffer);
        } catch (IOException ex) {
            return null;
        }
        return jsonString;
    }

    private void copyJson() {
        // Folder D3Frame in the external cache holds both the copied archive and its extracted
        // contents; mkdir leaves an existing folder as it is.
        File filefrom = new File(context.getExternalCacheDir().getAbsolutePath() + "/D3Frame");
        filefrom.mkdir();
        String temppath = copyFolder("jsonfile.zip", filefrom.getAbsolutePath());
        // copyFolder returns null when the asset could not be copied, and then nothing is
        // extracted.
        if (temppath == null)
            return;

        try {
            ZipFile zipFile = new ZipFile(new File(temppath));

            // if zip file is password protected
            if (zipFile.isEncrypted()) {
                // A password is set only when the archive reports itself encrypted; decodeBase64
                // turns the stored text into it.
                zipFile.setPassword(decodeBase64("M2C8auosjKOat70yGruoCG=="));
            }

            // path to where you want to extract zip file
            String destinationPath = filefrom.getAbsolutePath() + File.separator;
            zipFile.extractAll(destinationPath);
        } catch (ZipException ex) {
            // Extraction errors are only printed; the task that called this still returns
            // normally.
            ex.printStackTrace();
        }

    }

    // Decode the Base64 encoded string
    private String decodeBase64(String base64String) {
        // The empty default is returned only if decoding as UTF-8 throws, and every Java runtime
        // must support that charset.
        String decodedString = "";
        try {
            byte[] data = Base64.decode(base64String, Base64.DEFAULT);
            decodedString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedString;
    }

    /**
     * Copies one asset into filepath under the same name in 1 KB chunks and returns the new path,
     * or null after logging any exception. The folder must already exist, otherwise createNewFile
     * throws and null is returned.
     */
    private String copyFolder(String filename, String filepath) {
        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;
        // Create a file.
        try {
            in = assetManager.open(filename);
            Log.e("file1", filepath + "..");

            String newFileName = filepath + "/" + filename;
            File outFile = new File(newFileName);
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
            out = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            return outFile.getPath();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return null;
    }

    //////////////////////////////////////// copy file from asset into the external cache dir

    private String copyFile(String filename, String filename1) {
        // Like copyFolder, but always writes to the external cache root under the second name, so
        // the asset sticker/sticker.zip lands as cache/sticker.zip; returns null on any failure.
        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;
        // Create a file.

        try {
            in = assetManager.open(filename);
            File filefrom = new File(getExternalCacheDir().getAbsolutePath());
            filefrom.mkdir();
            Log.e("file1", filefrom.getAbsolutePath() + "..");

            // Joining a File with a string uses its path, giving cacheDir/filename1.
            String newFileName = filefrom + "/" + filename1;
            File outFile = new File(newFileName);
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
            out = new FileOutputStream(outFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            return outFile.getPath();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return null;
    }

    /**
     * Extracts the sticker archive into the app's external files directory, then walks the sticker
     * folder two levels deep: each subfolder is a category, and each file in it becomes one
     * BaseStickerModel saved with the category name, the constant 1 and its absolute path. For
     * example, sticker/Cute/s1.png is saved as s1.png in category Cute. Runs on the LongOperation
     * thread.
     */
    public void offlineDatasticker() {

        String newDestFile = null;
        newDestFile = copyFile("sticker/sticker.zip", "sticker.zip");
        // A failed copy skips both extraction and saving.
        if (newDestFile == null) return;

        try {
            ZipFile zipFile = new ZipFile(new File(newDestFile));
            String destinationPath = getExternalFilesDir(null).getAbsolutePath();
            zipFile.extractAll(destinationPath);

        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();

        }
        String path = getExternalFilesDir(null).getAbsolutePath() + "/" + "sticker";
        File directory = new File(path);
        File[] files = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            File file = new File(files[i].getAbsolutePath());
            File file1[] = file.listFiles();
            for (int j = 0; j < file1.length; j++) {
                File fsub = file1[j];

                new BaseStickerModel(fsub.getName(), files[i].getName(), 1, fsub.getAbsolutePath()).save();
            }
        }

    }


    /**
     * Same copy, extract and two-level walk as offlineDatasticker, reading the BG folder and
     * saving a BaseBGModel for each file.
     */
    public void offlineDataBackground() {

        String newDestFile = null;
        newDestFile = copyFile("bg/bg.zip", "bg.zip");
        if (newDestFile == null) return;

        try {
            ZipFile zipFile = new ZipFile(new File(newDestFile));
            String destinationPath = getExternalFilesDir(null).getAbsolutePath();
            zipFile.extractAll(destinationPath);

        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }

        String path = getExternalFilesDir(null).getAbsolutePath() + "/" + "BG";
        File directory = new File(path);
        File[] files = directory.listFiles();

        for (int i = 0; i < files.length; i++) {
            File file = new File(files[i].getAbsolutePath());
            File file1[] = file.listFiles();
            for (int j = 0; j < file1.length; j++) {
                File fsub = file1[j];
                new BaseBGModel(fsub.getName(), files[i].getName(), 1, fsub.getAbsolutePath()).save();
            }
        }

    }

    /**
     * Same pattern again for the Frame folder, saving a BaseFrameModel for each file; it also logs
     * each category path and how many files it holds.
     */
    public void offlineFrame() {

        String newDestFile = null;
        newDestFile = copyFile("frame/frame.zip", "frame.zip");
        if (newDestFile == null) return;

        try {
            ZipFile zipFile = new ZipFile(new File(newDestFile));
            String destinationPath = getExternalFilesDir(null).getAbsolutePath();
            zipFile.extractAll(destinationPath);

        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }

        String path = getExternalFilesDir(null).getAbsolutePath() + "/" + "Frame";
        File directory = new File(path);
        File[] files = directory.listFiles();

        for (int i = 0; i < files.length; i++) {
            File file = new File(files[i].getAbsolutePath());
            Log.e("filesub", file.getAbsolutePath() + "..");
            File file1[] = file.listFiles();
            Log.e("filesub", file1.length + "..");
            for (int j = 0; j < file1.length; j++) {
                File fsub = file1[j];
                new BaseFrameModel(fsub.getName(), files[i].getName(), 1, fsub.getAbsolutePath()).save();
            }

        }

    }

    /**
     * Unlike the other imports, the Lens folder is walked one level only: each direct child
     * becomes one BaseLenseResponse, and because file is built from files[i], the same name is
     * passed as both of the first two arguments.
     */
    public void offlinelens() {

        String newDestFile = null;
        newDestFile = copyFile("lens/lens.zip", "lens.zip");
        if (newDestFile == null) return;

        try {
            ZipFile zipFile = new ZipFile(new File(newDestFile));
            String destinationPath = getExternalFilesDir(null).getAbsolutePath();
            zipFile.extractAll(destinationPath);

        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }

        String path = getExternalFilesDir(null).getAbsolutePath() + "/" + "Lens";
        File directory = new File(path);
        File[] files = directory.listFiles();

        for (int i = 0; i < files.length; i++) {
            File file = new File(files[i].getAbsolutePath());
            new BaseLenseResponse(file.getName(), files[i].getName(), file.getAbsolutePath()).save();
            Log.e("filesub", file.getAbsolutePath() + "..");

        }

    }

    /**
     * Runs the four imports one after another on a background thread; nothing is delivered back to
     * the UI thread when it finishes.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // Each import reads its own archive, writes its own folder and saves its own model
            // type, so they share no state with one another.
            offlineDatasticker();
            offlineDataBackground();
            offlineFrame();
            offlinelens();
            return "Executed";
        }

    }

    /**
     * AsyncTask.execute uses a serial executor by default, so on a first run this starts only
     * after LongOperation has finished all four imports.
     */
    private class onData extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            copyJson();
            return "Executed";
        }

    }

    /**
     * Static helper for any screen: the context must be an Activity, or the cast throws
     * ClassCastException, and below Lollipop nothing changes. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
     * must be set for setStatusBarColor to take effect.
     */
    public static void changeStatusBarColor(Context context, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
