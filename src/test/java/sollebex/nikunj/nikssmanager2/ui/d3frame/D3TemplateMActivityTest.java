/*
 * Runs the shared browser tests against D3TemplateMActivity and adds three 3D-only cases. With no
 * network the nointernet panel shows until tryagian is pressed online. A catalogue with no
 * unpacked files shows the panel. A download with the server stopped closes the dialog with a
 * toast and leaves the row FREE.
 */
package sollebex.nikunj.nikssmanager2.ui.d3frame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.TemplateBrowserTest;
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;

public class D3TemplateMActivityTest extends TemplateBrowserTest {

    @Override
    protected Class<? extends Activity> browser() {
        return D3TemplateMActivity.class;
    }

    @Override
    protected String folder() {
        return "D3Frame";
    }

    @Override
    protected String loadedFlag() {
        return "is3DFrameTemplate";
    }

    @Override
    protected String[] catalogue() {
        // Server folder and index name new3d, tab 0 category Birthday, free template bday3d1 and
        // locked template bday3d2.
        return new String[]{"new3d", "Birthday", "bday3d1", "bday3d2"};
    }

    @Override
    protected int[] locks(String name) {
        // Both rows must exist, so this is read only after the template was downloaded;
        // querySingle gives null for a missing row, which would end in a NullPointerException
        // here.
        return new int[]{
                SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(name)).querySingle().getLock(),
                SQLite.select().from(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.eq(name)).querySingle().getLock()};
    }

    private View panel() {
        return ((D3TemplateMActivity) activity).nointernet;
    }

    @Test
    public void offlineShowsThePanelAndTryAgainFetches() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored for the retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        open();
        waitFor(() -> panel().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.tabs).getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        ((D3TemplateMActivity) activity).tryagian.performClick();
        waitFor(() -> view(R.id.tabs).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, panel().getVisibility());
    }

    @Test
    public void emptyCatalogueShowsThePanel() throws Exception {
        // Deleting all of D3Frame removes the catalogue unpacked in setUp, leaving the browser
        // nothing to read.
        deleteTree(new File(app.getExternalCacheDir(), "D3Frame"));
        open();
        waitFor(() -> panel().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.tabs).getVisibility());
    }

    @Test
    public void downloadErrorClosesTheDialogWithAToast() throws Exception {
        open();
        // The row is taken before the server stops, so only the download that follows the click
        // meets a dead server.
        View row = row(false);
        server.stop(0);
        row.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        waitFor(() -> !dialog.isShowing());
        assertEquals("Download Failed.. Check Internet Connetion", ShadowToast.getTextOfLatestToast());
        // The failed download leaves the template shown as not downloaded.
        assertEquals("FREE", label(row(false)));
    }
}
