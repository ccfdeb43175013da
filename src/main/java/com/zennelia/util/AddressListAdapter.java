/*
 * Binds a list of address records to list rows and reuses inflated rows through a view holder
 * stored in each row's tag. Each row shows a name, a phone number, a joined address and a default
 * marker. Each row can also show a right-hand area of fixed width. A click on that area goes, with
 * the row position, to the listener set through setOnItemClickListener. The list is kept by
 * reference and its size is read on every getCount, so changes show once the owner calls
 * notifyDataSetChanged.
 */
package com.zennelia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.AddressInfo;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;

public class AddressListAdapter extends BaseAdapter{
	private Context context = null;
	/**
	 * Raw list: every element is cast to AddressInfo in getView, so an element of any other type
	 * throws ClassCastException there.
	 */
	private ArrayList addressList = null;
	private boolean hideRight = false;
	/**
	 * Width in pixels given to each row's right-hand area through LinearLayout parameters.
	 */
	private int rightWidth = 0;
	
	/**
	 * Package-visible so AddressItemClickListener can read it when a click happens; null means
	 * clicks are ignored.
	 */
	OnAddressItemClickListener itemClickListener = null;

	public  AddressListAdapter(Context context,int rightWidth, ArrayList list ,boolean hideRight){
		this.context = context;
		this.addressList = list;
		this.hideRight = hideRight;
		this.rightWidth =rightWidth;
	}
	
	public  void setOnItemClickListener(OnAddressItemClickListener listener){
		this.itemClickListener = listener;
	}


	@Override
	public int getCount() {
		// The list passed to the constructor must be non-null, since its size is read here on
		// every call.
		return addressList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		AddressViewHolder holder = null;
		if (convertView == null) {
			// Inflated against parent with attachToRoot false, so the row's layout parameters
			// resolve but the row is not added to the parent here.
			convertView = LayoutInflater.from(context).inflate(R.layout.useraddressitem, parent,false);
			holder = new AddressViewHolder();
			
			holder.leftLayout = (RelativeLayout)convertView.findViewById(R.id.addressitem_left);
			holder.rightLayout = (RelativeLayout)convertView.findViewById(R.id.addressitem_right);
			holder.nameView = (TextView) convertView.findViewById(R.id.addressitem_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.addressitem_phone);
			holder.initTextView = (TextView) convertView.findViewById(R.id.addressitem_inittext);
			holder.addressView = (TextView) convertView.findViewById(R.id.addressitem_address);
			holder.rightTextView = (TextView) convertView.findViewById(R.id.item_right_txt);
			convertView.setTag(holder);
		}else {
			holder = (AddressViewHolder)convertView.getTag();
		}
		// Sizes are set on every bind, not only at inflation, so recycled rows always get the same
		// left and right sizes.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		holder.leftLayout.setLayoutParams(lp);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(rightWidth,ViewGroup.LayoutParams.MATCH_PARENT);
		holder.rightLayout.setLayoutParams(lp2);
		
		AddressInfo ad = (AddressInfo)addressList.get(position);
		
		// Only the string "1" marks the default address, and isDefault must be non-null or equals
		// throws. The else branch clears the label so a recycled row does not keep it.
		if (ad.isDefault.equals("1")) {
			holder.initTextView.setVisibility(View.VISIBLE);
			holder.initTextView.setText(context.getString(R.string.init));  /////默认
		}else {
			holder.initTextView.setVisibility(View.GONE);
			holder.initTextView.setText("");
		}

		holder.nameView.setText(ad.name);
		holder.phoneView.setText(ad.phone);
		// Parts are joined with no separator in the order area, city, villages, address2,
		// address1; a null part shows as the text "null".
		holder.addressView.setText(ad.area+ad.city+ad.villages+ad.address2+ad.address1);

		if (hideRight) {
			holder.rightLayout.setVisibility(View.GONE);
		}else {
			holder.rightLayout.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on each bind because a recycled row may now show a different
		// position.
		holder.rightLayout.setOnClickListener(new AddressItemClickListener(this, position));
		
		return convertView;
	}

}
