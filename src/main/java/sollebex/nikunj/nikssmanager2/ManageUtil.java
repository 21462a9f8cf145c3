/*
 * Refreshes two local template catalogs from JSON files in the app's external cache. Each method
 * reads its file, parses it with Gson into a list of category models and replaces that category
 * table in one DBFlow transaction. It then replaces the image table by saving every category's
 * images, each tagged with its category's name. Both methods run synchronously and report through
 * NikssListner: onFailed when the file can't be read, leaving the tables as they were, or
 * onComplete otherwise. FlowManager must already be initialized, as the application class does at
 * startup.
 */
package sollebex.nikunj.nikssmanager2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import sollebex.nikunj.nikssmanager2.db.NikDataBase;
import sollebex.nikunj.nikssmanager2.newmodel.D3.D3ImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.UniqueImagesItem;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;

public class ManageUtil {
    public static final String TAG = "ManageUtil";

    /**
     * Used only to find the external cache directory that holds the JSON files.
     */
    private Context context;
    public static int isPremium = 0;


    public ManageUtil(Context context) {
        this.context = context;
    }


    /**
     * Runs on the calling thread. It replaces every New3DModel and D3ImagesItem row with the
     * contents of index_new3d.json, then calls the listener. When the file cannot be read the rows
     * are kept and the listener's onFailed is called instead.
     */
    public void getNew3DFrameTemplateDirectoryList(final NikssListner nikssListner) {
        String json = null;
        File mFile = new File(context.getExternalCacheDir().getAbsolutePath() +
                "/D3Frame/jsonfile/index_new3d.json");
        // mkdir makes only the jsonfile folder, not a missing D3Frame parent, and its result is
        // ignored; a file that isn't there shows up as the IOException below.
        mFile.getParentFile().mkdir();
        try {
            InputStream is = new FileInputStream(mFile.getAbsolutePath());
            // The whole file is read in one call into a buffer sized by available(), then decoded
            // as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            // A failed read keeps the stored rows and is reported to the listener as a failure.
            if (nikssListner != null)
                nikssListner.onFailed();
            return;
        }
        List<New3DModel> list = new Gson().fromJson(json, new TypeToken<List<New3DModel>>() {
        }.getType());

        // Clearing the table first makes it hold exactly the categories in the file, so a refresh
        // never leaves rows from an earlier one.
        SQLite.delete(New3DModel.class)
                .execute();
        ModelAdapter<New3DModel> modelAdapter = FlowManager.getModelAdapter(New3DModel.class);
        FastStoreModelTransaction<New3DModel> transaction = FastStoreModelTransaction.saveBuilder(modelAdapter)
                .addAll(list)
                .build();

        // executeTransaction runs the bulk save synchronously inside one database transaction.
        FlowManager.getDatabase(NikDataBase.class).executeTransaction(transaction);

        SQLite.delete(D3ImagesItem.class)
                .execute();
        // Each image row is saved on its own with parentId set to its category's name, so a
        // category named Love with three images yields three rows whose parentId is Love; category
        // names are the link between the two tables.
        if (list != null)
            for (New3DModel category : list) {
                for (D3ImagesItem item : category.getImages()) {
                    item.setParentId(category.getName());
                    item.save();

                }
            }


        if (nikssListner != null)
            nikssListner.onComplete();
    }


    /**
     * Works like getNew3DFrameTemplateDirectoryList, but reads index_newunique.json and replaces
     * the NewUniqueModel and UniqueImagesItem tables.
     */
    public void getNewUniqueFrameTemplateDirectoryList(final NikssListner nikssListner) {
        String json = null;
        File mFile = new File(context.getExternalCacheDir().getAbsolutePath() +
                "/D3Frame/jsonfile/index_newunique.json");
        mFile.getParentFile().mkdir();
        try {
            InputStream is = new FileInputStream(mFile.getAbsolutePath());
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            if (nikssListner != null)
                nikssListner.onFailed();
            return;
        }
        List<NewUniqueModel> list = new Gson().fromJson(json, new TypeToken<List<NewUniqueModel>>() {
        }.getType());

        SQLite.delete(NewUniqueModel.class)
                .execute();
        ModelAdapter<NewUniqueModel> modelAdapter = FlowManager.getModelAdapter(NewUniqueModel.class);
        FastStoreModelTransaction<NewUniqueModel> transaction = FastStoreModelTransaction.saveBuilder(modelAdapter)
                .addAll(list)
                .build();

        FlowManager.getDatabase(NikDataBase.class).executeTransaction(transaction);

        SQLite.delete(UniqueImagesItem.class)
                .execute();
        if (list != null)
            for (NewUniqueModel category : list) {
                for (UniqueImagesItem item : category.getImages()) {
                    item.setParentId(category.getName());
                    item.save();

                }
            }


        if (nikssListner != null)
            nikssListner.onComplete();
    }
}
