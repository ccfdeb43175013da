/*
 * Item-click callback for the address list. It deletes the tapped address on the server through
 * AddressRequester.deleteAddress, passing the row position as its addressType argument and
 * isEditAddress as false.
 */
package com.zennelia.caseonly.user;

import android.view.View;

import com.zennelia.caseonly.model.AddressInfo;
import com.zennelia.request.AddressRequester;
import com.zennelia.util.OnAddressItemClickListener;

class AddressDeleteListener implements OnAddressItemClickListener {
	final UserAddressListActivity activity;

	AddressDeleteListener(final UserAddressListActivity activity){

		this.activity = activity;
	}


	@Override
	public void onItemClick(View view, int position) {
		if (activity.addresses.size() > 0) {
			AddressInfo addressInfo = (AddressInfo) activity.addresses
					.get(position);
			new AddressRequester().deleteAddress(activity,
					addressInfo.addressId, position, false);
		} else {
			// When the list is empty, the row is only removed locally through removeItem and no
			// request is sent.
			activity.removeItem(position);
		}

	}
}
