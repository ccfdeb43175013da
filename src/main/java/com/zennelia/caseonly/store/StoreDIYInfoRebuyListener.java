/*
 * Click handler on againView. It finishes other open activities held in static instance fields,
 * selects the store tab on CaseonlyMain when present, and finishes this activity.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.diy.CaseonlyMain;
import com.zennelia.caseonly.diy.DIYChoiseCaseActivity;
import com.zennelia.caseonly.diy.DIYChoiseCaseInfoActivity;

//*******设置继续购买的回调函数*******
class StoreDIYInfoRebuyListener implements OnClickListener {
	final StoreDIYInfoPagerAdapter adapter;

	StoreDIYInfoRebuyListener(StoreDIYInfoPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		// A tag of -2 closes DesignActivity, DIYChoiseCaseInfoActivity and DIYChoiseCaseActivity.
		// Any other tag closes only StoreDesignActivity. Each instance that is null is skipped.
		if(adapter.activity.tag == -2)
		{
			if(DesignActivity.instance != null)
			{
				DesignActivity.instance.finish();
			}
			if(DIYChoiseCaseInfoActivity.instance != null)
			{
				DIYChoiseCaseInfoActivity.instance.finish();
			}
			if(DIYChoiseCaseActivity.instance != null)
			{
				DIYChoiseCaseActivity.instance.finish();
			}
		}
		else
		{
			if(StoreDesignActivity.instance != null)
			{
				StoreDesignActivity.instance.finish();
			}
		}
		if(CaseonlyMain.instance != null)
		{
			CaseonlyMain.instance.selectStoreTab();
		}
		adapter.activity.finish();
	}
}
