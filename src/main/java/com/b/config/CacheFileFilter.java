/*
 * Filters by name alone: dir is ignored, and any name that begins with um_cache_ and ends with
 * .env is accepted.
 */
package com.b.config;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the report files ReportCache.saveData writes: um_cache_<time>.env.
 */
class CacheFileFilter implements FilenameFilter {
  final ReportCache cache;

  CacheFileFilter(ReportCache reportCache) {
    this.cache = reportCache;
  }

  @Override
  public boolean accept(File dir, String name) {
    return name.startsWith("um_cache_") && name.endsWith(".env");
  }
}
