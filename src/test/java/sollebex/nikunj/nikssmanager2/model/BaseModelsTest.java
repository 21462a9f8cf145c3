/*
 * Saves the picture models of the shared database through DBFlow and reads them back by category.
 * It then opens the database file directly to check that all ten model tables were created.
 */
package sollebex.nikunj.nikssmanager2.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;

@RunWith(RobolectricTestRunner.class)
public class BaseModelsTest {
    @Test
    public void importedPicturesGetIdsAndAreReadByCategory() {
        BaseStickerModel a = new BaseStickerModel("a.png", "love", 1, "/s/love/a.png");
        a.save();
        new BaseStickerModel("b.png", "love", 1, "/s/love/b.png").save();
        BaseStickerModel c = new BaseStickerModel("c.png", "fun", 1, "/s/fun/c.png");
        c.save();
        // Ids are assigned in save order starting from 1, so c, the third row saved, gets 3.
        assertEquals(1, a.id);
        assertEquals(3, c.id);
        // Saving a again, with its id already set, adds no row: the count stays at 3.
        a.save();
        assertEquals(3, SQLite.select().from(BaseStickerModel.class).count());
        // Grouping by category gives one row each for love and fun.
        assertEquals(2, SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList().size());
        List<BaseStickerModel> love = SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq("love")).queryList();
        // The love rows come back here in save order, so index 1 is b.
        assertEquals("/s/love/b.png", love.get(1).getStore_path());
        assertEquals(2, love.size());

        new BaseBGModel("g.png", "plain", 1, "/bg/plain/g.png").save();
        new BaseFrameModel("f.png", "gold", 1, "/fr/gold/f.png").save();
        new BaseLenseResponse("l.png", "l.png", "/lens/l.png").save();
        assertEquals("/bg/plain/g.png", SQLite.select().from(BaseBGModel.class).where(BaseBGModel_Table.cat_name.eq("plain")).queryList().get(0).getStore_path());
        assertEquals("gold", SQLite.select().from(BaseFrameModel.class).groupBy(BaseFrameModel_Table.cat_name).queryList().get(0).getCat_name());
        assertEquals("/lens/l.png", SQLite.select().from(BaseLenseResponse.class).queryList().get(0).getSrc_path());
    }

    @Test
    public void theTenTablesAreInTheDatabaseFile() {
        // Opening the writable database makes DBFlow create the file and its tables before the
        // file is read.
        FlowManager.getDatabase(NikDataBase.class).getWritableDatabase();
        Set<String> tables = new HashSet<>();
        // The file is opened read-only by its own path, so the check sees what is on disk rather
        // than DBFlow's view of it.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("DatabaseManager.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (cursor.moveToNext()) tables.add(cursor.getString(0));
        }
        // contains allows other tables, such as SQLite's or Android's own, to be present as well.
        for (String table : "BaseBGModel BaseFrameModel BaseLenseResponse BaseStickerModel D3ImagesItem DownloadedNew3DModel DownloadedNewUniqueModel New3DModel NewUniqueModel UniqueImagesItem".split(" ")) {
            assertTrue(table, tables.contains(table));
        }
    }
}
