/*
 * Feedback form with content and contact fields. Back and submit in the top bar each get a
 * listener bound to this activity. deviceInfo is built once as "android:" followed by the app
 * version name.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.zennelia.util.AppUtils;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

/**
 * Fields are package-visible, so listeners in the same package can read the inputs.
 */
public class UserInfoBackActivity extends Activity {
	EditText contentInput;
	EditText contactInput;
	String userId = "";
	String deviceInfo = "";

	private void setupTopbar() {
		Topbar topbar = (Topbar) findViewById(R.id.top_bar);
		topbar.setOnLeftClickListener(new FeedbackCloseListener(this));
		topbar.setOnRightClickListener(new FeedbackSubmitListener(this));
	}

	public void closeActivity() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userbackinfo);
		contentInput = (EditText) findViewById(R.id.userbackinfo_edit1);
		contactInput = (EditText) findViewById(R.id.userbackinfo_edit2);
		userId = getIntent().getStringExtra("UserId");
		deviceInfo = "android:" + new AppUtils().getVersionName(this);
		setupTopbar();
	}
}
