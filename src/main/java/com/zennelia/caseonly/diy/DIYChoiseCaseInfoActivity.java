/*
 * Shows the details of one case style and opens the design screen for the chosen good. onCreate
 * reads the style index, title, description and good id from the intent, and takes that style's
 * layers from StyleLoader.styles. The first time, it also fills AppUtils.cachedColors from the
 * file cache. It then attaches the list adapter and the confirm and back listeners.
 * startAutoScroll and stopAutoScroll manage the single autoScrollTask posted to handler, and
 * updateIndicator moves the lit gallery dot.
 */
package com.zennelia.caseonly.diy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.design.style.StyleData;
import com.zennelia.caseonly.design.style.StyleInfo;
import com.zennelia.caseonly.loader.StyleLoader;
import com.zennelia.parser.ColorParser;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BaseGallery;
import com.zennelia.util.FileCache;
import com.zennelia.util.GalleryAdapter;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DIYChoiseCaseInfoActivity extends Activity{
	private ArrayList styles;
	private int position;
	public static DIYChoiseCaseInfoActivity instance;
	/**
	 * Starts as an empty list, so it stays non-null when styles is null or empty.
	 */
	ArrayList<StyleInfo> layers=new ArrayList();
	String title;
	String desc;
	String goodId;
	String selectedColorId;
	String selectedBuildId;
	/**
	 * Public, and replaced with a new empty map on each onCreate.
	 */
	public HashMap cache;
	int selectedColorIndex=0;
	int imageCount=0;
	/**
	 * Created during construction, so it is bound to the main thread's looper and autoScrollTask
	 * runs there.
	 */
	public Handler handler = new Handler();
	public boolean autoScrollStarted = false;
	/**
	 * One instance is created per activity. Posting that same instance each time is what lets
	 * removeCallbacks find and drop it.
	 */
	public Runnable autoScrollTask = new DIYChoiseCaseInfoAutoScroll(this);
	
	LinearLayout indicatorLayout;
	BaseGallery gallery;
	GalleryAdapter galleryAdapter;
	private int selectedIndex = 0;
	
	/**
	 * Turns the current dot off and dot i on, then remembers i. If either index has no child view,
	 * nothing changes.
	 */
	final void updateIndicator(int i) {
		View selectedView = indicatorLayout.getChildAt(selectedIndex);
		View selectView = indicatorLayout.getChildAt(i);
		if(selectedView!=null&&selectView!=null){
			ImageView selectedImage = (ImageView) selectedView;
			ImageView selectImage = (ImageView) selectView;
			selectedImage.setBackgroundResource(R.drawable.banner_off);
			selectImage.setBackgroundResource(R.drawable.banner_on);
			selectedIndex = i;
		}
	}
	private void initTopbar(){
		Topbar topBar=(Topbar) findViewById(R.id.top_bar);
		topBar.setOnLeftClickListener(new DIYChoiseCaseInfoBackListener(this));
	}
	
	//开始定时执行
	public void startAutoScroll(){
			// A pending autoScrollTask is dropped first, so only one chain runs however often the
			// row is rebuilt. autoScrollStarted is cleared before autoScrollTask is posted. The task runs on
			// the thread that owns handler.
			stopAutoScroll();
			autoScrollStarted = false;
			handler.post(autoScrollTask);
	}
	
	//停止定时器
	public void stopAutoScroll(){
			// Removes only pending posts of autoScrollTask.
			if(autoScrollTask != null && handler != null){
				handler.removeCallbacks(autoScrollTask);
			}
	}
	/**
	 * Passes the goodId from the launching intent under EXTRA_GOOD_ID; if it was absent, null is
	 * passed.
	 */
	public void openDesign(){
		Intent intent=new Intent(this,DesignActivity.class);
		intent.putExtra("EXTRA_GOOD_ID", goodId);
		startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diychoisecaseinfo);
		instance=this;
		//data
		styles=StyleLoader.styles;
		// The colors are parsed from the file cache only while AppUtils.cachedColors is null.
		// After that, later screens in the same process reuse the parsed list.
		if(AppUtils.cachedColors==null){
			FileCache fileCache=new FileCache();
			String jsonColors=fileCache.readCacheFile(this, this.getString(R.string.CACHE_COLOR));
			AppUtils.cachedColors=new ColorParser().parseColors(jsonColors);//解析颜色数据
		}
		cache=new HashMap();
		// Defaults to 0 when the intent has no position. Because it indexes styles, it must be
		// below styles.size().
		position =getIntent().getIntExtra("position", 0);
		title =getIntent().getStringExtra("title");
		desc =getIntent().getStringExtra("dec");
		goodId =getIntent().getStringExtra("goodId");
		
		// The check covers only a null or empty list; position itself still has to be within the
		// list's range.
		if(styles!=null && styles.size()>0){
			layers=((StyleData)styles.get(position)).getItems();
		}
		
		//List
		ListView listview = (ListView) findViewById(R.id.diychoisecaseinfo_listview);
		DIYChoiseCaseInfoAdapter adapter=new DIYChoiseCaseInfoAdapter(this,this);
		listview.setAdapter(adapter);
		
		//set event
		TextView toDesign=(TextView) findViewById(R.id.choisecaseinfo_todesign);
		toDesign.setOnClickListener(new DIYChoiseCaseInfoConfirmListener(this));
		
		//topbar
		initTopbar();
	}
	
	//销毁时移除handler
	@Override
	protected void onDestroy() {
			super.onDestroy();
			// Drops pending posts so autoScrollTask does not run after the screen is gone.
			if(autoScrollTask != null && handler != null){
				handler.removeCallbacks(autoScrollTask);
			}			
	}
}
