/*
 * Tap handler for a design cell's replace action. It records the event, hides the owner's pop-up
 * menu, finds the cell's MetaInfo position in StyleController's list and asks DesignFragment to
 * open the album for that index.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;

import com.b.config.SdkTracker;
import com.zennelia.caseonly.design.style.StyleController;
import com.zennelia.caseonly.design.view.DesignItemView;

class ItemReplaceListener implements View.OnClickListener {
    final DesignFragment owner;
    private final DesignItemView styleItem;

    ItemReplaceListener(DesignFragment owner, DesignItemView item) {
        this.owner = owner;
        this.styleItem = item;
    }

    @Override
    public void onClick(View v) {
        SdkTracker.onEvent(owner.getActivity(), "18013");
        owner.popMenu.setVisibility(View.GONE);
        // indexOf matches with equals. It gives -1 when the meta info is absent, and openReplaceAlbum
        // receives that value unchanged.
        int index = StyleController.getInstance().getItemInfos().indexOf(styleItem.getMetaInfo());
        owner.openReplaceAlbum(index);
    }
}
