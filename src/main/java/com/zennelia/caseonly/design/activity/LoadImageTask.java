/*
 * Decodes the crop source image in the background, then sets up CropImageActivity. onPostExecute
 * looks up the crop image view and stores it as cropView. It passes the screen size minus the
 * status bar, the target view size and the bitmap to both the crop image view and the crop cover
 * view. A null result finishes the activity instead.
 */
package com.zennelia.caseonly.design.activity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;

import com.zennelia.util.BitmapUtils;
import com.zennelia.util.DisplayUtils;
import com.zennelia.util.stream.FileStreamSource;
import com.zennelia.widget.CropCoverView;
import com.zennelia.widget.CropImageView;
import com.dradera.zhenggesha.R;

import java.io.File;

class LoadImageTask extends AsyncTask<String, Integer, Bitmap> {
  final CropImageActivity activity;
  String imagePath;

  LoadImageTask(CropImageActivity activity) {
    this.activity = activity;
  }

  protected Bitmap decodeImage(String... params) {
    imagePath = params[0];
    // Checking that the file exists first returns null for a missing file without calling the
    // decoder.
    FileStreamSource streamSource =
        (new File(imagePath).exists()) ? new FileStreamSource(imagePath) : null;
    return streamSource == null ? null : BitmapUtils.decodeFromSource(
        activity.getApplicationContext(), streamSource);
  }

  protected void showBitmap(Bitmap result) {
    super.onPostExecute(result);
    activity.cropView =
        (CropImageView) activity.findViewById(R.id.cimgview);

    Point screenSize = CropImageActivity.getScreenSize(activity);
    if (result == null) {
      activity.finish();
    } else {

      // Both views get the same area. For example, a 1080×1920 screen with a 63-pixel status bar
      // gives 1080×1857.
      activity.cropView.initCrop(
          activity,
          screenSize.x,
          screenSize.y
              - DisplayUtils.getStatusBarHeight(activity.getApplicationContext()),
          activity.viewWidth,
          activity.viewHeight,
          result);

      CropCoverView coverView =
          (CropCoverView) activity.findViewById(R.id.crop_foreground);
      coverView.setupCrop(
          activity,
          screenSize.x,
          screenSize.y
              - DisplayUtils.getStatusBarHeight(activity.getApplicationContext()),
          activity.viewWidth,
          activity.viewHeight,
          result);
    }
  }

  @Override
  protected Bitmap doInBackground(String... params) {
    return decodeImage(params);
  }

  @Override
  protected void onPostExecute(Bitmap result) {
    showBitmap(result);
  }
}
