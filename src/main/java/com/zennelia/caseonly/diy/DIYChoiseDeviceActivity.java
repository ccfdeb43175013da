/*
 * Shows the grid of goods tabs to choose a device from. It switches between the grid and an empty
 * layout depending on whether any tabs exist. If the file cache holds tabs, onCreate parses them
 * and requests fresh ones. If the cache is empty, it shows a loading dialog and requests them with
 * that dialog. sendTabsLoadedMessage and sendGoodsLoadedMessage post messages 0 and 1 to handler.
 * refreshTabs re-reads the cache, sets which view is visible and notifies the adapter.
 */
package com.zennelia.caseonly.diy;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennelia.parser.TabsParser;
import com.zennelia.request.TabRequester;
import com.zennelia.util.FileCache;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class DIYChoiseDeviceActivity extends Activity {
	private GridView gridView;
	private ImageView emptyImage;
	private DIYChoiseDeviceAdapter adapter;
	Dialog loadingDialog;
	/**
	 * Starts empty and is replaced by each parse. onCreate turns a null parse result back into an
	 * empty list.
	 */
	List goodTabs=new ArrayList();
	private RelativeLayout emptyLayout;
	
	/**
	 * Receives message 0 when the tabs are loaded and 1 when the goods list is loaded.
	 */
	public Handler handler = new DIYChoiseDeviceHandler(this);
	
	private void bindGrid(){
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new DIYChoiseDeviceItemClickListener(this));
		emptyImage.setOnClickListener(new DIYChoiseDeviceReloadListener(this));
	}
	
	private void initTopbar(){
		Topbar topBar=(Topbar) findViewById(R.id.top_bar);
		// The left view is hidden, but a back listener is still set on it.
		topBar.hideLeftView();
		topBar.setOnLeftClickListener(new DIYChoiseDeviceBackListener(this));
	}
	
	public void sendTabsLoadedMessage(){
		this.handler.sendEmptyMessage(0);
	}
	
	public void sendGoodsLoadedMessage(){
		this.handler.sendEmptyMessage(1);
	}
	
	/**
	 * Does nothing when the cache is empty, so the old list and view state stay. Otherwise it
	 * re-parses the tabs and shows the grid when there is at least one tab, or the empty layout
	 * when there are none. Finally it notifies the adapter.
	 */
	public void refreshTabs(){
		FileCache fileCache=new FileCache();
		String jsonTabs = fileCache.readCacheFile(this, getString(R.string.CACHE_GOODTABS));
		if(!TextUtils.isEmpty(jsonTabs)){
			goodTabs=new TabsParser().parseTabs(jsonTabs);
			if(goodTabs.size()>0){
				emptyLayout.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diychoicedevice);
		
		//controls
		gridView=(GridView) findViewById(R.id.diychoisedevice_gridview);
		emptyLayout=(RelativeLayout) findViewById(R.id.diychoisedevice_re);
		emptyImage=(ImageView) this.findViewById(R.id.diychoisedevice_image);
		
		//data
		FileCache fileCache=new FileCache();
		String jsonTabs = fileCache.readCacheFile(this, getString(R.string.CACHE_GOODTABS));
		if(!TextUtils.isEmpty(jsonTabs)){
			goodTabs=new TabsParser().parseTabs(jsonTabs);
			// With cached data, the request gets no dialog and a final flag of true. With no
			// cache, it gets the loading dialog and false.
			new TabRequester().requestTabs(this, null, null,handler, true);
		}else
		{
			//加载提示框
			loadingDialog=new LoadingDialogHelper().showLoadingDialog(DIYChoiseDeviceActivity.this);
			new TabRequester().requestTabs(this, null, loadingDialog,handler, false);
		}
		// The adapter is created after goodTabs has been filled from the cache, and bindGrid
		// attaches it afterward.
		adapter = new DIYChoiseDeviceAdapter(this,DIYChoiseDeviceActivity.this);
		// A null parse result is replaced by an empty list, so the size check below works.
		if(goodTabs==null)
			goodTabs=new ArrayList();
		if(goodTabs.size()>0){
			emptyLayout.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
		}else{
			emptyLayout.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
		bindGrid();
		initTopbar();
	}
}
