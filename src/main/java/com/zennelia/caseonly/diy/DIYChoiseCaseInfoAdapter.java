/*
 * Builds the single-row detail view for a chosen case: the first layer's name, description, price
 * and colour, a row of colour buttons, and an image gallery with indicator dots. Building the row
 * also stores the gallery and dot container in the activity, selects the first layer as the
 * current colour and starts auto scrolling. showOptionImages loads one layer's images into the
 * gallery and rebuilds the dots. The colour buttons and the gallery listener created here reach
 * the activity through this adapter.
 */
package com.zennelia.caseonly.diy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.util.AppUtils;
import com.zennelia.util.BaseGallery;
import com.zennelia.util.GalleryAdapter;
import com.dradera.zhenggesha.R;

class DIYChoiseCaseInfoAdapter extends BaseAdapter {
	final DIYChoiseCaseInfoActivity activity;
	public Context context;

	public DIYChoiseCaseInfoAdapter(DIYChoiseCaseInfoActivity a, Context cxt) {
		activity = a;
		this.context = cxt;
	}
	
	/**
	 * If the layer has no item list, the gallery keeps its adapter and imageCount keeps its
	 * previous value, so the dots are rebuilt with that older count.
	 */
	public void showOptionImages(int position) {
		if (activity.layers.get(position).getItems() != null) {
			activity.galleryAdapter = new GalleryAdapter(activity.layers.get(position).getItems(),
					activity, activity.cache, 0);
			activity.imageCount = activity.layers.get(position).getItems().size();
			activity.gallery.setLen(activity.imageCount);
			activity.gallery.setAdapter(activity.galleryAdapter);
		}
		activity.indicatorLayout.removeAllViews();
		for (int j = 0; j < activity.imageCount; j++) {
			ImageView dotView = new ImageView(activity);
			// Only the first dot starts lit; the gallery listener set below moves the lit dot as
			// the selection changes.
			if (j == 0) {
				dotView.setBackgroundResource(R.drawable.banner_on);
			} else {
				dotView.setBackgroundResource(R.drawable.banner_off);
			}
			activity.indicatorLayout.addView(dotView);
		}
		activity.gallery
				.setOnItemSelectedListener(new DIYChoiseCaseInfoGalleryListener(this));// 为gallery的滚动事件添加监听器，动态显示指示点

	}

	@Override
	public int getCount() {
		// The list always holds exactly one row, the whole detail page.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new view is inflated on every call and convertView is ignored, so each call rebinds
		// activity.gallery and activity.indicatorLayout to the newest row.
		View view = LayoutInflater.from(context).inflate(
				R.layout.diychoisecaseinfo_item, null);

		activity.gallery = (BaseGallery) view.findViewById(R.id.base_roll_gallery);
		activity.gallery.setTAG(-1);
		activity.indicatorLayout = (LinearLayout) view
				.findViewById(R.id.base_roll_lin);

		TextView nameTextView = (TextView) view
				.findViewById(R.id.choisecaseinfo_name);
		nameTextView.setText(activity.title);
		TextView descTextView = (TextView) view
				.findViewById(R.id.choisecaseinfo_dec);
		descTextView.setText(activity.desc);
		TextView priceTextView = (TextView) view
				.findViewById(R.id.choisecaseinfo_price);
		TextView colorTextView = (TextView) view
				.findViewById(R.id.choisecaseinfo_color);

		if (activity.layers.size() > 0) {
			priceTextView
					.setText(activity.getString(R.string.RMB)
							+ " "
							+ new AppUtils().formatPrice(activity.layers.get(0)
									.getPrice() + ""));
			colorTextView.setText(context
					.getString(R.string.choisecaseinfocolor)
					+ " "
					+ activity.layers.get(0).getColorName());
		}
		
		LinearLayout colorButtonLayout = (LinearLayout) view
				.findViewById(R.id.choisecaseinfo_lin);
		Drawable selectedDrawable = activity.getResources().getDrawable(R.drawable.orange_solid_shape);
		Drawable unselectedDrawable = activity.getResources().getDrawable(R.drawable.black_stroke_shape);

		// Each button's tag holds its layer index, which the colour listener reads to find the
		// layer; for layers A, B and C the tags are 0, 1 and 2, and A starts selected.
		for (int j = 0; j < activity.layers.size(); j++) {
			View buttonView = LayoutInflater.from(context).inflate(
					R.layout.hslv_button, null);
			TextView tv = (TextView)buttonView.findViewById(R.id.choisecaseinfo_item_text);
			if(j==0){
				tv.setBackgroundDrawable(selectedDrawable);
				tv.setTextColor(activity.getResources().getColor(R.color.white));
				activity.selectedColorIndex  = 0;
			}else{
				tv.setBackgroundDrawable(unselectedDrawable);
				tv.setTextColor(activity.getResources().getColor(R.color.black));
			}
			tv.setText(activity.layers.get(j).getColorName());
			tv.setTag(j);
			colorButtonLayout.addView(buttonView);
			
			// These are recomputed on every pass but always from selectedColorIndex 0, so after
			// the loop they hold the first layer's colour and build ids.
			activity.selectedColorId = activity.layers.get(activity.selectedColorIndex).getColorId();
			activity.selectedBuildId = activity.layers.get(activity.selectedColorIndex).getBuildId();
			
			tv.setOnClickListener(new DIYChoiseCaseInfoColorListener(this,colorTextView,colorButtonLayout,selectedDrawable,unselectedDrawable));

		}
		// Images and auto scrolling start only when there is at least one layer.
		if (activity.layers.size() > 0) {
			showOptionImages(0);
			activity.startAutoScroll();
		}

		return view;
	}

}
