/*
 * Handles a works-list page for the store screen and appends the parsed items to the
 * StoreDesignActivity, using editMode from DesignRequester's isAppend. No dialog or cache file is
 * involved: the body is parsed directly with WorksPageParser. Error status, empty body and
 * transport failure each call finishRefresh and show a toast, so the activity can stop its refresh
 * indicator.
 */
package com.zennelia.request;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreDesignActivity;
import com.zennelia.parser.WorksPageParser;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

class StoreDesignCallback extends AsyncHttpResponseHandler {
    final DesignRequester owner;
    private final Context context;
    private final boolean editMode;

    StoreDesignCallback(DesignRequester owner, Context context, boolean editMode) {
        super();
        this.owner = owner;
        this.context = context;
        this.editMode = editMode;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        List desginInfos;
        String result = new String(responseBody);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("Status");
                if (status.equals("1")) {
                    // The body is decoded again rather than reusing result, which gives the same
                    // text, and no cached copy is written.
                    desginInfos = new WorksPageParser().parseWorksPages(new String(responseBody));
                    ((StoreDesignActivity) this.context).appendDesigns(desginInfos, this.editMode);
                } else {
                    // The toast is shown before finishRefresh. Both use the same context, which
                    // must be a StoreDesignActivity.
                    new AppUtils().showToast(this.context, object.getString("ErrorSimple"));
                    ((StoreDesignActivity) this.context).finishRefresh();
                }
            } catch (Exception e) {
                // Exceptions are only printed, so neither appendDesigns nor finishRefresh is
                // called on this path.
                e.printStackTrace();
            }
        } else {
            ((StoreDesignActivity) this.context).finishRefresh();
            // In the empty-body branch finishRefresh is called outside any try, so here the
            // context must be a StoreDesignActivity or the cast throws.
            new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
        }
    }


    /**
     * Failure ends the refresh before the toast. There is no dialog to close because
     * fetchDesignListToStore creates none.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        ((StoreDesignActivity) this.context).finishRefresh();
        new AppUtils().showToast(this.context, this.context.getString(R.string.POSTFAIL));
    }
}
