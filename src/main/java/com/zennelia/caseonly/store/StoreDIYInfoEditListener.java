/*
 * Click handler whose action depends on activity.tag. At -1 it asks DesignRequester to delete the
 * works of one design; at any other tag it only finishes the activity.
 */
package com.zennelia.caseonly.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.zennelia.caseonly.model.DesignOneInfo;
import com.zennelia.request.DesignRequester;

class StoreDIYInfoEditListener implements OnClickListener {
	final StoreDIYInfoPagerAdapter adapter;
    /**
     * Index into designOneInfos that bindItem captured when it created this listener.
     */
    private final int position;

	StoreDIYInfoEditListener(StoreDIYInfoPagerAdapter adapter, int pos) {
		super();
		this.adapter = adapter;
        this.position = pos;
	}

	@Override
	public void onClick(View view) {
		if(adapter.activity.tag == -1)
		{
			if(adapter.activity.designOneInfos.size()>0)
			{
				DesignOneInfo oneInfo = (DesignOneInfo) adapter.activity.designOneInfos.get(position);
				DesignRequester requester = new DesignRequester();
				// The works id comes from the captured position, but the activity's own position
				// field is sent, together with -1.
				requester.deleteWorks(adapter.activity,oneInfo.worksId,
                        adapter.activity.position,-1);
			}
		}
		else
		{
			adapter.activity.finish();
		}
	}
}
