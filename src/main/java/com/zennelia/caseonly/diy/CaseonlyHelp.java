/*
 * Runs a three-page help pager with a row of dots and a hint animation on the first two pages.
 * onCreate builds the dots, then initPages does the setup. It inflates the pages, binds a close
 * tap on each and attaches the adapter with this activity as page listener. It also prepares a
 * move animation on page one and a pulse animation on page two. onPageSelected moves the lit dot
 * through updateIndicator and drives the animations by position. Position 0 replays the move.
 * Position 1 pulses the tab image while the menu image is hidden. Any other position stops the
 * pulse and shows the menu image.
 */
package com.zennelia.caseonly.diy;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradera.zhenggesha.R;

import java.util.ArrayList;

public class CaseonlyHelp extends Activity implements ViewPager.OnPageChangeListener {
	private LinearLayout indicatorLayout;
    private ViewPager pager;
    private HelpPagerAdapter pagerAdapter;
    /**
     * Sets the number of dots. It has to match the three pages added in initPages, since
     * updateIndicator looks dots up by page index.
     */
    private int pageCount = 3;
    /**
     * Index of the lit dot. It starts at 0, like the first page.
     */
    private int currentPage = 0;
    ImageView moveImage;
    RelativeLayout moveLayout;
    private ImageView tabImage;
    ImageView menuImage;
    private TranslateAnimation moveAnimation;
    private ScaleAnimation scaleAnimation;
   
    /**
     * The inflated page views in pager order. HelpPagerAdapter adds and removes these same
     * instances.
     */
    private ArrayList pages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helplayout);
		
		//引入显示布局
		indicatorLayout = (LinearLayout)findViewById(R.id.help_viewgroup);
        // Clearing before adding keeps exactly pageCount dots, and only the first starts lit.
        indicatorLayout.removeAllViews();
        for (int i=0; i<pageCount; i++){
        	ImageView view = new ImageView(this);
            if (i==0) view.setBackgroundResource(R.drawable.banner_on);
            else view.setBackgroundResource(R.drawable.banner_off);
        	indicatorLayout.addView(view);
        }
        initPages();
	}
	
	private void initPages() {
        pages = new ArrayList();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Each page is inflated with no parent; the adapter attaches it to the pager when the page
        // is instantiated.
        View page1 = inflater.inflate(R.layout.help, null);
        View page2 = inflater.inflate(R.layout.help1, null);
        View page3 = inflater.inflate(R.layout.help2, null);
        
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        
        bindCloseButton(page1);
        bindCloseButton(page2);
        bindCloseButton(page3);
        
        //引入ViewPager
        pager = (ViewPager)findViewById(R.id.help_pages);
        pagerAdapter = new HelpPagerAdapter(this,pages);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        //第一页移动动画-------------------------------------------------------------------
        moveLayout=(RelativeLayout) page1.findViewById(R.id.help_one_move_re);
        moveImage=(ImageView) page1.findViewById(R.id.help_one_sjk_v);
        
        // Starting state of page one: the moving layout shows and the still image is hidden. They
        // swap when HelpMoveAnimationListener sees the move end.
        moveLayout.setVisibility(View.VISIBLE);
   	 	moveImage.setVisibility(View.GONE);
   		
   	   
        DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 屏幕宽度
		int screenHeight = dm.heightPixels;// 屏幕高度
   		// Slides the layout a third of the screen left and up over 1.5 seconds. On a 720x1280
   		// screen, integer division makes it end at -240, -426. A repeat count of 0 plays it once.
   		moveAnimation=new TranslateAnimation(0,-screenWidth/3,0,-screenHeight/3);
   		moveAnimation.setDuration(1500);
   		moveAnimation.setRepeatCount(0);
   		moveAnimation.setRepeatMode(Animation.REVERSE);
   		
   		moveLayout.setAnimation(moveAnimation);
   		moveAnimation.setAnimationListener(new HelpMoveAnimationListener(this));
   		moveAnimation.start();
   		
   		//第二页闪动动画---------------------------------------------------------------------
   		tabImage=(ImageView) page2.findViewById(R.id.help_one_sjk_tab);
   		menuImage=(ImageView) page2.findViewById(R.id.help_one_sjk_menu);
   		
   		// Shrinks the tab image to half size around its centre in 200 ms. A repeat count of 2
   		// plays it three times in all, and then HelpScaleAnimationListener shows the menu image.
   		scaleAnimation=new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
   		scaleAnimation.setDuration(200);
   		scaleAnimation.setRepeatCount(2);
   		
   		// The pulse is attached here but not started; onPageSelected starts it when page one is
   		// chosen.
   		tabImage.setAnimation(scaleAnimation);
   		scaleAnimation.setAnimationListener(new HelpScaleAnimationListener(this));
    }

    @Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		
		// The dots are updated first, whatever page is selected, before any animation state
		// changes.
		this.updateIndicator(position);
		if(position==0){
   		 	moveLayout.setVisibility(View.VISIBLE);
   		 	moveImage.setVisibility(View.GONE);
   		 	// Returning to the first page restores the starting show/hide state, then re-attaches
   		 	// and restarts the move so it plays again.
   		 	moveLayout.setAnimation(moveAnimation);
   		 	moveAnimation.start();
   	 }else{
   		 // Leaving the first page cancels the move and jumps straight to its end state.
   		 moveAnimation.cancel();
   		 moveImage.setVisibility(View.VISIBLE);
   		 moveLayout.setVisibility(View.GONE);
   		 if(position==1){
   			 
   			 // The menu image stays hidden until the pulse's end callback reveals it.
   			 menuImage.setVisibility(View.GONE);
   			 tabImage.startAnimation(scaleAnimation);
   		 }else{
   			 // On any page after the second, the pulse is removed and the menu image is shown at
   			 // once, without waiting for the end callback.
   			 tabImage.clearAnimation();
   			 menuImage.setVisibility(View.VISIBLE);
   		 }
   	 }
	}

	/**
	 * Each page layout is expected to contain help_view_out. A tap on it finishes the activity.
	 */
	private void bindCloseButton(View page) {
		RelativeLayout closeLayout = (RelativeLayout)page.findViewById(R.id.help_view_out);
		closeLayout.setOnClickListener(new HelpCloseListener(this));
	}
	
	/**
	 * Turns the current dot off and the new one on, then updates currentPage. A position with no
	 * dot changes nothing.
	 */
	private void updateIndicator(int position) {
		View selectedView = indicatorLayout.getChildAt(currentPage);
		View selectView = indicatorLayout.getChildAt(position);
		if(selectedView!=null&&selectView!=null){
			ImageView selectedImage = (ImageView) selectedView;
			ImageView selectImage = (ImageView) selectView;
			selectedImage.setBackgroundResource(R.drawable.banner_off);
			selectImage.setBackgroundResource(R.drawable.banner_on);
			currentPage = position;
		}
	}
}
