/*
 * Fills the design detail page for StoreDIYInfoActivity. getView inflates the page, stores its
 * views in fields of the activity and sets labels by activity.tag. When designs exist it then
 * calls bindItem(0), setupBanner(0) and startAutoScroll in that order. bindItem copies the chosen
 * design's price, color, sku and names into the activity and wires the click listeners;
 * setupBanner builds the gallery and its dot row from activity.imageList.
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

import com.zennelia.caseonly.model.DesignOneInfo;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BaseGallery;
import com.zennelia.util.GalleryAdapter;
import com.dradera.zhenggesha.R;

class StoreDIYInfoPagerAdapter extends BaseAdapter {
	final StoreDIYInfoActivity activity;
	public Context context;

	public StoreDIYInfoPagerAdapter(StoreDIYInfoActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	/**
	 * index is not read here. bannerCount is reset to the image count only when imageList is
	 * non-empty. Otherwise the dot row is rebuilt from the previous bannerCount.
	 */
	public void setupBanner(int index)
	{
		if(activity.imageList.size()>0)
		{
			// A new GalleryAdapter is built on each call. With 3 images, bannerCount and the
			// gallery length both become 3.
			activity.galleryAdapter = new GalleryAdapter(activity.imageList,activity,activity.selectedMap,0);
			activity.bannerCount = activity.imageList.size();
			activity.gallery.setLen(activity.bannerCount);
			activity.gallery.setAdapter(activity.galleryAdapter);
		}
		
		// One dot is added per banner, with only index 0 marked banner_on regardless of the
		// gallery's current item.
		activity.bannerLayout.removeAllViews();
		for(int i=0; i < activity.bannerCount; i++)
                {
                        ImageView localImageView = new ImageView(activity);
                        if(i == 0)
                                localImageView.setBackgroundResource(R.drawable.banner_on);
                        else
                                localImageView.setBackgroundResource(R.drawable.banner_off);
                        activity.bannerLayout.addView(localImageView);
                }


		// The select listener takes positions modulo bannerCount, so bannerCount must be nonzero by the
		// time a selection arrives.
		activity.gallery.setOnItemSelectedListener(new StoreDIYInfoPageSelectListener(this));

	}

	/**
	 * Copies the design at position into activity fields. The coupons listener reads sku
	 * later.
	 */
	public void bindItem(int position)
	{
		// position must be a valid index into designOneInfos. getView calls this only with 0, and
		// only after checking that the list is not empty.
		DesignOneInfo oneInfo = (DesignOneInfo) activity.designOneInfos.get(position);
		activity.price = oneInfo.price;
		activity.color = oneInfo.color;
		// size is the tab name and the goods title joined by one space, e.g. "iPhone 6 Hard case".
		activity.size = oneInfo.tabsName + " " + oneInfo.goodsTitle;
		activity.sku = oneInfo.skuId;

		activity.priceView.setText(activity.getString(R.string.RMB) + new AppUtils().formatPrice(activity.price));
		// A tag of -1 shows color as the title and size on the case line, and disables the my-work
		// row. Any other tag shows size as the title, blanks the case line and enables the row.
		if(activity.tag == -1)
		{
			activity.titleView.setText(activity.color);
			activity.caseView.setText(activity.size);	
			activity.myWorkLayout.setEnabled(false);
		}
		else
		{
			activity.titleView.setText(activity.size);	
			activity.caseView.setText("");		
			activity.myWorkLayout.setEnabled(true);
		}


		// Each call replaces the four click listeners, and the edit listener captures this
		// position so it acts on the same design.
		activity.myWorkLayout.setOnClickListener(new StoreDIYInfoDesignListener(this));
		activity.checkInfoLayout.setOnClickListener(new StoreDIYInfoCouponsListener(this));
		activity.editView.setOnClickListener(new StoreDIYInfoEditListener(this,position));
		activity.againView.setOnClickListener(new StoreDIYInfoRebuyListener(this));
	}

	@Override
	public int getCount() {
		// The page count comes from activity.designCount, not from designOneInfos.size().
		return activity.designCount;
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
		// A new view is inflated on every call and convertView is ignored. The activity fields
		// assigned below therefore point at the most recently built page.
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.storediynextbuy_item, null);
		activity.gallery = (BaseGallery) view.findViewById(R.id.base_roll_gallery);
		activity.gallery.setTAG(-2);
		activity.bannerLayout = (LinearLayout) view.findViewById(R.id.base_roll_lin);
        activity.titleView = (TextView) view.findViewById(R.id.storediybuy_name);
		activity.nameLabelView = (TextView) view.findViewById(R.id.storediybuy_name_text);
		activity.caseLabelView = (TextView) view.findViewById(R.id.storediybuy_sjk_text);
		
		activity.caseView = (TextView) view.findViewById(R.id.storediybuy_sjk);
		activity.priceView = (TextView) view.findViewById(R.id.storediybuy_price);
		activity.checkInfoLayout = (LinearLayout) view.findViewById(R.id.storediybuy_checkinfo);
		activity.myWorkLayout = (LinearLayout) view.findViewById(R.id.storediybuy_mywork_lin);
		activity.editView = (TextView) view.findViewById(R.id.storediybuy_editinfo);
		activity.againView = (TextView) view.findViewById(R.id.storediybuy_againinfo);

		ImageView share = (ImageView) view.findViewById(R.id.storediy_share);
		share.setOnClickListener(new StoreDIYInfoShareListener(this));
		
		// A tag of -1 labels the rows as device and case and turns the edit control into delete,
		// which matches StoreDIYInfoEditListener deleting only at tag -1. Other tags label it
		// modify, and that listener then finishes the activity.
		if(activity.tag == -1)
		{
			activity.nameLabelView.setText(activity.getString(R.string.device));
			activity.caseLabelView.setText(activity.getString(R.string.sjk));
			activity.editView.setText(activity.getString(R.string.delete));
		}
		else
		{
			activity.nameLabelView.setText(activity.getString(R.string.sjk));
			activity.caseLabelView.setText(activity.getString(R.string.mydesignwork));
			activity.editView.setText(activity.getString(R.string.modify));
		}
		// bindItem runs first so the price, titles and listeners are in place. With no designs, no
		// banner is built and auto-scroll is not started.
		if(activity.designOneInfos.size()>0)
		{
			this.bindItem(0);
			this.setupBanner(0);
			activity.startAutoScroll();
		}
		return view;	
	}
}
