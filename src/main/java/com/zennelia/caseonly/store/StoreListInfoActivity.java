/*
 * Shows one product's detail page. onCreate reads the product list and the poster's nickname,
 * avatar and id from the intent, and reads the style tabs from the file cache. It then sums three
 * price strings into price and attaches a StoreInfoAdapter to the list view. bindInfoViews,
 * getTopImage and addColorButtons each take an already inflated View and fill it, and they write
 * shared fields such as skuId, designId, selectedSpec and categoryName. buildOrder later reads
 * those fields to make the order. goToCar and queryCollect start background requests that answer
 * through carHandler and StoreApi. A banner gallery with dot indicators auto-scrolls through
 * handler and scrollRunnable until onDestroy removes the pending callback.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.caseonly.model.DeviceInfo;
import com.zennelia.caseonly.model.ProductDetail;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.parser.CaseParser;
import com.zennelia.parser.TabsParser;
import com.zennelia.request.CartRequester;
import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BaseGallery;
import com.zennelia.util.FileCache;
import com.zennelia.util.GalleryAdapter;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.widget.CircleImageView;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreListInfoActivity extends Activity{

	private ListView listView;
	private StoreInfoAdapter adapter;
	private ImageView collectImage;

	private LinearLayout indicatorLayout;
	private GalleryAdapter galleryAdapter;
	BaseGallery gallery;//广告商品
	/**
	 * Number of banner images and dots, set by initGallery from imageUrls.size() and passed to
	 * gallery.setLen.
	 */
	int galleryCount = 0;

	public Handler handler = new Handler();

	/**
	 * Reset to false by startAutoScroll before it posts scrollRunnable.
	 */
	public boolean scrolling = false;
	public Runnable scrollRunnable = new StoreInfoAutoScrollRunnable(this);
	
	/**
	 * Index of the dot currently drawn as banner_on. setIndicatorSelected switches it off before
	 * lighting the new dot.
	 */
	private int currentIndex = 0;//当前广告下标

	/**
	 * Replaced wholesale in onCreate from the "StoreListInfo" extra and again in loadData. Index 0
	 * is the product whose title, prices and ids the page shows.
	 */
	List<ProductDetail> storeList = new ArrayList();
	List<DeviceInfo> styleList = new ArrayList();

	private ArrayList cartList = new ArrayList();
	private TextView intoCarView;
	private TextView buyView;
	private ImageView shareView;
	private int selectedTab = 0;
	int selectedPosition = 0;//默认第一个
	String defaultSkuId = "";
	private String title = "";
	String nickName = "";
	private String designExtraPrice = "";
	private String designPrice = "";
	private String skuPrice = "";
	private String productId = "";
	String headUrl = "";
	String userId = "";
	String description = "";

	private float price = 0.00f;
	int whichIn = 0;

	/**
	 * Read from the "collect" intent extra in onCreate. queryCollect sets it back to 0 once a
	 * style match is found.
	 */
	private int collectState = 0;//-1时需要查询收藏状态

	String skuId = "";
	String colorCode = "";
	String designId = "";
	String extraInfo = "";//默认空
	String phone = "";
	private List orderList = new ArrayList();
	List imageUrls = new ArrayList();
	Intent carIntent = null;
	Dialog progressDialog = null;
	
	/**
	 * Passed to CartRequester together with carIntent and progressDialog in goToCar.
	 */
	public Handler carHandler = new StoreInfoPostHandler(StoreListInfoActivity.this);

	public Handler designHandler = new StoreInfoDesignHandler(StoreListInfoActivity.this);
	String categoryName = "";
	String selectedSpec;
	public HashMap imageMap;
	/**
	 * Moves the highlight from currentIndex to index. For example, 0 to 2 turns dot 0 off and dot
	 * 2 on. If either child is missing, nothing changes and currentIndex keeps its old value.
	 */
	void setIndicatorSelected(int index) {
		View view = indicatorLayout.getChildAt(currentIndex);
		View currentView = indicatorLayout.getChildAt(index);
		if(view!= null && currentView!=null){
			ImageView imageView = (ImageView)view;
			ImageView currentImageView = (ImageView)currentView;
			imageView.setBackgroundResource(R.drawable.banner_off);
			currentImageView.setBackgroundResource(R.drawable.banner_on);
			currentIndex = index;
		}
	}
	
	
	/**
	 * Inflates one button per AppUtils.cachedColors entry, but adds it to lin only when the
	 * entry's id equals one of a product's skuColorIds values. Entries with no match get a click
	 * listener but are never shown.
	 */
	void addColorButtons(View view) {
		LinearLayout lin = (LinearLayout) view.findViewById(R.id.storelistinto_color_lin);
		Drawable selectedDrawable = getResources().getDrawable(R.drawable.orange_solid_shape);
		Drawable disabledDrawable = getResources().getDrawable(R.drawable.black_stroke_shape);
		for (int i = 0; i < AppUtils.cachedColors.size(); i++)
		{
			View buttonView= LayoutInflater.from(StoreListInfoActivity.this).inflate(R.layout.hslv_button, null);
			TextView colorButton = (TextView) buttonView.findViewById(R.id.choisecaseinfo_item_text);

			if(storeList.size() > 0) {
				for (int j = 0; j < storeList.size(); j++) {
					for (int k = 0; k <storeList.get(j).skuColorIds.size(); k++) {
						 // A product with exactly one color gets its button highlighted on every
						 // inner pass, even before the id comparison below.
						 if(storeList.get(j).skuColorIds.size() == 1) {
							colorButton.setBackgroundDrawable(selectedDrawable);
							colorButton.setTextColor(getResources().getColor(R.color.white));
						}
						 
						if (AppUtils.cachedColors.get(i).propertyId.equals(storeList.get(j)
								.skuColorIds.get(k))) {
							// selectedPosition ends as 0 when the matching product has several
							// colors, or as the cachedColors index i when it has one.
							if(storeList.get(j).skuColorIds.size() > 1) {
								selectedPosition = 0;
							}else {
								selectedPosition = i;
							}
							// Only a product's first color id gets the selected look; later ones
							// get the outline. Example: cachedColors [A, B, C] and skuColorIds [B,
							// C] show B filled and C outlined.
							if (k == 0) {
								colorButton.setBackgroundDrawable(selectedDrawable);
								colorButton.setTextColor(getResources().getColor(R.color.white));
							}else {
								colorButton.setBackgroundDrawable(disabledDrawable);
								colorButton.setTextColor(getResources().getColor(R.color.black));
							}
							colorButton.setText(AppUtils.cachedColors.get(i).name);
							colorButton.setTag(i);
							// Both fields are overwritten on each match, so after the loops they
							// hold the last matching color. In the example above that is C.
							selectedSpec = (String) storeList.get(j).skuColorIds.get(k);
							categoryName = AppUtils.cachedColors.get(i).name;
							
							
							// A button matched again (an attribute listed twice) is already shown.
							if (buttonView.getParent() == null) {
								lin.addView(buttonView);
							}
						} 
						
					}
					
				}

			}

			// The listener is attached to every button, including the ones never added, and
			// receives lin and both drawables.
			colorButton.setOnClickListener(new StoreInfoTabClickListener(StoreListInfoActivity.this, lin, selectedDrawable,
					disabledDrawable));

		}
	}


	/**
	 * 初始化按钮
	 * 
	 * @param view
	 */
	final void bindInfoViews(View view) {
		TextView storeTitle = (TextView) view.findViewById(R.id.storelistinfo_title);
		storeTitle.setText(title);

		TextView nickNameView = (TextView) view.findViewById(R.id.storelistinfo_nickname);
		nickNameView.setText(getString(R.string.designer) + " " + nickName);

		TextView priceView = (TextView) view.findViewById(R.id.storelistinfo_price);
		// price is turned into text by string concatenation before formatting. For example, 54.0f
		// becomes "54.0" and is then passed to formatPrice.
		priceView.setText(getString(R.string.RMB) + " " + new AppUtils().formatPrice(price + ""));

		TextView phoneText = (TextView) view.findViewById(R.id.storelistinfo_phone);
		phoneText.setText(phone);

		float phoneTextSize = phoneText.getTextSize();
		Drawable phoneArrow = getResources().getDrawable(R.drawable.drarrow);
		// The arrow is drawn at half its intrinsic width and half the text size in height, so it
		// scales with the font rather than the image.
		phoneArrow.setBounds(0, 0, (phoneArrow.getIntrinsicWidth()) / 2, (int) phoneTextSize / 2);
		phoneText.setCompoundDrawablePadding(8);
		phoneText.setCompoundDrawables(null, null, phoneArrow, null);

		TextView sjkText = (TextView) view.findViewById(R.id.storelistinfo_sjk);
		float sjkTextSize = sjkText.getTextSize();
		Drawable sjkArrow = getResources().getDrawable(R.drawable.drarrow);
		sjkArrow.setBounds(0, 0, (sjkArrow.getIntrinsicWidth()) / 2, (int) sjkTextSize / 2);
		sjkText.setCompoundDrawablePadding(8);
		sjkText.setCompoundDrawables(null, null, sjkArrow, null);
		
		
		
		
		// The first product must have non-empty goodsTitles and goodsDefaultSkuIds, or get(0) throws. tabsIds
		// and tabsDesignIds are read with the same index k, so tabsDesignIds must be at least as long as
		// tabsIds.
		if(storeList.size() > 0) {	
			String goodsTitle = (String) storeList.get(0).goodsTitles.get(0);
			// skuId comes from the first product's first default sku id, and buildOrder later
			// copies it into the order.
			skuId = (String) storeList.get(0).goodsDefaultSkuIds.get(0);
			sjkText.setText(goodsTitle);
			for (int i = 0; i < styleList.size(); i++) {
				for (int j = 0; j < storeList.size(); j++) {
					for (int k = 0; k < storeList.get(j).tabsIds.size(); k++) {
						// designId becomes the stock entry for the color of a style whose model
						// equals phone. The last match wins, and designId keeps its previous value
						// when nothing matches.
						if (styleList.get(i).name.equals(phone) && ((String) storeList
								.get(j).tabsIds.get(k)).equals(styleList.get(i).tabsId)) {
							designId = (String) storeList.get(j).tabsDesignIds.get(k);
						}
						
					}
				}
			}
		}
		LinearLayout checkLin = (LinearLayout) view.findViewById(R.id.storelistinto_checkinfo);
		checkLin.setOnClickListener(new StoreInfoCouponClickListener(StoreListInfoActivity.this));

		LinearLayout phoneLin = (LinearLayout) view.findViewById(R.id.storelistinfo_phone_lin);
		phoneLin.setOnClickListener(new StoreInfoQualityClickListener(StoreListInfoActivity.this, phoneText));
		
		LinearLayout sjkLin = (LinearLayout) view.findViewById(R.id.storelistinfo_sjk_lin);
		sjkLin.setOnClickListener(new StoreInfoSizeClickListener(StoreListInfoActivity.this, sjkText));

		/*
		 * 收藏赞
		 */
		collectImage = (ImageView) view.findViewById(R.id.storelistinfo_collect);
		
		// The heart follows AppUtils.isLoggedIn, which onCreate forces to false when there is no
		// user id.
		if(AppUtils.isLoggedIn) {
			collectImage.setBackgroundResource(R.drawable.love_selected);
		}else {
			collectImage.setBackgroundResource(R.drawable.love);
		}
		
		collectImage.setOnClickListener(new StoreInfoCollectClickListener(StoreListInfoActivity.this));
		// Has an effect only when collectState is -1. It reuses styleList, storeList and phone as
		// they stand after the loop above.
		queryCollect();
	}

	private void initTopbar() {
		Topbar topBar = (Topbar) findViewById(R.id.top_bar);
		topBar.setOnLeftClickListener(new StoreInfoBackClickListener(StoreListInfoActivity.this));
	}

	/**
	 * Needs intoCarView, buyView and shareView to be assigned first, which onCreate does just
	 * before calling this.
	 */
	public void bindClicks() {
		intoCarView.setOnClickListener(new StoreInfoIntoCarClickListener(StoreListInfoActivity.this));
		buyView.setOnClickListener(new StoreInfoBuyClickListener(StoreListInfoActivity.this));
		shareView.setOnClickListener(new StoreInfoShareClickListener(StoreListInfoActivity.this)); 
	}

	/**
	 * 登录后跳转到购物车页面
	 * @param dialog
	 */
	public void goToCar(Dialog dialog) {
		// Does nothing unless AppUtils.userId is non-empty. The caller's dialog is dismissed
		// before the loading dialog replaces progressDialog. The intent is handed to the background
		// request along with that dialog and carHandler, not started here.
		if(!TextUtils.isEmpty(AppUtils.userId)) {
			if (dialog != null) {
				dialog.dismiss();
			}
			progressDialog = new LoadingDialogHelper().showLoadingDialog(StoreListInfoActivity.this);
			carIntent = new Intent(StoreListInfoActivity.this, StoreCarInfoActivity.class);
			carIntent.putExtra("USERID", AppUtils.userId);
			new CartRequester().runInBackground(StoreListInfoActivity.this, AppUtils.userId,
					progressDialog, carIntent, carHandler);

		}
	}

	/**
	 * An empty result keeps the current list and adapter. Fields and the price are re-read from
	 * the first product, but productId keeps its onCreate value.
	 */
	public void loadData(String result) {
		// An empty result returns without touching storeList, price or the adapter.
		if (!TextUtils.isEmpty(result)) {
			storeList = new CaseParser().parseCaseDetail(result);
			if(storeList.size() >0) {
				ProductDetail product = storeList.get(0);
				defaultSkuId = product.defaultSkuId;
				title = product.title;
				designPrice = product.price;
				skuPrice = product.skuPrice;
				designExtraPrice = product.designPrice;
				description = product.userDescription;
				// The displayed price is the sum of all three strings. For example, skuPrice "39",
				// price "10" and designPrice "5" give 54.0.
				price =  new AppUtils().parseFloatSafe(skuPrice)+ new AppUtils().parseFloatSafe(designPrice)+ new AppUtils().parseFloatSafe(designExtraPrice);
			}
			// A new adapter replaces the old one so the list redraws from the newly parsed
			// storeList.
			adapter = new StoreInfoAdapter(StoreListInfoActivity.this,StoreListInfoActivity.this);
			listView.setAdapter(adapter);
		}
	}

	public void initGallery() {

		// gallery and indicatorLayout are assigned only in getTopImage, so until then this returns
		// without doing anything.
		if(gallery == null || indicatorLayout == null) {
			return;
		}

		gallery.setTAG(-4);
		// Cleared so repeated calls do not pile up URLs. The same list object is also handed to
		// each CarInfo in buildOrder.
		imageUrls.clear();
		// Banner images are each product's linkImageUrl followed by its skuImageUrls entries. Two products
		// with three notes each give 8 images and 8 dots.
		if(storeList.size() >0) {
			for (int i = 0; i <storeList.size(); i++) {
				imageUrls.add(storeList.get(i).linkImageUrl);
				for (int j = 0; j < storeList.get(i).skuImageUrls.size(); j++) {
					imageUrls.add(storeList.get(i).skuImageUrls.get(j));
				}
			}
		}

		/**
		 * 添加广告图片
		 */
		imageMap = new HashMap();
		// Each call starts the adapter with a fresh imageMap, which is exposed as a public field.
		galleryAdapter = new GalleryAdapter(imageUrls, StoreListInfoActivity.this, imageMap,0);
		galleryCount = imageUrls.size();
		gallery.setLen(galleryCount);
		gallery.setAdapter(galleryAdapter);
		// Old dots are removed first, so the dot count always equals galleryCount and dot 0 starts
		// lit.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < galleryCount; i++) {
			ImageView imageView = new ImageView(StoreListInfoActivity.this);
			if (i == 0) {
				imageView.setBackgroundResource(R.drawable.banner_on);
			} else {
				imageView.setBackgroundResource(R.drawable.banner_off);
			}
			indicatorLayout.addView(imageView);
		}
		if(storeList.size() >0) {
			// Stopping before starting leaves a single pending scrollRunnable, even when this
			// method runs again.
			stopAutoScroll();
			startAutoScroll();
		}

		//设置信息改变监听
		gallery.setOnItemSelectedListener(new StoreInfoSpinnerListener(this));
	}

	public void startAutoScroll() {
		// Posts the runnable at once rather than with a delay.
		scrolling = false;
		handler.post(scrollRunnable);
	}

	public void stopAutoScroll() {
		// Removes every pending post of scrollRunnable, so the banner stops until startAutoScroll
		// runs again.
		if (scrollRunnable != null) {
			if (handler != null) {
				handler.removeCallbacks(scrollRunnable);
			}
		}
	}
	
	/**
	 * collectState 为 -1 时，按当前机型匹配 sku 并发起请求
	 */
	public void queryCollect() {
		// Only runs when the "collect" extra was -1. collectState is set to 0 on a match, but the
		// loops continue, so every matching style/color pair issues its own loadDesignSku call.
		// tabsDefaultSkuIds is indexed in parallel with tabsIds.
		if (collectState == -1) {
			for (int i = 0; i < styleList.size(); i++) {
				for (int j = 0; j < storeList.size(); j++) {
					for (int k = 0; k < storeList.get(j).tabsIds.size(); k++) {
						if (styleList.get(i).name.equals(phone) && ((String) storeList
								.get(j).tabsIds.get(k)).equals(styleList.get(i).tabsId)) {
							String modelDesignId = (String) storeList.get(j).tabsDesignIds.get(k);
							String modelSkuId = (String) storeList.get(j).tabsDefaultSkuIds.get(k);
							collectState = 0;
							new StoreApi().loadDesignSku(StoreListInfoActivity.this,modelDesignId, modelSkuId);
						}
					}
				}
			}
		}

	}
	
	/**
	 * collectImage is assigned only in bindInfoViews, so this must run after it.
	 */
	public void refreshCollectIcon(){
		if (AppUtils.isLoggedIn) {
			collectImage.setBackgroundResource(R.drawable.love_selected);
		} else {
			collectImage.setBackgroundResource(R.drawable.love);
		}
	}
	
	/**
	 * orderList，立即下单
	 */
	public void onBuyClick() {
		Intent intent = new Intent();
		// Without AppUtils.userId nothing happens. The order is built before the address
		// check. With no current address, the user is sent to address editing (ADD -1, FINISH 0)
		// and the order is not passed along.
		if (!TextUtils.isEmpty(AppUtils.userId)) {
			intent.putExtra("userId", AppUtils.userId);
			buildOrder();
			if (AppUtils.currentAddressInfo != null) {
				intent.putExtra("NowBuy", -1);
				// ArrayList is Serializable, but its CarInfo elements must be serializable too
				// when the intent is parceled.
				intent.putExtra("CarListInfos", (Serializable) orderList);
				intent.setClass(this, StoreDIYInfoIntoActivity.class);
				startActivity(intent);

			} else {
				intent.setClass(this, UserAddressListEditActivity.class);
				intent.putExtra("ADD", -1);
				intent.putExtra("FINISH", 0);
				startActivity(intent);

			}
		}
	}
	
	
	public void getTopImage(View view) {
		// These views come from the header view passed in, not from the activity layout.
		// initGallery therefore only works once this has run.
		gallery = (BaseGallery) view.findViewById(R.id.base_roll_gallery);

		ImageView img = (ImageView) view.findViewById(R.id.storelistinfo_share);
		// The header's share icon is hidden, yet it still gets a share listener below.
		img.setVisibility(View.GONE);

		CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.storelistinfo_headurl);
		ImageLoaderHelper loader = new ImageLoaderHelper();
		// Loads headUrl from the intent into the round avatar, with tab_personal as the
		// placeholder.
		loader.displayImage(headUrl, circleImageView, R.drawable.tab_personal);

		circleImageView.setOnClickListener(new StoreInfoRefreshClickListener(StoreListInfoActivity.this));

		indicatorLayout = (LinearLayout) view.findViewById(R.id.base_roll_lin);
		img.setOnClickListener(new StoreInfoShareClickListener(StoreListInfoActivity.this));

		initGallery();
	}
	
	public void buildOrder() {
		// Cleared on every call. An empty storeList leaves orderList empty; otherwise it holds
		// exactly one item: count "1", selected "1", customPrice "0".
		orderList.clear();
		/**
		 * 添加商品
		 */
		CarInfo carInfo = new CarInfo();
		if(storeList.size() > 0) {
			ProductDetail productDetail = storeList.get(0);
			carInfo.relatedId = "";
			carInfo.colorName = categoryName;
			carInfo.colorId = selectedSpec;
			carInfo.worksId = designId;
			// price takes skuPrice and extraPrice takes designPrice. The product's price field,
			// which is part of the on-page total, is not copied.
			carInfo.price = productDetail.skuPrice;
			carInfo.prototype = "";
			carInfo.ownerId = "";
			carInfo.extraInfo = extraInfo;
			carInfo.extraPrice = productDetail.designPrice;
			// The order carries the banner URL list itself, so it reflects whatever initGallery
			// last put in it.
			carInfo.imageUrls = imageUrls;
			carInfo.selected = "1";
			carInfo.customPrice = "0";
			carInfo.count = "1";
			carInfo.title = title;
			carInfo.userId = AppUtils.userId;
			carInfo.designId = productDetail.designId;
			carInfo.productCode ="";
			// skuId is "" unless bindInfoViews has already set it from the first product.
			carInfo.skuId = skuId;
			orderList.add(carInfo);
		}
		
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storelistinfo);
		new ImageLoaderHelper().initImageLoader(StoreListInfoActivity.this);
		
		FileCache fileCache = new FileCache();
		// Without cached tabs, styleList stays empty, so the style matching in bindInfoViews and
		// queryCollect finds nothing.
		String tabsCache = fileCache.readCacheFile(StoreListInfoActivity.this,getString(R.string.CACHE_GOODTABS));
		if (!TextUtils.isEmpty(tabsCache)) {
			styleList = new TabsParser().parseTabs(tabsCache);
		}
		
		// The extra must be present, because storeList.size() is called below without a null
		// check.
		storeList = (ArrayList) getIntent().getSerializableExtra("StoreListInfo");
		
		nickName = getIntent().getStringExtra("nickName");
		headUrl = getIntent().getStringExtra("headUrl");
		userId = getIntent().getStringExtra("userId");
		whichIn = getIntent().getIntExtra("whichIn", 0);
		// Defaults to 0. Only -1 makes queryCollect issue requests.
		collectState = getIntent().getIntExtra("collect", 0);
		// phone holds the device model. It is shown in phoneText and compared against style names
		// to pick designId.
		phone =AppUtils.deviceModel;
		// Logged out, the design can't be in a collection: the heart starts empty.
		if (TextUtils.isEmpty(AppUtils.userId)) {
			AppUtils.isLoggedIn = false;
		}
		listView = (ListView) findViewById(R.id.storelistinfo_listview);
		adapter = new StoreInfoAdapter(StoreListInfoActivity.this,StoreListInfoActivity.this);
		
		listView.setAdapter(adapter);
		intoCarView = (TextView) findViewById(R.id.storelistinfo_intocar);
		
		buyView = (TextView) findViewById(R.id.storelistinfo_buy);
		shareView = (ImageView) findViewById(R.id.storelist_share);
		
		if(storeList.size() >0){
			ProductDetail product = storeList.get(0);
			defaultSkuId = product.defaultSkuId;
			productId = product.designId;
			title = product.title;
			designPrice = product.price;
			skuPrice = product.skuPrice;
			designExtraPrice = product.designPrice;
			description = product.userDescription;
		}
		price =  new AppUtils().parseFloatSafe(skuPrice)+ new AppUtils().parseFloatSafe(designPrice)+ new AppUtils().parseFloatSafe(designExtraPrice);
		// Runs after the three views are found; initTopbar then wires the top bar's back button.
		bindClicks();
		initTopbar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending scroll post so the runnable does not run after the activity is
		// destroyed.
		if (scrollRunnable != null) {
			if (handler != null) {
				handler.removeCallbacks(scrollRunnable);
			}
		}
	}
	
}
