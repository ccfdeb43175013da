/*
 * Shows one subject's stores in a grid, using a list passed in the launching intent, with no
 * paging. The top bar shows the subject name, and its left button closes the screen through
 * StoreSubjectIntoCloseListener. A tap shows a loading dialog. It then either runs
 * StoreSubjectIntoItemTask on a worker thread or asks StoreApi directly for store info.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.GridView;

import com.zennelia.caseonly.model.StoreItem;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BasePullUpLin;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.util.OnLoadMoreListener;
import com.zennelia.util.OnRefreshListener;
import com.zennelia.request.StoreApi;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class StoreListSubjectIntoActivity extends Activity implements OnLoadMoreListener, OnRefreshListener {

    private Activity rootActivity;
    private GridView gridView;
    private BasePullUpLin refreshLayout;
    private StoreSubjectIntoAdapter adapter;
    List<StoreItem> subjects;
    Dialog loadingDialog;
    Handler itemHandler = new StoreSubjectIntoItemHandler(this);
    private String subjectId;
    private String subjectName;

    public void onItemClick(int position) {
        loadingDialog =  new LoadingDialogHelper().showLoadingDialog(rootActivity);
        // With AppUtils.userId set, a worker task handles the click. Otherwise the store info
        // is requested directly, passing 0 last.
        if (!TextUtils.isEmpty(AppUtils.userId)) {
            new Thread(new StoreSubjectIntoItemTask(this, position)).start();
        } else {
            // position must index subjects. That entry supplies the design, SKU and owner fields.
            new StoreApi().loadStoreInfo(this, loadingDialog,subjects.get(position).designId,subjects.get(position).defaultSkuId
                    ,subjects.get(position).nickname, subjects.get(position).headUrl,subjects.get(position).userId,0);
        }
    }

    @Override
    public void onRefresh(BasePullUpLin refreshLayout) {
    }

    @Override
    public void onLoadMore(BasePullUpLin refreshLayout) {
    }

    private Topbar topbar;
    private void initTopbar() {
        topbar = (Topbar) findViewById(R.id.top_bar);
        // Needs subjectName, so initTopbar is called only after the intent extras are read.
        topbar.setTitle(subjectName);
        topbar.setOnLeftClickListener(new StoreSubjectIntoCloseListener(this));
    }

    public void initAdapter() {
        adapter = new StoreSubjectIntoAdapter(this, this);
        gridView.setAdapter(adapter);//对GridView设置适配器
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storedesign);

        rootActivity = this;
        // 找到最顶层的父Activity
        while(rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }

        // The "storeSubjectInto" extra must be present; without it subjects is null.
        subjects = (ArrayList) getIntent().getSerializableExtra("storeSubjectInto");
        subjectId = getIntent().getStringExtra("subjectId");
        subjectName = getIntent().getStringExtra("name");

        refreshLayout = (BasePullUpLin) findViewById(R.id.refresh_lin);
        BasePullUpLin.subjectListMode = true;
        gridView = (GridView) findViewById(R.id.storedesign_gridview);
        new ImageLoaderHelper().initImageLoader(this);

        // Both pull directions are disabled here, which matches the empty onRefresh and
        // onLoadMore.
        refreshLayout.setEnablePullLoadMoreDataStatus(false);

        refreshLayout.setEnablePullTorefresh(false);
        initTopbar();
        // initAdapter runs last, after subjects is read and gridView is found.
        initAdapter();
    }
}
