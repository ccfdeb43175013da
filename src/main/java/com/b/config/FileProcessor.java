/*
 * Declares the three callbacks only, so any state carried from onStart to onFinish belongs to the
 * implementation.
 */
package com.b.config;

import java.io.File;

/**
 * Handles the cached report files of ReportCache.processFiles: onStart and onFinish get the cache
 * directory, process each file and answers whether that file is done (it is then deleted).
 */
public interface FileProcessor {
  void onStart(File dir);

  boolean process(File file);

  void onFinish(File dir);
}
