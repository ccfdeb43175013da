/*
 * Maps tab ids "Q", "W", "E" and "R" to pager pages 0 to 3. Each one moves the ViewPager and
 * highlights the matching title among the four tab title views; any other id changes nothing.
 */
package com.zennelia.caseonly.store;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final StoreListActivity activity;

    TabChangeListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The checks are separate ifs, but the ids are distinct, so at most one branch runs per
        // change.
        if ("Q".equals(tabId)) {
            activity.viewPager.setCurrentItem(0);
            activity.highlightTab(0, activity.tabTitle1, activity.tabTitle2, activity.tabTitle3, activity.tabTitle4);
        }
        if ("W".equals(tabId)) {
            activity.highlightTab(1, activity.tabTitle1, activity.tabTitle2, activity.tabTitle3, activity.tabTitle4);
            activity.viewPager.setCurrentItem(1);
        }
        if ("E".equals(tabId)) {
            activity.highlightTab(2, activity.tabTitle1, activity.tabTitle2, activity.tabTitle3, activity.tabTitle4);
            activity.viewPager.setCurrentItem(2);
        }
        if ("R".equals(tabId)) {
            activity.highlightTab(3, activity.tabTitle1, activity.tabTitle2, activity.tabTitle3, activity.tabTitle4);
            activity.viewPager.setCurrentItem(3);
        }
    }
}
