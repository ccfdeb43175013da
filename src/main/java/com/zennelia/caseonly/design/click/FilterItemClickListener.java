/*
 * Click handler for one bound filter row, built with its holder and position. A click on a new
 * position records the event and points FilterAdapter's selection at this holder. It then repaints
 * the old row black and this one red, starts a FilterWorker for the position and finally notifies
 * the adapter's item listener.
 */
package com.zennelia.caseonly.design.click;

import android.view.View;

import com.b.config.SdkTracker;
import com.dradera.zhenggesha.R;

class FilterItemClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    private final ThumbViewHolder holder;
    private final int position;

    FilterItemClickListener(FilterAdapter adapter, ThumbViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Clicking the filter that is already selected does nothing: no tracking call and no
        // filter run. The position is compared, since a recycled holder can show another filter.
        if (adapter.selectedPosition != position) {
            SdkTracker.onEvent(adapter.owner.getActivity(), "18017");
            adapter.selectedPosition = position;

            // Null only before any selected row was bound, in which case nothing needs repainting.
            if (adapter.selectedHolder != null) {
                adapter.selectedHolder.setSelected(false);
                adapter.selectedHolder.mainView.setBackgroundResource(R.color.black);

            }

            holder.setSelected(true);
            adapter.selectedHolder = holder;
            adapter.selectedHolder.mainView.setBackgroundResource(R.color.red);

            // Each new selection starts its own thread that filters every grid item. Nothing stops
            // an earlier thread, so quick clicks can leave several running at once.
            FilterWorker ft = new FilterWorker(this, "FilterThread", position);
            ft.start();

            // Called last, so the listener sees the new selection already in place and the worker
            // already started.
            if (adapter.itemClickListener != null)
                adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
