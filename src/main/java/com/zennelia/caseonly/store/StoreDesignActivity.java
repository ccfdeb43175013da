/*
 * Shows a user's designs in a grid, with pull-down refresh and pull-up paging of 10 at a time
 * through DesignRequester. The first page comes in under "DesignInfos", and checkLoadMore decides
 * whether more pages exist. pageNumber always holds the next page to ask for. onLoadMore requests
 * it, onRefresh resets it to 1, and appendDesigns advances it when a fetched page is applied.
 * Returning from request code 2 removes the design at the returned position.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.zennelia.caseonly.model.TextRecord;
import com.zennelia.request.DesignRequester;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BasePullUpLin;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.util.OnLoadMoreListener;
import com.zennelia.util.OnRefreshListener;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class StoreDesignActivity extends Activity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Set in onCreate to the latest design grid, so other classes can reach it.
     */
    public static StoreDesignActivity instance;

    private StoreDesignAdapter adapter;
    private BasePullUpLin refreshLayout;
    private GridView gridView;
    /**
     * One-based number of the next page to fetch.
     */
    private int pageNumber = 1;

    private String userId = "";
    /**
     * Replaced in onCreate by the list from the "DesignInfos" extra.
     */
    List designInfos = new ArrayList();

    private void initTopbar() {
        Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setOnLeftClickListener(new StoreDesignCloseListener(this));
    }

    /**
     * Ends both the header and the footer refresh indicators without changing the data or the
     * paging.
     */
    public void finishRefresh() {
        refreshLayout.onHeaderRefreshComplete();
        refreshLayout.onFooterRefreshComplete();
    }

    /**
     * reset false appends and reset true replaces. Each record's totalCount is read as the total count,
     * and the last record's value wins. An empty list leaves it at "0", which turns load-more off.
     * Example: 10 loaded with totalCount "23" keeps load-more on, and reaching 23 turns it off.
     */
    @SuppressWarnings("unchecked")
    public void appendDesigns(List list, boolean reset) {
        String totalCount = "0";
        int sizeBefore = designInfos.size();
        if (reset == false) {

            for (int t = 0; t < list.size(); t++) {
                TextRecord item = (TextRecord) list.get(t);
                totalCount = item.totalCount;
                designInfos.add(item);
            }

            // On an append, the page only advances if the fetch added at least one record, so an
            // empty page is asked for again next time.
            if (designInfos.size() > sizeBefore) {
                pageNumber = pageNumber + 1;
            }

        } else {
            // On a refresh the page always advances, so a refresh of page 1 leaves pageNumber at
            // 2.
            designInfos.clear();

            for (int t = 0; t < list.size(); t++) {
                TextRecord item = (TextRecord) list.get(t);
                totalCount = item.totalCount;
                designInfos.add(item);
            }

            pageNumber = pageNumber + 1;
        }
        adapter.notifyDataSetChanged();
        refreshLayout.onHeaderRefreshComplete();
        refreshLayout.onFooterRefreshComplete();
        if (designInfos.size() >= Math.round(new AppUtils().parseFloatSafe(totalCount))) {
            refreshLayout.setEnablePullLoadMoreDataStatus(false);
        } else {
            refreshLayout.setEnablePullLoadMoreDataStatus(true);
        }
    }

    /**
     * Uses the first record's totalCount as the total. When more remain, page 1 is taken as loaded and
     * the next fetch is page 2.
     */
    public void checkLoadMore() {
        if (designInfos.size() > 0) {
            TextRecord item = (TextRecord) designInfos.get(0);
            if (designInfos.size() >= Math.round(new AppUtils().parseFloatSafe(item.totalCount))) {
                refreshLayout.setEnablePullLoadMoreDataStatus(false);
            } else {
                pageNumber = 2;
            }

        }
    }

    @Override
    public void onRefresh(BasePullUpLin pullToRefreshLayout) {
        // Requests page 1 with reset true; the reply sets the next page.
        pageNumber = 1;
        new DesignRequester().fetchDesignListToStore(StoreDesignActivity.this, userId,
                pageNumber, 10, true);
    }


    @Override
    public void onLoadMore(BasePullUpLin pullToRefreshLayout) {
        // Asks for the current pageNumber without changing it. appendDesigns moves it forward once
        // the page is applied.
        new DesignRequester().fetchDesignListToStore(StoreDesignActivity.this, userId,
                pageNumber, 10, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {

            int position = data.getIntExtra("position", 0);
            // For request code 2 with RESULT_OK, data must be non-null and the position must be
            // inside designInfos, or this throws.
            designInfos.remove(position);

            adapter.notifyDataSetChanged();
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.storedesign);
        // A static flag, so this turns pulling on for the BasePullUpLin class as a whole.
        BasePullUpLin.pullEnabled = true;
        instance = this;

        new ImageLoaderHelper().initImageLoader(StoreDesignActivity.this);

        Intent intent = this.getIntent();
        userId = intent.getStringExtra("UserId");
        // The extra must be present, because checkLoadMore calls size() on this list.
        designInfos = (ArrayList) intent.getSerializableExtra("DesignInfos");
        pageNumber = 1;

        this.initTopbar();

        gridView = (GridView) findViewById(R.id.storedesign_gridview);
        adapter = new StoreDesignAdapter(this, this);
        gridView.setAdapter(adapter);


        refreshLayout = (BasePullUpLin) findViewById(R.id.refresh_lin);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);

        // Runs after refreshLayout is found, because it may turn load-more off.
        checkLoadMore();

    }
}
