/*
 * RecyclerView adapter for style thumbnails, backed by a caller-supplied list of StylePage
 * entries. Each tile has a fixed outer size, and its inner view is shrunk and aligned to the
 * bottom. A tile starts highlighted when its position equals a static selection value in
 * DesignActivity, and the mode chooses which value. Clicks go through StyleItemClickListener,
 * which moves the highlight and forwards the position to itemClickListener.
 */
package com.zennelia.caseonly.design.click;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.design.style.StylePage;
import com.zennelia.caseonly.design.view.SelectorImageView;
import com.zennelia.util.DisplayUtils;
import com.zennelia.widget.v7.RecyclerViewHolder;
import com.zennelia.widget.v7.RecyclerAdapter;
import com.zennelia.widget.v7.OnItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;

class StyleAdapter extends RecyclerAdapter {
    final DesignFragment owner;
    OnItemClickListener itemClickListener;
    ThumbViewHolder selectedHolder = null;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Raw list; binding casts each entry to StylePage, so every element must be one.
     */
    private ArrayList styles;
    /**
     * 0 compares positions with DesignActivity.selectedIndex; any other value uses
     * selectedPosition.
     */
    private int selectionMode;

    public StyleAdapter(DesignFragment owner, Context context, int mode, ArrayList data) {
        this.owner = owner;
        this.context = context;
        inflater = LayoutInflater.from(context);
        styles = data;
        selectionMode = mode;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.style_item, parent, false);

        ThumbViewHolder holder = new ThumbViewHolder(root);
        holder.mainView = root.findViewById(R.id.main);
        holder.thumbImage = (SelectorImageView) root.findViewById(R.id.imgThumb);
        // Every tile is 73 by 106 dp, converted with DisplayUtils.dpToPx.
        root.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPx(context, 73.0f), DisplayUtils.dpToPx(context, 106.0f)));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder vh, int position) {
        if (vh instanceof ThumbViewHolder) {
            ThumbViewHolder holder = (ThumbViewHolder) vh;

            StylePage page = null;
            if (position < styles.size())
                page = (StylePage) styles.get(position);
            if (page != null) {
                // 调整缩略图容器的尺寸，并贴齐父布局底部
                ViewGroup.LayoutParams layoutParams = holder.mainView.getLayoutParams();
                // The inner view is 67 by 100 dp. Aligned to the bottom, it leaves 6 dp of the
                // tile free above it and 6 dp free across its width.
                layoutParams.width = DisplayUtils.dpToPx(context, 67.0f);
                layoutParams.height = DisplayUtils.dpToPx(context, 100.0f);
                holder.mainView.setLayoutParams(layoutParams);
                ((RelativeLayout.LayoutParams) holder.mainView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Example: with mode 0 and selectedIndex 2, only the tile at position 2 is marked,
                // on both the image and the holder. Neither this adapter nor its click listener
                // writes these static fields.
                holder.thumbImage.setSelectedState(selectionMode == 0 ? position == DesignActivity.selectedIndex : position == DesignActivity.selectedPosition);

                holder.setSelected(selectionMode == 0 ? position == DesignActivity.selectedIndex : position == DesignActivity.selectedPosition);


                if (!TextUtils.isEmpty(page.getThumbImage()))
                    ImageLoader.getInstance().displayImage("file://" + page.getThumbImage(), holder.thumbImage, owner.displayOptions);
                // The listener gets the adapter position, which is also the index into styles.
                holder.itemView.setOnClickListener(new StyleItemClickListener(this, holder, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return styles == null ? 0 : styles.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public long getItemId(int i) {
        return 0;
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show in the adapter.
     */
    public ArrayList getStyles() {
        return styles;
    }
}
