/*
 * Handles the reply to an address-list request. It caches the raw body, and when the server's
 * Status is "1" it reads the cache back and parses it. It then stores the default address in
 * AppUtils.currentAddressInfo and calls the next step on the activity that started the request.
 * The target code picks that activity, so context must be an instance of the matching class. A
 * loading dialog, if one is given, is closed once the reply is handled, whatever the outcome.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.model.AddressInfo;
import com.zennelia.caseonly.store.StoreCarInfoActivity;
import com.zennelia.caseonly.store.StoreDIYInfoActivity;
import com.zennelia.caseonly.store.StoreListInfoActivity;
import com.zennelia.parser.AddressParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class DefaultAddressHandler extends AsyncHttpResponseHandler {
    final AddressRequester owner;
    private final Context context;
    /**
     * Picks the callback. -1 calls addToCar on StoreDIYInfoActivity, -3 calls onBuyClick on
     * StoreListInfoActivity, and any other value calls goToBuy on StoreCarInfoActivity.
     */
    private final int target;
    private final Dialog dialog;

    DefaultAddressHandler(AddressRequester owner, Context context, int target, Dialog dialog) {
        this.owner = owner;
        this.context = context;
        this.target = target;
        this.dialog = dialog;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String value = new String(responseBody);
        if (!TextUtils.isEmpty(value)) {
            try {
                // 缓存信息
                new FileCache().writeCacheFile(context, context.getString(R.string.CACHE_ADDRESSLIST), new String(responseBody));

                JSONObject object = new JSONObject(value);
                String status = object.getString("Status");
                if (status.equals("1")) {
                    // 读取缓存地址列表信息
                    String temp = new FileCache().readCacheFile(context, context.getString(R.string.CACHE_ADDRESSLIST));
                    List mList = new AddressParser().parseAddresses(temp);
                    // Every entry is scanned, so if several have isDefault "1" the last one wins.
                    // If none has it and the list is not empty, the previous currentAddressInfo is
                    // kept.
                    for (int i = 0; i < mList.size(); i++) {
                        AddressInfo addressInfo = (AddressInfo) mList.get(i);
                        if (addressInfo.isDefault.equals("1")) {
                            // 记录默认地址
                            AppUtils.currentAddressInfo = addressInfo;
                        }
                    }
                    if (mList.size() < 1) {
                        AppUtils.currentAddressInfo = null;
                    }
                    // 按发起请求的界面回调
                    if (target == -1) {
                        ((StoreDIYInfoActivity) context).addToCar();
                    } else if (target == -3) {
                        ((StoreListInfoActivity) context).onBuyClick();
                    } else {
                        ((StoreCarInfoActivity) context).goToBuy();
                    }
                } else {
                    String message = object.getString("ErrorSimple");
                    new AppUtils().showToast(context, message);
                    AppUtils.currentAddressInfo = null;
                }
            } catch (Exception e) {
                // A body that is not JSON, a missing key and a context of the wrong class all end
                // here. The dialog is still closed below, because dismissal sits outside the try.
                e.printStackTrace();
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A transport failure leaves the cache and currentAddressInfo untouched.
     */
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        new AppUtils().showToast(context, context.getString(R.string.POSTFAIL));
    }
}
