/*
 * Lets the user crop one image file. onCreate reads the output size, save path, source path and
 * target view size from the Intent, wires the confirm and cancel buttons, and starts
 * LoadImageTask, which decodes the file and sets cropView. Touch events then drive cropView: one
 * finger drags, a second finger zooms, and lifting calls clampToCrop or alignToCrop. Every touch
 * branch skips the view while cropView is still null.
 */
package com.zennelia.caseonly.design.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Button;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.caseonly.base.BaseActivity;
import com.zennelia.util.BitmapUtils;
import com.zennelia.util.StorageUtils;
import com.zennelia.widget.CropImageView;
import com.dradera.zhenggesha.R;

public class CropImageActivity extends BaseActivity {
    /**
     * Fixed path under the storage root, handed back to the caller as compressed_path.
     */
    String compressedPath = StorageUtils.getRootPath(CaseOnlyApplication
            .getInstance()) + "/compressed.avatar";
    int outputSize;
    /**
     * 0 idle, 10 dragging, 11 zooming; it decides what ACTION_MOVE and ACTION_UP do with cropView.
     */
    private int touchMode;
    private String originalPath = null;
    private String savePath = null;
    CropImageView cropView;
    int viewWidth, viewHeight;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_2_DOWN:
                if (cropView != null) {
                    cropView.beginZoom(event);
                    touchMode = 11;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                if (cropView != null) {
                    touchMode = 10;
                    cropView.startDrag(event);
                }
                break;

            // Ending a zoom calls clampToCrop and sets touchMode back to 0; ending a drag calls
            // alignToCrop.
            case MotionEvent.ACTION_UP:
                if (cropView != null) {
                    if (touchMode == 11) {
                        cropView.clampToCrop();
                        touchMode = 0;
                    } else if (touchMode == 10) {
                        cropView.alignToCrop();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (cropView != null) {
                    if (touchMode == 11) {
                        cropView.zoom(event);
                    }
                    // Drag moves are consumed here and skip super.onTouchEvent; zoom moves still
                    // reach it.
                    if (touchMode == 10) {
                        cropView.drag(event);
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        return (new Point(screenWidth, screenHeight));
    }

    /**
     * Uses clip.avatar under the storage root when no save_path came with the Intent, writes a
     * JPEG there, and returns the path. It returns null when the write fails, and clearing the
     * field then makes the next call use the default path.
     */
    String saveClippedBitmap(Bitmap bmp) {
        if (TextUtils.isEmpty(savePath)) {
            this.savePath = StorageUtils.getRootPath(getApplicationContext()) + "/clip.avatar";
        }
        if (!BitmapUtils.saveBitmap(bmp, savePath, CompressFormat.JPEG)) {
            savePath = null;
        }
        return savePath;
    }

    private void bindButtons() {
        Button confirmBtn = (Button) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new ConfirmClickListener(this));

        Button cancelBtn = (Button) findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_image);

        Bundle bundle = getIntent().getExtras();
        // 196 is the output size when the caller gives none; getExtras() must not be null here.
        outputSize = bundle.getInt("outputSize", 196);
        savePath = getIntent().getStringExtra("save_path");
        originalPath = getIntent().getStringExtra("ori_path");
        // A missing view size defaults to 1×1, and LoadImageTask passes it to both crop views.
        viewWidth = getIntent().getIntExtra("view_width", 1);
        viewHeight = getIntent().getIntExtra("view_height", 1);

        bindButtons();

        // Decoding runs off the main thread; cropView stays null until the task finishes.
        new LoadImageTask(this).execute(originalPath);
    }
}
