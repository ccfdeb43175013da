/*
 * Fills the case list with one row per entry in the activity's cases list, showing each case's
 * image, title and the price of its first style item. Rows are recycled through a view holder
 * stored in the row's tag, so inflation and view lookups happen only for new rows.
 */
package com.zennelia.caseonly.diy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelia.caseonly.design.style.StyleInfo;
import com.zennelia.util.AppUtils;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;

class DIYChoiseCaseAdapter extends BaseAdapter
{
	final DIYChoiseCaseActivity activity;
    public Context context;

    public DIYChoiseCaseAdapter(DIYChoiseCaseActivity a, Context cxt)
    {
    	activity=a;
    	context = cxt;
    }

    @Override
    public int getCount()
    {
        // A null list is treated as empty, giving zero rows.
        return activity.cases == null ? 0 : activity.cases.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than the case; callers index activity.cases directly.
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

        // Creates the row only when there is none to reuse, and keeps its three views in a holder.
        if (convertView == null) { // 判断是否取到了，如果没有，就重新创建。
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.diychoisecase_item, null);
            DIYChoiseCaseViewHolder holder = new DIYChoiseCaseViewHolder(this);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.choisecaseitem_image);
            holder.name = (TextView) convertView
                    .findViewById(R.id.choisecaseitem_name);
            holder.price = (TextView) convertView
                    .findViewById(R.id.choisecaseitem_price);
            convertView.setTag(holder); // 重点，布局都进来以后，将这些组件设置成成员变量，存到holder中
        }

        // At this point every row, new or recycled, carries a holder in its tag.
        DIYChoiseCaseViewHolder holder = (DIYChoiseCaseViewHolder) convertView
                .getTag(); // 如果有，就从holder中进行读取。
        String imgUrl = activity.cases.get(position).getImageUrl();
        new ImageLoaderHelper().displayImage(imgUrl, holder.image,
                R.drawable.case_detail_bkg);
        holder.name.setText(activity.cases.get(position).getTitle());
        ArrayList list = activity.cases.get(position).getItems();
        // The price shown is that of the first StyleInfo in the case's items; a case with no items
        // gets no price text set here.
        if (list.size() > 0) {
            holder.price.setText(activity.getString(R.string.RMB)
                    + new AppUtils().formatPrice(((StyleInfo) list.get(0))
                            .getPrice()+ ""));
        }
        return convertView;
    }
}
