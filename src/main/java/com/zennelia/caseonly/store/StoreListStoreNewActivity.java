/*
 * Shows the newest-stores grid page by page, with pull-to-refresh and load-more. When the cache
 * file is empty, onCreate starts StoreNewRefreshTask on a worker thread behind a loading dialog.
 * Otherwise it shows the cached JSON at once and requests page 1 through StoreApi. Results arrive
 * in appendStores, which fills storeList and passes the last item's pageCount to updatePagination.
 * updatePagination redraws the grid and turns load-more on or off. refreshStoreType reloads when
 * AppUtils.platformCode no longer matches storeType.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zennelia.caseonly.model.StoreItem;
import com.zennelia.parser.CaseParser;
import com.zennelia.request.StoreApi;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BasePullUpLin;
import com.zennelia.util.FileCache;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.util.OnLoadMoreListener;
import com.zennelia.util.OnRefreshListener;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.List;

public class StoreListStoreNewActivity extends Activity implements OnLoadMoreListener, OnRefreshListener {

    private Activity rootActivity;
    private GridView gridView;
    /**
     * Current page. onRefresh resets it to 1, and onLoadMore bumps it before each request.
     */
    private int pageIndex = 1;
    private BasePullUpLin refreshLayout;
    private StoreNewAdapter adapter;
    List<StoreItem> storeList;
    Dialog loadingDialog;//加载框
    Handler cacheHandler = new StoreNewCacheHandler(this);
    Handler itemHandler = new StoreNewItemHandler(this);
    public static StoreListStoreNewActivity instance = null;
    /**
     * Store type sent with each page request, kept in step with AppUtils.platformCode by
     * refreshStoreType.
     */
    String storeType = "6";
    String totalCount = "";

    public void initAdapter() {
        adapter = new StoreNewAdapter(this, this);
        gridView.setAdapter(adapter);//对GridView设置适配器
    }

    public void onItemClick(int position) {
        // Shown first so it is up in both branches; the direct request also receives it.
        loadingDialog =  new LoadingDialogHelper().showLoadingDialog(rootActivity);
        // A non-empty AppUtils.userId sends the click to a worker thread. Otherwise the store
        // info is requested directly, with 0 as the last argument.
        if (!TextUtils.isEmpty(AppUtils.userId)) {
            new Thread(new StoreNewItemTask(this, position)).start();
        } else {
            new StoreApi().loadStoreInfo(this, loadingDialog,storeList.get(position).designId,storeList.get(position).defaultSkuId
                    ,storeList.get(position).nickname, storeList.get(position).headUrl,storeList.get(position).userId,0);
        }
    }
    @Override
    public void onRefresh(BasePullUpLin refreshLayout) {
        pageIndex = 1;
        // Refresh passes true, true; load-more passes true, false; the cached start in onCreate
        // passes false, false.
        new StoreApi().loadPageWithRefresh(this, pageIndex, storeType, true, true);
    }
    @Override
    public void onLoadMore(BasePullUpLin refreshLayout) {
        // Load the next page only while the rounded totalCount exceeds pageIndex. Otherwise the
        // pull just ends.
        if (Math.round(new AppUtils().parseFloatSafe(totalCount)) > pageIndex) {
            pageIndex = pageIndex + 1;
            // The page is advanced before the request, so a later updatePagination compares
            // against the new index.
            new StoreApi().loadPageWithRefresh(this, pageIndex, storeType, true, false);
        } else {
            stopRefresh();
        }
    }

    public void updatePagination(String total) {//停止刷新
        adapter.notifyDataSetChanged();
        stopRefresh();
        // Example: pageIndex 4 with total "4" turns load-more off, while total "5" keeps it on.
        if(pageIndex >= Math.round(new AppUtils().parseFloatSafe(total))){
            refreshLayout.setEnablePullLoadMoreDataStatus(false);
        }else{
            refreshLayout.setEnablePullLoadMoreDataStatus(true);
        }
    }

    public void stopRefresh() {
        refreshLayout.onHeaderRefreshComplete();
        refreshLayout.onFooterRefreshComplete();
    }


    /**
     * hasRefresh true empties storeList before adding, so the first page replaces the old rows
     * instead of extending them; false appends. total is the last added item's pageCount, or "0"
     * when newList is empty.
     */
    public void appendStores(List newList, boolean hasRefresh) {
        String total = "0";
        if (hasRefresh == false) {
            for (int i = 0; i < newList.size(); i++) {

                StoreItem one = (StoreItem) newList.get(i);
                total = one.pageCount;
                 storeList.add(one);
            }
            updatePagination(total);
        } else {
            storeList.clear();
            for (int i = 0; i < newList.size(); i++) {
                StoreItem one = (StoreItem) newList.get(i);
                total = one.pageCount;
                storeList.add(one);
            }
            updatePagination(total);

        }
    }


    //加载显示数据
    public void loadStores() {
        new Thread(new StoreNewRefreshTask(this)).start();// 加载数据线程
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storedesign);
        Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        TextView line = (TextView) findViewById(R.id.top_bar_line);
        topbar.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        instance = this;
        pageIndex=1;
        refreshLayout = (BasePullUpLin) findViewById(R.id.refresh_lin);
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
        BasePullUpLin.newListMode = true;
        rootActivity = this;
        // 找到最顶层的父Activity
        while(rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }
        gridView = (GridView) findViewById(R.id.storedesign_gridview);
        new ImageLoaderHelper().initImageLoader(this);
        String cacheStoresJson = new FileCache().readCacheFile(this, this.getString(R.string.CACHE_STORENEW));
        if (TextUtils.isEmpty(cacheStoresJson)) {
            loadingDialog = new LoadingDialogHelper().showLoadingDialog(rootActivity);
            loadStores();
        } else {
            // With a cache, the grid shows the stored rows at once while page 1 is requested with
            // both flags false.
            new StoreApi().loadPageWithRefresh(this, 1, storeType,false, false);
            // storeList must be set before initAdapter, which builds the adapter for this screen.
            storeList = new CaseParser().parseDesignList(cacheStoresJson, true);//从缓存里面读数据
            initAdapter();
        }
    }

    public void refreshStoreType() {
        // Nothing happens when the type already matches, so only a changed platform code triggers
        // a reload.
        if(!storeType.equals(AppUtils.platformCode))
        {
            storeType = AppUtils.platformCode;//不等于最新
            loadingDialog = new LoadingDialogHelper().showLoadingDialog(rootActivity);
            loadStores();
        }
    }
}
