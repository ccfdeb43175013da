/*
 * Attaches a DistributionAdapter that is given this activity, points distributionList at the
 * cached freight configs when there are any, and makes the top bar's left button a
 * FinishClickListener.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.zennelia.util.AppUtils;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen fed from AppUtils.cachedFreightConfigs when that is non-null.
 */
public class StoreDistributionActivity extends Activity {
    private ListView listView;
    /**
     * Stays an empty list when AppUtils.cachedFreightConfigs is null.
     */
    List distributionList = new ArrayList();

    private void initTopbar() {
        Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setOnLeftClickListener(new FinishClickListener(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.distributionlistview);

        listView = (ListView) findViewById(R.id.distribution_listview);

        // The adapter is built before distributionList is reassigned below.
        listView.setAdapter(new DistributionAdapter(StoreDistributionActivity.this, StoreDistributionActivity.this));

        if (AppUtils.cachedFreightConfigs != null) {
            // distributionList refers to the same list object as AppUtils.cachedFreightConfigs, not a copy.
            distributionList = AppUtils.cachedFreightConfigs;
        }

        this.initTopbar();

    }
}
