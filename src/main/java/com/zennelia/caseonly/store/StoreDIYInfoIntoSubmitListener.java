/*
 * Gathers order fields from the activity and the shared AppUtils state, then submits them through
 * OrderManager.submitOrderForm while a loading dialog shows. A missing address, delivery entry or
 * coupon each becomes an empty string; none of them stops the submit.
 */
package com.zennelia.caseonly.store;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.caseonly.model.CouponInfo;
import com.zennelia.request.OrderManager;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;

class StoreDIYInfoIntoSubmitListener implements OnClickListener {
	final StoreDIYInfoIntoActivity activity;

	StoreDIYInfoIntoSubmitListener(StoreDIYInfoIntoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		String addressId = "";
		if (AppUtils.currentAddressInfo != null) {
			addressId = AppUtils.currentAddressInfo.addressId;
		}

		String couponsId = "";
		if (AppUtils.cachedFreightConfigs != null&&AppUtils.cachedFreightConfigs.size()>0) {
			// The entry is picked by activity.position, which must be a valid index into
			// cachedFreightConfigs.
			CouponInfo cInfo = (CouponInfo) AppUtils.cachedFreightConfigs.get(activity.position);
			couponsId = cInfo.configId;
		}
		String cartIds = "";
		String productType = "";
		String productCode = "";
		// Cart ids are joined with '|', so ids 11, 12 and 13 give "11|12|13". productType and
		// productCode come from the first item only, and an empty cart leaves all three strings
		// empty.
		for (int i = 0; i < activity.carItems.size(); i++) {
			CarInfo cInfo = (CarInfo) activity.carItems.get(i);
			if (i == 0) {
				cartIds += cInfo.cartId;
				productType = cInfo.worksId;
				productCode = cInfo.skuId;
			} else {
				cartIds += "|" + cInfo.cartId;
			}
		}

		String couponCode = "";
		if (AppUtils.selectedCoupon != null) {
			couponCode = AppUtils.selectedCoupon.couponCode;
		}

		LoadingDialogHelper dialogHelper = new LoadingDialogHelper();
		// The dialog is handed to submitOrderForm and is not dismissed in this method.
		Dialog dialog = dialogHelper.showLoadingDialog(activity);

		// Any buyMode other than 0, including -1, is submitted with isBuyMode true.
		boolean isBuyMode = (activity.buyMode == 0) ? false : true;
		OrderManager orderManager = new OrderManager();
		orderManager.submitOrderForm(activity, activity.userId, "3", "1",
				addressId, couponsId, couponCode, cartIds, "", productType,
				productCode, isBuyMode, dialog);
	}
}
