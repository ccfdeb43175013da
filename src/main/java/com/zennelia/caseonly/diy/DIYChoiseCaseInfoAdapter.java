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
	
	public void showOptionImages(int position) {
		if (activity.layers.get(position).getItems() != null) {
			activity.dataLoader = new GalleryAdapter(activity.layers.get(position).getItems(),
					activity, activity.cache, 0);
			activity.unusedIndex = activity.layers.get(position).getItems().size();
			activity.gallery.setLen(activity.unusedIndex);
			activity.gallery.setAdapter(activity.dataLoader);
		}
		activity.indicatorLayout.removeAllViews();
		for (int j = 0; j < activity.unusedIndex; j++) {
			ImageView iv = new ImageView(activity);
			if (j == 0) {
				iv.setBackgroundResource(R.drawable.banner_on);
			} else {
				iv.setBackgroundResource(R.drawable.banner_off);
			}
			activity.indicatorLayout.addView(iv);
		}
		activity.gallery
				.setOnItemSelectedListener(new DIYChoiseCaseInfoGalleryListener(this));// 为gallery的滚动事件添加监听器，动态显示指示点

	}

	@Override
	public int getCount() {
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

		View view = LayoutInflater.from(context).inflate(
				R.layout.diychoisecaseinfo_item, null);

		activity.gallery = (BaseGallery) view.findViewById(R.id.base_roll_gallery);
		activity.gallery.setTAG(-1);
		activity.indicatorLayout = (LinearLayout) view
				.findViewById(R.id.base_roll_lin);

		TextView nameTextView = (TextView) view
				.findViewById(R.id.choisecaseinfo_name);
		nameTextView.setText(activity.title);
		TextView dtextTextView = (TextView) view
				.findViewById(R.id.choisecaseinfo_dec);
		dtextTextView.setText(activity.desc);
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
		
		LinearLayout lLayout = (LinearLayout) view
				.findViewById(R.id.choisecaseinfo_lin);
		Drawable dTrue = activity.getResources().getDrawable(R.drawable.orange_solid_shape);
		Drawable dFalse = activity.getResources().getDrawable(R.drawable.black_stroke_shape);

		for (int j = 0; j < activity.layers.size(); j++) {
			View view2 = LayoutInflater.from(context).inflate(
					R.layout.hslv_button, null);
			TextView tv = (TextView)view2.findViewById(R.id.choisecaseinfo_item_text);
			if(j==0){
				tv.setBackgroundDrawable(dTrue);
				tv.setTextColor(activity.getResources().getColor(R.color.white));
				activity.pendingIndex  = 0;
			}else{
				tv.setBackgroundDrawable(dFalse);
				tv.setTextColor(activity.getResources().getColor(R.color.black));
			}
			tv.setText(activity.layers.get(j).getColorName());
			tv.setTag(j);
			lLayout.addView(view2);
			
			activity.extraQ = activity.layers.get(activity.pendingIndex).getColorId();
			activity.extraR = activity.layers.get(activity.pendingIndex).getBuildId();
			
			tv.setOnClickListener(new DIYChoiseCaseInfoColorListener(this,colorTextView,lLayout,dTrue,dFalse));

		}
		if (activity.layers.size() > 0) {
			showOptionImages(0);
			activity.startRefresh();
		}

		return view;
	}

}
