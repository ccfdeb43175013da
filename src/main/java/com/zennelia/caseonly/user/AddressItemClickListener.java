/*
 * Handles taps on UserAddressListActivity rows. It reads the activity's cantClick, addresses and
 * userId fields, and in selection mode it writes the shared static AppUtils.currentAddressInfo
 * before closing.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennelia.caseonly.model.AddressInfo;
import com.zennelia.util.AppUtils;

/**
 * Tap handler for the address list, with two modes chosen by the activity's cantClick.
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
	
    /**
     * The owning activity. Its addresses list is indexed directly by the tapped position, so rows
     * and list entries must stay in step.
     */
    final UserAddressListActivity activity;
    
    AddressItemClickListener(UserAddressListActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id){
      // When cantClick is -1, this is selection mode. The tapped address goes into
      // AppUtils.currentAddressInfo, and the list closes with RESULT_OK and an empty
      // intent.
      if (this.activity.cantClick == -1)
      {
        // A tap on an empty list is ignored.
        if (this.activity.addresses.size() <= 0)
        {
          return;
        }
        AppUtils.currentAddressInfo = (AddressInfo) this.activity.addresses.get(position);
        // The result intent carries no extras, so the caller must read the choice from
        // AppUtils.currentAddressInfo and not from the intent.
        this.activity.setResult(Activity.RESULT_OK, new Intent());
        this.activity.finish();
        return;
      }

      // In any other mode the tap opens the editor with ADD = -2 and request code 2. Adding a new
      // address uses -1 and 1 instead.
      Intent intent = new Intent(this.activity, UserAddressListEditActivity.class);
      intent.putExtra("ADD", -2);
      // With an empty list the editor still opens, but only ADD and userId are set.
      if (this.activity.addresses.size() > 0)
      {
        // The tapped address is sent field by field as extras rather than as one object; position
        // and AddressId identify which entry is being edited.
        AddressInfo addressInfo = (AddressInfo) this.activity.addresses.get(position);
        intent.putExtra("addressName", addressInfo.name);
        intent.putExtra("addressPhone", addressInfo.phone);
        intent.putExtra("addressZipCode", addressInfo.zipCode);
        intent.putExtra("Area", addressInfo.area);
        intent.putExtra("City", addressInfo.city);
        intent.putExtra("Villages", addressInfo.villages);
        intent.putExtra("addressInfo", addressInfo.address1);
        intent.putExtra("position", position);
        intent.putExtra("AddressId", addressInfo.addressId);
      }

      intent.putExtra("userId", this.activity.userId);
      // Request code 2 lets the activity's onActivityResult tell an edit apart from other results.
      this.activity.startActivityForResult(intent, 2);
    }
  }
