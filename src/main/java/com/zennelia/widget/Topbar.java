/*
 * Title bar with left, title and right text views, set up from XML attributes and adjusted through
 * setters. Left and right drawables, the left background and text, and the right text with
 * background are applied by Runnables posted to the left or right view. Those changes therefore
 * land later on the UI thread, not during the call that requests them. A do-nothing click listener
 * on the bar itself absorbs taps that miss the side views.
 */
package com.zennelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradera.zhenggesha.R;
import com.dradera.zhenggesha.StyleableAttrIds;

public class Topbar extends RelativeLayout {

	boolean clickEnabled = false;
	
	/**
	 * Package-private so the posted tasks can reach these views.
	 */
	TextView leftTextView;
	TextView rightTextView;
	
	private boolean leftHidden = false;
	private TextView titleTextView;

	public Topbar(Context context) {
		// With null attrs the layout is still inflated, but every attribute step is skipped.
		this(context, null);
	}

	public Topbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Inflating with this as the root attaches the layout and returns the Topbar itself, so
		// the swallowing listener ends up on the bar.
		View view = inflate(context, R.layout.topbar, this);
		
		if (view != null) {
			view.setOnClickListener(new TopbarClickListener(this));
			leftTextView = (TextView) view.findViewById(R.id.topbar_left);
			rightTextView = (TextView) view.findViewById(R.id.topbar_right);
			titleTextView = (TextView) view.findViewById(R.id.topbar_title);
			
			if (attrs != null) {
				// Indices 0 to 2 are the left text, drawable and visibility, 3 to 5 are the same
				// for the right side, and 6 is the title.
				TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.Topbar);
				
				String title = ta.getString(6);
				String leftText = ta.getString(0);
				// The -1 default marks an absent drawable attribute, so no drawable task is
				// posted.
				int leftDrawableId = ta.getResourceId(1, -1);
				boolean leftVisible = ta.getBoolean(2, true);
				
				String rightText = ta.getString(3);
				int rightDrawableId = ta.getResourceId(4, -1);
				boolean rightVisible = ta.getBoolean(5, true);
				
				// A hidden side is set to GONE and gets no drawable. Its text is still applied
				// below.
				if (leftVisible) {
					if (leftDrawableId > -1) {
						leftTextView.post(new TopbarLeftDrawableTask(this, context, leftDrawableId));
					}
				} else {
					leftTextView.setVisibility(View.GONE);
				}
				
				if (rightVisible) {
					if (rightDrawableId > -1) {
						rightTextView.post(new TopbarRightDrawableTask(this, context, rightDrawableId));
					}
				} else {
					rightTextView.setVisibility(View.GONE);
				}
				
				// Missing or empty strings leave the layout's text in place.
				if(!TextUtils.isEmpty(leftText)){
					leftTextView.setText(leftText);
				}
				if(!TextUtils.isEmpty(rightText)){
					rightTextView.setText(rightText);
				}
				if(!TextUtils.isEmpty(title)){
					titleTextView.setText(title);
				}
				ta.recycle();
			}
		}
	}
	
	/**
	 * Only the view is hidden. No code shown here reads the leftHidden flag.
	 */
	public void hideLeftView() {
		leftHidden = true;
		leftTextView.setVisibility(View.GONE);
	}
	
	/**
	 * The text is posted, so calling getRightText() straight after still returns the old text
	 * until the task runs.
	 */
	public void setRightTextWithBackground(String text, Integer backgroundRid){
		rightTextView.post(new TopbarRightTextTask(this, backgroundRid, text));
	}
	
	/**
	 * Reads the current text, so it can lag behind a setLeftText call that has not run yet.
	 */
	public String getLeftText() {
		return leftTextView.getText().toString();
	}
	public TextView getLeftView() {
		return leftTextView;
	}
	
	public String getRightText() {
		return rightTextView.getText().toString();
	}
	
	public TextView getRightView() {
		return rightTextView;
	}
	
	public void setLeftBackground(Integer backgroundRid) {
		leftTextView.post(new TopbarLeftBackgroundTask(this, backgroundRid));
	}
	
	public void setLeftText(String text) {
		leftTextView.post(new TopbarLeftTextTask(this, text));
	}
	
	public void setOnLeftClickListener(OnClickListener l) {
		leftTextView.setOnClickListener(l);
	}
	
	public void setOnRightClickListener(OnClickListener l){
		rightTextView.setOnClickListener(l);
	}
	
	/**
	 * Unlike the side texts, the title is set immediately. A null title is ignored.
	 */
	public void setTitle(String titleText){
		if(titleText != null){
			titleTextView.setText(titleText);
		}
	}
	
	public void setTopbarBackgroundResource(int resId){
		setBackgroundResource(resId);
	}
}
