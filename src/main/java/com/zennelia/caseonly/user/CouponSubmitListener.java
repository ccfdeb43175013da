/*
 * Click handler that submits the coupon text typed by the user, together with the code fixed at
 * construction and the activity's current tag, through CouponsRequester. A blank field shows a
 * toast instead.
 */
package com.zennelia.caseonly.user;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zennelia.request.CouponsRequester;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

class CouponSubmitListener implements OnClickListener {
    final UserCouponsInfoActivity activity;
    private final EditText inputField;
    private final String couponCode;

    CouponSubmitListener(UserCouponsInfoActivity activity, EditText inputField, String couponCode) {
        this.activity = activity;
        this.inputField = inputField;
        this.couponCode = couponCode;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty only rejects zero-length text, so input made only of spaces still
        // passes and is sent to the requester.
        if (!TextUtils.isEmpty(inputField.getText().toString())) {
            new CouponsRequester().requestCouponsWithCode(activity, couponCode, inputField.getText().toString(), activity.tag);
        } else {
            new AppUtils().showToast(activity, activity.getString(R.string.couponsempty));
        }
    }
}
