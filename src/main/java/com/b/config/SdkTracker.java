/*
 * Static entry points that forward lifecycle and event calls to one shared TrackingManager, or set
 * the global report flag in AppConfig.
 */
package com.b.config;

import android.content.Context;

import stats.core.SdkLog;

public class SdkTracker {
  private static final TrackingManager manager = new TrackingManager();

  public static void onPause(Context context) {
    manager.onPause(context);
  }

  public static void onEvent(Context context, String eventId) {
    manager.onEvent(context, eventId, null, -1L, 1);
  }

  public static void setReportEnabled(boolean enabled) {
    AppConfig.reportEnabled = enabled;
  }

  public static void onResume(Context context) {
    // Of these methods, only onResume guards against a null context; it logs and returns.
    if (context == null) {
      SdkLog.d("unexpected null context in onResume");
      return;
    }
    manager.onResume(context);
  }
}
