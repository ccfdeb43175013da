/*
 * On confirm, collects the checked car entries into carListInfos with their counts and then starts
 * a logistics request for userId; if nothing ends up selected, a "choose please" toast is shown
 * instead.
 */
package com.zennelia.caseonly.store;

import android.view.View;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.request.AddressRequester;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

class StoreCarConfirmClickListener implements View.OnClickListener {
    final StoreCarInfoActivity activity;

    StoreCarConfirmClickListener(StoreCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The list is cleared first so that repeated taps rebuild the selection rather than
        // appending to the previous one.
        activity.carListInfos.clear();
        if (activity.carInfos.size() > 0) {
            for (int i = 0; i < activity.carInfos.size(); i++) {
                CarInfo info = activity.carInfos.get(i);
                // checkedList and counts are matched to carInfos by index, and an entry past the
                // end of checkedList counts as unchecked. Example: with three cars, checkedList
                // [true, false] and counts ["2"], only car 0 is added, with count "2".
                if (i < activity.checkedList.size() && activity.checkedList.get(i)) {
                    String count = "0";
                    if (i < activity.counts.size()) {
                        count = activity.counts.get(i);
                    }
                    // This writes to the shared CarInfo object, so the same entry in carInfos also
                    // carries the count.
                    info.count = count;
                    activity.carListInfos.add(info);
                }
            }
        }

        if (activity.carListInfos.size() > 0) {
            AddressRequester rh = new AddressRequester();
            rh.requestLogistics(activity, activity.userId, 0);
        } else {
            AppUtils utils = new AppUtils();
            utils.showToast(activity, activity.getString(R.string.choiseplease));
        }
    }
}
