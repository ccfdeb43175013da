/*
 * Click handler that checks the feedback form and sends it. Empty content is reported before empty
 * contact, so each click shows at most one toast. Only when both fields are non-empty is
 * FeedbackRequester called, with the device info and user id added.
 */
package com.zennelia.caseonly.user;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.request.FeedbackRequester;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

class FeedbackSubmitListener implements OnClickListener {
    final UserInfoBackActivity activity;

    FeedbackSubmitListener(UserInfoBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only zero-length text counts as empty, so whitespace-only content passes this check.
        if (TextUtils.isEmpty(activity.contentInput.getText().toString())) {
            new AppUtils().showToast(activity, activity.getString(R.string.userbackeditplease1));
        } else if (TextUtils.isEmpty(activity.contactInput.getText().toString())) {
            new AppUtils().showToast(activity, activity.getString(R.string.userbackeditplease2));
        } else {
            new FeedbackRequester().sendFeedback(activity, activity.contentInput.getText().toString(), activity.contactInput.getText().toString(), activity.deviceInfo, activity.userId);
        }
    }
}
