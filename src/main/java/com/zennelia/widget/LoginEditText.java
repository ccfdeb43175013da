/*
 * Compound input field: it inflates a layout into itself, exposes its EditText as a public field,
 * and applies a hint and an optional drawable from XML attributes.
 */
package com.zennelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dradera.zhenggesha.R;
import com.dradera.zhenggesha.StyleableAttrIds;

public class LoginEditText extends LinearLayout {
	public EditText editText;

	public LoginEditText(Context context) {
		this(context, null);
	}

	public LoginEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.login_edittext,
				this);
		if (view != null) {
			this.editText = (EditText) view
					.findViewById(R.id.login_edittext);
			if (attrs != null) {
				TypedArray typedArray = context
						.obtainStyledAttributes(attrs,
								StyleableAttrIds.LoginEditText);
				// Index 0 of the LoginEditText attribute array is read as the hint and index 1 as
				// a drawable resource.
				String hint = typedArray
						.getString(0);
				int drawableId = typedArray
						.getResourceId(
								1,
								-1);
				// A missing drawable attribute yields -1 and is skipped. The drawable task is
				// posted to the EditText, so it runs later on the UI thread rather than inside the
				// constructor.
				if (drawableId > -1)
					this.editText.post(new LoginEditTextDrawableTask(this,
							context, drawableId));
				this.editText.setHint(hint);
			}
		}
	}
}
