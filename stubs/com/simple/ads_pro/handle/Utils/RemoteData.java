package com.simple.ads_pro.handle.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

/**
 * Stand-in for the ads library's remote settings (the remote backend is not in the code and
 * cannot be reached). The settings are kept in the app's default preferences, under the keys of
 * the remote config (app_status, other_url, ad_status, admob_openad); a test may set them there,
 * for instance with TinyDB. The defaults let the app run: app status on, ads off. A refresh
 * answers from the stored settings, once, on the main thread.
 */
public class RemoteData {

    public interface IsCallBack {
        void getSucess(boolean success);
    }

    private final SharedPreferences preferences;

    public RemoteData(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public void refeshData(final IsCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.getSucess(true));
    }

    public boolean getRemoteAppStatus() {
        return preferences.getBoolean("app_status", true);
    }

    public String getRemoteOtherUrl() {
        return preferences.getString("other_url", "");
    }

    public boolean getAdStatus() {
        return preferences.getBoolean("ad_status", false);
    }

    public String getAdmob_openad() {
        return preferences.getString("admob_openad", "");
    }
}
