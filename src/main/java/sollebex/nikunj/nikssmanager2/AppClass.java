/*
 * Initializes app-wide libraries when the process starts: first DBFlow database access, then the
 * file downloader, then a background lookup of the advertising ID, which is stored in the static
 * AAID.
 */
package sollebex.nikunj.nikssmanager2;

import android.app.Application;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.liulishuo.filedownloader.FileDownloader;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.io.IOException;

public class AppClass extends Application {

    /**
     * Starts as an empty string and is replaced once the background lookup finishes, with null
     * when no info comes back, so any code reading it before then sees the empty string.
     */
    public static String AAID = "";

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(AppClass.this);

        FileDownloader.setupOnApplicationOnCreate(this).commit();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppClass.this);
                        AAID = adInfo != null ? adInfo.getId() : null;
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    // ignored; AAID keeps its previous value
                }
            }
        });
    }
}
