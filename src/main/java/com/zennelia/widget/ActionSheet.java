/*
 * Builds a bottom-anchored dialog that lists tappable text rows above a cancel row. build() must
 * run first, because it inflates the layout and creates the dialog that setTitle, setCancelable,
 * setCanceledOnTouchOutside and show all use. addItem only appends to a list, so it works before
 * or after build. show() turns each stored ActionSheetItem into a TextView whose background
 * depends on its position and on whether a title is set. Each row's ActionSheetItemListener and
 * the ActionSheetCancelListener reach back into the package-private dialog field to dismiss it.
 */
package com.zennelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheet
{	
	/**
	 * Set by setTitle. With a title, the first of several rows gets the middle background instead
	 * of the top one, so the rows join up under the title.
	 */
	private boolean hasTitle = false;
	
	/**
	 * Raw list of ActionSheetItem. It stays null until the first addItem, and populateItems treats
	 * null the same as empty.
	 */
	private List items;
	
	/**
	 * Package-private so the click listeners can dismiss it. It is null until build(), so the
	 * setters and show throw if called earlier.
	 */
	Dialog dialog;
	
	private Context context;
	
	private Display display;
	
	private ScrollView scrollView;

	private LinearLayout contentLayout;
	
	private TextView titleView;
	private TextView cancelView;
	
	public ActionSheet(Context context){
		this.context = context;
		
		WindowManager windowManager = (WindowManager) context
			.getSystemService(Context.WINDOW_SERVICE);
		
		// Gives the screen width in pixels when build() runs and the screen height when
		// populateItems() runs.
		display = windowManager.getDefaultDisplay();
	}
	
	/**
	 * Called only from show(), after the content layout has been cleared, so it needs the views
	 * that build() looks up.
	 */
	private void populateItems() {
		
		if (items == null || items.size() <= 0) {
			return;
		}

		int itemsSize = items.size();

		// 7个及以上选项时
		if (itemsSize >= 7) {
			// 取得scrollView的LayoutParams，并把scrollView的高度定为屏幕一半
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
			// A 1920 px tall display gives a 960 px scroll area. Lists of 6 or fewer rows keep the
			// height set in the layout.
			params.height = display.getHeight() / 2;
			scrollView.setLayoutParams(params);
		}

		// i is 1-based. It drives the position test for backgrounds and is also the index passed
		// to the callback, while get(i - 1) reads the list.
		for (int i = 1; i <= itemsSize; i++) {
			
			ActionSheetItem item = (ActionSheetItem) items.get(i - 1);
			
			String text = item.text;
			ActionSheetColor color = item.color;
			ActionSheetItemCallback callback = item.callback;

			TextView textView = new TextView(context);

			textView.setText(text);
			textView.setTextSize(18);
			textView.setGravity(Gravity.CENTER);

			// With 3 rows and no title the backgrounds are top, middle, bottom. With a title they
			// are middle, middle, bottom. A lone row gets bottom under a title and single
			// otherwise.
			if(itemsSize == 1){
				if(hasTitle){
					textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
				}else{
					textView.setBackgroundResource(R.drawable.actionsheet_single_selector);
				}
			} else {
				if(hasTitle){
					if(i >= 1 && i < itemsSize){
						textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
					}else{
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}
				} else {
					if(i == 1){
						textView.setBackgroundResource(R.drawable.actionsheet_top_selector);
					}else if(i < itemsSize){
						textView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
					}else{
						textView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
					}
				}
			}

			// A null color falls back to Blue.
			if (color == null) {
				textView.setTextColor(Color.parseColor(ActionSheetColor.Blue
						.getHexValue()));
			} else {
				textView.setTextColor(Color.parseColor(color.getHexValue()));
			}

			// 高度
			float scale = context.getResources().getDisplayMetrics().density;
			// Converts 45 dp to pixels, rounded. At density 3.0 this is 135.5, which truncates to
			// 135. At density 1.5 it is 68.
			int height = (int) (45 * scale + 0.5f);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height); textView.setLayoutParams(lp);

			// 点击事件
			textView.setOnClickListener(new ActionSheetItemListener(this, callback, i));

			// Rows are appended in list order. Duplicate items each get their own row.
			contentLayout.addView(textView);
		}
	}
	
	public ActionSheet build(){

		// The view is inflated with no parent and then given the full screen width as its minimum,
		// so the sheet spans the screen.
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		
		view.setMinimumWidth(display.getWidth());

		// 获取自定义Dialog布局中的控件
		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
		
		titleView = (TextView) view.findViewById(R.id.txt_title);
		
		cancelView = (TextView) view.findViewById(R.id.txt_cancel);
		// Cancel dismisses the dialog without calling any item callback.
		cancelView.setOnClickListener(new ActionSheetCancelListener(this));
		
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);

		Window dialogWindow = dialog.getWindow();
		// Bottom gravity with zero offsets pins the sheet flush to the bottom edge of the screen.
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		
		return this;
	}
	
	/**
	 * Must follow build(), because titleView is null before then. It must also precede show() for
	 * the row backgrounds to take the title into account.
	 */
	public ActionSheet setTitle(String title){
		
		hasTitle = true;
		
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}
	
	/**
	 * A null color means Blue when the rows are built. Items persist across shows, and there is no
	 * way to remove one.
	 */
	public ActionSheet addItem(String item, ActionSheetColor actionSheetColor, ActionSheetItemCallback itemCallback){
		
		if(items == null) {
			items = new ArrayList();
		}
		
		items.add(new ActionSheetItem(this, item, actionSheetColor, itemCallback));
		return this;
	}

	/**
	 * Must follow build(), because it forwards to the dialog.
	 */
	public ActionSheet setCancelable(boolean cancelable){
		dialog.setCancelable(cancelable);
		return this;
	}
	
	public ActionSheet setCanceledOnTouchOutside(boolean cancelable){
		dialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}
	
	/**
	 * Rows are built afresh here rather than in addItem, so every item added before show appears
	 * once, however often the sheet is shown.
	 */
	public void show(){
		
		contentLayout.removeAllViews();
		populateItems();
		dialog.show();
	}
}
