/*
 * Asks for confirmation before the address being edited is deleted, by showing an action sheet
 * with a black cancel item and a blue confirm item.
 */
package com.zennelia.caseonly.user;

import android.view.View;

import com.zennelia.widget.ToastActionSheet;
import com.zennelia.widget.ToastActionSheetColor;
import com.dradera.zhenggesha.R;

class DeleteAddressClickListener implements View.OnClickListener {
	
    final UserAddressListEditActivity activity;
    
    DeleteAddressClickListener(UserAddressListEditActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onClick(View v){
      // The sheet is set cancelable and cancel-on-outside-touch; only the confirm item's callback
      // sends a delete request.
      new ToastActionSheet(activity).build().setCancelable(true).setCanceledOnTouchOutside(true).
        addItem(this.activity.getString(R.string.addresscancel), ToastActionSheetColor.Black, new DeleteCancelListener(this), false).
        addItem(this.activity.getString(R.string.sure), ToastActionSheetColor.Blue, new DeleteConfirmListener(this), true).show();
    }
  }
