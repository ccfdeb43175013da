package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;

import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;
import com.http.async.client.HttpParams;
import com.http.async.client.RequestClient;

public class ListRequester {
    public void sendRequest(Context context, String fullUrl, HttpParams param, Dialog dialog) {
        new RequestClient().send(fullUrl, param, new ToastDismissHandler(context, dialog));
    }

    public void uploadHeadImage(Context context, String path, String type) {
        Dialog proDialog = new LoadingDialogHelper().showLoadingDialog(context);

        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().headPath);
        HttpParams param = new ApiParams().buildFileParams(path, type);

        new ListRequester().sendRequest(context, fullUrl, param, proDialog);
    }
}
