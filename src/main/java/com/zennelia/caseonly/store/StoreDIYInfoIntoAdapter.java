/*
 * Builds the single-row order summary for StoreDIYInfoIntoActivity. The row combines the address
 * in AppUtils.currentAddressInfo, the delivery entry chosen by activity.position from
 * AppUtils.cachedFreightConfigs, one inflated row per item in activity.carItems, and
 * AppUtils.selectedCoupon. getView sums the items, adds delivery, subtracts the discount, and
 * stores the result in activity.totalPrice and the activity's bottom price bar. Taps on the
 * address, delivery and coupon rows go to the three Into listeners, each of which starts a chooser
 * or request from the activity.
 */
package com.zennelia.caseonly.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.caseonly.model.CouponInfo;
import com.zennelia.util.AppUtils;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

/**
 * Reads the activity's fields and static AppUtils state at draw time instead of keeping copies, so
 * changes appear only when the list redraws this row.
 */
class StoreDIYInfoIntoAdapter extends BaseAdapter {
	final StoreDIYInfoIntoActivity activity;
	public Context context;

	public StoreDIYInfoIntoAdapter(StoreDIYInfoIntoActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}
	@Override
	public int getCount() {
		// The list always holds exactly one row, the whole summary, and getView ignores position.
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
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// Views are looked up once for each newly inflated row and kept in a
		// StoreDIYInfoIntoHolder set as the view's tag. A recycled convertView reuses them.
		if(convertView==null)
		{	
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.storediynextbuyinto_item, null);
			StoreDIYInfoIntoHolder holder = new StoreDIYInfoIntoHolder(this);
			
			holder.nameText = (TextView) convertView.findViewById(R.id.storediynextbuy_item_address_name);
			holder.phoneText = (TextView) convertView.findViewById(R.id.storediynextbuy_item_address_phone);
			holder.addressText = (TextView) convertView.findViewById(R.id.storediynextbuy_item_address_info);
			
			holder.addressLayout = (LinearLayout) convertView.findViewById(R.id.storediynextbuy_item_lin1);
			holder.logisticsText = (TextView) convertView.findViewById(R.id.storediynextbuy_item_logistics);
			holder.logisticsLayout = (LinearLayout) convertView.findViewById(R.id.storediynextbuy_item_logistics_lin);
			
			holder.itemsLayout = (LinearLayout) convertView.findViewById(R.id.storediynextbuyinto_item_lin);
			
			holder.totalText = (TextView) convertView.findViewById(R.id.storediynextbuyinto_item_text2);
	        holder.deliveryFeeText = (TextView) convertView.findViewById(R.id.storediynextbuyinto_item_text4);
	        holder.discountText = (TextView) convertView.findViewById(R.id.storediynextbuyinto_item_text6);
	        holder.payableText = (TextView) convertView.findViewById(R.id.storediynextbuyinto_item_text8);
	        
	        holder.couponsLayout = (LinearLayout) convertView.findViewById(R.id.storediynextbuyinto_item_lin2);
	        holder.couponsText = (TextView) convertView.findViewById(R.id.storediynextbuy_item_coupons);
	        convertView.setTag(holder);
		}
		
		StoreDIYInfoIntoHolder holder = (StoreDIYInfoIntoHolder) convertView.getTag();
		// With no current address, the three address fields keep whatever text they already had.
		if(AppUtils.currentAddressInfo != null)
		{
			holder.nameText.setText(AppUtils.currentAddressInfo.name);
			holder.phoneText.setText(AppUtils.currentAddressInfo.phone);
			// The address parts are joined with no separators, in the order area, city, villages,
			// address2, address1.
			holder.addressText.setText(AppUtils.currentAddressInfo.area + AppUtils.currentAddressInfo.city + AppUtils.currentAddressInfo.villages
					+ AppUtils.currentAddressInfo.address2 + AppUtils.currentAddressInfo.address1);
		}
		
		float deliveryFee = 0; 
		// The entry at activity.position supplies the delivery name and an amount that is added to
		// the total as deliveryFee. With no entries, deliveryFee is 0.
		if(AppUtils.cachedFreightConfigs != null&&AppUtils.cachedFreightConfigs.size()>0)
		{
			// The fee is the entry's firstPrice string run through parseFloatSafe, and its name
			// labels the delivery row.
			CouponInfo cInfo = (CouponInfo) AppUtils.cachedFreightConfigs.get(activity.position);
			holder.logisticsText.setText(cInfo.name);
			deliveryFee = new AppUtils().parseFloatSafe(cInfo.firstPrice);
		}
		
    	// Fresh listeners are attached on every getView call, replacing earlier ones on the same
    	// views.
    	holder.logisticsLayout.setOnClickListener(new StoreDIYInfoIntoDistributionListener(this));
    	holder.addressLayout.setOnClickListener(new StoreDIYInfoIntoAddressListener(this));
    	holder.couponsLayout.setOnClickListener(new StoreDIYInfoIntoCouponListener(this));
    	
    	// Item rows are cleared before rebuilding so that a redraw does not append duplicate
    	// items.
    	holder.itemsLayout.removeAllViews();
    	float allPrice = 0;
    	// An empty carItems list adds no rows and leaves allPrice at 0.
    	for(int i = 0;i<activity.carItems.size();i++)
    	{
    		CarInfo cInfo = (CarInfo) activity.carItems.get(i);
    		
    		View itemView;
    		ImageView image;
    		TextView title;
    		TextView color;
    		TextView size;
    		TextView count;
    		// A buyMode of -1 inflates the second item layout with its own view ids; any other
    		// value uses the first layout. Both paths fill the same five views.
    		if(activity.buyMode==-1)
    		{
	    	LayoutInflater inflater = LayoutInflater.from(context);
			itemView = inflater.inflate(R.layout.storediynextbuyinto_item_item2, null);
			image = (ImageView) itemView.findViewById(R.id.store_item_item_image_2);
	    	title = (TextView) itemView.findViewById(R.id.store_item_item_text1_2);
	    	color = (TextView) itemView.findViewById(R.id.store_item_item_text2_2);
	    	size = (TextView) itemView.findViewById(R.id.store_item_item_text3_2);
	    	count = (TextView) itemView.findViewById(R.id.store_item_item_text4_2);
    		}
    		else
    		{
    	    	LayoutInflater inflater = LayoutInflater.from(context);
    			itemView = inflater.inflate(R.layout.storediynextbuyinto_item_item, null);
    			image = (ImageView) itemView.findViewById(R.id.store_item_item_image);
    	    	title = (TextView) itemView.findViewById(R.id.store_item_item_text1);
    	    	color = (TextView) itemView.findViewById(R.id.store_item_item_text2);
    	    	size = (TextView) itemView.findViewById(R.id.store_item_item_text3);
    	    	count = (TextView) itemView.findViewById(R.id.store_item_item_text4);
    		}
			ImageLoaderHelper loader = new ImageLoaderHelper();
	    	// Shows the item's first image URL, or an empty string when it has none, passing
	    	// case_detail_bkg as the drawable argument.
	    	loader.displayImage(cInfo.imageUrls.size()>0?(String) cInfo.imageUrls.get(0):"", image,R.drawable.case_detail_bkg);		
	    	title.setText(cInfo.title+"");
	    	color.setText(activity.getString(R.string.colorname)+"  "+cInfo.colorName);
	    	// This line shows the unit price, price plus extraPrice (for example 39.9 + 10 =
	    	// 49.9), not multiplied by count.
	    	size.setText(activity.getString(R.string.RMB)+"  "+new AppUtils().formatPrice((new AppUtils().parseFloatSafe(cInfo.price) + new AppUtils().parseFloatSafe(cInfo.extraPrice))+""));
	    	count.setText(activity.getString(R.string.count)+"  "+cInfo.count);
	    	holder.itemsLayout.addView(itemView);
	    	
	    	// The line total is count times unit price, for example 2 × (39.9 + 10) = 99.8, which
	    	// accumulates into allPrice.
	    	allPrice = allPrice + (new AppUtils().parseFloatSafe(cInfo.count) * (new AppUtils().parseFloatSafe(cInfo.price)+ new AppUtils().parseFloatSafe(cInfo.extraPrice)));
    	}
    	
    	
        
        float discount = 0;
        // Without a selected coupon, the discount stays 0 and the coupon row shows R.string.undo.
        if(AppUtils.selectedCoupon!=null){
        	discount = new AppUtils().parseFloatSafe(AppUtils.selectedCoupon.reduction);
        	 holder.couponsText.setText(AppUtils.selectedCoupon.title);
        }else{
        	 holder.couponsText.setText(activity.getString(R.string.undo));
        }
        
        // Payable is items + deliveryFee − discount, e.g. 99.8 + 10 − 5 = 104.8. The total line
        // adds the discount back and shows 109.8.
        activity.totalPrice = allPrice + deliveryFee - discount;
        holder.totalText.setText(new AppUtils().formatPrice((activity.totalPrice + discount) + ""));
        holder.deliveryFeeText.setText(new AppUtils().formatPrice(deliveryFee+""));
        holder.discountText.setText(new AppUtils().formatPrice(discount+""));
        holder.payableText.setText(new AppUtils().formatPrice(activity.totalPrice+""));
        // The same payable figure is also written to the activity's bottom bar, prefixed by the
        // allmoney and RMB strings.
        activity.allPriceView.setText(activity.getString(R.string.allmoney) + " " + activity.getString(R.string.RMB) + new AppUtils().formatPrice(activity.totalPrice+""));
        
    	return convertView;
	}
}
