/*
 * Forwards adapter data-set notifications to the wheel view by asking it to rebuild its items:
 * false on change, true on invalidation.
 */
package com.zennelia.wheelview;

import android.database.DataSetObserver;

/**
 * 监听数据改变
 **/
class AdapterChangeObserver extends DataSetObserver
{
	final WheelView wheelView;

	AdapterChangeObserver(WheelView wheelview)
	{
		wheelView = wheelview;
	}

	public void onChanged()
	{
		wheelView.rebuildItems(false);
	}

	public void onInvalidated()
	{
		wheelView.rebuildItems(true);
	}
}
