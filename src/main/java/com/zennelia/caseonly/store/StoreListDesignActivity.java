/*
 * Shows a grid of design entries for one user, whose id, name, description and head image URL
 * arrive as intent extras. Saved cache text, if present, is parsed straight into dataList;
 * otherwise a loading dialog is shown and fetchData starts a background runnable. Pull-down and
 * pull-up on a BasePullUpLin call onRefresh and onLoadMore, which request a page through StoreApi.
 * fillData replaces or extends dataList, and refreshListState then updates the grid and decides
 * whether pull-up loading stays enabled. The static instance field gives other code a way to reach
 * the current activity.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.zennelia.caseonly.model.StoreItem;
import com.zennelia.parser.CaseParser;
import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BasePullUpLin;
import com.zennelia.util.FileCache;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.util.OnLoadMoreListener;
import com.zennelia.util.OnRefreshListener;
import com.zennelia.widget.CircleImageView;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.List;

public class StoreListDesignActivity extends Activity implements OnLoadMoreListener, OnRefreshListener{

	
	private GridView gridView;
	
	private StoreDesignGridAdapter adapter;

	Dialog loadingDialog;
	Activity rootActivity;
	List<StoreItem> dataList;
	public static StoreListDesignActivity instance = null;
	Handler handler = new StoreDesignCacheHandler(this);
	
	
	private BasePullUpLin refreshLayout;
	/**
	 * Pages are counted from 1; onRefresh resets it to 1 and onLoadMore advances it.
	 */
	private int currentPage = 1;
	private String platformCode = "6";
	String userId = "";
	private String nickName = "";
	private String description = "";
	private String headUrl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storelistdesign);
		// getStringExtra yields null for any missing key, so each of these four may be null.
		userId = getIntent().getStringExtra("userId");
		nickName = getIntent().getStringExtra("NickName");
		description = getIntent().getStringExtra("Description");
		headUrl = getIntent().getStringExtra("headUrl");
		initTitleBar();
		instance = this;
		//初始化refresh列表
		currentPage = 1;
		refreshLayout = (BasePullUpLin)findViewById(R.id.refresh_lin);
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		// pullEnabled is a static field, so the flag set here is shared by the whole BasePullUpLin
		// class and not only this layout.
		BasePullUpLin.pullEnabled = true;
		gridView = (GridView) findViewById(R.id.storedesign_gridview);
		

		//初始化imageloader
		ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper();
		imageLoaderHelper.initImageLoader(this);
		
		
		String strDesignCache = new FileCache().readCacheFile(this,
				this.getString(R.string.CACHE_STOREDESIGN));
		rootActivity = this;
		// Climbs to the outermost parent so the loading dialog attaches to the top activity when
		// this one runs inside another.
		while (rootActivity.getParent() != null) {
			rootActivity = rootActivity.getParent();
		}
		
		// Without cache text, the dialog and background fetch provide the first data. With cache
		// text, the grid is filled from the cache at once and page 1 is still requested.
		if(TextUtils.isEmpty(strDesignCache)){
			loadingDialog = new LoadingDialogHelper().showLoadingDialog(rootActivity);
			fetchData();
		}else{
			new StoreApi().loadUserPageWithRefresh(this,1, userId, false, false);
			dataList = new CaseParser().parseDesignList(strDesignCache,true);
			setupAdapter();
		}
		//设置头像
		CircleImageView headView= (CircleImageView)findViewById(R.id.storelistdesign_headurl);
		new ImageLoaderHelper().displayImage(headUrl, headView, R.drawable.tab_personal);
		
		//设置描述
		TextView descriptionView = (TextView)this.findViewById(R.id.storelistdesign_des);
		descriptionView.setText(description);
	}
	//标题栏初始化
	private void initTitleBar() {
		Topbar topbar = (Topbar)findViewById(R.id.top_bar);
		topbar.setTitle(nickName);
		topbar.setOnLeftClickListener(new StoreDesignBackClickListener(this));
	}
	
	public void setupAdapter() {
		// 设置数据适配器
		adapter = new StoreDesignGridAdapter(this,this);
		
		gridView.setAdapter(adapter);

		
	
	}
	
	@Override
	public void onLoadMore(BasePullUpLin view) {
		AppUtils appUtils = new AppUtils();
		// The next page is loaded only while the page is below totalPages. Otherwise the pull
		// just ends.
		if(Math.round(appUtils.parseFloatSafe(totalPages)) > currentPage){
			currentPage++;
			StoreApi api = new StoreApi();
			api.loadUserPageWithRefresh(this,currentPage, userId, true,false);
		} else {
			stopRefreshing();
		}
		

	
	}

	@Override
	public void onRefresh(BasePullUpLin view) {
		currentPage = 1;
		StoreApi api = new StoreApi();
		api.loadUserPageWithRefresh(this,currentPage, userId, true, true);

	}
	
	/**
	 * 刷新list 状态
	 * @param total
	 */
	public void refreshListState(String total){
		// Both header and footer indicators are ended, since either kind of pull may have led
		// here.
		adapter.notifyDataSetChanged();
		refreshLayout.onHeaderRefreshComplete();
		refreshLayout.onFooterRefreshComplete();
		//上啦下拉状态处理
		AppUtils appUtils = new AppUtils();
		// Example: total "3" with currentPage 3 turns pull-up loading off, and currentPage 2
		// leaves it on.
		if (currentPage >= Math.round(appUtils.parseFloatSafe(total))) {
			refreshLayout.setEnablePullLoadMoreDataStatus(false);
			
		} else {
			refreshLayout.setEnablePullLoadMoreDataStatus(true);
		}
	}
	/**
	 * The page total that onLoadMore compares against currentPage.
	 */
	String totalPages = "";
	/**
	 * dataList must already exist. The page total is taken from the last item, or "0" when newList
	 * is empty. currentPage stays the page just shown; onLoadMore moves it on.
	 */
	public void fillData(List newList,boolean isRefresh) {
		// A refresh clears the list before adding, while a load-more appends. In both branches
		// total ends as the pageCount of the last item.
		if (isRefresh) {
			dataList.clear();
			String total = "0";
			for (int i = 0; i < newList.size(); i++) {
				StoreItem s = (StoreItem) newList.get(i);
				total = s.pageCount;
				dataList.add(s);
			}
			refreshListState(total);
		} else {
			String total = "0";
			for (int j = 0; j < newList.size(); j++) {
				StoreItem s = (StoreItem) newList.get(j);
				total = s.pageCount;
				dataList.add(s);
			}
	
			refreshListState(total);

		}
	}
	public void fetchData(){
		
		// Starts the runnable on a new thread, so the work does not run on the UI thread.
		new Thread(new StoreDesignRefreshRunnable(this)).start();
	}
	public void stopRefreshing(){
		// Ends both pull indicators without touching the data or the load-more setting.
		refreshLayout.onHeaderRefreshComplete();
		refreshLayout.onFooterRefreshComplete();
	}
	

}
