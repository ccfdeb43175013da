/*
 * Click handler for a grid item's pop-up menu edit action: it reports an event, hides the menu,
 * and calls the fragment's cropImage with the item's list index, photo path and current view width
 * and height.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;

import com.b.config.SdkTracker;
import com.zennelia.caseonly.design.style.StyleController;
import com.zennelia.caseonly.design.view.DesignItemView;

class ItemEditListener implements View.OnClickListener {
    final DesignFragment owner;
    private final DesignItemView styleItem;

    ItemEditListener(DesignFragment owner, DesignItemView item) {
        this.owner = owner;
        this.styleItem = item;
    }

    @Override
    public void onClick(View view) {
        SdkTracker.onEvent(owner.getActivity(), "18012");
        owner.popMenu.setVisibility(View.GONE);
        String photoPath = styleItem.getMetaInfo().path;
        // indexOf compares meta infos with equals and returns -1 when the item is not in
        // StyleController's list; that value reaches cropImage unchanged.
        int index = StyleController.getInstance().getItemInfos().indexOf(styleItem.getMetaInfo());

        // getWidth and getHeight return the view's laid-out size, which is 0 if the view has not
        // been laid out yet.
        owner.cropImage(index, photoPath, styleItem.getWidth(), styleItem.getHeight());
    }
}
