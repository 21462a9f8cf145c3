/*
 * Shows a three-column grid of unique frame template rows for one category, read from the local
 * DBFlow table of NewUniqueModel. onCreateView reads the category, inflates the layout and calls
 * preLoad. preLoad calls reload and then preData with no connectivity check. preData starts
 * GetUrlAsync, which queries the category's rows off the main thread and installs a new adapter on
 * the main thread. The retry button repeats the chain, and templateModels is shared by preData and
 * the task.
 */
package sollebex.nikunj.nikssmanager2.ui.uniqueFrame;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.newunique.UpdateUniqueTemplateAdapter;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel_Table;

public class UniqueFrameFragment extends Fragment {
    /**
     * Reset by preData, replaced by the background query and read by onPostExecute to build the
     * adapter.
     */
    List<NewUniqueModel> templateModels;
    private RecyclerView recycler;
    private AdLoader adLoader;
    /**
     * Query filter value. It is null if the fragment was built without arguments.
     */
    String categoryName;

    UpdateUniqueTemplateAdapter templateAdapter;
    LinearLayout nointernet;
    AppCompatButton tryagian;
    RelativeLayout lay_progress;

    public UniqueFrameFragment() {
    }

    /**
     * Only this constructor sets the category. It is kept in the arguments too, so a fragment the
     * system recreates through the no-argument constructor reads it back in onCreateView.
     */
    public UniqueFrameFragment(String categoryName) {
        this.categoryName = categoryName;
        Bundle args = new Bundle();
        args.putString("categoryName", categoryName);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments take priority over the field; a missing key yields null.
        if (getArguments() != null)
            categoryName = getArguments().getString("categoryName");
        View view = inflater.inflate(R.layout.sticker_lay_download, container, false);
        recycler = view.findViewById(R.id.recycler_sticker_manager);
        lay_progress = view.findViewById(R.id.lay_progress);

        nointernet = view.findViewById(R.id.nointernet);
        tryagian = view.findViewById(R.id.tryagian);

        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        preLoad(view);

        // Retry reruns preLoad against the captured inflated view.
        tryagian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad(view);
            }
        });

        return view;
    }

    private void preLoad(View view) {
        // Counts all NewUniqueModel rows, not only this category's. When the count is 0, the
        // progress overlay is shown and the panel is hidden first; both branches then call reload.
        if (SQLite.select().from(NewUniqueModel.class).count() == 0) {
            lay_progress.setVisibility(View.VISIBLE);
            nointernet.setVisibility(View.GONE);
            reload(view);
        } else {
            reload(view);
        }
    }

    private void reload(View view) {
        // No connectivity check is made here; the grid is read from the local table only.
        preData();
    }

    private void preData() {
        templateModels = new ArrayList<>();

        new GetUrlAsync().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the query runs on the worker thread; AsyncTask runs the view updates on the main
     * thread.
     */
    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lay_progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The assignment made on the worker thread is visible to onPostExecute, because
            // AsyncTask orders the two steps.
            templateModels = SQLite.select()
                    .from(NewUniqueModel.class)
                    .where(NewUniqueModel_Table.categoryName.eq(categoryName))
                    .queryList();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // getActivity() is read when the task finishes, not when it starts. A new adapter each
            // run replaces the whole grid.
            templateAdapter = new UpdateUniqueTemplateAdapter(getActivity(), templateModels);
            recycler.setAdapter(templateAdapter);

            lay_progress.setVisibility(View.GONE);
        }
    }
}
