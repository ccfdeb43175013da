/*
 * Shows a splash layout, then after half a second opens either the first-run screen or the main
 * screen, depending on a flag stored in preferences. The timer task posted from onCreate calls
 * openNextScreen and then finishes this activity.
 */
package com.zennelia.caseonly;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.zennelia.caseonly.base.BaseFragmentActivity;
import com.zennelia.caseonly.diy.CaseonlyFirstFigureActivity;
import com.zennelia.caseonly.diy.CaseonlyMain;
import com.dradera.zhenggesha.R;

public class SplashActivity extends BaseFragmentActivity {
	private Handler handler;
	private Boolean firstLaunch = true;
	private SharedPreferences prefs;

	public SplashActivity() {
		handler = new Handler();
		firstLaunch = true;
	}

	/**
	 * Relies on firstLaunch having been read in onCreate; until then the constructor's true
	 * stands.
	 */
	final void openNextScreen() {
		if (firstLaunch) {
			startActivity(new Intent(this, CaseonlyFirstFigureActivity.class));
		} else {
			startActivity(new Intent(this, CaseonlyMain.class));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscreen);

		prefs = getSharedPreferences("shareFirst", MODE_PRIVATE);
		// A missing key yields true, so on a fresh install the first-run screen is chosen.
		firstLaunch = prefs.getBoolean("shareFirstTag", true);

		handler.postDelayed(new SplashTimerTask(this), 500L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
