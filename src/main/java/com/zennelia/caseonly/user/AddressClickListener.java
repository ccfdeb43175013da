/*
 * Opens the user's address list from UserLoginInfoActivity. The list comes from the server when a
 * user is loaded and from the local cache otherwise.
 */
package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.parser.AddressParser;
import com.zennelia.request.AddressRequester;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.io.Serializable;

class AddressClickListener implements OnClickListener {

	final UserLoginInfoActivity activity;

	AddressClickListener(final UserLoginInfoActivity activity){

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				UserAddressListActivity.class);

		if (activity.userInfo != null) {
			// The intent is handed to AddressRequester without being started; this branch does not
			// start it here.
			new AddressRequester().fetchAddressList(activity, activity.userInfo.userId,intent);
		}else{
			String address_cache_infos = new FileCache().readCacheFile(activity,
					activity.getString(R.string.CACHE_ADDRESSLIST));

			// The parsed result is cast to Serializable for the extra, so it must implement that
			// interface.
			intent.putExtra("AddressListInfos", (Serializable) new AddressParser()
					.parseAddresses(address_cache_infos));

			activity.startActivity(intent);
		}

	}
}
