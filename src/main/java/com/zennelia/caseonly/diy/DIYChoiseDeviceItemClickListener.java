/*
 * Responds to a tap on a device by loading that device's goods. Offline, it reads the goods list
 * from a cache file and, if the activity has a handler, sends the goods loaded message at once.
 * Online, it shows a loading dialog and passes that dialog, the device's tabsId and the handler to
 * a GoodsSearchRequester.
 */
package com.zennelia.caseonly.diy;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.zennelia.caseonly.loader.StyleLoader;
import com.zennelia.caseonly.model.DeviceInfo;
import com.zennelia.request.GoodsSearchRequester;
import com.zennelia.util.AppUtils;
import com.zennelia.util.LoadingDialogHelper;
import com.dradera.zhenggesha.R;

class DIYChoiseDeviceItemClickListener implements
	AdapterView.OnItemClickListener
{
	final DIYChoiseDeviceActivity activity;
	DIYChoiseDeviceItemClickListener(DIYChoiseDeviceActivity a)
	{
		activity=a;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DeviceInfo brand = (DeviceInfo) activity.goodTabs.get(position);
		if (!new AppUtils().isNetworkAvailable(activity)) {// 无网
			// The cache path is the cache directory followed directly by the CACHE_GOODSSEARCH
			// string, with no separator added here.
			StyleLoader.loadGoodsList(
					activity.getCacheDir() + ""
							+ activity.getString(R.string.CACHE_GOODSSEARCH),
					activity, false);
			if(activity.handler!=null)
			{
				activity.sendGoodsLoadedMessage();
			}
            return;
        } else {
			Dialog dialog = new LoadingDialogHelper()
					.showLoadingDialog(activity);
			GoodsSearchRequester search = new GoodsSearchRequester();
			search.searchGoods(
					activity,
					dialog,
					1,
					20,
					true,
					brand.tabsId,
					activity.handler);
		}
	}
}
