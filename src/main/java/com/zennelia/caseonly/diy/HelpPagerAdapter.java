package com.zennelia.caseonly.diy;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ax;
import android.view.View;

import java.util.List;

/**
 * Adapter over a fixed list of pre-inflated page views. Each view is its own key object.
 */
public class HelpPagerAdapter extends ax {
    private List pages;
    final CaseonlyHelp activity;
    
	public HelpPagerAdapter(CaseonlyHelp activity , List pages) {
		super();
		this.activity = activity;
		this.pages = pages;
	}
	
    @Override
    public void a(View containerView, int position, Object object) {
    	((ViewPager) containerView).removeView((View)pages.get(position));
    }
    
    @Override
    public int a() {
    	 // Zero pages when the list is null.
    	 return pages!=null?pages.size():0;
    	
    }

	@Override
	public Object a(View container, int position) {
		((ViewPager)container).addView((View)pages.get(position));
		
		return pages.get(position);
	}

	@Override
	public void a(View container) {
		
	}

	@Override
	public boolean a(View view, Object object) {
		
		return view==object;
	}

	@Override
	public Parcelable b() {
		
		// No state is saved, so nothing is restored.
		return null;
	}

	@Override
	public void b(View container) {
		
	}


	@Override
	public void a(Parcelable state, ClassLoader loader) {
		
	}



}
