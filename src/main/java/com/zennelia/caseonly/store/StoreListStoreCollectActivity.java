/*
 * Shows the collected-stores grid in pages, with pull-to-refresh and pull-to-load-more. On create,
 * an empty cache file leads to a loading dialog while StoreCollectRefreshTask runs on a worker
 * thread. Otherwise the grid is built from cached JSON and StoreApi is asked for page 1. Server
 * pages come back through appendStores, which fills storeList and calls updatePagination to redraw
 * the grid and decide whether more pages may be pulled. pageIndex and storeType are shared by
 * every request, and refreshStoreType reloads when the platform code changes.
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

public class StoreListStoreCollectActivity extends Activity implements OnLoadMoreListener, OnRefreshListener {

    private Activity rootActivity;
    private GridView gridView;
    /**
     * Last page requested. It is reset to 1 on refresh and advanced by one on each load-more.
     */
    private int pageIndex = 1;
    private BasePullUpLin refreshLayout;
    private StoreCollectAdapter adapter;
    List<StoreItem> storeList;
    Dialog loadingDialog;//加载框
    Handler cacheHandler = new StoreCollectCacheHandler(this);
    Handler itemHandler = new StoreCollectItemHandler(this);
    public static StoreListStoreCollectActivity instance = null;
    String totalCount = "";
    /**
     * Type sent with every page request. refreshStoreType replaces it with AppUtils.platformCode.
     */
    String storeType = "6";

    public void initAdapter() {
        adapter = new StoreCollectAdapter(this, this);
        gridView.setAdapter(adapter);//对GridView设置适配器
    }

    public void onItemClick(int position) {
        // The dialog is shown before either branch runs, and in the direct branch it is passed to
        // loadStoreInfo.
        loadingDialog =  new LoadingDialogHelper().showLoadingDialog(rootActivity);
        // When AppUtils.userId is non-empty the click runs on a worker thread. Otherwise the
        // store info is requested at once, with 0 as the last argument.
        if (!TextUtils.isEmpty(AppUtils.userId)) {
            new Thread(new StoreCollectItemTask(this, position)).start();
        } else {
            new StoreApi().loadStoreInfo(this, loadingDialog,storeList.get(position).designId,storeList.get(position).defaultSkuId
                    ,storeList.get(position).nickname, storeList.get(position).headUrl,storeList.get(position).userId,0);
        }
    }
    @Override
    public void onRefresh(BasePullUpLin refreshLayout) {
        // Refresh always starts over at page 1. The last two flags are true, true here, against
        // true, false for load-more.
        pageIndex = 1;
        new StoreApi().loadCollectionPageWithRefresh(this, pageIndex, storeType,true, true);
    }

    @Override
    public void onLoadMore(BasePullUpLin refreshLayout) {
        // The next page is loaded only while the rounded totalCount is above pageIndex. Otherwise
        // the pull just ends.
        if (Math.round(new AppUtils().parseFloatSafe(totalCount)) > pageIndex) {
            pageIndex = pageIndex + 1;
            new StoreApi().loadCollectionPageWithRefresh(this, pageIndex, storeType, true, false);
        } else {
            stopRefresh();
        }
    }

    public void stopRefresh() {
        refreshLayout.onHeaderRefreshComplete();
        refreshLayout.onFooterRefreshComplete();
    }
    public void updatePagination(String total) {//停止刷新
        adapter.notifyDataSetChanged();
        stopRefresh();
        // Example: with pageIndex 2, a total of "3" leaves load-more on; once pageIndex reaches 3
        // it is switched off.
        if(pageIndex >= Math.round(new AppUtils().parseFloatSafe(total))){
            refreshLayout.setEnablePullLoadMoreDataStatus(false);
        }else{
            refreshLayout.setEnablePullLoadMoreDataStatus(true);
        }
    }

    /**
     * total ends as the pageCount of the last item added, or "0" when newList is empty. hasRefresh
     * true clears storeList first so page 1 replaces the old rows; false appends to them.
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
        new Thread(new StoreCollectRefreshTask(this)).start();// 加载数据线程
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
        BasePullUpLin.collectListMode = true;
        gridView = (GridView) findViewById(R.id.storedesign_gridview);
        new ImageLoaderHelper().initImageLoader(this);
        String cacheStoresJson = new FileCache().readCacheFile(this, this.getString(R.string.CACHE_STORECOLLECT));
        rootActivity = this;
        // 找到最顶层的父Activity
        while(rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }
        // An empty cache string falls back to a full load behind a dialog. Otherwise the cached
        // rows show at once while page 1 is fetched with both flags false.
        if (TextUtils.isEmpty(cacheStoresJson)) {
            loadingDialog = new LoadingDialogHelper().showLoadingDialog(rootActivity);
            loadStores();
        } else {
            new StoreApi().loadCollectionPageWithRefresh(this, 1, storeType,false, false);
            // storeList is filled before initAdapter so the adapter starts with the cached rows.
            storeList = new CaseParser().parseDesignList(cacheStoresJson, true);//从缓存里面读数据
            initAdapter();
        }
    }

    public void refreshStoreType() {
        // Reloads only when the platform code differs from the stored type, so repeated calls with
        // the same code do nothing.
        if(!storeType.equals(AppUtils.platformCode))
        {
            storeType = AppUtils.platformCode;//不等于最新
            loadingDialog = new LoadingDialogHelper().showLoadingDialog(rootActivity);
            loadStores();
        }
    }
}
