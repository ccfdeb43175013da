/*
 * Hosts the app's three tabs, each backed by its own activity, and on start tries to restore the
 * user's login. onCreate sets the layout and stores this as the shared instance before calling
 * initTabs. initTabs adds tabs A, B and C and finds the radio buttons. When the network is up and
 * a password is stored, it takes the user id from cached login info, or logs in again if there is
 * no cache. It also starts GoodTabsLoader whenever the network is up. initTabListener then resets
 * selectedTab and sends radio changes to CaseonlyMainTabListener.
 */
package com.zennelia.caseonly.diy;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.zennelia.caseonly.store.StoreListActivity;
import com.zennelia.caseonly.user.UserLoginInfoActivity;
import com.zennelia.parser.UserInfoParser;
import com.zennelia.request.GoodTabsLoader;
import com.zennelia.request.LoginRequester;
import com.zennelia.request.OAuthLoginRequester;
import com.zennelia.util.AppUtils;
import com.zennelia.util.FileCache;
import com.dradera.zhenggesha.R;

/**
 * Tab host with tabs A (store list), B (device choice) and C (user info).
 */
public class CaseonlyMain extends TabActivity{
	RadioButton storeTabButton;
	RadioButton diyTabButton;
	RadioButton userTabButton;
	private RadioGroup tabGroup;
	SharedPreferences userPrefs;
	TabHost tabHost;
	/**
	 * When true, finish also kills the whole process. finish sets it back to true afterward, so
	 * clearing it affects only the next finish.
	 */
	public boolean killOnFinish=true;
	/**
	 * Reset to 0 in initTabListener; it is public, so other classes can read or change it.
	 */
	public int selectedTab=0;
	/**
	 * Set in onCreate so other classes can reach the running tab host. Nothing here clears it.
	 */
	public static CaseonlyMain instance=null;
	
	
	private void initTabs(){
		tabHost=getTabHost();
		// The tabs are added in the order store list, device choice, user info. Index 0 is
		// therefore the store tab that selectStoreTab switches to.
		tabHost.addTab(tabHost.newTabSpec("A").setIndicator("A").setContent(new Intent(getApplicationContext(),StoreListActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("B").setIndicator("B").setContent(new Intent(getApplicationContext(),DIYChoiseDeviceActivity.class)));		
		tabHost.addTab(tabHost.newTabSpec("C").setIndicator("C").setContent(new Intent(getApplicationContext(),UserLoginInfoActivity.class)));
		
		
		tabGroup = (RadioGroup)findViewById(R.id.tabhost_radiogroup);
		diyTabButton = (RadioButton) findViewById(R.id.rb01);
		userTabButton = (RadioButton) findViewById(R.id.rb02);
		storeTabButton=(RadioButton)findViewById(R.id.rb00);
		
		userPrefs=getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
		String email=userPrefs.getString("USEREMAIL","");
		String pwd=userPrefs.getString("PASSWORD","");
		// Login is restored only when the network is up and a non-empty password is stored.
		// Otherwise AppUtils.userId is left as it is.
		if(new AppUtils().isNetworkAvailable(CaseonlyMain.this) && !TextUtils.isEmpty(pwd)){
			String json=new FileCache().readCacheFile(CaseonlyMain.this, getString(R.string.CACHE_LOGININFO));
			if(!TextUtils.isEmpty(json)){
				// A cached login response is used instead of a new request: its user id is parsed
				// straight into AppUtils.userId.
				AppUtils.userId=new UserInfoParser().parseUserInfo(json).userId;
			}else{
				// A stored password equal to AppUtils.oauthLoginTag marks an OAuth account. In
				// that case the stored open id, nickname and head URL are sent instead of email
				// and password.
				if(pwd.equals(AppUtils.oauthLoginTag)){
					String tempOpenId=userPrefs.getString("OAURHOPENID","");
					String oauthNickName=userPrefs.getString("OAURHONICKNAME", "");
					String oauthHeadUrl=userPrefs.getString("OAURHOHEADURL", "");
					new OAuthLoginRequester().oauthLoginAsync(CaseonlyMain.this, tempOpenId,oauthNickName,oauthHeadUrl, null);
				}else{
					new LoginRequester().requestLoginAsync(CaseonlyMain.this, email, pwd, null);
				}
				
			}
		}
		
		// The network is checked again here, whether or not a password is stored.
		if(new AppUtils().isNetworkAvailable(CaseonlyMain.this))
			new GoodTabsLoader().start(CaseonlyMain.this);
	}
	
	private void initTabListener(){
		selectedTab=0;
		tabGroup.setOnCheckedChangeListener(new CaseonlyMainTabListener(this));
	}
	
	/**
	 * Switches to tab 0 and sets the radio buttons by hand, so that only the store button shows as
	 * checked.
	 */
	public void selectStoreTab(){
		tabHost.setCurrentTab(0);
		userTabButton.setChecked(false);
		diyTabButton.setChecked(false);
		storeTabButton.setChecked(true);
	}
	
	@Override
	public void finish() {
		super.finish();
		// The process is killed after super.finish, so the reset below only runs when killOnFinish
		// was false.
		if(killOnFinish)
			android.os.Process.killProcess(android.os.Process.myPid());
		killOnFinish=true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caseonlymain);
		instance=this;
		initTabs();
		initTabListener();
	}
}
