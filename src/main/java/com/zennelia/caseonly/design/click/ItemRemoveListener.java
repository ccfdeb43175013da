/*
 * Click handler for a grid item's pop-up menu remove action: it reports an event, hides the menu,
 * finds the item's index in StyleController's list and passes it to StyleManager.removeGridItem.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;

import com.b.config.SdkTracker;
import com.zennelia.caseonly.design.style.StyleController;
import com.zennelia.caseonly.design.style.StyleManager;
import com.zennelia.caseonly.design.view.DesignItemView;

class ItemRemoveListener implements View.OnClickListener {
    final DesignFragment owner;
    private final DesignItemView styleItem;

    ItemRemoveListener(DesignFragment owner, DesignItemView item) {
        this.owner = owner;
        this.styleItem = item;
    }

    @Override
    public void onClick(View v) {
        SdkTracker.onEvent(owner.getActivity(), "18014");
        owner.popMenu.setVisibility(View.GONE);
        // indexOf compares with equals and returns -1 when the meta info is absent; that -1 is
        // passed to removeGridItem as it is.
        int index = StyleController.getInstance().getItemInfos().indexOf(styleItem.getMetaInfo());
        StyleManager.getInstance().removeGridItem(index);
    }
}
