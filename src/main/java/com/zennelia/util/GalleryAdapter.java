/*
 * Feeds an endlessly repeating gallery from a list of image URLs. The constructor starts one
 * BitmapLoadTask per URL. Each task fills bitmapCache and sends message 0 to GalleryHandler, which
 * calls notifyDataSetChanged so rows redraw with the loaded image. Positions wrap with modulo, so
 * the images cycle. Until a bitmap arrives, or when it decoded to null, the placeholder chosen by
 * mode is shown. Each image is drawn as a square as wide as the screen.
 */
package com.zennelia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dradera.zhenggesha.R;

import java.util.HashMap;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	private List imageUrls=null;
	private Context context;
	private GalleryViewHolder viewHolder;
	/**
	 * Self-reference through which GalleryHandler calls notifyDataSetChanged.
	 */
	GalleryAdapter adapterRef;
	/**
	 * Replaced by the map given to the constructor, so a cache can be shared with other owners;
	 * keys are the URLs.
	 */
	public HashMap bitmapCache=new HashMap();
	private int emptyMode=0;//0 图标 -1 大图
	/**
	 * Stays 0 when mode is neither 0 nor -1.
	 */
	private int emptyImg;
	private Handler uiHandler=new GalleryHandler( this);
	@SuppressWarnings("unchecked")
	public GalleryAdapter(List list,Context context,HashMap cacheMap,int mode){
		super();
		this.imageUrls=list;
		this.context=context;
		adapterRef=this;
		this.bitmapCache=cacheMap;
		this.emptyMode=mode;
		if(this.emptyMode==0)
			this.emptyImg=R.drawable.logoloading;
		else if(this.emptyMode==-1)
			this.emptyImg=R.drawable.ads_default_bkg;
		
		// Every URL is fetched as soon as the adapter is built, even one already present in the
		// shared cache.
		for(int i=0;i<list.size();i++){  
			new BitmapLoadTask(this,this.uiHandler,context).execute(new String[]{(String)list.get(i)});
		}
		
	}
	@Override
	public int getCount() {
 		// Integer.MAX_VALUE makes the gallery effectively endless. An empty list reports zero, so
 		// the modulo below never divides by zero.
 		return imageUrls.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
  		// e.g. with 3 URLs, position 7 maps to 7 % 3 = 1.
  		return imageUrls.get(position%imageUrls.size());
	}

	@Override
	public long getItemId(int position) {
  		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new GalleryViewHolder(this);
			// Inflated with no parent, so the row's sizing comes only from the parameters set
			// below.
			convertView = LayoutInflater.from(context).inflate(R.layout.basegalleryitem, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.gallery_image);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (GalleryViewHolder)convertView.getTag();
		}
		if(null != viewHolder) {
			// A missing key means not loaded yet and a null value means decoding failed; both show
			// emptyImg.
			if(bitmapCache.containsKey(imageUrls.get(position%imageUrls.size()))){
				Bitmap  bitmap=(Bitmap)bitmapCache.get(imageUrls.get(position%imageUrls.size()));
				if( bitmap!=null)
					viewHolder.imageView.setImageBitmap(bitmap);
				else{
					viewHolder.imageView.setImageResource(this.emptyImg);
				}
			}else{
 				viewHolder.imageView.setImageResource(this.emptyImg);  
  			}
			 
 			// Width and height both equal the screen width, and FIT_XY stretches the bitmap to
 			// that square.
 			int width = context.getResources().getDisplayMetrics().widthPixels;
  			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,width);
  			viewHolder.imageView.setLayoutParams(lp);
  		    viewHolder.imageView.setScaleType( ImageView.ScaleType.FIT_XY);  
		}
		return convertView;
	}
	

}
