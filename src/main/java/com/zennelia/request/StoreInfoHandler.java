/*
 * On a Status "1" reply, parses the design details with CaseParser.parseCaseDetail and opens
 * StoreListInfoActivity. The intent carries the parsed list plus the caller's nickName, headUrl,
 * userId, collect and skuid. Every other outcome, including a failed request, only dismisses the
 * dialog, with no toast. The dismiss comes after startActivity, so the dialog stays up until the
 * next screen has been requested.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreListInfoActivity;
import com.zennelia.parser.CaseParser;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handler for loading store info with loading dialog (show store info page).
 */
@SuppressWarnings("deprecation")
class StoreInfoHandler extends AsyncHttpResponseHandler {

    /**
     * These fields come from StoreApi.loadStoreInfo; none of them is sent to the server, they only
     * feed the intent.
     */
    private final Context context;
    private final String nickName;
    private final String headUrl;
    private final String userId;
    private final int collect;
    private final String skuid;
    private final Dialog dialog;

    StoreInfoHandler(Context context, String nickName, String headUrl, String userId, int collect, String skuid, Dialog dialog) {
        this.context = context;
        this.nickName = nickName;
        this.headUrl = headUrl;
        this.userId = userId;
        this.collect = collect;
        this.skuid = skuid;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getString("Status").equals("1")) {
                    List infos = new CaseParser().parseCaseDetail(new String(responseBody));
                    Intent intent = new Intent(context, StoreListInfoActivity.class);
                    // The parsed list must be Serializable for this cast; otherwise the
                    // ClassCastException is caught below and no screen opens.
                    intent.putExtra("StoreListInfo", (Serializable) infos);
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("headUrl", headUrl);
                    intent.putExtra("userId", userId);
                    // whichIn is always 3 on this path.
                    intent.putExtra("whichIn", 3);
                    intent.putExtra("collect", collect);
                    // The extra key is the lowercase "skuid", so the receiving screen must read
                    // that exact key.
                    intent.putExtra("skuid", skuid);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
