/*
 * Click handler on the address list that opens the address editor to create a new entry, handing
 * over the list's user id, with the result coming back under request code 1.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AddressAddListener implements OnClickListener {
    final UserAddressListActivity activity;

    AddressAddListener(UserAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserAddressListEditActivity.class);
        intent.putExtra("ADD", -1);
        intent.putExtra("userId", activity.userId);
        activity.startActivityForResult(intent, 1);
    }
}
