/*
 * RecyclerView adapter for the photo strip, backed by the fragment's imagePaths list. Position 0
 * is always an add tile. When paths exist, the last position is a delete tile and the positions
 * between show one photo each. Each bind attaches fresh listeners that point back here. The
 * long-click listener starts dragging in the fragment's main layout. The select listener keeps one
 * highlighted holder in selectedHolder and forwards the photo's list index to itemClickListener.
 */
package com.zennelia.caseonly.design.click;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennelia.caseonly.design.view.LabelInfo;
import com.zennelia.caseonly.design.view.SelectorImageView;
import com.zennelia.widget.v7.RecyclerViewHolder;
import com.zennelia.widget.v7.RecyclerAdapter;
import com.zennelia.widget.v7.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradera.zhenggesha.R;

class PhotoListAdapter extends RecyclerAdapter {
    final DesignFragment owner;
    /**
     * Set through setOnItemClickListener and read by PhotoSelectListener; it may stay null.
     */
    OnItemClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;

    public PhotoListAdapter(DesignFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The single highlighted photo holder; PhotoSelectListener clears it before marking a new one.
     */
    ThumbViewHolder selectedHolder = null;

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.design_photo_item, parent, false);

        ThumbViewHolder holder = new ThumbViewHolder(root);
        holder.thumbImage = (SelectorImageView) root.findViewById(R.id.imgThumb);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder vh, int position) {
        if (vh instanceof ThumbViewHolder) {
            ThumbViewHolder holder = (ThumbViewHolder) vh;

            String path = null;

            // 第一个是增加按钮，最后一个是删除按钮
            if (position == 0) {
                holder.thumbImage.setBackgroundResource(R.color.orange);
                holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER);
                holder.thumbImage.setImageResource(R.drawable.design_add_photo);
                holder.thumbImage.setCanMove(false);
                holder.itemView.setOnClickListener(new AddPhotoClickListener(this));
                holder.thumbImage.setOnDragListener(new AddPhotoDragListener(this));
            } else if (position == getItemCount() - 1) {
                holder.thumbImage.setBackgroundResource(R.color.orange);
                holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER);
                holder.thumbImage.setImageResource(R.drawable.design_delete_photo);
                holder.thumbImage.setCanMove(false);
                holder.thumbImage.setImageInfo(null);
                holder.itemView.setOnClickListener(new DeletePhotoClickListener(this));
                holder.thumbImage.setOnDragListener(new DeletePhotoDragListener(this));
            } else {
                // Example: 3 paths give 5 items; positions 1 to 3 map to indices 0 to 2, and
                // position 4 is the delete tile.
                int index = position - 1;
                if (index < owner.imagePaths.size())
                    path = owner.imagePaths.get(index);
                if (path != null) {
                    holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LabelInfo info = new LabelInfo();
                    info.text = path;
                    // The path is stored as the thumbnail's LabelInfo text; the delete tile clears
                    // this info with null.
                    holder.thumbImage.setImageInfo(info);

                    if (!TextUtils.isEmpty(path))
                        ImageLoader.getInstance().displayImage("file://" + path, holder.thumbImage, owner.displayOptions);

                    holder.thumbImage.setOnLongClickListener(new PhotoLongClickListener(this));
                    holder.thumbImage.setOnDragListener(new PhotoDragListener(this));
                    holder.thumbImage.setCanMove(true);
                    // The listener gets the imagePaths index, position minus 1, not the adapter
                    // position.
                    holder.itemView.setOnClickListener(new PhotoSelectListener(this, holder, index));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero paths.
        int count = owner.imagePaths == null ? 0 : owner.imagePaths.size();

        if (count == 0) {
            // 如果长度为0,那么只是增加的
            count++;
        } else {
            // 加上最后一个删除的和第一个增加的
            count += 2;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Every item reports id 0.
     */
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
