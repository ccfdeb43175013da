package com.zennelia.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 滚轮选择对话框：标题、内容View和底部两个按钮。builder() must run first. Each button runs its
 * listener and then dismisses the dialog.
 */
public class WheelDialogBuilder {
	private final Context context;
	Dialog dialog;
	private TextView titleView;
	private LinearLayout contentLayout;
	private LinearLayout buttonLayout;

	public WheelDialogBuilder(Context context) {
		this.context = context;
	}

	public WheelDialogBuilder builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		titleView.setPadding(0, dp(12), 0, dp(12));
		titleView.setVisibility(View.GONE);
		root.addView(titleView);

		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		root.addView(contentLayout);

		buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(buttonLayout);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		return this;
	}

	/**
	 * An empty title keeps the title row hidden.
	 */
	public WheelDialogBuilder setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		return this;
	}

	public WheelDialogBuilder setView(View view) {
		contentLayout.removeAllViews();
		contentLayout.addView(view);
		return this;
	}

	/**
	 * The negative button goes on the left, the positive one on the right.
	 */
	public WheelDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		buttonLayout.addView(button(text, Color.GRAY, listener), 0);
		return this;
	}

	public WheelDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		buttonLayout.addView(button(text, Color.rgb(0x33, 0x99, 0xff), listener));
		return this;
	}

	public void show() {
		dialog.show();
	}

	private TextView button(String text, int color, View.OnClickListener listener) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextSize(16);
		button.setTextColor(color);
		button.setGravity(Gravity.CENTER);
		button.setLayoutParams(new LinearLayout.LayoutParams(0, dp(45), 1));
		button.setOnClickListener(new WheelDialogButtonListener(this, listener));
		return button;
	}

	private int dp(int value) {
		return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
