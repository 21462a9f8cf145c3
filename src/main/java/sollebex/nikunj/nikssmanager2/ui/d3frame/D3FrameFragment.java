/*
 * Shows a three-column grid of 3D template rows for one category, read from the local DBFlow table
 * of New3DModel. onCreateView reads the category and inflates the layout, then calls preLoad.
 * preLoad calls reload, which asks Isonline for a connectivity answer; a true answer leads to
 * preData. preData starts GetUrlAsync, which queries the category's rows off the main thread and
 * then installs a new adapter. The retry button runs the same chain again. The templateModels
 * field is shared by preData and the task, and the task's steps run in AsyncTask's fixed order.
 */
package sollebex.nikunj.nikssmanager2.ui.d3frame;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.new3d.Update3DTemplateAdapter;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class D3FrameFragment extends Fragment {
    /**
     * Holds the grid's rows. preData resets it to an empty list, doInBackground replaces it with
     * the query result, and onPostExecute builds the adapter from it.
     */
    List<New3DModel> templateModels;
    private RecyclerView recycler;
    private AdLoader adLoader;
    UnifiedNativeAd nativeAd = null;
    /**
     * Used as the filter value in the background query. It stays null when the no-argument
     * constructor is used without arguments.
     */
    String categoryName;

    Update3DTemplateAdapter templateAdapter;
    LinearLayout nointernet;
    AppCompatButton tryagian;
    RelativeLayout lay_progress;

    public D3FrameFragment() {
    }

    /**
     * Only this constructor sets the category. It is kept in the arguments too, so a fragment the
     * system recreates through the no-argument constructor reads it back in onCreateView.
     */
    public D3FrameFragment(String categoryName) {
        // Setting the field directly gives it a value before onCreateView runs; onCreateView
        // overwrites it from the arguments anyway.
        this.categoryName = categoryName;
        Bundle args = new Bundle();
        args.putString("categoryName", categoryName);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments take priority over the field. If a Bundle is present without the key,
        // getString returns null, and that null becomes the category.
        if (getArguments() != null)
            categoryName = getArguments().getString("categoryName");
        View view = inflater.inflate(R.layout.sticker_lay_download, container, false);
        recycler = view.findViewById(R.id.recycler_sticker_manager);
        lay_progress = view.findViewById(R.id.lay_progress);

        nointernet = view.findViewById(R.id.nointernet);
        tryagian = view.findViewById(R.id.tryagian);

        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        preLoad(view);

        // Retry reruns the whole preLoad chain against the same inflated view, which the listener
        // captures.
        tryagian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preLoad(view);
            }
        });

        return view;
    }

    private void preLoad(View view) {
        // Counts every New3DModel row, not only this category's rows. When the count is 0, the
        // progress overlay is shown and the no-internet panel is hidden before the check; both
        // branches then call reload.
        if (SQLite.select()
                .from(New3DModel.class)
                .count() == 0) {
            lay_progress.setVisibility(View.VISIBLE);
            nointernet.setVisibility(View.GONE);
            reload(view);
        } else {
            reload(view);
        }
    }

    private void reload(View view) {
        // Isonline's answer arrives through this callback after execute is called. A false answer
        // only shows a toast and leaves the views as they are.
        Isonline isonline = new Isonline(getActivity(), new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvailable) {
                if (isAvailable) {
                    nointernet.setVisibility(View.GONE);
                    preData();
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection..",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        isonline.execute();
    }

    private void preData() {
        // The empty list is what templateModels holds until doInBackground assigns the query
        // result.
        templateModels = new ArrayList<>();

        // The activity is captured now, so onPostExecute builds the adapter with this reference
        // rather than looking it up again.
        new GetUrlAsync(getActivity()).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * AsyncTask runs onPreExecute and onPostExecute on the main thread and doInBackground on a
     * worker thread. Because of this, only the query runs off the main thread, and all view
     * changes happen on the main thread.
     */
    private class GetUrlAsync extends AsyncTask<Void, Void, Void> {

        Activity activity;

        public GetUrlAsync(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lay_progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Writes the outer field from the worker thread. AsyncTask's ordering makes the new
            // list visible to onPostExecute, which reads it next.
            templateModels = SQLite.select()
                    .from(New3DModel.class)
                    .where(New3DModel_Table.categoryName.eq(categoryName))
                    .queryList();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A new adapter is built on every run, so a retry replaces the whole grid instead of
            // appending to it.
            templateAdapter = new Update3DTemplateAdapter(activity, templateModels);
            recycler.setAdapter(templateAdapter);

            lay_progress.setVisibility(View.GONE);
        }
    }
}
