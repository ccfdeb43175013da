/*
 * Handles a tap on one design cell whose position is fixed at creation. It reads that entry of the
 * activity's designInfos as a TextRecord and asks DesignRequester to open it for a result with
 * worksId, skuId and position.
 */
package com.zennelia.caseonly.store;

import android.view.View;

import com.zennelia.caseonly.model.TextRecord;
import com.zennelia.request.DesignRequester;

class StoreItemClickListener implements View.OnClickListener {
    private final int position;
    final StoreDesignAdapter adapterOwner;

    StoreItemClickListener(StoreDesignAdapter adapterOwner, int position) {
        this.adapterOwner = adapterOwner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when designInfos is empty.
        if(adapterOwner.activity.designInfos.size() > 0) {
            TextRecord item = (TextRecord) adapterOwner.activity.designInfos.get(position);
            new DesignRequester().openDesignForResult(adapterOwner.activity, item.worksId, item.skuId, position);
        }
    }
}
