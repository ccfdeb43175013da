/*
 * Entry points for the address and logistics requests. Each public action shows a loading dialog,
 * builds the full URL from an AppUtils path and the parameters from ApiParams, then calls a send
 * method on a new AddressRequester that posts asynchronously. The response class receives the
 * dialog. Nothing is returned, so results arrive only through those response classes.
 */
package com.zennelia.request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zennelia.util.ApiParams;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

public class AddressRequester {

    /**
     * The builder takes address1, zipCode, area, city, villages in that order, which differs from
     * the order updateAddress uses. Keep each builder's own order when editing either call.
     */
    public void saveAddress(final Context context, String userId, String name, String phone, String address1, String zipCode, String area, String city, String villages, final int addressType) {

        final Dialog proDialog = new LoadingDialogHelper().showLoadingDialog(context);

        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().addressAddPath);
        RequestParams param = new ApiParams().buildAddressParams(userId, name, phone, address1, zipCode, area, city, villages);

        // addressType and userId are passed on to AddressSaveCallback unchanged.
        new AddressRequester().sendSaveRequest(context, fullUrl, param, proDialog, addressType, userId);
    }

    /**
     * Posts the URL and params as given. AddressSaveCallback receives this requester, addressType,
     * the context, userId and the dialog.
     */
    public void sendSaveRequest(final Context context, String fullUrl, RequestParams param, final Dialog proDialog, final int addressType, final String userId) {
        new AsyncHttpClient().post(fullUrl, param, new AddressSaveCallback(this, addressType, context, userId, proDialog));
    }

    /**
     * id is the address id sent through buildAddressDetailParams. previousAddressType becomes the
     * callback's addressType.
     */
    public void setDefaultAddress(final Context context, String id, final int previousAddressType) {

        final Dialog proDialog = new LoadingDialogHelper().showLoadingDialog(context);

        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().addressIsDefaultPath);
        RequestParams param = new ApiParams().buildAddressDetailParams(id);

        // The dialog shown above goes to SetDefaultAddressCallback through sendSetDefaultRequest.
        new AddressRequester().sendSetDefaultRequest(context, fullUrl, param, proDialog, previousAddressType);
    }

    public void sendSetDefaultRequest(Context context, String fullUrl, RequestParams param, final Dialog proDialog, final int addressType) {
        new AsyncHttpClient().post(fullUrl, param, new SetDefaultAddressCallback(this, context, addressType, proDialog));
    }

    /**
     * In this builder city comes before area, and zipCode comes after villages, just ahead of
     * addressId.
     */
    public void updateAddress(final Context context, String userId, String name, String phone, String address1, String zipCode, String area, String city, String villages, String addressId) {

        final Dialog proDialog = new LoadingDialogHelper().showLoadingDialog(context);

        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().addressEditPath);
        RequestParams param = new ApiParams().buildAddressUpdateParams(userId, name, phone, address1, city, area, villages, zipCode, addressId);

        new AddressRequester().sendUpdateRequest(context, fullUrl, param, proDialog);
    }

    /**
     * AddressUpdateCallback receives the context and the dialog, and dismisses the dialog on both
     * success and failure.
     */
    public void sendUpdateRequest(Context context, String fullUrl, RequestParams param, final Dialog proDialog) {
        new AsyncHttpClient().post(fullUrl, param, new AddressUpdateCallback(this, context, proDialog));
    }

    public void sendDeleteRequest(Context context, String fullUrl, RequestParams param, final Dialog proDialog,
                                      final int addressType, final boolean isEditAddress) {
        // isEditAddress and addressType are passed through untouched to AddressDeleteCallback.
        new AsyncHttpClient().post(fullUrl, param, new AddressDeleteCallback(this, isEditAddress, context, addressType, proDialog));
    }

    /**
     * The list request always uses addressType 0 and hands the caller's Intent and userId to
     * AddressListHandler.
     */
    public void fetchAddressList(final Context context, final String userId, Intent intent) {

        final Dialog proDialog = new LoadingDialogHelper().showLoadingDialog(context);

        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().addressListPath);
        RequestParams param = new ApiParams().buildUserParams(userId);

        new AddressRequester().sendListRequest(context, fullUrl, param, proDialog, intent, userId, 0);
    }

    public void sendListRequest(final Context context, String fullUrl, RequestParams param, final Dialog proDialog, final Intent intent, final String userId, final int addressType) {
        new AsyncHttpClient().post(fullUrl, param, new AddressListHandler(this, context, addressType, intent, userId, proDialog));
    }

    /**
     * From the address list, this is called with the row position as addressType and with
     * isEditAddress false.
     */
    public void deleteAddress(final Context context, String id, final int addressType, final boolean isEditAddress) {

        final Dialog progressDialog = new LoadingDialogHelper().showLoadingDialog(context);

        String fullUrl = new AppUtils().buildFullUrl(new AppUtils().addressDeletePath);
        RequestParams param = new ApiParams().buildAddressIdParams(id);

        new AddressRequester().sendDeleteRequest(context, fullUrl, param, progressDialog, addressType, isEditAddress);
    }

    /**
     * Unlike the other actions, the dialog goes to LogisticsRequester together with whichIn,
     * rather than to a send method of this class.
     */
    public void requestLogistics(final Context context, String userId, int whichIn) {

        final Dialog proDialog = new LoadingDialogHelper().showLoadingDialog(context);

        new LogisticsRequester().requestLogistics(context, userId, proDialog, whichIn);
    }

    /**
     * The caller supplies a ready URL and params. position and the dialog go to
     * DefaultAddressHandler.
     */
    public void sendDefaultAddressRequest(final Context context, String requestUrl, RequestParams requestParams, final Dialog progressDialog, final int position) {
        (new AsyncHttpClient()).post(requestUrl, requestParams, new DefaultAddressHandler(this, context, position, progressDialog));
    }
}
