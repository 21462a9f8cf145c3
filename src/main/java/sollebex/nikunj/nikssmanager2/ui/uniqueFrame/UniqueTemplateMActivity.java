/*
 * Hosts a tabbed pager of unique frame template categories. preLoad checks the stored flag
 * (package name + "isUniqueTemplate"). If the flag is set, the directory fetch is skipped.
 * Otherwise ManageUtil fetches the list, the flag is stored only on completion, and both outcomes
 * continue to reload. reload checks connectivity; online, preData groups the local rows by
 * category and installs the pager adapter, while offline or no rows shows the no-internet panel.
 * Retry always refetches, regardless of the flag.
 */
package sollebex.nikunj.nikssmanager2.ui.uniqueFrame;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import sollebex.nikunj.nikssmanager2.adapter.newunique.UniqueTemplateCategoryViewPagerAdapter;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.util.Isonline;

public class UniqueTemplateMActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    UniqueTemplateCategoryViewPagerAdapter adapter;
    private ViewPager viewPager;
    LinearLayout nointernet;
    RelativeLayout lay_progress;
    AppCompatButton tryagian;
    TinyDB tinyDB;

    ManageUtil manageUtil;

    private ImageView imagePro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_m);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tinyDB = new TinyDB(this);

        // This is non-null because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RelativeLayout relativeLayout = findViewById(R.id.ad_container);
        BannerUtil.loadBanner(this, relativeLayout);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // The tabs are linked before an adapter exists and take their titles from the one preData
        // sets.
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager treats limits below 1 as 1.
        viewPager.setOffscreenPageLimit(0);

        nointernet = findViewById(R.id.nointernet);
        lay_progress = findViewById(R.id.lay_progress);
        tryagian = findViewById(R.id.tryagian);

        // preLoad creates manageUtil, which the retry listener relies on.
        preLoad();

        tryagian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_progress.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.GONE);
                nointernet.setVisibility(View.GONE);

                // Retry ignores the flag and fetches the list again.
                manageUtil.getNewUniqueFrameTemplateDirectoryList(new NikssListner() {
                    @Override
                    public void onComplete() {
                        // Stored only on completion, so a failed fetch is retried on the next
                        // launch.
                        tinyDB.putBoolean(getPackageName() + "isUniqueTemplate",
                                true);
                        reload(toolbar);
                    }

                    @Override
                    public void onFailed() {
                        // After a failure, reload still shows any rows already stored locally.
                        lay_progress.setVisibility(View.GONE);
                        reload(toolbar);
                    }
                });
            }
        });

    }

    private void preLoad() {
        lay_progress.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);

        manageUtil = new ManageUtil(this);
        // Once the flag is true, launches read only the local table.
        if (tinyDB.getBoolean(getPackageName() + "isUniqueTemplate")) {
            reload(toolbar);
        } else {
            manageUtil.getNewUniqueFrameTemplateDirectoryList(new NikssListner() {
                @Override
                public void onComplete() {

                    tinyDB.putBoolean(getPackageName() + "isUniqueTemplate", true);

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

        // One row per distinct categoryName, sorted ascending; for example, categories c, a, c
        // give a then c, one tab each.
        List<NewUniqueModel> categories =
                SQLite.select()
                        .from(NewUniqueModel.class)
                        .groupBy(NewUniqueModel_Table.categoryName)
                        .orderBy(NewUniqueModel_Table.categoryName, true)
                        .queryList();

        // Logs the number of categories at error level under this tag.
        Log.e("BaseUniqueTemplateModel", "onPostExecute: " + categories.size());

        if (categories.size() != 0) {

            adapter = new UniqueTemplateCategoryViewPagerAdapter(getSupportFragmentManager(), categories);
            viewPager.setAdapter(adapter);

            tabLayout.setVisibility(View.VISIBLE);
            lay_progress.setVisibility(View.GONE);
            // The panel may still be showing from an earlier offline attempt, so it is hidden once
            // categories exist.
            nointernet.setVisibility(View.GONE);

            // This opens the fourth tab; ViewPager clamps the index, so 3 categories open index 2.
            viewPager.setCurrentItem(3);
            // Tells the pager, and through it the linked tabs, to refresh from the adapter just
            // set.
            adapter.notifyDataSetChanged();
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
