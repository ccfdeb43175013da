// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity: WeChat never
// delivers a message here, so the screen closes at once.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    finish();
  }

  public void onGetMessageFromWXReq(WXMediaMessage msg) {
  }

  public void onShowMessageFromWXReq(WXMediaMessage msg) {
  }
}
