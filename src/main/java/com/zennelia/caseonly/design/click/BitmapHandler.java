/*
 * Takes results posted by the filter worker and applies them to the item views on the thread of
 * this handler's looper, so the view calls are not made from the worker thread.
 */
package com.zennelia.caseonly.design.click;

import android.os.Handler;
import android.os.Message;

class BitmapHandler extends Handler {
    final DesignFragment owner;

    BitmapHandler(DesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // In FilterWorker, code 1 always carries a FilterResult in obj, so this cast depends
            // on senders keeping that pairing.
            case 1:
                FilterResult filterResult = (FilterResult) msg.obj;
                // cell is null when no selected cell matched the item's path.
                filterResult.item.setGridCell(filterResult.cell);
                filterResult.item.setTransform(0.0F, 0.0F, 0.0F);
                // invalidate asks Android to redraw the item with its new cell and reset
                // transform.
                filterResult.item.invalidate();
                break;
            default:
                // Any other message code goes to the base Handler.
                super.handleMessage(msg);
        }
    }
}
