package com.zennelia.caseonly.store;

import android.support.v4.view.cm;

/**
 * Keeps the tab host and the highlighted title in step with the pager's page.
 */
class StorePageChangeListener implements cm {
    final StoreListActivity activity;

    StorePageChangeListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        // Selects the tab at the same index and highlights the matching one of the four titles.
        activity.tabHost.setCurrentTab(position);
        activity.highlightTab(position, activity.tabTitle1, activity.tabTitle2,
                activity.tabTitle3, activity.tabTitle4);
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {

    }
    @Override
    public void b(int arg0) {
    }

}
