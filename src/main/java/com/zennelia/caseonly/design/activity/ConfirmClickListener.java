/*
 * Handles the crop screen's confirm button: crops cropView's image at outputSize, saves it, and
 * returns save_path, compressed_path and the caller's REPLACE_ID (-1 when absent) with RESULT_OK.
 */
package com.zennelia.caseonly.design.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.b.config.SdkTracker;

class ConfirmClickListener implements View.OnClickListener {
  final CropImageActivity activity;

  ConfirmClickListener(CropImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    SdkTracker.onEvent(activity, "19003");
    Bitmap bmp;
    try {
      bmp = activity.cropView.cropBitmap(activity.outputSize);
      // saveClippedBitmap returns null when the write fails, and that null becomes the save_path
      // extra.
      String savePath = activity.saveClippedBitmap(bmp);

      Intent result = new Intent();
      result.putExtra("save_path", savePath);
      result.putExtra("compressed_path", activity.compressedPath);
      result.putExtra("REPLACE_ID",
          activity.getIntent().getIntExtra("REPLACE_ID", -1));
      activity.setResult(Activity.RESULT_OK, result);
      activity.finish();
    } catch (Exception e) {
      Intent result = new Intent();
      activity.setResult(Activity.RESULT_CANCELED, result);
      activity.finish();
      e.printStackTrace();
    }
  }
}
