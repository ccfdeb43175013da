/*
 * Click handler that opens UserAddressListActivity for result with request code 2. It passes the
 * activity's userId, CANTCLICK -1, and the address list parsed from the CACHE_ADDRESSLIST cache
 * file.
 */
package com.zennelia.caseonly.store;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.user.UserAddressListActivity;
import com.zennelia.parser.AddressParser;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

import java.io.Serializable;

class StoreDIYInfoIntoAddressListener implements OnClickListener {
	final StoreDIYInfoIntoAdapter adapter;

	StoreDIYInfoIntoAddressListener(StoreDIYInfoIntoAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity,
				UserAddressListActivity.class);
		intent.putExtra("userId", adapter.activity.userId);
		intent.putExtra("CANTCLICK", -1);
		// The cached list is read and parsed synchronously inside onClick, then sent as the
		// AddressListInfos extra. The cast requires parseAddresses to return a Serializable
		// object.
		String cacheAddress = new FileCache().readCacheFile(adapter.activity,
				adapter.activity.getString(R.string.CACHE_ADDRESSLIST));
		Serializable addressInfos = (Serializable) new AddressParser()
				.parseAddresses(cacheAddress);
		intent.putExtra("AddressListInfos", addressInfos);
		adapter.activity.startActivityForResult(intent, 2);
	}
}
