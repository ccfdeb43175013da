/*
 * Password recovery screen. It sets up an email-type input, a submit button and a back button. The
 * email icon setup is posted to the input's queue, so it runs after onCreate rather than during
 * it.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

public class UserFindPWDActivity extends Activity {
	EditText inputField;
	private TextView submitButton;

	private void setupTopbar() {
        final Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setOnLeftClickListener(new FindPwdCloseListener(this));
    }

    public void closeActivity() {
		finish();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpwd);

        inputField = (EditText) findViewById(R.id.findpwd_edittext);
        submitButton = (TextView) findViewById(R.id.findpwd_submit);
        // The class and variation flags are combined so the keyboard is set up for email entry.
        inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// Posting defers the runnable until the view's message queue runs it on the UI thread.
		inputField.post(new EmailIconRunnable(this));
        submitButton.setOnClickListener(new FindPwdSubmitListener(this));
        setupTopbar();
    }
}
