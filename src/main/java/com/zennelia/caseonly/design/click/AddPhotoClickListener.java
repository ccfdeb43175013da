/*
 * Click handler for the add tile at position 0 of the photo strip; each click calls the fragment's
 * openMultiAlbum with the argument -1.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final PhotoListAdapter owner;

    AddPhotoClickListener(PhotoListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.openMultiAlbum(-1);
    }
}
