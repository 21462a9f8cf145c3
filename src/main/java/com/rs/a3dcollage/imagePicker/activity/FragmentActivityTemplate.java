/*
 * Base activity for screens that run full screen in portrait, show or dismiss processing and
 * loading dialog fragments, and apply a user-chosen locale. The locale code lives in private
 * SharedPreferences, is cached in the static fields info and localeinfo, is mapped to a Locale by
 * getlocalinfo, and is written into the resource configuration on each onStart. setsplocalinfo
 * saves a new code and clears the cached Locale, so the change shows the next time an activity
 * built on this class starts.
 */
package com.rs.a3dcollage.imagePicker.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.rs.a3dcollage.R;
import com.rs.a3dcollage.imagePicker.dialog.LoadDialogFragment;
import com.rs.a3dcollage.imagePicker.dialog.ProcessDialogFragment;

import java.util.Locale;

public class FragmentActivityTemplate extends AppCompatActivity {
    /**
     * The processing dialog currently shown, or null; show and dismiss use it to remove the
     * previous fragment.
     */
    protected ProcessDialogFragment dlg;
    protected LoadDialogFragment loaddlg;
    /**
     * Static, so the code read once from preferences is shared by every activity built on this
     * class.
     */
    public static String info;
    public static Locale localeinfo;

    public static String localvalue = "localvalue";
    public static String defaultvalue = "defaultvalue";
    public static String envalue = "en";
    public static String cnvalue = "zhCN";
    public static String cn2value = "zhTW";
    public static String esvalue = "esES";
    public static String brvalue = "ptBR";
    public static String frvalue = "frFR";
    public static String devalue = "deDE";
    public static String javalue = "jaJP";
    public static String itvalue = "itIT";
    public static String arvalue = "arIL";
    public static String kovalue = "koKR";
    public static String invalue = "inID";
    public static String ruvalue = "ruRU";
    public static String tuvalue = "trTR";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any content view is set, so subclasses have to call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void showProcessDialog() {
        try {
            // A dialog left from an earlier call is removed first, so two processing dialogs do
            // not stack.
            if (dlg != null) {
                FragmentTransaction transaction =
                        getSupportFragmentManager().beginTransaction();
                transaction.remove(dlg);
                transaction.addToBackStack(null);
                transaction.commit();
                dlg = null;
            }
            if (dlg == null) {
                dlg = new ProcessDialogFragment();
                Bundle args = new Bundle();
                args.putString("text", getResources().getString(R.string.dlg_processing));
                dlg.setArguments(args);
            }
            // Any exception here, such as showing after the activity state was saved, is swallowed
            // and no dialog appears.
            dlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {

        }
    }

    public void dismissProcessDialog() {
        try {
            if (dlg != null) {
                // Both the dismissal and the removal allow state loss, so this can run after
                // onSaveInstanceState without throwing.
                dlg.dismissAllowingStateLoss();
                FragmentTransaction transaction =
                        getSupportFragmentManager().beginTransaction();
                transaction.remove(dlg);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                dlg = null;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplying on every start keeps resources in the chosen language even after the system
        // resets the configuration.
        setlocal(this);
    }

    /**
     * Only the first call builds localeinfo; later calls reuse it until setsplocalinfo sets it to
     * null.
     */
    private static void setlocal(Context context) {
        if (localeinfo == null) {
            localeinfo = getlocalinfo(context);
        }
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration cfg = res.getConfiguration();
        cfg.locale = localeinfo;
        res.updateConfiguration(cfg, dm);
    }

    public static Locale getlocalinfo(Context context) {
        // info is read only while null, so a preference written by other code is not seen unless
        // it goes through setsplocalinfo.
        if (info == null) {
            info = getsplocalinfo(context);
        }
        // Example: a stored "ptBR" yields new Locale("pt", "BR"); "defaultvalue" or any unknown
        // code falls through to the locale the configuration holds at that moment.
        if (info.equals(envalue)) {
            return Locale.ENGLISH;
        } else if (info.equals(cnvalue)) {
            return Locale.CHINA;
        } else if (info.equals(cn2value)) {
            return Locale.TRADITIONAL_CHINESE;
        } else if (info.equals(esvalue)) {
            return new Locale("es", "ES");
        } else if (info.equals(brvalue)) {
            return new Locale("pt", "BR");
        } else if (info.equals(frvalue)) {
            return new Locale("fr", "FR");
        } else if (info.equals(devalue)) {
            return new Locale("de", "DE");
        } else if (info.equals(javalue)) {
            return new Locale("ja", "JP");
        } else if (info.equals(itvalue)) {
            return new Locale("it", "IT");
        } else if (info.equals(arvalue)) {
            return new Locale("ar", "IL");
        } else if (info.equals(kovalue)) {
            return new Locale("ko", "KR");
        } else if (info.equals(invalue)) {
            return new Locale("in", "ID");
        } else if (info.equals(tuvalue)) {
            return new Locale("tr", "TR");
        } else if (info.equals(ruvalue)) {
            return new Locale("ru", "RU");
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    /**
     * Returns "defaultvalue" when nothing has been saved yet.
     */
    public static String getsplocalinfo(Context context) {
        return context.getSharedPreferences(localvalue, Context.MODE_PRIVATE)
                .getString(localvalue, defaultvalue);
    }

    /**
     * Updates the cached code at once and nulls localeinfo so the next setlocal rebuilds the
     * Locale; commit writes synchronously and returns whether the write succeeded.
     */
    public static boolean setsplocalinfo(Context context, String localeCode) {
        info = localeCode;
        localeinfo = null;
        SharedPreferences.Editor editor =
                context.getSharedPreferences(localvalue, Context.MODE_PRIVATE).edit();
        editor.putString(localvalue, localeCode);
        return editor.commit();
    }

    /**
     * Same remove-then-show pattern as showProcessDialog, but with LoadDialogFragment held in
     * loaddlg, under the same "process" tag and processing text.
     */
    public void showLoadDialog() {
        try {
            if (loaddlg != null) {
                FragmentTransaction transaction =
                        getSupportFragmentManager().beginTransaction();
                transaction.remove(loaddlg);
                transaction.addToBackStack(null);
                transaction.commit();
                loaddlg = null;
            }
            if (loaddlg == null) {
                loaddlg = new LoadDialogFragment();
                Bundle args = new Bundle();
                args.putString("text", getResources().getString(R.string.dlg_processing));
                loaddlg.setArguments(args);
            }
            loaddlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {

        }
    }

    public void dismissLoadDialog() {
        try {
            if (loaddlg != null) {
                loaddlg.dismissAllowingStateLoss();
                FragmentTransaction transaction =
                        getSupportFragmentManager().beginTransaction();
                transaction.remove(loaddlg);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                loaddlg = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Inner class, so each listener finishes the activity instance that created it.
     */
    public class BtnBackOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity; for every key the method returns false without calling the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        View decorView = getWindow().getDecorView();
        // The immersive sticky flag exists only from API 19, so earlier versions leave the system
        // bars as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

}
