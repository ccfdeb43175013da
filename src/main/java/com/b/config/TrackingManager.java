/*
 * Each hook checks reportEnabled plus its own AppConfig flag at call time: sessionEnabled for page
 * calls and eventEnabled for events. A flag change therefore applies from the next call.
 */
package com.b.config;

import android.content.Context;

import stats.core.SdkLog;

/**
 * Takes the page and event calls of SdkTracker. Nothing is reported: each call is only logged
 * while reporting is enabled.
 */
public class TrackingManager {
  public void onResume(Context context) {
    if (AppConfig.reportEnabled && AppConfig.sessionEnabled)
      SdkLog.d("onResume " + context.getClass().getName());
  }

  public void onPause(Context context) {
    // A null context is skipped here before getClass is read.
    if (AppConfig.reportEnabled && AppConfig.sessionEnabled && context != null)
      SdkLog.d("onPause " + context.getClass().getName());
  }

  public void onEvent(Context context, String eventId, String label, long duration, int count) {
    if (AppConfig.reportEnabled && AppConfig.eventEnabled)
      SdkLog.d("onEvent " + eventId + " label=" + label + " duration=" + duration + " count=" + count);
  }
}
