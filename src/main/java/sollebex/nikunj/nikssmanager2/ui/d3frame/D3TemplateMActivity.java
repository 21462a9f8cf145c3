/*
 * Hosts a tabbed pager of 3D frame template categories. onCreate sets up the toolbar, the banner
 * and the pager, then calls preLoad. If the stored flag (package name + "is3DFrameTemplate") is
 * already true, preLoad skips straight to reload. Otherwise ManageUtil fetches the template
 * directory list first, the flag is stored only on completion, and both outcomes continue to
 * reload. reload checks connectivity; online, preData groups the local rows by category and
 * installs the pager adapter, while offline or no rows shows the no-internet panel. Its retry
 * button always refetches, whatever the flag says.
 */
package sollebex.nikunj.nikssmanager2.ui.d3frame;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.simple.ads_pro.handle.TinyDB;
import com.simple.ads_pro.handle.Utils.BannerUtil;

import java.util.List;

import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.new3d.D3TemplateCategoryViewPagerAdapter;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class D3TemplateMActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    D3TemplateCategoryViewPagerAdapter adapter;
    private ViewPager viewPager;
    LinearLayout nointernet;
    RelativeLayout lay_progress;
    AppCompatButton tryagian;
    TinyDB tinyDB;

    ManageUtil manageUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_m);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tinyDB = new TinyDB(this);

        // This is non-null only because setSupportActionBar ran just above; reordering these two
        // calls would fail here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RelativeLayout relativeLayout = findViewById(R.id.ad_container);
        BannerUtil.loadBanner(this, relativeLayout);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // The tabs are linked before any adapter exists, so they take their titles from the
        // adapter that preData sets later.
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager raises limits below 1 to 1, so the pages next to the current one are still
        // created.
        viewPager.setOffscreenPageLimit(0);

        nointernet = findViewById(R.id.nointernet);
        lay_progress = findViewById(R.id.lay_progress);
        tryagian = findViewById(R.id.tryagian);

        // preLoad creates manageUtil, so it must run before the retry button can be pressed.
        preLoad();

        tryagian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_progress.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                nointernet.setVisibility(View.GONE);

                // Retry ignores the stored flag and always fetches the directory list again.
                manageUtil.getNew3DFrameTemplateDirectoryList(new NikssListner() {
                    @Override
                    public void onComplete() {
                        // The flag is stored only after a successful fetch. A failed fetch leaves
                        // it unset, so preLoad fetches again on the next launch.
                        tinyDB.putBoolean(getPackageName() + "is3DFrameTemplate",
                                true);
                        reload(toolbar);
                    }

                    @Override
                    public void onFailed() {
                        // Even after a failed fetch, reload still shows whatever rows the local
                        // table already has, or the empty panel.
                        lay_progress.setVisibility(View.GONE);
                        reload(toolbar);
                    }

                });
            }
        });

    }

    private void preLoad() {

        // The progress overlay stays up and the tabs stay hidden until preData or the offline
        // branch decides what to show.
        lay_progress.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);

        manageUtil = new ManageUtil(this);
        // Once the flag is true, later launches read only the local table and make no fetch.
        if (tinyDB.getBoolean(getPackageName() + "is3DFrameTemplate")) {
            reload(toolbar);
        } else {
            manageUtil.getNew3DFrameTemplateDirectoryList(new NikssListner() {
                @Override
                public void onComplete() {

                    tinyDB.putBoolean(getPackageName() + "is3DFrameTemplate", true);

                    reload(toolbar);
                }

                @Override
                public void onFailed() {
                    lay_progress.setVisibility(View.GONE);
                    reload(toolbar);
                }

            });
        }

    }

    private void reload(View view) {
        Isonline isonline = new Isonline(this, new Isonline.NetworkAvailable() {
            @Override
            public void isAvailable(boolean isAvailable) {
                if (isAvailable) {
                    nointernet.setVisibility(View.GONE);
                    preData();
                } else {
                    // Offline: hide the progress overlay and show the panel with the retry button.
                    Toast.makeText(getApplicationContext(), "No Internet Connection..",
                            Toast.LENGTH_LONG).show();
                    lay_progress.setVisibility(View.GONE);
                    nointernet.setVisibility(View.VISIBLE);
                }
            }
        });
        isonline.execute();
    }

    private void preData() {

        // groupBy yields one row per distinct categoryName, and orderBy with true sorts them
        // ascending. For example, rows in categories b, a, b give two rows, a then b, and each
        // becomes one tab.
        List<New3DModel> categories =
                SQLite.select()
                        .from(New3DModel.class)
                        .groupBy(New3DModel_Table.categoryName)
                        .orderBy(New3DModel_Table.categoryName, true)
                        .queryList();

        // No categories means nothing to show; the panel lets the user retry the fetch.
        if (categories.size() != 0) {

            adapter = new D3TemplateCategoryViewPagerAdapter(getSupportFragmentManager(), categories);
            viewPager.setAdapter(adapter);

            tabLayout.setVisibility(View.VISIBLE);
            lay_progress.setVisibility(View.GONE);

            // This opens the fourth tab. ViewPager clamps the index to the last page, so with 2
            // categories it opens index 1.
            viewPager.setCurrentItem(3);
        } else {
            lay_progress.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            nointernet.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts as a back press.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
