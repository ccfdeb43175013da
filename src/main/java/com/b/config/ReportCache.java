/*
 * Keeps report payloads as timestamp-named files in a directory under the app's files dir.
 * saveData caps how many are kept, and processFiles replays them through a FileProcessor whose
 * answer decides which files are removed.
 */
package com.b.config;

import android.content.Context;

import stats.core.FileUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Locale;

public class ReportCache {
  private final int    maxFiles    = 10;
  private File         cacheDir;
  private FilenameFilter fileFilter  = new CacheFileFilter(this);
  
  public ReportCache(Context context){
    this(context, "");
  }

  public ReportCache(Context context, String dirName) {
    File filesDir = context.getFilesDir();
    this.cacheDir = new File(filesDir, dirName);
    if ((!this.cacheDir.exists()) || (!this.cacheDir.isDirectory()))
      this.cacheDir.mkdir();
  }

  public void processFiles(FileProcessor processor) {
    File[] files = this.cacheDir.listFiles(this.fileFilter);
    if ((files == null) || (files.length <= 0))
      return;
    processor.onStart(this.cacheDir);
    int count = files.length;
    // a file is removed once processed successfully or when processing fails
    for (int i = 0; i < count; i++) {
      try {
        // A false return keeps the file for a later pass. Only true or a thrown error removes it.
        if (!processor.process(files[i]))
          continue;
      } catch (Throwable e) {
        files[i].delete();
        continue;
      }
      files[i].delete();
    }
    processor.onFinish(this.cacheDir);
  }

  public void saveData(byte[] data) {
    if ((data == null) || (data.length == 0))
      return;
    // File names come from the current millisecond, so two saves in the same millisecond write to
    // one file. Write errors are swallowed.
    File file = new File(this.cacheDir, String.format(Locale.US, "um_cache_%d.env", new Object[] { Long.valueOf(System.currentTimeMillis()) }));
    try {
      FileUtil.writeBytes(file, data);
    } catch (Exception e) {
    }
    File[] files = this.cacheDir.listFiles(this.fileFilter);
    if ((files != null) && (files.length >= maxFiles)) {
      // Files are sorted by path, which matches age while the timestamps have the same number of
      // digits. With 12 files, the two oldest are deleted, leaving maxFiles.
      Arrays.sort(files);
      int count = files.length;
      for (int j = 0; j < count - maxFiles; j++)
        files[j].delete();
    }
  }

  public boolean hasCachedFiles() {
    // Unlike the other listings, this one applies no filter, so any file in the directory counts.
    File[] files = this.cacheDir.listFiles();
    return (files != null) && (files.length > 0);
  }

}
