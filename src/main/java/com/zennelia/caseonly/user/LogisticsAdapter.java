/*
 * Feeds a tracking history to a list in UserLogisticsActivity. Rows come from two parallel lists
 * on the activity, trackList for the event text and timeList for its time, both read by the same
 * position. Views are recycled through a LogisticsViewHolder kept in each row's tag.
 */
package com.zennelia.caseonly.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradera.zhenggesha.R;

class LogisticsAdapter extends BaseAdapter {

	final UserLogisticsActivity activity;

    public Context context;

    public LogisticsAdapter(final UserLogisticsActivity activity, Context context) {
        this.activity = activity;

        this.context=context;
    }


    @Override
    public int getCount() {
        // The row count follows trackList alone, so timeList must hold at least as many entries,
        // or getView throws IndexOutOfBoundsException.
        return activity.trackList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the track entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

            LogisticsViewHolder holder=null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.userviewlogistics_item, null);

                holder=new LogisticsViewHolder(this);

                holder.timeText = (TextView) convertView
                        .findViewById(R.id.viewlogistics_text2);

                holder.trackText = (TextView) convertView
                        .findViewById(R.id.viewlogistics_text1);

                convertView.setTag(holder);
            }

            // The holder is read back from the tag for both fresh and recycled rows, so the lines
            // below handle both cases the same way.
            holder=(LogisticsViewHolder) convertView.getTag();

                holder.trackText
                        .setText(activity.trackList
                                .get(position));

                holder.timeText
                        .setText(activity.timeList
                                .get(position));



        return convertView;

    }


}
