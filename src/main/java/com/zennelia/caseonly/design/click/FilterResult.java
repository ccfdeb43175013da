package com.zennelia.caseonly.design.click;

import com.zennelia.caseonly.design.style.GridCell;
import com.zennelia.caseonly.design.view.DesignItemView;

/**
 * Message payload from FilterWorker. cell is null when no cell matched.
 */
class FilterResult {
    final DesignFragment owner;
    DesignItemView item;
    GridCell cell;

    FilterResult(DesignFragment owner) {
        this.owner = owner;
    }
}
