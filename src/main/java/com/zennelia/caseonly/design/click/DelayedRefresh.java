package com.zennelia.caseonly.design.click;

/**
 * Runs the owner's full refresh when RecyclerClickListener posts it after a delay.
 */
class DelayedRefresh implements Runnable{
    final RecyclerClickListener parent;

    DelayedRefresh(RecyclerClickListener parent){
        this.parent = parent;
    }
    @Override
    public void run() {
        parent.owner.refreshAll();
    }
}
