/*
 * Lists 3D templates in a RecyclerView and, on a tap, either hands a downloaded template's folder
 * back to the calling activity or downloads the template's demo image and images into a
 * per-template folder under the external cache's D3Frame directory. Each bind asks getdownloadItem
 * whether a usable download exists and picks the USE look or the FREE look, with a crown for
 * locked items. Locked templates go through an unlock dialog and a rewarded ad that clears the
 * lock in both tables, while unlocked ones show a progress dialog. One listener per row tracks
 * outstanding files in the template's totalImage column, adding one per queued file and
 * subtracting one per completion, and turns the row to USE at zero. The dialogs and the reward
 * flag are adapter fields, so a later tap replaces the references set by an earlier one.
 */
package sollebex.nikunj.nikssmanager2.adapter.new3d;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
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

import androidx.annotation.NonNull;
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
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.view.DownloadButtonProgress;

public class Update3DTemplateAdapter extends RecyclerView.Adapter<Update3DTemplateAdapter.Holder> {
    List<New3DModel> templateModels;
    /**
     * Reloaded from the database by the constructor, updateDownload and every getdownloadItem
     * call; its size is the item count only when isoffline is true.
     */
    List<DownloadedNew3DModel> downloadedTemplateModels;
    Activity context;
    /**
     * When true, getItemCount counts downloaded records instead of catalogue templates; the
     * constructor sets it false.
     */
    boolean isoffline = false;
    /**
     * The dialog of the current download flow; error and final completion close it and set it to
     * null, and progress only writes to downloadDialog while it is non-null.
     */
    UnLockDialog unLockDialog;
    DownloadDialog downloadDialog;
    /**
     * Reset to true on each tap and set false when the reward ad closes unearned; on the last
     * completion the unlock dialog offers use-now only while it is true, otherwise it is reset to
     * true.
     */
    boolean rewardcompled = true;
    public static String TAG="FamilyManagerAdapter";
    RewardAdUtil reward;
    InterstitialAdUtil interstitialAdUtil;
    /**
     * Folder under the external cache that holds one subfolder per template name and the jsonfile
     * source folder read by copyFile.
     */
    String directoryName = "D3Frame";
    /**
     * Scratch copy of the template's stored row, re-read before each totalImage change so the
     * counter builds on the saved value rather than the in-memory one.
     */
    New3DModel storedTemplate;

    /**
     * Builds both ad helpers on the activity and loads the downloaded records once up front.
     */
    public Update3DTemplateAdapter(Activity context, List<New3DModel> templateModels) {
        this.context = context;
        this.isoffline = false;
        this.templateModels = templateModels;
        reward = new RewardAdUtil(context);
        interstitialAdUtil = new InterstitialAdUtil(context);

        downloadedTemplateModels = SQLite.select().from(DownloadedNew3DModel.class).queryList();
    }

    /**
     * Called after a template's last file completes so the cached list matches the table.
     */
    public void updateDownload() {
        downloadedTemplateModels = SQLite.select().from(DownloadedNew3DModel.class).queryList();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_familytemplate, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        final New3DModel templateDTO = templateModels.get(position);


        // getdownloadItem queries the table on every call and is non-null only when the record's
        // folder and demo file both exist on disk.
        if (getdownloadItem(templateDTO) != null) {
            holder.iv_download.setFinish();
            holder.iv_download.setVisibility(View.GONE);

            holder.txtFree.setText("USE");
            holder.txtFree.setTextSize(10f);
            holder.progressBar.setVisibility(View.GONE);
            holder.linearTry.setBackgroundResource(R.drawable.button_bguse);
            holder.txtFree.setTextColor(Color.WHITE);
            holder.txtFree.setCompoundDrawables(null, null, null, null);
            // In the USE state the crown follows the lock stored on the downloaded record, not the
            // catalogue row.
            if (getdownloadItem(templateDTO).getLock() == 0) {

                holder.ivCrown.setVisibility(View.GONE);
            } else {

                holder.ivCrown.setVisibility(View.VISIBLE);
            }
            // The demo comes from the local file recorded for the download, so this state works
            // without the network.
            Picasso.get().load(new File(getdownloadItem(templateDTO).getDemoUrl_path())).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
        } else {
            holder.linearTry.setBackgroundResource(R.drawable.button_bgfree);
            holder.txtFree.setText("FREE");
            holder.txtFree.setTextSize(12f);
            holder.txtFree.setTextColor(Color.BLACK);
            // A lock of 1 shows the crown and a play icon on the FREE button; any other value
            // hides both.
            if (templateDTO.getLock() == 1) {
                holder.ivCrown.setVisibility(View.VISIBLE);

                Drawable d = ContextCompat.getDrawable(context, R.drawable.ic_play_button);
                holder.txtFree.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            } else {
                holder.ivCrown.setVisibility(View.GONE);
                holder.txtFree.setCompoundDrawables(null, null, null, null);
            }

            if (templateDTO != null) {
                // An empty URL is skipped because Picasso rejects an empty path with an exception.
                if (templateDTO.getDemourl() != null) {
                    if (!TextUtils.isEmpty(templateDTO.getDemourl()))
                        Picasso.get().load(templateDTO.getDemourl()).placeholder(R.drawable.progress_animation).into(holder.ivTemplateItem);
                }
            }
        }


        // Created per bind and capturing this row's holder and template; every file task queued by
        // a tap on this row reports here, so demo and image callbacks share one counter path.
        FileDownloadListener fileDownloadListener = new FileDownloadSampleListener() {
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
                if (downloadDialog != null && totalBytes > 0) {
                    // Long arithmetic keeps large byte counts from overflowing int; for 1,536 of
                    // 2,048 bytes, 153,600 / 2,048 gives 75. A total of zero or less is skipped.
                    downloadDialog.setprogress((int) (soFarBytes * 100L / totalBytes));
                }

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);

                Log.e(TAG, e + "\nerror: " + e.getMessage());
                // On failure the row returns to idle and whichever dialog is open is closed,
                // nulled and followed by a toast.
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
                // Only a toast is shown; the counter is left unchanged, so the row does not reach
                // the finished state from this task.
                Toast.makeText(context, "Please Retry", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "paused: ");
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);

                // Decrements the stored counter by one per finished file; with three files queued
                // the saved value goes 3, 2, 1, 0.
                storedTemplate = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(templateDTO.getName())).querySingle();

                templateDTO.setTotalImage(storedTemplate.getTotalImage() - 1);
                templateDTO.save();

                DownloadedNew3DModel item = SQLite.select().from(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                New3DModel model = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                // For an existing record only the demo task, recognised by its tag equalling the
                // demo URL, writes the demo path; every completion copies the catalogue lock onto
                // the record.
                if (item != null) {
                    if (task.getTag().equals(templateDTO.getDemourl())) {
                        item.setDemoUrl_path(task.getPath());
                        item.save();
                    }
                    SQLite.update(DownloadedNew3DModel.class)
                            .set(DownloadedNew3DModel_Table.lock.eq(model.getLock()))
                            .where(DownloadedNew3DModel_Table.name.eq(templateDTO.getName())).execute();

                } else {
                    // A new record is made only when the demo finishes; its folder is the demo
                    // file's parent plus a slash, so .../D3Frame/name/demo.png gives
                    // .../D3Frame/name/.
                    if (task.getTag().equals(templateDTO.getDemourl())) {
                        item = new DownloadedNew3DModel(templateDTO.getDemourl(), new File(task.getPath()).getParent() + "/", task.getPath(), templateDTO.getName(), model.getLock());
                        item.save();
                    }
                }
                // An unlocked usable download hides the crown; otherwise the crown follows the
                // template's own lock.
                if (getdownloadItem(templateDTO) != null && getdownloadItem(templateDTO).getLock() == 0) {
                    holder.ivCrown.setVisibility(View.GONE);
                } else {
                    holder.ivCrown.setVisibility(templateDTO.getLock() == 1 ? View.VISIBLE : View.GONE);
                }

                // The counter is read back from the table, after the decrement above was saved, to
                // decide whether every queued file is done.
                New3DModel itemnew = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                Log.e(TAG, "completed: " + itemnew.getTotalImage());
                // Zero means all queued files completed: the row switches to USE, the progress
                // dialog is closed at 100 and the whole list is rebound.
                if (itemnew.getTotalImage() == 0) {
                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);
                    holder.iv_download.setFinish();
                    holder.iv_download.setVisibility(View.GONE);

                    holder.txtFree.setText("USE");
                    holder.txtFree.setTextSize(10f);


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

                    if (unLockDialog != null && rewardcompled) {
                        unLockDialog.showusenow();
                    } else {
                        rewardcompled = true;
                    }

                    notifyDataSetChanged();

                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
                Log.e(TAG, "warn: " + task.getErrorCause());
            }
        };


        // Three cases: a usable unlocked download returns its folder, a locked template opens the
        // unlock flow, anything else downloads straight away.
        holder.lay_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardcompled = true;

                DownloadedNew3DModel itemDownload = getdownloadItem(templateDTO);


                // The folder path goes back as the "data" extra with RESULT_OK and the hosting
                // activity is finished.
                if (itemDownload != null && itemDownload.getLock() == 0) {
                    holder.ivCrown.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.putExtra("data", getdownloadItem(templateDTO).getFolderpath());
                    context.setResult(Activity.RESULT_OK, intent);

                    context.finish();
                } else if (templateDTO.getLock() == 1) {
                    unLockDialog = new UnLockDialog();
                    unLockDialog.createRateDialog(context, templateDTO.getDemourl(), false);
                    unLockDialog.setButtonListner(new DialogClicker() {
                        @Override
                        public void yesClicked() {
                            // Shows the reward ad and, without waiting for its callback, resets
                            // the counter and queues the downloads below.
                            unLockDialog.reudownlooding();
                            rewardcompled = true;
                            holder.progressBar.setVisibility(View.VISIBLE);

                            reward.showReward(new RewardAdUtil.Callback() {
                                @Override
                                public void OnClose(boolean model) {
                                    // The used ad helper is replaced with a new instance for the
                                    // next showing.
                                    reward = new RewardAdUtil(context);

                                    unLockDialog.reudownlooding();
                                    Log.e(TAG, "onAdClosed: " + model);
                                    // An earned reward clears the lock in both the downloaded and
                                    // the catalogue table. If no downloaded record exists yet, a
                                    // placeholder with the template folder and an empty demo path
                                    // is saved. getdownloadItem treats that placeholder as not
                                    // downloaded until the demo's completion records its path.
                                    if (model) {
                                        DownloadedNew3DModel item = SQLite.select().from(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                                        if (item != null) {
                                            SQLite.update(DownloadedNew3DModel.class)
                                                    .set(DownloadedNew3DModel_Table.lock.eq(0))
                                                    .where(DownloadedNew3DModel_Table.name.eq(templateDTO.getName())).execute();

                                        } else {
                                            item = new DownloadedNew3DModel(templateDTO.getDemourl(), context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName() + "/", "", templateDTO.getName(), 0);
                                            item.save();
                                        }

                                        SQLite.update(New3DModel.class)
                                                .set(New3DModel_Table.lock.eq(0))
                                                .where(New3DModel_Table.name.eq(templateDTO.getName())).execute();
                                        // The in-memory template is unlocked too, so the rebind
                                        // triggered next sees lock 0.
                                        templateDTO.setLock(0);
                                        notifyDataSetChanged();
                                    } else {
                                        // An unearned close sets the flag false so the final
                                        // completion skips use-now, and the dialog returns to its
                                        // unlock state.
                                        rewardcompled = false;
                                        unLockDialog.reunlock();
                                    }

                                }

                                @Override
                                public void OnFailed() {
                                    // When the reward ad fails, an interstitial is shown instead;
                                    // the unlock runs when its close callback reports false, and
                                    // no rebind follows here.
                                    reward = new RewardAdUtil(context);
                                    interstitialAdUtil.showInterstitialAds(new InterstitialAdUtil.Callback() {
                                        @Override
                                        public void OnClose(boolean model) {
                                            interstitialAdUtil = new InterstitialAdUtil(context);
                                            if (!model) {
                                                DownloadedNew3DModel item = SQLite.select().from(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                                                if (item != null) {
                                                    SQLite.update(DownloadedNew3DModel.class)
                                                            .set(DownloadedNew3DModel_Table.lock.eq(0))
                                                            .where(DownloadedNew3DModel_Table.name.eq(templateDTO.getName())).execute();

                                                } else {
                                                    item = new DownloadedNew3DModel(templateDTO.getDemourl(), context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + templateDTO.getName() + "/", "", templateDTO.getName(), 0);
                                                    item.save();
                                                }

                                                SQLite.update(New3DModel.class)
                                                        .set(New3DModel_Table.lock.eq(0))
                                                        .where(New3DModel_Table.name.eq(templateDTO.getName())).execute();
                                                templateDTO.setLock(0);

                                            }
                                        }
                                    });

                                }
                            });

                            // The counter is zeroed and saved before queueing so each queued file
                            // adds one from a known start.
                            storedTemplate = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                            templateDTO.setTotalImage(0);
                            templateDTO.save();

                            // The demo is saved as demo.png inside the template folder; a null
                            // path means the name resolves outside D3Frame and the demo is neither
                            // queued nor counted.
                            String demoPath = pathInFolder(templateDTO.getName() + "/demo.png");
                            if (demoPath != null) {
                                // setPath with false marks a file path rather than a directory;
                                // the tag is the URL so completed can tell the demo task from
                                // image tasks.
                                FileDownloader.getImpl().create(templateDTO.getDemourl())
                                        .setPath(demoPath, false)
                                        .setTag(templateDTO.getDemourl())
                                        .setListener(fileDownloadListener)
                                        .asInQueueTask()
                                        .enqueue();
                                // Starting with isSerial true runs the tasks queued for this
                                // listener one after another.
                                FileDownloader.getImpl().start(fileDownloadListener, true);

                                storedTemplate = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                                templateDTO.setTotalImage(storedTemplate.getTotalImage() + 1);
                                templateDTO.save();
                            }

                            // Each image is saved under its model name in the template folder; a
                            // name resolving outside D3Frame is skipped and not counted.
                            for (int i = 0; i < templateDTO.getImages().size(); i++) {
                                final String imageurl = templateDTO.getImages().get(i).getImageurl();
                                String imagePath = pathInFolder(templateDTO.getName() + "/" + templateDTO.getImages().get(i).getName());
                                if (imagePath == null) {
                                    continue;
                                }
                                FileDownloader.getImpl().create(imageurl)
                                        .setPath(imagePath, false)
                                        .setTag(imageurl)
                                        .setListener(fileDownloadListener)
                                        .asInQueueTask()
                                        .enqueue();
                                FileDownloader.getImpl().start(fileDownloadListener, true);
                                storedTemplate = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                                templateDTO.setTotalImage(storedTemplate.getTotalImage() + 1);
                                templateDTO.save();


                            }

                            // Copies index_<name>.json from the jsonfile folder into the template
                            // folder as index.json; this runs right after queueing, not after the
                            // downloads finish.
                            copyFile("index_" + templateDTO.getName() + ".json", templateDTO);

                        }

                        @Override
                        public void useClicked() {
                            // Returns the folder only when a usable download exists and its folder
                            // path is set.
                            if (getdownloadItem(templateDTO) != null) {
                                if (getdownloadItem(templateDTO).getFolderpath() != null) {
                                    Intent intent = new Intent();
                                    intent.putExtra("data", getdownloadItem(templateDTO).getFolderpath());
                                    context.setResult(Activity.RESULT_OK, intent);

                                    context.finish();


                                }
                            }
                        }

                        @Override
                        public void cancelClicked() {
                            // Clears the downloader's stored task data for all tasks, not just
                            // this template's.
                            FileDownloader.getImpl().clearAllTaskData();
                        }

                        @Override
                        public void noClicked() {

                        }
                    });
                } else {

                    // Unlocked but not yet downloaded: a non-cancelable progress dialog is shown,
                    // then the same zero-then-count queueing runs as in the unlock flow.
                    downloadDialog = new DownloadDialog().createRateDialog(context);
                    downloadDialog.setCancelable(false).show();

                    storedTemplate = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                    templateDTO.setTotalImage(0);
                    templateDTO.save();
                    String demoPath = pathInFolder(templateDTO.getName() + "/demo.png");
                    if (demoPath != null) {
                        FileDownloader.getImpl().create(templateDTO.getDemourl())
                                .setPath(demoPath, false)
                                .setTag(templateDTO.getDemourl())
                                .setListener(fileDownloadListener)
                                .asInQueueTask()
                                .enqueue();
                        FileDownloader.getImpl().start(fileDownloadListener, true);

                        storedTemplate = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                        templateDTO.setTotalImage(storedTemplate.getTotalImage() + 1);
                        templateDTO.save();
                    }

                    // Same per-image queueing as the unlock flow, with escaping names skipped and
                    // not counted.
                    for (int i = 0; i < templateDTO.getImages().size(); i++) {
                        String imageurl = templateDTO.getImages().get(i).getImageurl();
                        String imagePath = pathInFolder(templateDTO.getName() + "/" + templateDTO.getImages().get(i).getName());
                        if (imagePath == null) {
                            continue;
                        }
                        FileDownloader.getImpl().create(imageurl)
                                .setPath(imagePath, false)
                                .setTag(imageurl)
                                .setListener(fileDownloadListener)
                                .asInQueueTask()
                                .enqueue();
                        FileDownloader.getImpl().start(fileDownloadListener, true);
                        storedTemplate = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq(templateDTO.getName())).querySingle();
                        templateDTO.setTotalImage(storedTemplate.getTotalImage() + 1);
                        templateDTO.save();


                    }

                    // Runs immediately after queueing, as in the unlock flow.
                    copyFile("index_" + templateDTO.getName() + ".json", templateDTO);


                }
            }
        });


    }

    /**
     * Resolves relative under D3Frame and compares canonical paths, returning the plain joined
     * path only when the target lies strictly inside the base: "name/demo.png" gives
     * base/name/demo.png, while "../x" or an empty relative returns null, as does an IOException.
     */
    private String pathInFolder(String relative) {
        String basePath = context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName;
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(basePath, relative).getCanonicalPath();
            if (target.startsWith(base + File.separator)) {
                return basePath + "/" + relative;
            }
        } catch (IOException e) {
            Log.e(TAG, "pathInFolder: " + e.getMessage());
        }
        return null;
    }

    /**
     * Checks both destination and source names with pathInFolder first, then copies the source
     * JSON into the template folder; returns the destination path, or null on a rejected name or
     * any exception.
     */
    private String copyFile(String source, New3DModel model) {
        AssetManager assetManager = context.getAssets();
        try {
            if (pathInFolder(model.getName() + "/index.json") == null
                    || pathInFolder("jsonfile/" + source) == null) {
                return null;
            }
            File MainFolder = new File(context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName);
            // mkdir creates one level only, so D3Frame has to exist before the template subfolder
            // is made; existing folders are left as they are.
            MainFolder.mkdir();
            File templateFolder = new File(MainFolder.getAbsolutePath(), model.getName());
            templateFolder.mkdir();
            Log.e("file1", templateFolder.getAbsolutePath() + "..");


            File file = new File(templateFolder + "/" + "index.json");
            if (!file.exists())
                file.createNewFile();

            // Source of the copy: D3Frame/jsonfile/<source>, a missing file fails in the stream
            // copy and lands in the catch below.
            File jsonFile = new File(context.getExternalCacheDir().getAbsolutePath() + "/" + directoryName + "/" + "jsonfile" + "/" + source);

            Log.e(TAG, "copyFile: " + jsonFile.getAbsolutePath() + " " + jsonFile.exists());
            // FileOutputStream truncates the destination, so an existing index.json is
            // overwritten.
            copyFile(jsonFile, file);

            return file.getPath();
        } catch (Exception fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        }
        return null;
    }

    /**
     * Streams the file in 1,024-byte chunks until read returns -1; a 2,500-byte file is written as
     * 1,024, 1,024 and 452 bytes.
     */
    public static void copyFile(File src, File dst) throws IOException {
        FileInputStream inStream = new FileInputStream(src);
        FileOutputStream outStream = new FileOutputStream(dst);

        byte[] buffer = new byte[1024];

        int length;
        //copy the file content in bytes
        while ((length = inStream.read(buffer)) > 0) {
            outStream.write(buffer, 0, length);
        }

        inStream.close();
        outStream.close();
    }

    /**
     * Finds the first downloaded record with the template's name and returns it only when its
     * folder and demo file exist; a record whose folder is missing is deleted asynchronously and
     * null is returned.
     */
    public DownloadedNew3DModel getdownloadItem(New3DModel templateModel) {
        downloadedTemplateModels = SQLite.select().from(DownloadedNew3DModel.class).queryList();
        if (downloadedTemplateModels != null) {
            for (DownloadedNew3DModel downloadItem : downloadedTemplateModels) {
                if (templateModel.getName().equals(downloadItem.getName())) {
                    // a record whose folder is gone is dropped from the database
                    if (new File(downloadItem.getFolderpath()).exists()) {
                        if (new File(downloadItem.getDemoUrl_path()).exists()) {
                            return downloadItem;
                        }
                    } else {
                        SQLite.delete(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.is(templateModel.getName())).async().execute();
                    }

                    // Only the first record with a matching name is examined, whether or not it
                    // qualified.
                    break;
                }
            }
        }


        return null;
    }

    /**
     * The count source must match the list that binding reads, since onBindViewHolder indexes
     * templateModels.
     */
    @Override
    public int getItemCount() {
        if (isoffline) {
            return downloadedTemplateModels.size();
        }
        return templateModels.size();
    }

    /**
     * Caches the row's views once per inflated layout so each bind only updates them.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private ImageView ivTemplateItem;
        private DownloadButtonProgress iv_download;
        CardView lay_card;
        TextView txtFree;
        ImageView ivCrown;
        LinearLayout linearTry;
        ProgressBar progressBar;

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
