/*
 * AsyncTask that queries ConnectivityManager for the active network in doInBackground and passes
 * the result to the NetworkAvailable callback in onPostExecute. Because of this, the callback
 * always runs on the main thread and never on the worker. The result is true only when an active
 * network exists and reports that it is connected.
 */
package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

/**
 * Checks for a connected network on a worker thread and answers on the main thread, where the
 * callers update their views.
 */
public class Isonline extends AsyncTask<Void, Void, Boolean> {

    public interface NetworkAvailable {
        void isAvailable(boolean isAvailable);
    }

    Context context;
    NetworkAvailable networkAvailable;

    public Isonline(Context context, NetworkAvailable networkAvailable) {
        // Keeps the application context, so a task that is still running does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.networkAvailable = networkAvailable;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network are both treated as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    protected void onPostExecute(Boolean isAvailable) {
        // The result is never null, because doInBackground always returns a boxed boolean.
        networkAvailable.isAvailable(isAvailable);
    }
}
