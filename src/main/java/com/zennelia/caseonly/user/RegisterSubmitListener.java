/*
 * Validates the registration form in order: email, then password, then nickname. It stops at the
 * first problem with a toast, and only when every check passes does it send the registration
 * through RegisterRequester.
 */
package com.zennelia.caseonly.user;

import android.text.TextUtils;
import android.view.View;

import com.zennelia.request.RegisterRequester;
import com.zennelia.util.AppUtils;
import com.dradera.zhenggesha.R;

class RegisterSubmitListener implements View.OnClickListener {
	
	final UserRegisteredActivity activity;
	
	RegisterSubmitListener(UserRegisteredActivity activity){
		this.activity = activity;
	}

    @Override
    public void onClick(View v){
      if (TextUtils.isEmpty(this.activity.emailEdit.editText.getText().toString()))
      {
        new AppUtils().showToast(activity, this.activity.getString(R.string.emailempty));
        return;
      }

      // The format is checked only after the emptiness check, so an empty email gets the
      // emailempty message rather than emailerror.
      if (!new AppUtils().isValidEmail(this.activity.emailEdit.editText.getText().toString()))
      {
        new AppUtils().showToast(activity, this.activity.getString(R.string.emailerror));
        return;
      }

      if (TextUtils.isEmpty(this.activity.pwdEdit.editText.getText().toString()))
      {
        new AppUtils().showToast(activity, this.activity.getString(R.string.pwdempty));
        return;
      }

      // Length counts chars, and both 6 and 12 pass: a 5-char password fails, a 12-char one passes
      // and a 13-char one fails.
      if ((this.activity.pwdEdit.editText.getText().toString().length() < 6) || (this.activity.pwdEdit.editText.getText().toString().length() > 12))
      {
        new AppUtils().showToast(activity, this.activity.getString(R.string.pwdllength));
        return;
      }

      if (TextUtils.isEmpty(this.activity.nickEdit.editText.getText().toString()))
      {
        new AppUtils().showToast(activity, this.activity.getString(R.string.nikiempty));
        return;
      }

      // The email text is passed twice, as the second argument and as the last.
      new RegisterRequester().register(activity, this.activity.emailEdit.editText.getText().toString(),
      	this.activity.nickEdit.editText.getText().toString(),
      	this.activity.pwdEdit.editText.getText().toString(),
      	this.activity.emailEdit.editText.getText().toString());
    }
  }
