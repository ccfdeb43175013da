/*
 * Serves the help pager a fixed list of pre-inflated page views, using each view itself as its
 * page key. instantiateItem adds the stored view to the pager and returns it, and isViewFromObject
 * compares by identity. destroyItem removes that same view, so a page can be added again after
 * removal. No state is saved or restored.
 */
package com.zennelia.caseonly.diy;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class HelpPagerAdapter extends PagerAdapter {
    private List pages;
    final CaseonlyHelp activity;
    
	public HelpPagerAdapter(CaseonlyHelp activity , List pages) {
		super();
		this.activity = activity;
		this.pages = pages;
	}
	
    @Override
    public void destroyItem(View containerView, int position, Object object) {
    	((ViewPager) containerView).removeView((View)pages.get(position));
    }
    
    @Override
    public int getCount() {
    	 // A null list counts as zero pages.
    	 return pages!=null?pages.size():0;
    	
    }

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View)pages.get(position));
		
		return pages.get(position);
	}

	@Override
	public void startUpdate(View container) {
		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		
		return view==object;
	}

	@Override
	public Parcelable saveState() {
		
		return null;
	}

	@Override
	public void finishUpdate(View container) {
		
	}


	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}



}
