/*
 * Opens the logistics screen for the order shown by UserOrderInfoAdapter. The adapter's orderInfo
 * is put as a Serializable under "OrderLogisticsInfo" in a Bundle, and that Bundle goes into the
 * intent as the "Logistics" extra.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LogisticsClickListener implements View.OnClickListener {
    final UserOrderInfoAdapter adapter;

    LogisticsClickListener(UserOrderInfoAdapter userOrderInfoAdapter) {
        this.adapter = userOrderInfoAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, UserLogisticsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderLogisticsInfo", this.adapter.orderInfo);
        intent.putExtra("Logistics", bundle);
        this.adapter.context.startActivity(intent);
    }
}
