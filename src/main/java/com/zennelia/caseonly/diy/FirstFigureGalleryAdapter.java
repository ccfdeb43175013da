/*
 * Feeds the intro gallery a strip with no practical end, repeating the given image resource ids in
 * order. getCount reports Integer.MAX_VALUE and each position maps to items modulo their count, so
 * position 5 with four images shows the second image. getView reuses the holder stored in a
 * recycled view's tag. It then decodes the resource and scales it through the activity's
 * scaleBitmap.
 */
package com.zennelia.caseonly.diy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dradera.zhenggesha.R;

import java.util.List;

public class FirstFigureGalleryAdapter extends BaseAdapter{
	private List items;
	private Context context;
	private GalleryViewHolder viewHolder;
	final CaseonlyFirstFigureActivity activity;

	public FirstFigureGalleryAdapter(CaseonlyFirstFigureActivity activity,List items, Context context) {
		super();
		this.activity=activity;
		this.items = items;
		this.context = context;
	}

	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position%items.size());
	}

	@Override
	public long getItemId(int position) {
		// The id is the raw position, so ids differ across the strip even where images repeat.
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		if(view==null){
			viewHolder=new GalleryViewHolder(this);
			view=LayoutInflater.from(context).inflate(R.layout.basegalleryitem_first, null);
			viewHolder.imageView=(ImageView) view.findViewById(R.id.gallery_image);
			view.setTag(viewHolder);
		}
		else{
			viewHolder=(GalleryViewHolder) view.getTag();
		}
		if(viewHolder!=null){
				//缩放
				Bitmap src=BitmapFactory.decodeResource(context
						.getResources(), (Integer) items.get(i%items.size()));
				Bitmap scaled=activity.scaleBitmap(src, activity.screenWidth, activity.screenHeight,true);
				viewHolder.imageView.setImageBitmap(scaled);
		}
		return view;
	}
}
