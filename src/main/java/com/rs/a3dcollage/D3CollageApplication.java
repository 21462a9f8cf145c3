/*
 * Process-wide setup and app-open ad control. In the app's own process, onCreate initializes the
 * ad network, stores the version code, builds the ad manager from a remotely configured unit id,
 * registers itself for activity callbacks, and initializes Firebase and DBFlow. AppMetrica is
 * activated in every process. The activity callbacks count started activities to detect when the
 * app comes to the foreground, and show an ad at that point if the remote status allows it.
 */
package com.rs.a3dcollage;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.nikssmanagerGeneratedDatabaseHolder;
import com.simple.ads_pro.handle.TinyDB;
import com.simple.ads_pro.handle.Utils.RemoteData;
import com.simple.ads_pro.handle.facebook.AudienceNetworkInitializeHelper;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import sollebex.nikunj.nikssmanager2.AppClass;

public class D3CollageApplication extends AppClass implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by all callers through getAppOpenAdManager. It is replaced by onCreate and by
     * intialize.
     */
    private static AppOpenAdManager appOpenAdManager;
    /**
     * Assigned only in the main process, after the ad manager is first built. intialize passes it
     * to the builder, so it must run after onCreate.
     */
    public static D3CollageApplication context;
    public static String isOnepic = "isOnepic?";
    /**
     * Counts activities that are started but not yet stopped; zero means the app is in the
     * background.
     */
    private int activityReferences = 0;
    /**
     * Recorded when an activity stops, so that the restart after a rotation is not mistaken for
     * entering the foreground.
     */
    private boolean isActivityChangingConfigurations = false;

    /**
     * Secondary processes carry a different name, such as the package plus a suffix. If the lookup
     * returns null, equals gives false.
     */
    private boolean isMainProcess()
    {
        return getPackageName().equals(getProcessNames());
    }

    /**
     * Builds a new manager for the given unit id in place of the current one, using the static
     * context.
     */
    public static void intialize(String opneUnitId) {
        Log.e("TAG", "intialize: " + opneUnitId );

        appOpenAdManager = new AppOpenAdManager.Builder(context,opneUnitId).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Guards the ad, Firebase and database setup so it happens only once, in the main process.
        // The AppMetrica setup below is outside this guard.
        if (isMainProcess()){
            AudienceNetworkInitializeHelper.initialize(this);

            TinyDB tinyDB = new TinyDB(this);
            tinyDB.putInt(com.simple.ads_pro.AppClass.APPVERSION,BuildConfig.VERSION_CODE);

            RemoteData remoteData = new RemoteData(this);
            appOpenAdManager = new AppOpenAdManager.Builder(this,remoteData.getAdmob_openad()).build();
            registerActivityLifecycleCallbacks(this);
            context = this;
            FirebaseApp.initializeApp(this);
            FlowManager.init(this);
            // The second init supplies a config that registers the generated database holder
            // class.
            FlowConfig flowConfig = new FlowConfig.Builder(this).addDatabaseHolder(nikssmanagerGeneratedDatabaseHolder.class).build();
            FlowManager.init(flowConfig);
        }

        // Creating an extended library configuration.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withLogs()
                .withCrashReporting(true)
                .withAppVersion(BuildConfig.VERSION_NAME)
                .build();
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(this, config);
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(this);
    }

    /**
     * Matches this process's pid against the running processes reported by ActivityManager, and
     * returns null when none matches.
     */
    public String getProcessNames()
    {
        int processId = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses())
        {
            if (process.pid == processId)
            {
                return process.processName;
            }
        }
        return null;
    }

    public static AppOpenAdManager getAppOpenAdManager() {
        return appOpenAdManager;
    }



    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // A new RemoteData is read on each start, so the latest ad status flag is used.
        RemoteData remoteData = new RemoteData(this);
        Log.e("TAG", "onActivityStarted: " );
        // For example, on launch the count goes from 0 to 1 and an ad may show. Moving from A to B
        // starts B before A stops, so the count goes to 2 and no ad shows. On rotation the stop
        // sets the flag and the count drops to 0, and the restart reaches 1 but is skipped.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            // Show the ad (if available) when the app moves to foreground.
            if (appOpenAdManager != null && remoteData.getAdStatus()) {
                appOpenAdManager.showAdIfAvailable();
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The flag is read before the decrement, so the next start can see why this activity
        // stopped.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        --activityReferences;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
