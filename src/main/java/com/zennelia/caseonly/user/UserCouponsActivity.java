/*
 * Coupon list screen. The coupon list comes from the CouponsInfos extra, and the screen shows
 * either the empty layout or the list. It also binds two buttons that open other coupon screens.
 * coupons must be set before refreshView runs, because refreshView decides visibility from its
 * size.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;

public class UserCouponsActivity extends Activity {
	private LinearLayout emptyLayout;
	private LinearLayout nonEmptyLayout;
    private ListView listView;
    ArrayList coupons;
    private TextView getCouponsButton;
    String userId = "";
    int tag = 0;
    private TextView emptyGetButton;

    /**
     * Also re-reads USERID from the launching intent on each call, so userId is only set once this
     * has run.
     */
    private void refreshView() {
		if (coupons.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			nonEmptyLayout.setVisibility(View.VISIBLE);
		}else {
			emptyLayout.setVisibility(View.VISIBLE);
			nonEmptyLayout.setVisibility(View.GONE);
		}
		userId = getIntent().getStringExtra("USERID");
		getCouponsButton.setOnClickListener(new CouponsClickListener(this));
		emptyGetButton.setOnClickListener(new CouponsInfoClickListener(this));
    }

    private void setupTopbar() {
        final Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setOnLeftClickListener(new CouponsBackListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercoupons);
        coupons = (ArrayList) getIntent().getSerializableExtra("CouponsInfos");
        tag = getIntent().getIntExtra("TAG", 0);

        listView = (ListView) findViewById(R.id.coupons_listview);
        getCouponsButton = (TextView) findViewById(R.id.coupons_get_click);
        emptyLayout = (LinearLayout) findViewById(R.id.coupons_empty_lin);
        nonEmptyLayout = (LinearLayout) findViewById(R.id.coupons_unempty_lin);
        emptyGetButton = (TextView) findViewById(R.id.coupons_empty_get_click);

        // The adapter gets the activity itself rather than a list.
        CouponsAdapter adapter = new CouponsAdapter(this, this);
        listView.setAdapter(adapter);
        // Runs after the adapter is attached and after coupons was read above.
        refreshView();
        setupTopbar();
    }
}
