/*
 * Hosts four child activities whose views serve as pages of a ViewPager, with a TabHost above it
 * that acts as a row of tab titles. In onCreate, loadTabView starts each child through one
 * LocalActivityManager and takes its window's decor view as a page. The same manager is handed to
 * the TabHost, whose four tabs all launch one EmptyActivity intent, so the visible content comes
 * from the pager rather than the tabs. The pager and TabHost each get a listener built around this
 * activity, and highlightTab recolours the titles for a given index. The lifecycle overrides
 * forward resume, pause and destroy to the manager, and onResume also asks three of the children,
 * through their static instance fields, to refresh.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zennelia.caseonly.base.EmptyActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends Activity {
	
	/**
	 * The title views of the four tab indicators, in tab order; onCreate fills them and they are
	 * passed to highlightTab.
	 */
	TextView tabTitle1;
	
	TextView tabTitle2;
	
	TextView tabTitle3;
	
	TextView tabTitle4;

    private Topbar topBar;
	
	private Context context = null;
	
	/**
	 * Created in onCreate in single mode; it owns every child activity started by loadTabView and
	 * must get each lifecycle dispatch.
	 */
	private LocalActivityManager localActivityManager = null;
	
	TabHost tabHost = null;
	
	ViewPager viewPager = null;
	/**
	 * Page views in pager order, so a page's list position is its pager index.
	 */
	private List pageViews ;
	
	
	/**
	 * 载入各个子Activity中相应的View 
	 * @param tabId
	 * @param intent
	 * @return
	 * tabHost默认的加载window形式，在这里改为加载view的形式
	 */
	@SuppressWarnings("deprecation")
	private View loadTabView(String tabId,Intent intent) {
		//装载原来TabActivity某个tab对应的activity
		Window subActWindow=localActivityManager.startActivity(tabId,intent);
		
		// The child keeps running under the manager with tabId as its id; only its decor view is
		// returned, so the child's whole window content becomes one page.
		return subActWindow.getDecorView();
	}
    private void initTopBar() {
        topBar = (Topbar)findViewById(R.id.topbar);
        // These values go into shared static AppUtils fields before the title reads deviceModel;
        // onResume reads deviceModel again to reset the title.
        AppUtils.deviceModel = "Galaxy S6";
        AppUtils.platformCode = "6";
        topBar.setTitle(AppUtils.deviceModel);
        topBar.setOnLeftClickListener(new OpenTitleClickListener(this));
    }
	public void highlightTab( int tabIndex, TextView title1,
			TextView title2, TextView title3, TextView title4) {
		// The chosen index gets "#FF4A00" and the other three get "#7B797B"; for example, 2
		// colours title3 and greys titles 1, 2 and 4. Any index outside 0–3 leaves all colours
		// unchanged.
		switch (tabIndex) {
		case 0:
			title1.setTextColor(Color.parseColor("#FF4A00"));
			title2.setTextColor(Color.parseColor("#7B797B"));
			title3.setTextColor(Color.parseColor("#7B797B"));
			title4.setTextColor(Color.parseColor("#7B797B"));
			break;
		case 1:
			title2.setTextColor(Color.parseColor("#FF4A00"));
			title1.setTextColor(Color.parseColor("#7B797B"));
			title3.setTextColor(Color.parseColor("#7B797B"));
			title4.setTextColor(Color.parseColor("#7B797B"));
			break;
		case 2:
			title3.setTextColor(Color.parseColor("#FF4A00"));
			title2.setTextColor(Color.parseColor("#7B797B"));
			title1.setTextColor(Color.parseColor("#7B797B"));
			title4.setTextColor(Color.parseColor("#7B797B"));
			break;
		case 3:
			title4.setTextColor(Color.parseColor("#FF4A00"));
			title2.setTextColor(Color.parseColor("#7B797B"));
			title3.setTextColor(Color.parseColor("#7B797B"));
			title1.setTextColor(Color.parseColor("#7B797B"));
			break;
		}
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storelist);
		// Kept so the Intents below can be built against this activity.
		context=this;
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		
		pageViews=new ArrayList();
		//保证存在activitys的链表
		localActivityManager=new LocalActivityManager(this, true);
		// Must run before any loadTabView call, so the manager is in the created state when it
		// starts children; saved state is passed on so children can restore.
		localActivityManager.dispatchCreate(savedInstanceState);
		
		
		

		//档期销量

		Intent intent=new Intent(context,StoreListQualityActivity.class);
		View qualityPage=this.loadTabView("storeQ", intent);
		// The order of these adds sets the page index, which must match the tab order below and
		// the highlightTab index. The child ids differ from the tab ids, whose placeholder
		// activities would otherwise replace these children.
		pageViews.add(qualityPage);
		
		//最新店铺
		intent=new Intent(context,StoreListStoreNewActivity.class);
		View newPage=this.loadTabView("storeW", intent);
		pageViews.add(newPage);
		
		//店铺收藏
		intent=new Intent(context,StoreListStoreCollectActivity.class);
		View collectPage=this.loadTabView("storeE", intent);
		pageViews.add(collectPage);
		
		//专题活动
		intent=new Intent(context,StoreListSubjectActivity.class);
		View subjectPage=this.loadTabView("storeR", intent);
		pageViews.add(subjectPage);

		

		// 实例化TabHost对象，得到TabHost
		tabHost = (TabHost) findViewById(R.id.mytabhost);
		// The plain setup finds the tab widget and content. The second setup supplies the activity
		// manager, which TabHost needs because each tab's content is an Intent.
		tabHost.setup();
	    tabHost.setup(localActivityManager);
	    
	    //Tab0
	    RelativeLayout qualityTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
	    tabTitle1 = (TextView) qualityTab.findViewById(R.id.store_title);
	    tabTitle1.setText(this.getString(R.string.storetitle1));
	    

	    //Tab1
	    RelativeLayout newTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
	    tabTitle2 = (TextView) newTab.findViewById(R.id.store_title);
	    tabTitle2.setText(this.getString(R.string.storetitle2));
	    

	    //Tab2
	    RelativeLayout collectTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
	    tabTitle3 = (TextView) collectTab.findViewById(R.id.store_title);
	    tabTitle3.setText(this.getString(R.string.storetitle3));
	    

	    //Tab3
	    RelativeLayout subjectTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tabwidget, null);
	    tabTitle4 = (TextView) subjectTab.findViewById(R.id.store_title);
	    tabTitle4.setText(this.getString(R.string.storetitle4));
	    
	    // One intent shared by all four tabs, so every tab's content is an EmptyActivity and only
	    // the indicators matter.
	    intent = new Intent(context,EmptyActivity.class);
	    
	    tabHost.addTab(tabHost.newTabSpec("Q")
				.setIndicator(qualityTab).setContent(intent));
	    
	    tabHost.addTab(tabHost.newTabSpec("W")
				.setIndicator(newTab).setContent(intent));
	    
	    tabHost.addTab(tabHost.newTabSpec("E")
				.setIndicator(collectTab).setContent(intent));
	    
	    tabHost.addTab(tabHost.newTabSpec("R")
				.setIndicator(subjectTab).setContent(intent));
	    // Page 0 is the pager's starting page, so the first title is highlighted to match.
	    highlightTab(0, tabTitle1, tabTitle2, tabTitle3,
				tabTitle4);
	    viewPager.setAdapter(new StorePagerAdapter(this, pageViews));
	    viewPager.setOnPageChangeListener(new StorePageChangeListener(this));
	    tabHost.setOnTabChangedListener(new TabChangeListener(this));
	    // Called last; topBar is assigned here, and onResume, which runs after onCreate, depends
	    // on it.
	    initTopBar();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the child activities along with this one.
		localActivityManager.dispatchResume();
        topBar.setTitle(AppUtils.deviceModel);
		// Only these three children are told to refresh; each check skips a child whose static
		// instance is still null.
		if (StoreListQualityActivity.instance != null) {
			StoreListQualityActivity.instance.reloadIfCategoryChanged();
		}
		if (StoreListStoreNewActivity.instance != null) {
			StoreListStoreNewActivity.instance.refreshStoreType();

		}

		if (StoreListStoreCollectActivity.instance != null) {
			StoreListStoreCollectActivity.instance.refreshStoreType();

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing isFinishing lets the children know whether this pause comes before teardown.
		localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localActivityManager.dispatchDestroy(isFinishing());
	}
}
