// Stand-in for the analytics core's stats.core.DeviceInfo: device id, Android id and network
// state read from the system; nothing is reported anywhere.
package stats.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Reads system services on each call; getDeviceId turns any exception into null, and a null
 * context counts as no network.
 */
public class DeviceInfo {
  /** The telephony device id, or null where the system withholds it. */
  public static String getDeviceId(Context context) {
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return tm == null ? null : tm.getDeviceId();
    } catch (Exception e) {
      SdkLog.d("no device id: " + e);
      return null;
    }
  }

  public static String getAndroidId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static boolean isNetworkAvailable(Context context) {
    if (context == null)
      return false;
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
