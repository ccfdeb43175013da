/*
 * Row view that inflates a layout into itself holding an icon, a title and a subtitle, exposes
 * them as public fields, and fills them from XML attributes.
 */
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

	public LoginInfoLin(Context context) {
		this(context, null);
	}

	public LoginInfoLin(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = View.inflate(context, R.layout.userlogininfo_lin,
				this);
		if (view != null) {
			this.titleText = ((TextView) view
					.findViewById(R.id.logininfo_lin_text));
			this.subtitleText = ((TextView) view
					.findViewById(R.id.logininfo_lin_text2));
			this.iconView = ((ImageView) view
					.findViewById(R.id.logininfo_lin_image));
			// Without attributes, the child views keep the content given by the inflated layout.
			if (attrs != null) {
				TypedArray typedArray = context
						.obtainStyledAttributes(attrs,
								StyleableAttrIds.LoginInfoLin);
				// Indices 0, 1 and 2 of the LoginInfoLin attribute array are read as the title,
				// the subtitle and the icon resource.
				String title = typedArray
						.getString(0);
				String subtitle = typedArray
						.getString(1);
				int iconId = typedArray
						.getResourceId(
								2,
								-1);
				// The icon is set as the background, not the image content, and only when a
				// resource is given; -1 marks it as absent.
				if (iconId > -1)
					this.iconView.setBackgroundResource(iconId);
				// An empty or missing subtitle takes no space.
				if (!TextUtils.isEmpty(subtitle)) {
					this.subtitleText.setVisibility(View.VISIBLE);
					this.subtitleText.setText(subtitle);
				} else {
					this.subtitleText.setVisibility(View.GONE);
				}
				// A missing title attribute gives null, which TextView shows as empty text.
				this.titleText.setText(title);
			}
		}

	}
}
