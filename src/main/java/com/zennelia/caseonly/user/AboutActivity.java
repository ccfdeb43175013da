/*
 * A single-screen activity. onCreate inflates userabout, wires the top bar's left button to
 * AboutCloseListener, and fills about_text.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zennelia.util.AppUtils;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

/**
 * About screen, opened from the "Me" tab: the app's name and version; the top bar's left button
 * closes it.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userabout);

		Topbar topbar = (Topbar) findViewById(R.id.top_bar);
		topbar.setOnLeftClickListener(new AboutCloseListener(this));

		TextView aboutText = (TextView) findViewById(R.id.about_text);
		// The app name and the version name are joined by one space. getVersionName receives this
		// activity as its context.
		aboutText.setText(getString(R.string.app_name) + " " + new AppUtils().getVersionName(this));
	}
}
