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

	public LoginEditText(Context paramContext) {
		this(paramContext, null);
	}

	public LoginEditText(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Inflating with this as root attaches the layout and returns this, so findViewById
		// searches this view's children.
		View localView = View.inflate(paramContext, R.layout.login_edittext,
				this);
		if (localView != null) {
			this.editText = (EditText) localView
					.findViewById(R.id.login_edittext);
			if (paramAttributeSet != null) {
				TypedArray localTypedArray = paramContext
						.obtainStyledAttributes(paramAttributeSet,
								StyleableAttrIds.LoginEditText);
				// Index 0 is the hint text and index 1 a drawable resource. The default -1 means
				// no drawable.
				String str = localTypedArray
						.getString(0);
				int i = localTypedArray
						.getResourceId(
								1,
								-1);
				// The drawable is applied later by a task posted to the EditText, not during
				// construction.
				if (i > -1)
					this.editText.post(new LoginEditTextDrawableTask(this,
							paramContext, i));
				// A missing hint attribute gives null, which clears the hint.
				this.editText.setHint(str);
			}
		}
	}
}
