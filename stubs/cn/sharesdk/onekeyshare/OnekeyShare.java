// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare: no share service can be
// reached, so show() does nothing visible.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
  public void disableSSOWhenAuthorize() {
  }

  /**
   * Ignores the title; OnekeyShare keeps it for show().
   */
  public void setTitle(String title) {
  }

  public void setText(String text) {
  }

  public void setImageUrl(String imageUrl) {
  }

  public void setUrl(String url) {
  }

  public void setTitleUrl(String titleUrl) {
  }

  public void show(Context context) {
  }
}
