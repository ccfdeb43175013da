/*
 * Password change screen. initViews reads the UserId extra and the userInfo preferences, masks
 * both inputs, and wires the check image and the submit button to listeners built on this
 * activity; the top bar's left button gets a close listener. submitPassword sends the user id with
 * the old and new text through PasswordRequester. savePassword stores the new text under the
 * PASSWORD key that the login screens read, then closes the screen.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelia.request.PasswordRequester;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

/**
 * 修改密码的界面
 */
public class UserInfoIntoModifyPwdActivity extends Activity {
	EditText oldPwdInput;
	EditText newPwdInput;
	ImageView checkButton;
	private TextView submitButton;
	private SharedPreferences prefs;
	/**
	 * Set to false on every initViews call, matching the unselected check image set there.
	 */
	boolean checkedState = false;
	
	private String userId="";

	private void initViews() {
		prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		userId = getIntent().getStringExtra("UserId");
		
		checkedState = false;
		oldPwdInput = (EditText) findViewById(R.id.pwdmodify_input_oldpwd);
		newPwdInput = (EditText) findViewById(R.id.pwdmodify_input_newpwd);
		checkButton = (ImageView) findViewById(R.id.pwdmodify_checkbutton);
		submitButton = (TextView) findViewById(R.id.pwdmodify_submit);
		oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		checkButton.setBackgroundResource(R.drawable.checkbutton_unsel);

		checkButton.setOnClickListener(new PasswordVisibilityListener(this));
		submitButton.setOnClickListener(new PasswordChangeListener(this));
	}

	private void initTopbar() {
		Topbar topBar = (Topbar) findViewById(R.id.top_bar);
		topBar.setOnLeftClickListener(new PasswordCloseListener(this));
	}

	/**
	 * Sends the inputs as typed; nothing here checks them for emptiness or length.
	 */
	protected void submitPassword() {
		new PasswordRequester().modifyPassword(this, userId, oldPwdInput
				.getText().toString(), newPwdInput.getText().toString());
	}

	/**
	 * 保存密码
	 */
	public void savePassword() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("PASSWORD", newPwdInput.getText().toString());
		// commit writes synchronously, so the value is stored before finish runs.
		editor.commit();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfointopwdmodify);

		initViews();
		initTopbar();
	}
}
