/*
 * Shows the user's address list, which arrives as a serialized ArrayList extra, and switches
 * between an empty layout and a swipeable list. Results from child screens are merged back in
 * onActivityResult. Request 1 replaces the whole list and rebuilds the adapter. Request 2 uses a
 * TAG extra to delete one row (-1), move the default flag (-2) or overwrite one address's fields
 * (-3).
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.AddressInfo;
import com.zennelia.util.AddressListAdapter;
import com.zennelia.widget.SwipeListView;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;

public class UserAddressListActivity extends Activity {
	ArrayList addresses;
	private AddressListAdapter adapter;

	/**
	 * Read from the CANTCLICK extra; only -1 turns on clickDisabled.
	 */
	int cantClick = 0;

	/**
	 * Passed to AddressListAdapter whenever setupList rebuilds it.
	 */
	private boolean clickDisabled = false;

	private TextView getAddressButton;

	private TextView addButton;
	private LinearLayout emptyLayout;
	private LinearLayout nonEmptyLayout;
	private SwipeListView listView;
	String userId ="";

	/**
	 * Can run again after the list is replaced, so visibility is rechecked and a new adapter is
	 * bound to the current addresses. It expects addresses to be non-null because size() is called
	 * on it.
	 */
	private void setupList() {
		if (addresses.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			nonEmptyLayout.setVisibility(View.VISIBLE);
		}else {
			emptyLayout.setVisibility(View.VISIBLE);
			nonEmptyLayout.setVisibility(View.GONE);
		}

		getAddressButton.setOnClickListener(new AddressAddListener(this));

		adapter = new AddressListAdapter(this, listView.getRightViewWidth(), addresses, clickDisabled);
		adapter.setOnItemClickListener(new AddressDeleteListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		addButton.setOnClickListener(new AddAddressClickListener(this));
	}

	private void setupTopbar() {
		final Topbar topbar = (Topbar) findViewById(R.id.top_bar);
		topbar.setOnLeftClickListener(new AddressListBackListener(this));
	}

	public void removeItem(int position) {
		// The swiped-open row is closed before the item is removed and the adapter refreshed, so
		// the closing happens before the rows shift.
		listView.closeView(listView.getChildAt(position));
		addresses.remove(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 carries a full replacement list under the same key used at startup.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			addresses = (ArrayList) data.getSerializableExtra("AddressListInfos");
			setupList();
		}

		if (requestCode == 2 && resultCode == RESULT_OK) {
			int position = data.getIntExtra("position", -1);
			int tag = data.getIntExtra("TAG", 0);
			if (tag == -1) {
				// -1 is the default for a missing position, so a delete without a position changes
				// nothing.
				if (position != -1) {
					removeItem(position);
				}

			} else {
				if (tag == -2) {
					// Clears the default flag on every other item, then sets it on the chosen one.
					// For example, with three items, item 0 marked "1" and position 2, item 0
					// becomes "0" and item 2 becomes "1". With position -1 every flag is cleared
					// and none is set.
					for (int i = 0; i < addresses.size(); i++) {
						AddressInfo itemInfo = (AddressInfo) addresses.get(i);
						if (position < addresses.size() && i != position && itemInfo.isDefault.equals("1")) {
							itemInfo.isDefault = "0";
						}

					}
					if (position > -1 && position < addresses.size()) {
						((AddressInfo) addresses.get(position)).isDefault = "1";
					}
					adapter.notifyDataSetChanged();
				} else {
					if (tag == -3) {

						String addressName = data.getStringExtra("addressName");
						String addressPhone = data.getStringExtra("addressPhone");
						String addressZipCode = data.getStringExtra("addressZipCode");
						String addressCity = data.getStringExtra("City");
						String addressArea = data.getStringExtra("Area");
						String addressVillages = data.getStringExtra("Villages");
						String addressInfo = data.getStringExtra("addressInfo");
						String addressId = data.getStringExtra("addressId");
						position = data.getIntExtra("position", -1);

						// An item is overwritten only when both its index and its addressId match
						// the returned values, so a stale position leaves the list unchanged.
						for (int i = 0; i < addresses.size(); i++) {

							AddressInfo itemInfo = (AddressInfo) addresses.get(i);
							if (i == position && itemInfo.addressId.equals(addressId)) {
								itemInfo.name = addressName;
								itemInfo.phone = addressPhone;
								itemInfo.zipCode = addressZipCode;
								itemInfo.city = addressCity;
								itemInfo.area = addressArea;
								itemInfo.villages = addressVillages;
								itemInfo.address1 = addressInfo;

							}

						}

						adapter.notifyDataSetChanged();
					}

				}
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useraddress);

		// 获取intent传过来的相关值
		Intent intent = getIntent();
		addresses = (ArrayList) intent.getSerializableExtra("AddressListInfos");
		userId = intent.getStringExtra("userId");
		cantClick = intent.getIntExtra("CANTCLICK", 0);


		// 初始控件
		listView = (SwipeListView) findViewById(R.id.address_listview);
		addButton = (TextView) findViewById(R.id.address_add_click);
		emptyLayout = (LinearLayout) findViewById(R.id.address_empty_lin);
		nonEmptyLayout = (LinearLayout) findViewById(R.id.address_unempty_lin);
		getAddressButton = (TextView) findViewById(R.id.address_empty_get_click);

		// 执行相关加载功能
		if (cantClick == -1) {
			// Only -1 disables clicks; the default 0 or any other value keeps them enabled.
			clickDisabled = true;
		} else {
			clickDisabled = false;
		}
		setupList();
		setupTopbar();

	}
}
