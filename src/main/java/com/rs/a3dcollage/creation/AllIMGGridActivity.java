/*
 * Shows every file saved in the public Pictures folder under a subfolder named after the app, as a
 * three-column grid of thumbnails. The file list is read once in onCreate, sorted, and captured by
 * an anonymous adapter that loads each thumbnail with Glide. Tapping a thumbnail opens
 * ShareActivity with that file's absolute path.
 */
package com.rs.a3dcollage.creation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rs.a3dcollage.R;
import com.rs.a3dcollage.share.ShareActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * My creations: the pictures the editors saved under Pictures/<app_name>/, newest first. A tap
 * opens the picture in ShareActivity.
 */
public class AllIMGGridActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_img_grid);
        final List<File> files = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, and the File::isFile
        // filter drops any subfolders.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                getString(R.string.app_name)).listFiles(File::isFile);
        if (saved != null) {
            files.addAll(Arrays.asList(saved));
            // Sorts by modification time in descending order, so a file saved at time 2000 comes
            // before one saved at 1000.
            Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        // The empty message appears both when the folder is missing and when it holds no files.
        findViewById(R.id.txtEmpty).setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_creation);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass is enough. The root of
                // item_creation must be an ImageView, because onBindViewHolder casts itemView to
                // one.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final File file = files.get(position);
                Glide.with(holder.itemView).load(file).into((ImageView) holder.itemView);
                // Passes the path under the same "imagePath" key the collage editor uses when it
                // opens ShareActivity.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(AllIMGGridActivity.this, ShareActivity.class)
                        .putExtra("imagePath", file.getAbsolutePath())));
            }

            @Override
            public int getItemCount() {
                return files.size();
            }
        });
    }
}
