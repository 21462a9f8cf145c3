/*
 * Shows the incoming bitmap and replaces it with a transformed copy on each tap, so steps add up:
 * two rotations give 180°. The working copy lives in bitmap, and nothing reaches finalimg until
 * Done.
 */
package com.rs.a3dcollage.unique;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.rs.a3dcollage.R;

/**
 * Edits the photo of the cell tapped in N_uniqframeeditor, handed over in its static
 * editedBitmap: rotate by 90° and mirror. Done puts the result in finalimg and returns RESULT_OK;
 * back returns RESULT_CANCELED and leaves finalimg as it was.
 */
public class N_uniqimageeditor extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so it outlives this activity and keeps its last value until it is overwritten.
     */
    public static Bitmap finalimg;
    private ImageView imgEdit;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_uniqimageeditor);
        bitmap = N_uniqframeeditor.editedBitmap;
        imgEdit = findViewById(R.id.img_edit);
        imgEdit.setImageBitmap(bitmap);
        findViewById(R.id.rorate).setOnClickListener(this);
        findViewById(R.id.mirror).setOnClickListener(this);
        findViewById(R.id.txtDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button builds one step from identity: postRotate(90) turns clockwise and
        // postScale(-1, 1) flips left to right.
        Matrix matrix = new Matrix();
        switch (v.getId()) {
            case R.id.rorate:
                matrix.postRotate(90);
                break;
            case R.id.mirror:
                matrix.postScale(-1, 1);
                break;
            case R.id.txtDone:
                // A cell without a photo has nothing to return: Done then cancels.
                if (bitmap != null) {
                    finalimg = bitmap;
                    setResult(RESULT_OK);
                }
                finish();
                return;
        }
        if (bitmap != null) {
            // createBitmap fits the transformed bounds, so a 400×300 photo becomes 300×400 after a
            // rotation. With no photo, the taps change nothing.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            imgEdit.setImageBitmap(bitmap);
        }
    }
}
