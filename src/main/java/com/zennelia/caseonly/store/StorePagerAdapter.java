/*
 * Serves a fixed list of prebuilt views to a ViewPager, using each view as its own page key and
 * keeping no saved state.
 */
package com.zennelia.caseonly.store;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class StorePagerAdapter extends PagerAdapter {
    private List pages;
    final StoreListActivity activity;

    StorePagerAdapter(StoreListActivity activity, List pages) {
        super();
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, so identity is the match.
        return view == object;
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ViewPager pager = (ViewPager) container;
        try {
            // Only a detached view is added, since adding one that already has a parent would
            // throw; any exception here is swallowed.
            if (((View) pages.get(position)).getParent() == null) {
                pager.addView((View) pages.get(position));
            }
        } catch (Exception e) {
        }
        // Returns the view even if adding failed, so it stays the page key.
        return pages.get(position);
    }

    @Override
    public void finishUpdate(View container) {
    }
}
