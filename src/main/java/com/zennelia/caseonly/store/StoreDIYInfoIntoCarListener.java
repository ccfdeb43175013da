/*
 * Adds the host activity's first DIY design to the cart. It calls CartRequester.submitOrder with
 * that design's userId, skuId and worksId, and submitOrder shows a loading dialog and lets
 * StoreDiyInfoResponse handle the reply.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.model.DesignOneInfo;
import com.zennelia.request.CartRequester;

class StoreDIYInfoIntoCarListener implements OnClickListener {
	final StoreDIYInfoActivity activity;

	StoreDIYInfoIntoCarListener(StoreDIYInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Submits an order for the first design with the fixed argument "1". Nothing happens when
		// designOneInfos is empty.
		if(activity.designOneInfos.size()>0){
			// The cast requires designOneInfos to hold DesignOneInfo objects. Only element 0 is
			// read, so the other designs are never sent.
			DesignOneInfo oneInfo = (DesignOneInfo) activity.designOneInfos.get(0);		
			new CartRequester().submitOrder(activity, oneInfo.userId, oneInfo.skuId, "1",oneInfo.worksId);
		}
	
	}
}
