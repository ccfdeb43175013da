/*
 * Shows a user's collected designs in a paged grid, starting from the list and user id passed in
 * the launching intent. Refresh and load-more call CollectRequester.postCollect with pageIndex and
 * a fixed 20. Results come back through appendCollects, which fills collectInfos and calls
 * updatePagination. onResume reloads page 1 whenever the login state no longer matches the one
 * captured in onCreate, and onDestroy clears the static instance.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.GridView;

import com.zennelia.caseonly.model.StoreItem;
import com.zennelia.request.CollectRequester;
import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BasePullUpLin;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.util.OnLoadMoreListener;
import com.zennelia.util.OnRefreshListener;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class StoreListUserCollectActivity extends Activity implements OnLoadMoreListener, OnRefreshListener {

    private Activity rootActivity;
    private GridView gridView;
    /**
     * Page last requested. It is 1 after create, refresh or a login change, and goes up by one per
     * load-more.
     */
    private int pageIndex = 1;
    private BasePullUpLin refreshLayout;
    private StoreUserCollectAdapter adapter;
    List<StoreItem> collectInfos;
    Dialog loadingDialog;
    Handler itemHandler = new StoreUserCollectItemHandler(this);
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy.
     */
    public static StoreListUserCollectActivity instance = null;
    private String userId = "";
    String totalCount = "";
    /**
     * Login state captured in onCreate and compared in onResume.
     */
    boolean wasLoggedIn = true;

    private void initTopbar() {
        Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setTitle(this.getString(R.string.collection));
        topbar.setOnLeftClickListener(new StoreUserCollectCloseListener(this));

    }

    public void initAdapter() {
        adapter = new StoreUserCollectAdapter(this, this);
        gridView.setAdapter(adapter);//对GridView设置适配器
    }

    public void onItemClick(int position) {
        loadingDialog =  new LoadingDialogHelper().showLoadingDialog(rootActivity);
        // Unlike the other store grids, the direct branch passes collectionSkuId and -1 as the
        // last argument.
        if (!TextUtils.isEmpty(AppUtils.userId)) {
            new Thread(new StoreUserCollectItemTask(this, position)).start();
        } else {
            new StoreApi().loadStoreInfo(this, loadingDialog,collectInfos.get(position).designId,collectInfos.get(position).collectionSkuId
                    ,collectInfos.get(position).nickname, collectInfos.get(position).headUrl,collectInfos.get(position).userId,-1);
        }
    }
    @Override
    public void onRefresh(BasePullUpLin refreshLayout) {
        pageIndex = 1;
        // The final flag is true here and false in onLoadMore.
        new CollectRequester().postCollect(this, userId, pageIndex, 20, null, null, true);
    }

    @Override
    public void onLoadMore(BasePullUpLin refreshLayout) {
        // The page bound is parsed from totalCount. If it does not exceed pageIndex, the pull
        // just ends.
        if (Math.round(new AppUtils().parseFloatSafe(totalCount)) > pageIndex) {
            pageIndex = pageIndex + 1;
            new CollectRequester().postCollect(this, userId, pageIndex, 20, null, null, false);
        } else {
            // Only the footer is stopped, since only a load-more pull can be pending here.
            refreshLayout.onFooterRefreshComplete();
        }
    }

    public void updatePagination(String total) {//停止刷新
        adapter.notifyDataSetChanged();
        refreshLayout.onHeaderRefreshComplete();
        refreshLayout.onFooterRefreshComplete();
        // Example: pageIndex 1 with total "1.4" rounds to 1, so load-more is disabled; "1.6"
        // rounds to 2 and keeps it on.
        if(pageIndex >= Math.round(new AppUtils().parseFloatSafe(total))){
            refreshLayout.setEnablePullLoadMoreDataStatus(false);
        }else{
            refreshLayout.setEnablePullLoadMoreDataStatus(true);
        }
    }

    /**
     * total ends as the last item's pageCount, or "0" for an empty page. hasRefresh true clears
     * collectInfos so the first page replaces the old rows.
     */
    public void appendCollects(List newList, boolean hasRefresh) {
        String total = "0";
        if (hasRefresh == false) {
            for (int i = 0; i < newList.size(); i++) {
                StoreItem one = (StoreItem) newList.get(i);
                total = one.pageCount;
                collectInfos.add(one);
            }
            updatePagination(total);
        } else {
            collectInfos.clear();
            for (int i = 0; i < newList.size(); i++) {
                StoreItem one = (StoreItem) newList.get(i);
                total = one.pageCount;
                collectInfos.add(one);
            }
            updatePagination(total);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storedesign);
        initTopbar();

        // Captured before any loading so that onResume can spot a login or logout that happens
        // while the user is away from this screen.
        wasLoggedIn = AppUtils.isLoggedIn;

        instance = this;
        pageIndex=1;
        refreshLayout = (BasePullUpLin) findViewById(R.id.refresh_lin);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        BasePullUpLin.collectListMode = true;
        gridView = (GridView) findViewById(R.id.storedesign_gridview);
        new ImageLoaderHelper().initImageLoader(this);

        rootActivity = this;
        // 找到最顶层的父Activity
        while(rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }

        // Needs the "CollectInfos" extra; without it collectInfos is null.
        collectInfos = (ArrayList) getIntent().getSerializableExtra("CollectInfos");
        userId = getIntent().getStringExtra("userId");

        // Called after collectInfos is read so the adapter starts with the passed list.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reload page 1 when the login state differs from the one seen in onCreate. wasLoggedIn is
        // not updated, so every resume reloads until the state matches again.
        if(wasLoggedIn != AppUtils.isLoggedIn)
        {
            pageIndex = 1;
            new CollectRequester().postCollect(this, userId, pageIndex, 20, null, null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points here, so destroying an older screen cannot
        // wipe a newer one's reference.
        if (instance == this) {
            instance = null;
        }
    }
}
