/*
 * Click handler for the delete tile at the end of the photo strip: it reports an event, empties
 * the fragment's whole imagePaths list, refreshes photoAdapter and scrolls back to the start.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;

import com.b.config.SdkTracker;

class DeletePhotoClickListener implements View.OnClickListener {
    final PhotoListAdapter owner;

    DeletePhotoClickListener(PhotoListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SdkTracker.onEvent(owner.owner.getActivity(), "18008");

        // Every path is removed, not only one; getItemCount then returns 1, so only the add tile
        // is left.
        owner.owner.imagePaths.clear();
        owner.owner.photoAdapter.notifyDataSetChanged();
        owner.owner.photoList.scrollToPosition(0);
    }
}
