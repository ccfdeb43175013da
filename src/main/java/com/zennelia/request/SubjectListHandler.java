/*
 * Handles a subject's design-list reply. On Status "1" it parses the designs and opens
 * StoreListSubjectIntoActivity with the list, the subject id and the name. num picks the type the
 * context is cast to before startActivity: -1 means StoreListQualityActivity, any other value
 * StoreListSubjectActivity. Every other outcome only dismisses the dialog, which is dismissed
 * after each callback.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zennelia.caseonly.store.StoreListQualityActivity;
import com.zennelia.caseonly.store.StoreListSubjectActivity;
import com.zennelia.caseonly.store.StoreListSubjectIntoActivity;
import com.zennelia.parser.CaseParser;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Handler for loading a subject's designs and opening the subject detail activity.
 */
@SuppressWarnings("deprecation")
class SubjectListHandler extends AsyncHttpResponseHandler {

    private final Context context;
    private final String id;
    private final String name;
    /**
     * Serves only as the selector at the branch below; its value is not otherwise read.
     */
    private final int num;
    private final Dialog dialog;

    SubjectListHandler(Context context, String id, String name, int num, Dialog dialog) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.num = num;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String json = new String(responseBody);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                if (obj.getString("Status").equals("1")) {
                    // Parsed with the same parseDesignList call and true flag that
                    // StoreDesignHandler uses.
                    List subjectDesigns = new CaseParser().parseDesignList(new String(responseBody), true);
                    Intent intent = new Intent(context, StoreListSubjectIntoActivity.class);
                    intent.putExtra("storeSubjectInto", (Serializable) subjectDesigns);
                    intent.putExtra("subjectId", id);
                    intent.putExtra("name", name);
                    // With num 0 or 5 the context is cast to StoreListSubjectActivity; if it is
                    // really the other type, the ClassCastException is caught and printed, and
                    // only the dismiss follows.
                    if (num == -1) {
                        ((StoreListQualityActivity) context).startActivity(intent);
                    } else {
                        ((StoreListSubjectActivity) context).startActivity(intent);
                    }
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
