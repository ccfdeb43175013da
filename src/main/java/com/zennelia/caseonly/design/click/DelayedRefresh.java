/*
 * Runnable that, when run, calls refreshAll on the fragment owning the given click listener.
 */
package com.zennelia.caseonly.design.click;

class DelayedRefresh implements Runnable{
    final RecyclerClickListener listener;

    DelayedRefresh(RecyclerClickListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.owner.refreshAll();
    }
}
