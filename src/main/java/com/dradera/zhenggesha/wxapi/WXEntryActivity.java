/*
 * Reacts to WeChat handler callbacks. A get-message request relaunches this app through its own
 * launch intent, and a show-message request displays the extension text of an app-extend payload.
 */
package com.dradera.zhenggesha.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity
{
    
    
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg)
    {
        // Looks up this package's launch intent so the app is brought up from its normal entry
        // point.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }
    
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg)
    {
        // Shows only app-extend payloads; a null message, a null media object or any other media
        // type is ignored.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject))
        {
            WXAppExtendObject obj = (WXAppExtendObject)msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
    
}
