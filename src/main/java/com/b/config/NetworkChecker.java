/*
 * A send policy that allows sending whenever the device reports a network connection, regardless
 * of the force flag.
 */
package com.b.config;

import android.content.Context;

import stats.core.DeviceInfo;

public class NetworkChecker extends SendPolicy {
  private Context  appContext = null;

  public NetworkChecker(Context context) {
    this.appContext = context;
  }

  @Override
  public boolean shouldSend(boolean force) {
    return DeviceInfo.isNetworkAvailable(this.appContext);
  }
}
