/*
 * List adapter over the activity's subjects. Each row shows the subject image with its title over
 * a translucent background, and a tap on the image opens that subject through
 * StoreSubjectClickListener. The constructor sets up the image loader from the given context
 * before any row is drawn.
 */
package com.zennelia.caseonly.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

class StoreSubjectAdapter extends BaseAdapter {
    public Context context;
    final StoreListSubjectActivity activity;

    public StoreSubjectAdapter(StoreListSubjectActivity a, Context context) {
        this.activity = a;
        ImageLoaderHelper helper = new ImageLoaderHelper();
        helper.initImageLoader(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.subjects.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the subject object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreSubjectViewHolder holder = null;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.storelist_subject_item,
                    null);
            holder = new StoreSubjectViewHolder(this);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.storelist_subject_item_image);
            holder.text = (TextView) convertView
                    .findViewById(R.id.storelist_subject_item_text);

            convertView.setTag(holder);
        }
        // The holder is read back from the tag in both cases, so a freshly inflated row and a
        // recycled one go through the same binding path.
        holder = (StoreSubjectViewHolder) convertView.getTag();
        String imageUrl = activity.subjects.get(position).imageUrl;

        holder.text.setText(activity.subjects.get(position).title);
        // An alpha of 80 out of 255 makes the title background about 31% opaque, so the image
        // shows through it.
        holder.text.getBackground().setAlpha(80);

        ImageLoaderHelper helper = new ImageLoaderHelper();
        // ads_default_bkg is shown until the subject image arrives or when it fails to load.
        helper.displayImage(imageUrl, holder.image,
                R.drawable.ads_default_bkg);

        // The listener goes on the image, not the whole row, and is replaced on each bind so a
        // recycled row reports its current position.
        holder.image.setOnClickListener(new StoreSubjectClickListener(this, position));
        return convertView;
    }
}
