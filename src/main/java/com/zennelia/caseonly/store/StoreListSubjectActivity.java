/*
 * Shows the store subject list from a cached file when one exists. Otherwise it shows a loading
 * dialog while StoreSubjectLoadTask runs on a worker thread. With a cache, the list is built at
 * once from parseCaseList, and StoreApi.loadHome is called with this screen and null.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import com.zennelia.parser.CaseParser;
import com.zennelia.request.StoreApi;
import com.zennelia.util.FileCache;
import com.zennelia.util.LoadingDialogHelper;
import com.dradera.zhenggesha.R;

import java.util.List;

public class StoreListSubjectActivity extends Activity {

    private ListView listView;
    private String subjectCache;
    List<com.zennelia.caseonly.model.StoreItem> subjects;
    private StoreSubjectAdapter adapter;
    Dialog loadingDialog;
    Activity rootActivity;
    Handler cacheHandler = new StoreSubjectCacheHandler(this);

    public void initAdapter() {
        adapter = new StoreSubjectAdapter(this, this);
        listView.setAdapter(adapter);//对ListView设置适配器
    }

    public void loadSubjects() {
        // Starts the loader off the main thread. The dialog shown before it is held in
        // loadingDialog.
        new Thread(new StoreSubjectLoadTask(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storelist_subject);

        listView = (ListView) findViewById(R.id.storelist_subject_listview);
        // subjectCache receives the cached file text, which is parsed below as the subject list.
        subjectCache = new FileCache().readCacheFile(this, this.getString(R.string.CACHE_STORESUBJRCT));
        rootActivity = this;
        // 找到最顶层的父Activity
        while(rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }
        // The dialog needs rootActivity, so the parent walk above must run first.
        if (TextUtils.isEmpty(subjectCache)) {
            loadingDialog = new LoadingDialogHelper().showLoadingDialog(rootActivity);
            loadSubjects();
        } else {
            new StoreApi().loadHome(this, null);
            // subjects is set before initAdapter so the adapter is built over the parsed list.
            subjects = new CaseParser().parseCaseList(subjectCache);
            initAdapter();
        }
    }
}
