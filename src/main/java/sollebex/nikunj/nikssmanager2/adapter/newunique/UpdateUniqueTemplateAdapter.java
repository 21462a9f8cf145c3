/*
 * A RecyclerView adapter that shows frame templates as cards and, on tap, either hands a
 * downloaded template's folder back to the calling Activity or downloads its demo image, its
 * images and an index JSON into the app's external cache. Two DBFlow tables carry the state:
 * NewUniqueModel rows hold each template's lock flag and a totalImage counter of pending files,
 * and DownloadedNewUniqueModel rows record where a template's files live. Locked templates pass
 * through an unlock dialog and a reward ad, with an interstitial ad as fallback, while their files
 * download. Each bound card gets one download listener that updates the card and dialogs as queued
 * files finish, and switches the card to USE once the counter drops to zero.
 */
package sollebex.nikunj.nikssmanager2.adapter.newunique;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.simple.ads_pro.handle.Utils.InterstitialAdUtil;
import com.simple.ads_pro.handle.Utils.RewardAdUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.dialog.DialogClicker;
import sollebex.nikunj.nikssmanager2.dialog.DownloadDialog;
import sollebex.nikunj.nikssmanager2.dialog.UnLockDialog;
import sollebex.nikunj.nikssmanager2.newmodel.unique.DownloadedNewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.DownloadedNewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel_Table;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

public class UpdateUniqueTemplateAdapter extends RecyclerView.Adapter<UpdateUniqueTemplateAdapter.Holder> {
    /**
     * Templates shown and counted when isoffline is false; onBindViewHolder indexes into this list
     * by adapter position.
     */
    List<NewUniqueModel> templateModels;
    /**
     * Cached copy of every downloaded row; the constructor, updateDownload and every
     * getdownloadItem call replace it with a fresh query result.
     */
    List<DownloadedNewUniqueModel> downloadedTemplateModels;
    Activity context;
    /**
     * Chooses which list getItemCount counts; the constructor sets it to false, so templateModels
     * is used.
     */
    boolean isoffline = false;
    /**
     * Progress dialog for an unlocked template; it is non-null only from its creation in onClick
     * until the listener's error or final completion callback sets it back to null.
     */
    DownloadDialog downloadDialog;
    /**
     * Unlock dialog for a locked template; error clears it, and the final completion shows its
     * use-now state if a reward was not refused.
     */
    UnLockDialog unLockDialog;
    public static String TAG = "FamilyManagerAdapter";
    /**
     * Last NewUniqueModel row re-read by name; shared by click handlers and the completion
     * callback, which reads its totalImage to update the counter.
     */
    NewUniqueModel storedTemplate;
    /**
     * Stays true unless the reward ad closes without a reward; completion reads it to decide
     * whether to show use-now, then sets it back to true.
     */
    boolean rewardcompled = true;
    /**
     * Subfolder of the external cache directory; each template gets its own folder inside it named
     * after the template.
     */
    String directoryName = "uniqueFrame";
    /**
     * The reward and interstitial helpers are replaced with new instances after each ad closes or
     * fails, so the next tap uses a fresh helper.
     */
    RewardAdUtil reward;
    InterstitialAdUtil interstitialAdUtil;


    /**
     * Loads the downloaded rows once so getItemCount and the first binds have a list before any
     * download runs.
     */
    public UpdateUniqueTemplateAdapter(Activity context, List<NewUniqueModel> templateModels) {
        this.context = context;
        this.templateModels = templateModels;
        this.isoffline = false;
        reward = new RewardAdUtil(context);
        interstitialAdUtil = new InterstitialAdUtil(context);
        downloadedTemplateModels = SQLite.select().from(DownloadedNewUniqueModel.class).queryList();

    }

    /**
     * Re-reads every downloaded row after a download finishes so the cached list matches the
     * database.
     */
    public void updateDownload() {
        downloadedTemplateModels = SQLite.select().from(DownloadedNewUniqueModel.class).queryList();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same layout; the Holder looks up its child views once here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_familytemplate, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NewUniqueModel templateDTO = templateModels.get(position);
        // Each getdownloadItem call runs a new query and may delete a stale row, so the three
        // calls in this branch each see the current database.
        if (getdownloadItem(templateDTO) != null) {
            // Downloaded state: the download button and spinner are hidden, the label reads USE,
            // and the crown shows only while the downloaded row's lock is not 0.
            holder.iv_download.setFinish();
            holder.iv_download.setVisibility(View.GONE);
            holder.txtFree.setText("USE");
            holder.txtFree.setTextSize(10);
            holder.progressBar.setVisibility(View.GONE);
            holder.linearTry.setBackgroundResource(R.drawable.button_bguse);
            holder.txtFree.setTextColor(Color.WHITE);
            holder.txtFree.setCompoundDrawables(null, null, null, null);
            if (getdownloadItem(templateDTO).getLock() == 0 ) {
                holder.ivCrown.setVisibility(View.GONE);
            } else {
                holder.ivCrown.setVisibility(View.VISIBLE);
            }
            // The thumbnail comes from the local demo file, so it shows without a network.
            Picasso.get().load(new File(getdownloadItem(templateDTO).getDemoUrl_path())).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
        } else {
            // Not-downloaded state: the label reads FREE, and a lock of 1 adds the crown plus a
            // play icon before the label text.
            holder.linearTry.setBackgroundResource(R.drawable.button_bgfree);
            holder.txtFree.setText("FREE");
            holder.txtFree.setTextSize(12);
            holder.txtFree.setTextColor(Color.BLACK);
            if (templateDTO.getLock() == 1) {
                holder.ivCrown.setVisibility(View.VISIBLE);
                Drawable img = ContextCompat.getDrawable(context, R.drawable.ic_play_button);
                holder.txtFree.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
            } else {
                holder.ivCrown.setVisibility(View.GONE);
                holder.txtFree.setCompoundDrawables(null, null, null, null);
            }
            // The remote thumbnail is requested only when the demo URL is non-empty; otherwise the
            // image view keeps whatever it last showed.
            if (templateDTO != null && templateDTO.getDemourl() != null && !TextUtils.isEmpty(templateDTO.getDemourl())) {
                Picasso.get().load(templateDTO.getDemourl()).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
            }
        }
        // One listener is built per bind and passed to every task a tap on this card enqueues, so
        // all callbacks update this holder and this template.
        FileDownloadListener queueTarget = new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                Log.e(TAG, "pending: ");

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                Log.e(TAG, "progress: ");
                holder.progressBar.setVisibility(View.VISIBLE);
                // Progress is per file, not for the whole template; the totalBytes check avoids
                // dividing by zero when the size is unknown.
                if (downloadDialog != null && totalBytes > 0) {
                    // The 100L makes the product a long, so large files do not overflow int:
                    // 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50.
                    downloadDialog.setprogress((int) (soFarBytes * 100L / totalBytes));
                }

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                Log.e(TAG, e + "\nerror: " + e.getMessage());
                // A failure resets the card to idle and closes whichever dialog is open, showing
                // one toast per open dialog.
                holder.progressBar.setVisibility(View.GONE);
                holder.iv_download.setIdle();
                if (downloadDialog != null) {
                    downloadDialog.setfinish();
                    downloadDialog = null;
                    Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();
                }
                if (unLockDialog != null) {
                    unLockDialog.setfinish();
                    unLockDialog = null;
                    Toast.makeText(context, "Download Failed.. Check Internet Connetion", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.e(TAG, "connected: " + task.getId());

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                // A paused task only asks the user to retry; the counter and dialogs are left as
                // they are.
                Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "paused: ");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Each finished file lowers the template's totalImage by one. Example: a demo plus
                // three images raise the counter to 4, and the fourth completion brings it to 0.
                super.completed(task);
                storedTemplate = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                // The counter is read back from the database by name rather than from templateDTO,
                // so the new value is based on the last saved count.
                templateDTO.setTotalImage(storedTemplate.getTotalImage() - 1);
                templateDTO.save();
                DownloadedNewUniqueModel downloadedTemplateModel = SQLite.select().from(DownloadedNewUniqueModel.class).where(DownloadedNewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                NewUniqueModel storedModel = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                // An existing downloaded row gets the demo path only when this task's tag is the
                // demo URL, and its lock is copied from the template row on every completion.
                if (downloadedTemplateModel != null) {
                    if (task.getTag().equals(templateDTO.getDemourl())) {
                        downloadedTemplateModel.setDemoUrl_path(task.getPath());
                        downloadedTemplateModel.save();
                    }
                    SQLite.update(DownloadedNewUniqueModel.class).set(DownloadedNewUniqueModel_Table.lock.eq(storedModel.getLock())).where(DownloadedNewUniqueModel_Table.name.eq(templateDTO.getName())).execute();
                } else if (task.getTag().equals(templateDTO.getDemourl())) {
                    downloadedTemplateModel = new DownloadedNewUniqueModel(templateDTO.getDemourl(), new File(task.getPath()).getParent() + "/", task.getPath(), templateDTO.getName(), storedModel.getLock());
                    downloadedTemplateModel.save();
                }
                // The crown hides once an unlocked downloaded copy exists; otherwise it follows
                // the template's own lock flag.
                if (getdownloadItem(templateDTO) != null && getdownloadItem(templateDTO).getLock() == 0) {
                    holder.ivCrown.setVisibility(View.GONE);
                } else {
                    holder.ivCrown.setVisibility(templateDTO.getLock() == 1 ? View.VISIBLE : View.GONE);

                }
                NewUniqueModel storedTemplate = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                Log.e(TAG, "completed: " + storedTemplate.getTotalImage());
                // Only when the counter reaches 0 does the card switch to USE, the cached list
                // refresh and the progress dialog finish at 100 percent.
                if (storedTemplate.getTotalImage() == 0) {
                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);

                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);
                    holder.txtFree.setText("USE");
                    holder.txtFree.setTextSize(10);


                    holder.ivCrown.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);

                    holder.linearTry.setBackgroundResource(R.drawable.button_bguse);
                    holder.txtFree.setTextColor(Color.WHITE);
                    holder.txtFree.setCompoundDrawables(null, null, null, null);
                    updateDownload();

                    if (downloadDialog != null) {
                        downloadDialog.setprogress(100);
                        downloadDialog.setfinish();
                        downloadDialog = null;

                    }
                    // A refused reward leaves rewardcompled false, so use-now is skipped and the
                    // flag is reset for the next tap.
                    if (unLockDialog != null && rewardcompled) {
                        unLockDialog.showusenow();

                    } else {
                        rewardcompled = true;
                    }
                    // Rebinds every card so all of them reflect the new downloaded rows and lock
                    // values.
                    notifyDataSetChanged();

                }

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                // Warnings are only logged; they do not change the counter or the card.
                Log.e(TAG, "warn: " + task.getErrorCause());
            }
        };

        holder.lay_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardcompled = true;
                DownloadedNewUniqueModel downloadedTemplateModel = getdownloadItem(templateDTO);
                // A complete, unlocked copy is returned at once: the folder path goes back in the
                // data extra with RESULT_OK and the Activity finishes.
                if (downloadedTemplateModel != null && downloadedTemplateModel.getLock() == 0 ) {
                    holder.ivCrown.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.putExtra("data", getdownloadItem(templateDTO).getFolderpath());
                    context.setResult(context.RESULT_OK, intent);
                    context.finish();
                } else {
                    // The folder path is built from the template name; a name that resolves
                    // outside uniqueFrame, such as one with "../" segments, makes the tap do
                    // nothing.
                    File templateDir = new File(context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName());
                    if (!isInsideDirectory(new File(context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName), templateDir)) {
                        return;
                    }
                    // A lock of 1 opens the unlock dialog; lock 0 downloads straight away behind
                    // the progress dialog.
                    if (templateDTO.getLock() == 1) {
                        unLockDialog = new UnLockDialog();
                        unLockDialog.createRateDialog(context, templateDTO.getDemourl(), false);
                        unLockDialog.setButtonListner(new DialogClicker() {
                            @Override
                            public void yesClicked() {
                                // Yes starts the reward ad and the downloads together, so files
                                // arrive whether or not the reward is later granted.
                                unLockDialog.reudownlooding();
                                rewardcompled = true;
                                holder.progressBar.setVisibility(View.VISIBLE);
                                reward.showReward(new RewardAdUtil.Callback() {
                                    @Override
                                    public void OnClose(boolean z) {
                                        // A fresh helper is made before anything else so a later
                                        // tap can show another reward ad.
                                        reward = new RewardAdUtil(context);
                                        unLockDialog.reudownlooding();
                                        Log.e(TAG, "onAdClosed: " + z);
                                        int lock = 0;
                                        // A granted reward sets lock to 0 in both the downloaded
                                        // table and the template table. If no downloaded record
                                        // exists yet, one is created with the template folder
                                        // and an empty demo path so the unlock is kept.
                                        if (z) {
                                            DownloadedNewUniqueModel downloadedTemplateModel = SQLite.select().from(DownloadedNewUniqueModel.class).where(DownloadedNewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                                            if (downloadedTemplateModel != null) {
                                                SQLite.update(DownloadedNewUniqueModel.class).set(DownloadedNewUniqueModel_Table.lock.eq(lock)).where(DownloadedNewUniqueModel_Table.name.eq(templateDTO.getName())).execute();
                                            } else {
                                                downloadedTemplateModel = new DownloadedNewUniqueModel(templateDTO.getDemourl(), context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName() + "/", "", templateDTO.getName(), lock);
                                                downloadedTemplateModel.save();
                                            }

                                            SQLite.update(NewUniqueModel.class).set(NewUniqueModel_Table.lock.eq(lock)).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).execute();
                                            templateDTO.setLock(lock);

                                            notifyDataSetChanged();
                                        } else {
                                            // No reward: the flag stops the final completion from
                                            // showing use-now, and the dialog returns to its
                                            // unlock prompt.
                                            rewardcompled = false;
                                            unLockDialog.reunlock();
                                        }
                                    }

                                    @Override
                                    public void OnFailed() {
                                        // If the reward ad cannot be shown, an interstitial is
                                        // tried instead, and a fresh reward helper is prepared.
                                        reward = new RewardAdUtil(context);

                                        interstitialAdUtil.showInterstitialAds(new InterstitialAdUtil.Callback() {
                                            @Override
                                            public void OnClose(boolean z) {
                                                interstitialAdUtil = new InterstitialAdUtil(context);
                                                // This path writes lock 0 to both tables the same
                                                // way the reward path does, but only when the
                                                // interstitial reports false.
                                                if (!z) {
                                                    DownloadedNewUniqueModel downloadedTemplateModel = SQLite.select().from(DownloadedNewUniqueModel.class).where(DownloadedNewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                                                    if (downloadedTemplateModel != null) {
                                                        SQLite.update(DownloadedNewUniqueModel.class).set(DownloadedNewUniqueModel_Table.lock.eq(0)).where(DownloadedNewUniqueModel_Table.name.eq(templateDTO.getName())).execute();
                                                    } else {
                                                        downloadedTemplateModel = new DownloadedNewUniqueModel(templateDTO.getDemourl(), context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName() + "/", "", templateDTO.getName(), 0);
                                                        downloadedTemplateModel.save();
                                                    }
                                                    SQLite.update(NewUniqueModel.class).set(NewUniqueModel_Table.lock.eq(0)).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).execute();
                                                    templateDTO.setLock(0);

                                                }
                                            }
                                        });
                                    }
                                });


                                // The counter is reset to 0 before any task is queued, so
                                // leftovers from an earlier attempt do not delay the switch to
                                // USE.
                                storedTemplate = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                                templateDTO.setTotalImage(0);
                                templateDTO.save();
                                // The demo goes to demo.png in the template folder; false marks
                                // the path as a file, and the URL tag lets completed tell the demo
                                // from the images.
                                FileDownloader.getImpl().create(templateDTO.getDemourl())
                                        .setPath(context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName() + "/demo.png", false).setTag(templateDTO.getDemourl())
                                        .setListener(queueTarget).asInQueueTask().enqueue();
                                // The true flag runs this listener's queued tasks one after
                                // another.
                                FileDownloader.getImpl().start(queueTarget, true);


                                storedTemplate = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                                // The counter rises by one per queued file, read back from the
                                // database each time, so it matches the number of completions
                                // expected.
                                templateDTO.setTotalImage(storedTemplate.getTotalImage() + 1);
                                templateDTO.save();

                                // Each image is saved in the template folder under its own name;
                                // an image whose name would land outside that folder is skipped
                                // and not counted.
                                for (int i = 0; i < templateDTO.getImages().size(); i++) {
                                    String downloadUrl = templateDTO.getImages().get(i).getImageurl();
                                    String imagePath = context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName() + "/" + templateDTO.getImages().get(i).getName();
                                    if (!isInsideDirectory(new File(context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName()), new File(imagePath))) {
                                        continue;
                                    }
                                    FileDownloader.getImpl().create(downloadUrl)
                                            .setPath(imagePath, false).setTag(downloadUrl)
                                            .setListener(queueTarget).asInQueueTask().enqueue();
                                    FileDownloader.getImpl().start(queueTarget, true);
                                    storedTemplate = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                                    templateDTO.setTotalImage(storedTemplate.getTotalImage() + 1);
                                    templateDTO.save();

                                }

                                // The index JSON is copied once the tasks are queued; it is a
                                // local copy and does not touch the counter.
                                copyFile("index_" + templateDTO.getName() + ".json", templateDTO);


                            }

                            @Override
                            public void useClicked() {
                                // Use returns the folder only when getdownloadItem finds a
                                // complete local copy; otherwise nothing happens.
                                if (getdownloadItem(templateDTO) != null && getdownloadItem(templateDTO).getFolderpath() != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("data", getdownloadItem(templateDTO).getFolderpath());
                                    context.setResult(context.RESULT_OK, intent);
                                    context.finish();
                                }
                            }

                            @Override
                            public void cancelClicked() {
                                // Cancel clears the downloader's task data for every task, not
                                // just this template's.
                                FileDownloader.getImpl().clearAllTaskData();

                            }

                            @Override
                            public void noClicked() {

                            }
                        });

                    } else {
                        // Unlocked path: a non-cancelable progress dialog stays up until the final
                        // completion or an error closes it, then the same counter and queue steps
                        // follow.
                        downloadDialog = new DownloadDialog().createRateDialog(context);
                        downloadDialog.setCancelable(false).show();


                        storedTemplate = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                        templateDTO.setTotalImage(0);
                        templateDTO.save();


                        FileDownloader.getImpl().create(templateDTO.getDemourl())
                                .setPath(context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName() + "/demo.png", false).setTag(templateDTO.getDemourl())
                                .setListener(queueTarget).asInQueueTask().enqueue();
                        FileDownloader.getImpl().start(queueTarget, true);


                        storedTemplate = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                        templateDTO.setTotalImage(storedTemplate.getTotalImage() + 1);
                        templateDTO.save();


                        // Same per-image steps as the unlock path: skipped names are not queued
                        // and not counted.
                        for (int i = 0; i < templateDTO.getImages().size(); i++) {
                            String downloadUrl = templateDTO.getImages().get(i).getImageurl();
                            String imagePath = context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName() + "/" + templateDTO.getImages().get(i).getName();
                            if (!isInsideDirectory(new File(context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName()), new File(imagePath))) {
                                continue;
                            }
                            FileDownloader.getImpl().create(downloadUrl)
                                    .setPath(imagePath, false).setTag(downloadUrl)
                                    .setListener(queueTarget).asInQueueTask().enqueue();
                            FileDownloader.getImpl().start(queueTarget, true);
                            storedTemplate = SQLite.select().from(NewUniqueModel.class).where(NewUniqueModel_Table.name.eq(templateDTO.getName())).querySingle();
                            templateDTO.setTotalImage(storedTemplate.getTotalImage() + 1);
                            templateDTO.save();

                        }

                        copyFile("index_" + templateDTO.getName() + ".json", templateDTO);


                    }


                }
            }
        });
    }

    /**
     * Makes uniqueFrame/<name>/index.json and fills it from D3Frame/jsonfile/<fname> in the
     * external cache. It returns the new file's path, or null when a path check fails or any
     * exception is caught and logged.
     */
    private String copyFile(String fname, NewUniqueModel templateDTO) {
        context.getAssets();
        try {
            File folder = new File(context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName);
            // mkdir creates only the last folder level, so the external cache directory itself
            // must already exist.
            folder.mkdir();
            File file = new File(folder.getAbsolutePath(), templateDTO.getName());
            if (!isInsideDirectory(folder, file)) {
                return null;
            }
            file.mkdir();
            Log.e("file1", file.getAbsolutePath() + "..");
            File dst = new File(file + "/index.json");
            // The target file is created before the source is checked, so a missing source JSON
            // leaves an empty index.json and the copy throws, which is caught below.
            if (!dst.exists()) {
                dst.createNewFile();
            }

            File jsonFile = new File(context.getExternalCacheDir().getAbsolutePath() + "/D3Frame/jsonfile/" + fname);
            if (!isInsideDirectory(new File(context.getExternalCacheDir().getAbsolutePath() + "/D3Frame/jsonfile"), jsonFile)) {
                return null;
            }
            Log.e(TAG, "copyFile: " + jsonFile.getAbsolutePath() + " " + jsonFile.exists());
            copyFile(jsonFile, dst);
            return dst.getPath();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }

        return null;

    }

    /**
     * Overwrites dst with src's bytes, reading 1024 bytes at a time until read returns -1 at end
     * of file; an IOException goes to the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileInputStream in = new FileInputStream(src);
        FileOutputStream out = new FileOutputStream(dst);

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * Canonical paths resolve "." and ".." segments and symbolic links before comparing. The added
     * separator stops /cache/uniqueFrame2 from matching the base /cache/uniqueFrame, and a target
     * equal to the base is rejected too. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Re-queries all downloaded rows and checks the first row whose name matches. It returns that
     * row only if both its folder and its demo file exist; a missing demo file gives null but
     * keeps the row.
     */
    public DownloadedNewUniqueModel getdownloadItem(NewUniqueModel templateDTO) {
        downloadedTemplateModels = SQLite.select().from(DownloadedNewUniqueModel.class).queryList();

        if (downloadedTemplateModels == null) {
            return null;
        } else {

            for (DownloadedNewUniqueModel downloadedTemplateModel : downloadedTemplateModels) {

                if (templateDTO.getName().equals(downloadedTemplateModel.getName())) {
                    if (new File(downloadedTemplateModel.getFolderpath()).exists()) {
                        // A row created by an unlock before any download has an empty demo path,
                        // and new File("") does not exist, so this returns null until the demo
                        // file arrives.
                        if (new File(downloadedTemplateModel.getDemoUrl_path()).exists()) {
                            return downloadedTemplateModel;
                        } else {
                            return null;
                        }
                    } else {
                        // Files were removed from the cache, so drop the stale record
                        SQLite.delete(DownloadedNewUniqueModel.class)
                                .where(DownloadedNewUniqueModel_Table.name.is(templateDTO.getName()))
                                .async()
                                .execute();
                        return null;
                    }

                }
            }
        }
        return null;
    }


    @Override
    public int getItemCount() {
        if (isoffline) {
            return downloadedTemplateModels.size();
        } else {
            return templateModels.size();

        }
    }


    /**
     * Caches the card's child views so each bind and download callback reaches them without
     * another lookup.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView ivTemplateItem;
        private DownloadButtonProgress iv_download;
        CardView lay_card;
        TextView txtFree;
        ImageView ivCrown;
        ProgressBar progressBar;
        LinearLayout linearTry;

        public Holder(View itemView) {
            super(itemView);
            ivTemplateItem = itemView.findViewById(R.id.iv_template_item);
            iv_download = itemView.findViewById(R.id.iv_download);
            lay_card = itemView.findViewById(R.id.lay_card);
            ivTemplateItem = itemView.findViewById(R.id.iv_template_item);
            iv_download = itemView.findViewById(R.id.iv_download);
            lay_card = itemView.findViewById(R.id.lay_card);
            txtFree = itemView.findViewById(R.id.txtFree);
            ivCrown = itemView.findViewById(R.id.ivCrown);
            linearTry = itemView.findViewById(R.id.linearTry);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

}
