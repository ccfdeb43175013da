/*
 * Highlights one filter at a time. Bind paints the row at selectedPosition red and keeps its
 * holder, and each row gets a FilterItemClickListener that moves selectedPosition and
 * selectedHolder and repaints both rows. filterNames is read from owner on every count and bind.
 */
package com.zennelia.caseonly.design.click;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelia.caseonly.design.view.SelectorImageView;
import com.zennelia.widget.v7.RecyclerViewHolder;
import com.zennelia.widget.v7.RecyclerAdapter;
import com.zennelia.widget.v7.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.dradera.zhenggesha.R;

/**
 * Filter thumbnails, one per entry in owner.filterNames. Each position also indexes
 * PhotoProcessing.b, so that array must be at least as long as filterNames.
 */
class FilterAdapter extends RecyclerAdapter {
    /**
     * Source of filterNames and displayOptions; FilterItemClickListener also reaches the activity
     * through it.
     */
    final DesignFragment owner;
    /**
     * Null until setOnItemClickListener is called, and FilterItemClickListener checks for null
     * before calling it.
     */
    OnItemClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;

    public FilterAdapter(DesignFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null until the selected row is first bound. After recycling, it can point at a holder that
     * now shows another filter, which the next click just repaints black.
     */
    ThumbViewHolder selectedHolder = null;
    /**
     * Starts at 0, so the first filter is highlighted until another one is clicked.
     */
    int selectedPosition = 0;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.design_photo_item, parent, false);

        ThumbViewHolder holder = new ThumbViewHolder(root);
        holder.mainView = root.findViewById(R.id.main);
        // These are the creation defaults. Bind then sets mainView to red or black.
        holder.mainView.setBackgroundResource(R.color.black);
        // The imgThumb view in the layout must be a SelectorImageView for this cast.
        holder.thumbImage = (SelectorImageView) root.findViewById(R.id.imgThumb);
        holder.titleView = (TextView) root.findViewById(R.id.tvTitle);
        holder.titleView.setBackgroundResource(R.color.white);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder vh, int position) {
        // Holders of any other type are left as they are.
        if (vh instanceof ThumbViewHolder) {
            ThumbViewHolder holder = (ThumbViewHolder) vh;

            String filterName = null;
            // Positions past filterNames leave the holder as it was, with no new listener.
            if (position < owner.filterNames.size())
                filterName = owner.filterNames.get(position);
            if (filterName != null) {
                if (selectedPosition == position) {
                    // The holder is captured again on every bind of the selected position, because
                    // recycling can put that position in a different holder.
                    selectedHolder = holder;
                    holder.mainView.setBackgroundResource(R.color.red);
                } else {
                    holder.mainView.setBackgroundResource(R.color.black);
                }
                holder.titleView.setText(filterName);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // owner.displayOptions applies, and the image may arrive after bind returns.
                ImageLoader.getInstance().displayImage(PhotoProcessing.b[position], holder.thumbImage, owner.displayOptions);

                // A new listener is made on each bind so it carries this position.
                holder.itemView.setOnClickListener(new FilterItemClickListener(this, holder, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so bind never reads a null filterNames.
        return owner.filterNames == null ? 0 : owner.filterNames.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout.
        return 0;
    }

    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Only stored here; FilterItemClickListener calls it after a click moves the selection.
        this.itemClickListener = listener;
    }
}
