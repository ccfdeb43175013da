package com.zennelia.caseonly.design.click;

import android.os.Handler;
import android.view.View;

import com.b.config.SdkTracker;
import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.design.style.StylePage;
import com.zennelia.widget.v7.LinearLayoutManager;
import com.zennelia.widget.v7.OnItemClickListener;
import com.zennelia.widget.v7.RecyclerView;

import java.util.ArrayList;

/**
 * Handles taps in a style list. Mode 0 records the tap in DesignActivity.selectedIndex, any other
 * mode in selectedPosition, and the other field is reset to -1, so only one of the two holds a
 * selection; designType takes the mode, so it follows the page chosen.
 */
class RecyclerClickListener implements OnItemClickListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ArrayList<StylePage> items;
    private StyleAdapter adapter;
    private int mode;
    final DesignFragment owner;

    public RecyclerClickListener(DesignFragment designFragment, int mode, RecyclerView recyclerView) {
        this.owner = designFragment;
        this.recyclerView = recyclerView;
        // The RecyclerView must already have a LinearLayoutManager and a StyleAdapter attached, or
        // these casts throw. The item list is taken from the adapter once, here.
        this.layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        this.adapter = (StyleAdapter) recyclerView.getAdapter();
        this.items = this.adapter.getStyles();
        this.mode = mode;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list captured in the constructor; an out-of-range position throws.
        StylePage page = items.get(position);
        DesignActivity.designType = mode;
        if (mode == 0) {
            SdkTracker.onEvent(this.owner.getActivity(), "18015");
            DesignActivity.selectedIndex = position;
            DesignActivity.selectedPosition = -1;
        } else {
            SdkTracker.onEvent(this.owner.getActivity(), "18016");
            DesignActivity.selectedPosition = position;
            DesignActivity.selectedIndex = -1;
        }

        // The Handler binds to the calling thread's Looper. The adapters are notified at once
        // below, and refreshAll runs 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedRefresh(this), 500l);


        owner.styleAdapter.notifyDataSetChanged();
        owner.puzzleAdapter.notifyDataSetChanged();
    }
}
