/*
 * Compound field that inflates two labels and two edit texts and uses XML attributes to choose
 * which of them show. Attribute 0 is the first label's text and 1 is the first edit text's hint.
 * Attribute 2 (default true) and attribute 3 (default false) select the layout mode. Attribute 4
 * (default false) switches the first edit text to numeric input.
 */
package com.zennelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.dradera.zhenggesha.StyleableAttrIds;

public class TextEditText extends LinearLayout {
	public EditText primaryEditText;
	public EditText secondaryEditText;
	public TextView primaryLabel;
	public TextView secondaryLabel;
	/**
	 * This constructor inflates nothing, so all four public fields stay null.
	 */
	public TextEditText(Context context) {
		super(context);
	}

	public TextEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaching to this makes the layout's views children of the field, and findViewById then
		// finds them.
		View view = inflate(context, R.layout.text_edittext, this);
		if (view != null) {
			primaryEditText = (EditText) view.findViewById(R.id.text_edittext_edittext);
			secondaryEditText = (EditText) view.findViewById(R.id.text_edittext_edittext2);
			primaryLabel = (TextView) view.findViewById(R.id.text_edittext_text);
			secondaryLabel = (TextView) view.findViewById(R.id.text_edittext_text2);
			if (attrs != null) {
				TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.TextEditText);
				String hint = ta.getString(1);
				String text = ta.getString(0);
				boolean display1 = ta.getBoolean(2, true);
				boolean display2 = ta.getBoolean(3, false);
				boolean isDigital = ta.getBoolean(4, false);
				
				primaryEditText.setHint(hint);
				primaryLabel.setText(text);
				
				// The mode is chosen by the two flags. With display1 false, the second label shows
				// a string resource and the first edit text is hidden, while the second edit text
				// keeps its layout visibility. With both true, the second edit text replaces the
				// first. With only display1 true, the first edit text shows beside a vertically
				// centred label.
				if(!display1){
					secondaryLabel.setVisibility(View.VISIBLE);
					primaryEditText.setVisibility(View.GONE);
					secondaryLabel.setText(context.getString(R.string.citycheck));
				}else{
					primaryEditText.setVisibility(View.VISIBLE);
					secondaryLabel.setVisibility(View.GONE);
					secondaryLabel.setText("");
					if(!display2){
						secondaryEditText.setVisibility(View.GONE);
						primaryEditText.setVisibility(View.VISIBLE);
						primaryLabel.setGravity(Gravity.CENTER_VERTICAL);
					}else{
						secondaryEditText.setVisibility(View.VISIBLE);
						secondaryEditText.setGravity(Gravity.LEFT);
						primaryLabel.setGravity(Gravity.LEFT);
						primaryEditText.setVisibility(View.GONE);
					}
				}
				
				// Only the first edit text gets an input type, even in modes where it is hidden.
				if(isDigital){
					primaryEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				}else{
					primaryEditText.setInputType(InputType.TYPE_CLASS_TEXT);
				}
				ta.recycle();
			}
		}
	}
}
