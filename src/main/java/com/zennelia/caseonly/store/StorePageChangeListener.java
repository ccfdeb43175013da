/*
 * Keeps the tab strip in step with swipes. When a page is selected, the same index becomes the
 * current tab, and highlightTab is given that index with the four tab title views. Scroll
 * callbacks are ignored.
 */
package com.zennelia.caseonly.store;

import android.support.v4.view.ViewPager;

class StorePageChangeListener implements ViewPager.OnPageChangeListener {
    final StoreListActivity activity;

    StorePageChangeListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabHost.setCurrentTab(position);
        activity.highlightTab(position, activity.tabTitle1, activity.tabTitle2,
                activity.tabTitle3, activity.tabTitle4);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
