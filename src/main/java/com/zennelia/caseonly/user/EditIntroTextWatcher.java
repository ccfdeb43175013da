/*
 * Only afterTextChanged acts. The counter therefore updates once per edit, after the new text is
 * in place.
 */
package com.zennelia.caseonly.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the introduction counter under the edit box in step with the text length, in the same
 * format onCreate uses.
 */
class EditIntroTextWatcher implements TextWatcher {
	final UserInfoIntoEditIntroActivity activity;

	EditIntroTextWatcher(UserInfoIntoEditIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// countFormat must take one integer. For example, text of 12 characters makes the counter
		// show countFormat filled in with 12. The string is also kept in countText on the
		// activity.
		activity.countText = String.format(activity.countFormat, Integer.valueOf(s.length()));
		activity.countView.setText(activity.countText);
	}
}
