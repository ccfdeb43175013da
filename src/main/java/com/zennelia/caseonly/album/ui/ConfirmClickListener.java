/*
 * Handles the confirm button: it logs a tracking event chosen by mode, then hands the selected
 * list to the host activity's listener.
 */
package com.zennelia.caseonly.album.ui;

import android.view.View;

import com.b.config.SdkTracker;

class ConfirmClickListener implements View.OnClickListener {
    final AlbumSelectorFragment fragment;

    ConfirmClickListener(AlbumSelectorFragment fragment) {
        // Only the fragment is kept; the listener reads the selection when tapped.
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (fragment.selection.getMaxCount() > 0) {
            SdkTracker.onEvent(fragment.getActivity(), "19007");
        } else {
            SdkTracker.onEvent(fragment.getActivity(), "19009");
        }

        // With no listener, the tap is only tracked.
        if (fragment.listener != null) {
            fragment.listener.onSelectionConfirmed(fragment.selection.getSelectedList());
        }
    }
}
