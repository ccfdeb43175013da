package com.zennelia.caseonly.store;

import android.view.View;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.request.CartRequester;
import com.zennelia.util.OnItemClickListener;

/**
 * With carInfos non-empty, a click asks the server to delete that cart row by its cartId. With an
 * empty list it calls removeItem with the position instead.
 */
class CarInfoItemClickListener implements OnItemClickListener {
    final StoreCarInfoActivity activity;

    CarInfoItemClickListener(StoreCarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if(activity.carInfos.size() > 0) {
            CarInfo item = activity.carInfos.get(position);
            new CartRequester().deleteCartItem(activity, item.cartId, position);
        } else {
            activity.removeItem(position);
        }
    }
}
