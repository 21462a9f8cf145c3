/*
 * Writes the same JSON catalogue to both index files under the external cache, then runs
 * ManageUtil's 3D and Unique directory readers with one listener that counts completions and
 * failures, and checks the DBFlow tables. Each read replaces the template and image rows with the
 * file's content, and a missing file leaves the rows in place and reports a failure. A second test
 * saves, updates and deletes one template row together with its images.
 */
package sollebex.nikunj.nikssmanager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikssmanager2.newmodel.D3.D3ImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.UniqueImagesItem;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;

@RunWith(RobolectricTestRunner.class)
public class ManageUtilTest {
    /**
     * Two templates with three images in all, so each catalogue gives 2 template rows and 3 image
     * rows; the escaped quote makes the stored name t'1, and only the first template sets lock.
     */
    private static final String TWO = "[{'Name':'t\\'1','categoryName':'Nature','lock':1,'images':[{'imageurl':'u1','name':'bg.png'},"
            + "{'imageurl':'u2','name':'m1.png'}]},{'Name':'t2','categoryName':'Love','images':[{'imageurl':'u3'}]}]";
    private static final String ONE = "[{'Name':'t3','categoryName':'Love','images':[{'imageurl':'u4'}]}]";

    private Application app;
    /**
     * Counters shared by every load call within a test; JUnit makes a new instance per test, so
     * they start at zero.
     */
    private int completed;
    private int failed;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void load(String json) throws IOException {
        for (String name : new String[]{"index_new3d.json", "index_newunique.json"}) {
            File file = new File(app.getExternalCacheDir(), "D3Frame/jsonfile/" + name);
            file.getParentFile().mkdirs();
            // With null the files are deleted, and the delete must succeed, so this case needs the
            // files written by an earlier load.
            if (json == null) assertTrue(file.delete());
            else Files.write(file.toPath(), json.getBytes("UTF-8"));
        }
        NikssListner listener = new NikssListner() {
            @Override
            public void onComplete() {
                completed++;
            }

            @Override
            public void onFailed() {
                failed++;
            }
        };
        // The assertions right after load rely on both readers having finished by the time these
        // calls return.
        new ManageUtil(app).getNew3DFrameTemplateDirectoryList(listener);
        new ManageUtil(app).getNewUniqueFrameTemplateDirectoryList(listener);
    }

    /**
     * Row counts in the order 3D templates, 3D images, Unique templates, Unique images.
     */
    private static String counts() {
        return Arrays.toString(new long[]{SQLite.select().from(New3DModel.class).count(), SQLite.select().from(D3ImagesItem.class).count(),
                SQLite.select().from(NewUniqueModel.class).count(), SQLite.select().from(UniqueImagesItem.class).count()});
    }

    private static New3DModel template(String name) {
        return SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(name)).querySingle();
    }

    @Test
    public void cataloguesRebuildTheirTablesFromTheJsonFiles() throws IOException {
        load(TWO);
        // the template screen's tabs: one row per category, in order
        List<New3DModel> tabs = SQLite.select().from(New3DModel.class).groupBy(New3DModel_Table.categoryName)
                .orderBy(New3DModel_Table.categoryName, true).queryList();
        assertEquals("Love", tabs.get(0).getCategoryName());
        assertEquals("Nature", tabs.get(1).getCategoryName());
        assertEquals(1, template("t'1").getLock());
        assertEquals("m1.png", template("t'1").getImagesItemList().get(1).getName());
        assertEquals("[2, 3, 2, 3]", counts());

        load(ONE);
        // Loading ONE leaves one row in each table, so a read replaces the earlier rows rather
        // than adding to them.
        assertEquals("[1, 1, 1, 1]", counts());
        assertEquals("u4", template("t3").getImagesItemList().get(0).getImageurl());

        // a missing index is a failed read: the stored rows stay and the failure is reported
        load(null);
        assertEquals("[1, 1, 1, 1]", counts());
        // Two successful loads with two readers each give 4 completions, and the null load gives
        // the 2 failures.
        assertEquals(4, completed);
        assertEquals(2, failed);
        // and the index can be saved where it was missing
        load(TWO);
        assertEquals("[2, 3, 2, 3]", counts());
    }

    @Test
    public void templateRowsAreSavedUnlockedUpdatedAndDeletedWithTheirImages() {
        New3DModel t = new Gson().fromJson("{'Name':'t1','lock':1,'images':[{'imageurl':'u1'}]}", New3DModel.class);
        t.save();
        // Saving the template also saved its one image row.
        assertEquals(1, SQLite.select().from(D3ImagesItem.class).count());
        // the unlock after a reward
        SQLite.update(New3DModel.class).set(New3DModel_Table.lock.eq(0)).where(New3DModel_Table.name.eq("t1")).execute();
        assertEquals(0, template("t1").getLock());
        t.setBgurl("b.png");
        assertTrue(FlowManager.getModelAdapter(New3DModel.class).update(t));
        assertEquals("b.png", template("t1").getBgurl());
        FlowManager.getModelAdapter(New3DModel.class).delete(t);
        // Deleting the template also removed its image row, and this test made no Unique rows.
        assertEquals("[0, 0, 0, 0]", counts());
    }
}
