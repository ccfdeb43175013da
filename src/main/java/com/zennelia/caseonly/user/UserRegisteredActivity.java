/*
 * Registration screen that binds the nickname, email and password fields and wires the top bar's
 * left and right controls to RegisterBackListener and RegisterSubmitListener, each built with this
 * activity. exit lets those listeners close the screen.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.os.Bundle;

import com.zennelia.widget.LoginEditText;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

public class UserRegisteredActivity extends Activity{;
	
	/**
	 * The fields have package access so that listeners in this package can read the entered
	 * values.
	 */
	LoginEditText nickEdit;
	LoginEditText emailEdit;
	LoginEditText pwdEdit;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.userregistered);
		
		nickEdit=(LoginEditText) findViewById(R.id.register_nikiedit);
		emailEdit=(LoginEditText) findViewById(R.id.register_emailedit);
		pwdEdit=(LoginEditText) findViewById(R.id.register_pwdedit);
		
		initTopbar();

	}

	private void initTopbar() {
		Topbar topbar = (Topbar) findViewById(R.id.top_bar);
		topbar.setOnLeftClickListener(new RegisterBackListener(this));
		topbar.setOnRightClickListener(new RegisterSubmitListener(this));

	}

	/**
	 * Gives classes in the package a way to close this screen through finish.
	 */
	public void exit() {
		this.finish();
	}

	

}
