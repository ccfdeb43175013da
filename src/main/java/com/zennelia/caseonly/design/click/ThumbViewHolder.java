/*
 * View holder shared by the photo and style adapters. The photo adapter fills only thumbImage, the
 * style adapter fills mainView and thumbImage, and neither adapter here sets titleView.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;
import android.widget.TextView;

import com.zennelia.caseonly.design.view.SelectorImageView;
import com.zennelia.widget.v7.RecyclerViewHolder;

public class ThumbViewHolder extends RecyclerViewHolder {
    public SelectorImageView thumbImage;
    public View mainView;
    public TextView titleView;

    public ThumbViewHolder(View itemView) {
        super(itemView);
    }
}
