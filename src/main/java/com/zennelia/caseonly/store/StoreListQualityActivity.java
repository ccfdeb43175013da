/*
 * Shows a grid of designs under a banner of subject images. onCreate finds the topmost parent
 * activity for dialogs, then checks the network. If the recommend cache is empty, it starts a
 * background refresh behind a loading dialog. Otherwise it parses the cache into designList,
 * builds the grid and banner, and asks StoreApi for page 1 of categoryId. The handlers, runnables
 * and listeners are all built with this activity, and the static instance field also points to it.
 * onDesignClick opens a design's detail either on a worker thread or directly through StoreApi,
 * depending on whether a user id is set.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennelia.caseonly.model.StoreItem;
import com.zennelia.parser.CaseParser;
import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BaseGallery;
import com.zennelia.util.FileCache;
import com.zennelia.util.GalleryAdapter;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreListQualityActivity extends Activity {

	private GridView qualityGrid;
	private StoreListQualityAdapter qualityAdapter;
	/**
	 * Assigned in onCreate; onDestroy does not clear it.
	 */
	public static StoreListQualityActivity	 instance = null;
	
	Dialog loadingDialog;
	Handler cacheHandler = new StoreQualityCacheHandler(StoreListQualityActivity.this);
	Handler itemHandler = new StoreQualityItemHandler(StoreListQualityActivity.this);
	
	private ScrollView contentScroll;
	private int currentPage = 1;
	/**
	 * Overwritten with AppUtils.platformCode in onCreate. reloadIfCategoryChanged compares against
	 * it to decide whether to refetch.
	 */
	String categoryId = "6";
	
	//广告栏控件
	private LinearLayout indicatorLayout;
	private GalleryAdapter galleryAdapter;
	
	BaseGallery gallery;//广告商品
	int galleryCount = 0;
	
	//广告自动滚动
	public Handler handler = new Handler();
	
	public boolean scrolling = false;
	public Runnable scrollRunnable = new StoreQualityAutoScrollRunnable(StoreListQualityActivity.this);

	/**
	 * Stays null until the cache is parsed in onCreate. onDesignClick reads it by grid position.
	 */
	List<StoreItem> designList;
	List<StoreItem> subjectList = new ArrayList();//专题列表
	
	public HashMap designMap;
	/**
	 * The topmost parent activity, found in onCreate. Loading dialogs are shown on it.
	 */
	Activity rootActivity;
	
	/**
	 * Same dot swap as the detail page. An index with no child leaves selectedIndex unchanged.
	 */
	final void setIndicatorSelected(int index) {
		View view = indicatorLayout.getChildAt(selectedIndex);
		View currentView = indicatorLayout.getChildAt(index);
		if(view!= null && currentView!=null){
			ImageView imageView = (ImageView)view;
			ImageView currentImageView = (ImageView)currentView;
			imageView.setBackgroundResource(R.drawable.banner_off);
			currentImageView.setBackgroundResource(R.drawable.banner_on);
			selectedIndex = index;
		}
	}
	private int selectedIndex = 0;//当前广告下标
	
	
	
	
	public void initQualityGrid() {
		qualityAdapter = new StoreListQualityAdapter(StoreListQualityActivity.this,StoreListQualityActivity.this);
		qualityGrid.setAdapter(qualityAdapter);
	}
	
	
	/**
	 * 单击item，点开详情
	 * @param position
	 */
	public void onDesignClick(int position) {
		// The dialog is shown in both branches. Only the StoreApi branch receives it directly.
		loadingDialog = new LoadingDialogHelper().showLoadingDialog(rootActivity);
		if (!TextUtils.isEmpty(AppUtils.userId)) {
			new Thread(new StoreQualityLoadRunnable(StoreListQualityActivity.this,position )).start();
		}else {
			// Passes the clicked item's designId, defaultSkuId, nickname, headUrl and userId, with
			// 0 as the last argument.
			new StoreApi().loadStoreInfo(StoreListQualityActivity.this, loadingDialog,designList.get(position).designId,designList.get(position).defaultSkuId, designList.get(position).nickname, designList.get(position).headUrl, designList.get(position).userId, 0);
			
		}
		
	}

	/**
	 * 初始化广告栏
	 */
	public void initGallery() {
		gallery = (BaseGallery) findViewById(R.id.base_roll_gallery);
		gallery.setTAG(-3);
		indicatorLayout = (LinearLayout) findViewById(R.id.base_roll_lin);
		
		FileCache fileCache = new FileCache();
		// With no subject cache the banner gets no images and no dots, but auto-scroll is still
		// started.
		String subjectCache = fileCache.readCacheFile(StoreListQualityActivity.this,getString(R.string.CACHE_STORESUBJRCT));
		List imageUrls = new ArrayList();
		if (!TextUtils.isEmpty(subjectCache)) {
			subjectList = new CaseParser().parseCaseList(subjectCache);
			for (int i = 0; i < subjectList.size(); i++) {
				imageUrls.add(subjectList.get(i).imageUrl);
			}
		}

		designMap = new HashMap();
		// Like the detail page's gallery, but with -1 as the last argument and designMap as the
		// shared map.
		galleryAdapter = new GalleryAdapter(imageUrls, StoreListQualityActivity.this, designMap,-1);
		galleryCount = imageUrls.size();
		gallery.setLen(galleryCount);
		gallery.setAdapter(galleryAdapter);
		indicatorLayout.removeAllViews();
		for (int i = 0; i < galleryCount; i++) {
			ImageView imageView = new ImageView(StoreListQualityActivity.this);
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.banner_on);
			} else {
				imageView.setBackgroundResource(R.drawable.banner_off);
			}
			indicatorLayout.addView(imageView);
		}
		startAutoScroll();

		//设置信息改变监听
		gallery.setOnItemSelectedListener(new StoreQualitySpinnerListener(this));
		gallery.setOnItemClickListener(new StoreQualityItemClickListener(StoreListQualityActivity.this));
	}
	
	public void startAutoScroll() {
		scrolling = false;
		handler.post(scrollRunnable);
	}


	public void stopAutoScroll() {
		if (scrollRunnable != null) {
			if (handler != null) {
				handler.removeCallbacks(scrollRunnable);
			}
		}
	}
	
	public void requestDesigns() {
		// The refresh runs on a new thread each time it is called.
		new Thread(new StoreQualityRefreshRunnable(StoreListQualityActivity.this)).start();
	}
	
	public void reloadIfCategoryChanged() {
		// Example: if onCreate stored the current platformCode, this does nothing. After
		// platformCode changes, categoryId is updated first, so a second call does not fetch
		// again.
		if(!categoryId.equals(AppUtils.platformCode)){
			categoryId = AppUtils.platformCode;
			loadingDialog = new LoadingDialogHelper().showLoadingDialog(rootActivity);
			requestDesigns();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storelistquality2);

		Topbar bar = findViewById(R.id.top_bar);
		TextView lineText = (TextView) findViewById(R.id.top_bar_line);
		bar.setVisibility(View.GONE);
		lineText.setVisibility(View.GONE);
		categoryId = AppUtils.platformCode;
		qualityGrid = (GridView) findViewById(R.id.storedesign_gridview);
		contentScroll = (ScrollView) findViewById(R.id.scroll_content);
		contentScroll.setFocusable(true);
		contentScroll.setFocusableInTouchMode(true);
		contentScroll.requestFocus();
		ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper();
		imageLoaderHelper.initImageLoader(StoreListQualityActivity.this);
		
		instance = StoreListQualityActivity.this;
		rootActivity = StoreListQualityActivity.this;
		// Walks getParent until the top, so dialogs attach to the outermost hosting activity.
		while (rootActivity.getParent() != null) {
			rootActivity = rootActivity.getParent();
		}
		
		// Without a network only a toast appears, and neither the grid nor the banner is set up.
		if (new AppUtils().isNetworkAvailable(StoreListQualityActivity.this)) {
			FileCache fileCache = new FileCache();
			String cacheState = fileCache.readCacheFile(StoreListQualityActivity.this,getString(R.string.CACHE_RECOMMEND));
			if (TextUtils.isEmpty(cacheState)) {
				loadingDialog = new LoadingDialogHelper().showLoadingDialog(rootActivity);
				requestDesigns();
			}else {
				// The cached list is shown immediately while page 1 of the current category is
				// requested.
				new StoreApi().loadPage(StoreListQualityActivity.this,1,categoryId);
				designList = new CaseParser().parseDesignList(cacheState,false);
				initQualityGrid();
				initGallery();
			}

		} else {
			new AppUtils().showToast(StoreListQualityActivity.this, getString(R.string.POSTFAIL));
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes pending banner posts so the scroll runnable stops with the activity.
		if (scrollRunnable != null) {
			if (handler != null) {
				handler.removeCallbacks(scrollRunnable);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
