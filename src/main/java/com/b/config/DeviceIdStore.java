/*
 * Keeps one instance per process. It reads and writes a private preferences file obtained from the
 * application context, so no activity is held.
 */
package com.b.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Device id of last resort, when the system gives none: a random id made once and kept in
 * preferences, so it stays the same across runs.
 */
public class DeviceIdStore {
  private static DeviceIdStore instance;
  private final SharedPreferences prefs;

  private DeviceIdStore(Context context) {
    this.prefs = context.getApplicationContext().getSharedPreferences("stats_device", Context.MODE_PRIVATE);
  }

  /**
   * Only the first call's context is used, and later ones are ignored.
   */
  public static synchronized DeviceIdStore getInstance(Context context) {
    if (instance == null)
      instance = new DeviceIdStore(context);
    return instance;
  }

  /**
   * This is synchronized so that two first calls cannot each save a different UUID, and commit
   * writes before the id is returned.
   */
  public synchronized String getDeviceId() {
    String id = prefs.getString("device_id", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      prefs.edit().putString("device_id", id).commit();
    }
    return id;
  }
}
