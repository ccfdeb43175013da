// Stand-in for ShareSDK's cn.sharesdk.framework.Platform: never authorized; asking for the
// user refuses through the listener's onError, posted to the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
  public static final int ACTION_USER_INFOR = 8;

  private final String name;
  private final PlatformDb db = new PlatformDb();
  private PlatformActionListener listener;

  Platform(String name) {
    this.name = name;
  }

  public boolean isValid() {
    return false;
  }

  /**
   * Does nothing here; in ShareSDK it clears the platform's stored authorization.
   */
  public void removeAccount() {
  }

  public void SSOSetting(boolean disabled) {
  }

  public void setPlatformActionListener(PlatformActionListener listener) {
    this.listener = listener;
  }

  public void showUser(String account) {
    final PlatformActionListener l = this.listener;
    if (l == null)
      return;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        l.onError(Platform.this, ACTION_USER_INFOR,
            new UnsupportedOperationException("sign-in with " + name + " is not available"));
      }
    });
  }

  public PlatformDb getDb() {
    return db;
  }
}
