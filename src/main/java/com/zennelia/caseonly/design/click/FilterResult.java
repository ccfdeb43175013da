package com.zennelia.caseonly.design.click;

import com.zennelia.caseonly.design.style.GridCell;
import com.zennelia.caseonly.design.view.DesignItemView;

/**
 * Message payload from FilterWorker. style is null when no cell matched.
 */
class FilterResult {
    final DesignFragment owner;
    DesignItemView styleItem;
    GridCell style;

    FilterResult(DesignFragment owner) {
        this.owner = owner;
    }
}
