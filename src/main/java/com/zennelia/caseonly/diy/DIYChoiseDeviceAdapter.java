/*
 * Fills the device grid with one row per entry in the activity's goodTabs list, each cast to
 * DeviceInfo and shown with its name and tab image. The constructor initialises the image loader
 * before any row is drawn. Rows reuse a view holder kept in their tag.
 */
package com.zennelia.caseonly.diy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelia.caseonly.model.DeviceInfo;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

class DIYChoiseDeviceAdapter extends BaseAdapter
{
	final DIYChoiseDeviceActivity activity;
	public Context context;
	
	public DIYChoiseDeviceAdapter(DIYChoiseDeviceActivity a, Context cxt) {
		this.activity=a;
		this.context = cxt;
		// Initialised here, before getView first calls displayImage.
		new ImageLoaderHelper().initImageLoader(context);
	}

    @Override
    public int getCount()
    {
        // Unlike the case adapter there is no null check, so goodTabs must be set before the list
        // asks for its count.
        return activity.goodTabs.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

   
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        // New rows are inflated once, and their views are cached in a holder stored as the row's
        // tag.
        if (convertView == null) { // 判断是否取到了，如果没有，就重新创建。
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.diychoisedevice_item, null);
            DIYChoiseDeviceViewHolder holder = new DIYChoiseDeviceViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.diychoisedevice_item_img);
            holder.name = (TextView) convertView.findViewById(R.id.diychoisedevice_item_text);
            holder.topLine = (TextView) convertView.findViewById(R.id.diychoisedevice_item_topline);
            holder.leftLine = (TextView) convertView.findViewById(R.id.diychoisedevice_item_leftline);
            convertView.setTag(holder); // 重点，布局都进来以后，将这些组件设置成成员变量，存到holder中  
        }

        DIYChoiseDeviceViewHolder holder = (DIYChoiseDeviceViewHolder) convertView.getTag(); // 如果有，就从holder中进行读取。
        // Each goodTabs entry must be a DeviceInfo, or this cast throws ClassCastException.
        DeviceInfo brand = (DeviceInfo) activity.goodTabs.get(position);

		holder.name.setText(brand.name);
		String imgUrl = brand.tabsImgUrl;
		new ImageLoaderHelper().displayImage(imgUrl, holder.image,
				R.drawable.case_detail_bkg);

		return convertView;
	}
}
