/*
 * Backs a list on StoreDistributionActivity with the activity's distributionList, showing each
 * entry's name in a text row. Rows are recycled through a DistributionViewHolder kept in the view
 * tag. Tapping a row hands its position to ResultClickListener, which returns it as the activity
 * result.
 */
package com.zennelia.caseonly.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.CouponInfo;
import com.dradera.zhenggesha.R;

class DistributionAdapter extends BaseAdapter {
    public Context context;
    final StoreDistributionActivity activity;

    public DistributionAdapter(StoreDistributionActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.distributionList.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the position itself, not the list entry, so a caller that wants the entry must
        // index distributionList.
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View newView = convertView;
        DistributionViewHolder holder;
        if (newView == null) {
            newView = LayoutInflater.from(context).inflate(R.layout.basetextitem, null);//加载listitem布局
            holder = new DistributionViewHolder(this);
            holder.textView = (TextView) newView.findViewById(R.id.basetextitem_text);
            holder.container = (LinearLayout) newView.findViewById(R.id.basetextitem_lin);
            newView.setTag(holder);
        } else {
            holder = (DistributionViewHolder) newView.getTag();
        }

        // Entries are cast to CouponInfo, so distributionList must hold only that type.
        final CouponInfo model = (CouponInfo) activity.distributionList.get(pos);
        holder.textView.setText(model.name);
        // A fresh listener is set on every bind because a recycled row may now show a different
        // position.
        holder.container.setOnClickListener(new ResultClickListener(this, pos));

        return newView;
    }
}
