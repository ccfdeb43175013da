// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): no sign-in service can be reached,
// so every platform it hands out refuses to sign in (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
  /**
   * Empty here; ShareSDK's version initializes the SDK.
   */
  public static void initSDK(Context context) {
  }

  public static void stopSDK() {
  }

  public static void stopSDK(Context context) {
  }

  public static Platform getPlatform(Context context, String name) {
    return new Platform(name);
  }
}
