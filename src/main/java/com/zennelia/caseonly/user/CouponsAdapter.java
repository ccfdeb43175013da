/*
 * Adapter that reads the activity's coupons list directly, so getCount and getItem reflect that
 * list on every call. getView reuses convertView, fills in the image, title, amount and rule text,
 * and attaches a tap handler to the row.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelia.caseonly.model.CouponItemBean;
import com.zennelia.util.AppUtils;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

/**
 * Rows of UserCouponsActivity.coupons. When the list was opened to pick a coupon for an order
 * (tag -1), a tap makes the row's coupon AppUtils.selectedCoupon and returns RESULT_OK.
 */
class CouponsAdapter extends BaseAdapter {

	final UserCouponsActivity activity;
	public Context context;

	public CouponsAdapter(Context context, UserCouponsActivity activity) {
		this.context = context;
		this.activity = activity;
		// The image loader is initialised once here, before any getView call uses displayImage.
		new ImageLoaderHelper().initImageLoader(context);
	}

	@Override
	public int getCount() {
		// The count reads the live list, so after coupons changes the activity must call
		// notifyDataSetChanged for the list to match.
		return activity.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled and only a null convertView is inflated. Every field below must
		// therefore be set on each call, or a row will still show the previous coupon.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.usercoupons_item, null);
		}
		CouponItemBean coupon = (CouponItemBean) activity.coupons.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.coupons_item_image);
		TextView title = (TextView) convertView.findViewById(R.id.coupons_item_title);
		TextView reduction = (TextView) convertView.findViewById(R.id.coupons_item_reduction);
		TextView info = (TextView) convertView.findViewById(R.id.coupons_item_info);

		new ImageLoaderHelper().displayImage(coupon.appImgFileUrl, image, R.drawable.case_default_bkg);
		title.setText(coupon.title);
		// The amount shows the RMB string followed by formatPrice of reduction, with no separator
		// between them.
		reduction.setText(context.getString(R.string.RMB) + new AppUtils().formatPrice(coupon.reduction));
		// couponsrule is a format string that takes two values in order: the formatted minimum
		// consumption, then endTime.
		info.setText(String.format(context.getString(R.string.couponsrule),
				new AppUtils().formatPrice(coupon.consumption),
				coupon.endTime));

		// A new listener replaces the recycled row's old one on each bind, so the position it
		// captures always matches this row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For any tag other than -1, a tap on the row does nothing.
				if (activity.tag == -1) {
					// The chosen coupon is handed back through the static AppUtils.selectedCoupon,
					// not through a result Intent. The caller must read it from there after
					// RESULT_OK.
					AppUtils.selectedCoupon = (CouponItemBean) activity.coupons.get(position);
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}
			}
		});
		return convertView;
	}
}
