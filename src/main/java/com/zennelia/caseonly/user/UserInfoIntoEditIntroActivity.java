/*
 * Edits the user's introduction text. onCreate fills the edit box from the Description extra,
 * shows the text's length through the introcount format string, and attaches the text watcher and
 * top bar listeners, each built on this activity. returnResult sends the description back with
 * RESULT_OK.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

public class UserInfoIntoEditIntroActivity extends Activity{

	TextView countView;
	EditText introEdit;
	String countText = "";
	String countFormat = "";

	String extraValue = "";
	String description = "";
	String userId = "";

	private void addTextWatcher() {
		introEdit.addTextChangedListener(new EditIntroTextWatcher(this));
	}

	private void initTopbar() {
		Topbar topBar = (Topbar) findViewById(R.id.top_bar);
		topBar.setOnLeftClickListener(new EditIntroBackListener(this));
		topBar.setOnRightClickListener(new EditIntroSaveListener(this));
	}

	/**
	 * Sends the description field rather than the edit box's text, so the field must hold the
	 * edited value before this is called. The caller reads it under the Description key.
	 */
	public void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("Description", this.description);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usereditinfo);

		countView = (TextView) findViewById(R.id.usereditintroduction_editcount);
		introEdit = (EditText) findViewById(R.id.usereditintroduction_edit);
		countFormat = this.getResources().getString(R.string.introcount);
		countText = String.format(countFormat, "0");
		countView.setText(countText);

		Intent intent = getIntent();
		extraValue = intent.getStringExtra("");
		description = intent.getStringExtra("Description");
		userId = intent.getStringExtra("UserId");
		introEdit.setText(description);
		countText = String.format(countFormat,(new Integer(description.length())));
		countView.setText(countText);
		// Attached after setText, so filling in the initial text does not reach the watcher.
		addTextWatcher();
		initTopbar();
	}

}
