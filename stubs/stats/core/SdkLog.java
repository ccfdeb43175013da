// Stand-in for the analytics core's stats.core.SdkLog: writes to the Android log.
package stats.core;

import android.util.Log;

/**
 * A null message is logged as "null".
 */
public class SdkLog {
  public static void d(String msg) {
    Log.d("stats", String.valueOf(msg));
  }
}
