package com.zennelia.caseonly.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennelia.caseonly.model.AddressInfo;
import com.zennelia.util.AppUtils;

/**
 * Tap handler for the address list, with two modes chosen by the activity's cantClick.
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
	
    final UserAddressListActivity activity;
    
    AddressItemClickListener(UserAddressListActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong){
      // When cantClick is -1, this is selection mode. The tapped address goes into
      // AppUtils.currentAddressInfo, and the list closes with result -1 (RESULT_OK) and an empty
      // intent.
      if (this.activity.cantClick == -1)
      {
        // A tap on an empty list is ignored.
        if (this.activity.addresses.size() <= 0)
        {
          return;
        }
        AppUtils.currentAddressInfo = (AddressInfo) this.activity.addresses.get(paramInt);
        Intent localIntent2 = new Intent();
        this.activity.setResult(-1, localIntent2);
        this.activity.finish();
        return;
      }

      // In any other mode the tap opens the editor with ADD = -2 and request code 2. Adding a new
      // address uses -1 and 1 instead.
      Intent localIntent1 = new Intent(this.activity, UserAddressListEditActivity.class);
      localIntent1.putExtra("ADD", -2);
      // With an empty list the editor still opens, but only ADD and userId are set.
      if (this.activity.addresses.size() > 0)
      {
        AddressInfo localAddressInfo = (AddressInfo) this.activity.addresses.get(paramInt);
        localIntent1.putExtra("addressName", localAddressInfo.name);
        localIntent1.putExtra("addressPhone", localAddressInfo.phone);
        localIntent1.putExtra("addressZipCode", localAddressInfo.zipCode);
        localIntent1.putExtra("Area", localAddressInfo.area);
        localIntent1.putExtra("City", localAddressInfo.city);
        localIntent1.putExtra("Villages", localAddressInfo.villages);
        localIntent1.putExtra("addressInfo", localAddressInfo.address1);
        localIntent1.putExtra("position", paramInt);
        localIntent1.putExtra("AddressId", localAddressInfo.addressId);
      }

      localIntent1.putExtra("userId", this.activity.userId);
      this.activity.startActivityForResult(localIntent1, 2);
    }
  }
