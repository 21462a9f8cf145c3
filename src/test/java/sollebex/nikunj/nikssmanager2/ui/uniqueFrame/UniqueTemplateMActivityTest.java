/*
 * Runs the shared browser tests against UniqueTemplateMActivity, with downloads under uniqueFrame
 * and locks read from the Unique catalogue and downloaded tables.
 */
package sollebex.nikunj.nikssmanager2.ui.uniqueFrame;

import android.app.Activity;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import sollebex.nikunj.nikssmanager2.TemplateBrowserTest;
import sollebex.nikunj.nikssmanager2.newmodel.unique.DownloadedNewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.DownloadedNewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel_Table;

public class UniqueTemplateMActivityTest extends TemplateBrowserTest {

    @Override
    protected Class<? extends Activity> browser() {
        return UniqueTemplateMActivity.class;
    }

    @Override
    protected String folder() {
        return "uniqueFrame";
    }

    @Override
    protected String loadedFlag() {
        return "isUniqueTemplate";
    }

    @Override
    protected String[] catalogue() {
        // Server folder and index name newunique, tab 0 category Family, free template family1 and
        // locked template family2.
        return new String[]{"newunique", "Family", "family1", "family2"};
    }

    @Override
    protected int[] locks(String name) {
        // As with the 3D tables, both rows must exist, so this is read only after the download.
        return new int[]{
                SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(name)).querySingle().getLock(),
                SQLite.select().from(DownloadedNewUniqueModel.class).where(DownloadedNewUniqueModel_Table.name.eq(name)).querySingle().getLock()};
    }
}
