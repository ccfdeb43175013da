/*
 * Holds SDK-wide settings as mutable static fields and looks up device identifiers lazily, keeping
 * each result in a private static so later calls skip the platform query. Nothing here
 * synchronizes access, so concurrent first calls may each do the lookup.
 */
package com.b.config;

import android.content.Context;
import android.text.TextUtils;

import stats.core.DeviceInfo;

public class AppConfig {
  public static String appKey = null;
  public static String channelId = null;
  public static String customData = "";
  public static String extraInfo = "";
  public static boolean debugEnabled = false;
  public static boolean reportEnabled = true;
  public static boolean crashEnabled = true;
  public static boolean sessionEnabled = true;
  public static boolean eventEnabled = true;
  public static long sessionTimeout = 30 * 1000L;

  private static String cachedDeviceId = null;
  private static String cachedAndroidId = null;

  private static double[] cachedLocation = null;

  public static int versionMode = 0;
  public static int buildType = 0;

  public static String getVersionName() {
    if (versionMode == 1) {
      return "5.6.4.0";
    } else {
      return "5.6.4";
    }
  }

  public static String getDeviceId(Context context) {
    // TextUtils.isEmpty treats both null and "" as not yet cached, so an empty result is retried
    // on the next call. DeviceIdStore is consulted only when DeviceInfo yields nothing.
    if (TextUtils.isEmpty(cachedDeviceId)) {
      cachedDeviceId = DeviceInfo.getDeviceId(context);
      if (TextUtils.isEmpty(cachedDeviceId)) {
        cachedDeviceId = DeviceIdStore.getInstance(context).getDeviceId();
      }
    }
    return cachedDeviceId;
  }

  public static String getAndroidId(Context context) {
    if (TextUtils.isEmpty(cachedAndroidId)) {
      cachedAndroidId = DeviceInfo.getAndroidId(context);
    }
    return cachedAndroidId;
  }

  public static double[] getLocation() {
    return cachedLocation;
  }

}
