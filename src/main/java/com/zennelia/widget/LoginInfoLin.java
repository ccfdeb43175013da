package com.zennelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.dradera.zhenggesha.StyleableAttrIds;

public class LoginInfoLin extends LinearLayout {
	public ImageView iconView;
	public TextView titleText;
	public TextView subtitleText;

	public LoginInfoLin(Context paramContext) {
		this(paramContext, null);
	}

	public LoginInfoLin(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		// Inflating with this as root attaches the layout and returns this, so the lookups search
		// this view's children.
		View localView = View.inflate(paramContext, R.layout.userlogininfo_lin,
				this);
		if (localView != null) {
			this.titleText = ((TextView) localView
					.findViewById(R.id.logininfo_lin_text));
			this.subtitleText = ((TextView) localView
					.findViewById(R.id.logininfo_lin_text2));
			this.iconView = ((ImageView) localView
					.findViewById(R.id.logininfo_lin_image));
			// Without attributes, as when built in code, the texts and icon keep their layout
			// values.
			if (paramAttributeSet != null) {
				TypedArray localTypedArray = paramContext
						.obtainStyledAttributes(paramAttributeSet,
								StyleableAttrIds.LoginInfoLin);
				// Index 0 is the title, 1 the subtitle and 2 an icon background. The default -1
				// means no icon.
				String str1 = localTypedArray
						.getString(0);
				String str2 = localTypedArray
						.getString(1);
				int i = localTypedArray
						.getResourceId(
								2,
								-1);
				if (i > -1)
					this.iconView.setBackgroundResource(i);
				// 0 is VISIBLE and 8 is GONE. An empty or missing subtitle takes no space.
				if (!TextUtils.isEmpty(str2)) {
					this.subtitleText.setVisibility(0);
					this.subtitleText.setText(str2);
				} else {
					this.subtitleText.setVisibility(8);
				}
				this.titleText.setText(str1);
			}
		}

	}
}
