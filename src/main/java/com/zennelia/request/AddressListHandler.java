/*
 * Handles the reply to an address-list request. On success the raw body is logged, written to the
 * file cache under the address-list key, read back and parsed into a list of addresses. That list
 * then goes to the address list editor, to a pending activity launch, or to both, depending on the
 * constructor arguments, and the loading dialog is dismissed. On failure the dialog is dismissed
 * and the post-failure toast is shown.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.parser.AddressParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;

/**
 *  获得地址列表
 */

class AddressListHandler extends AsyncHttpResponseHandler {
   final AddressRequester owner;
    private final Context context;
    /**
     * Only -1 has a meaning here: it marks context as the UserAddressListEditActivity whose
     * returnList receives the parsed list.
     */
    private final int position;
    /**
     * When non-null, the parsed list and userId are added to this intent as extras and the intent
     * is started from context. Null skips the launch.
     */
    private final Intent intent;
    private final String userId;
    private final Dialog dialog;

    AddressListHandler( AddressRequester owner,  Context context,  int position,  Intent intent,  String userId,
                        Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.position = position;
        this.intent = intent;
        this.userId = userId;
        this.dialog = dialog;
    }

    // Request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.e("TAG", "----------"+new String(responseBody));
        new FileCache().writeCacheFile(this.context, this.context.getString(R.string.CACHE_ADDRESSLIST),
                new String(responseBody));
        // The list is built from the text read back from the cache under the same key, not from
        // responseBody directly.
        String data = new FileCache().readCacheFile(this.context, this.context.getString(R.string.CACHE_ADDRESSLIST));
        List infos = new AddressParser().parseAddresses(data);
        // With position -1, context must be a UserAddressListEditActivity. This cast is outside
        // any catch, so another context throws here before the launch and the dialog dismissal.
        if(this.position==-1){// -1: the context is the address list editor
            ((UserAddressListEditActivity)(this.context)).returnList(infos);
        }
        if (this.intent != null) {
            // The parsed list is stored under the key AddressListInfos as a Serializable, next to
            // the userId extra, before the activity starts.
            this.intent.putExtra("AddressListInfos", (Serializable)infos);
            this.intent.putExtra("userId", this.userId);
            this.context.startActivity(this.intent);
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    // Request failed
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
    }
}
