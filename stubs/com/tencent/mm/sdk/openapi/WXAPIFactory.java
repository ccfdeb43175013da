// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory: WeChat is never
// installed here, so the API it makes reports not installed / not supported, sends nothing
// and finds no WeChat call in any intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
  public static IWXAPI createWXAPI(Context context, String appId) {
    return new IWXAPI() {
      @Override
      public boolean isWXAppInstalled() {
        return false;
      }

      @Override
      public boolean isWXAppSupportAPI() {
        return false;
      }

      @Override
      public int getWXAppSupportAPI() {
        return 0;
      }

      @Override
      public boolean registerApp(String id) {
        return false;
      }

      @Override
      public boolean sendReq(BaseReq req) {
        return false;
      }

      @Override
      public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return false;
      }
    };
  }
}
