/*
 * Shows one order's shipping details. onCreate takes an OrderDetail from the OrderLogisticsInfo
 * entry of the Logistics bundle extra. When that order is present, it fills the carrier name,
 * tracking code and price, and adopts the order's context and time lists. A LogisticsAdapter built
 * on this activity then drives the list view.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zennelia.caseonly.model.OrderDetail;
import com.zennelia.util.AppUtils;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class UserLogisticsActivity extends Activity {
	private TextView nameView, codeView, priceView;
	private ListView listView;
	private OrderDetail logistics;
	/**
	 * Start as empty lists and stay that way when no order is passed.
	 */
	List<String> trackList = new ArrayList<String>();
	List<String> timeList = new ArrayList<String>();

	private void initTopbar() {
		Topbar topBar = (Topbar) findViewById(R.id.top_bar);
		topBar.setOnLeftClickListener(new LogisticsCloseClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userviewlogistics);

		nameView = (TextView) findViewById(R.id.logisticsname);
		codeView = (TextView) findViewById(R.id.logisticscode);
		priceView = (TextView) findViewById(R.id.logisticsprice);
		listView = (ListView) findViewById(R.id.logisticslistview);

		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("Logistics");

		logistics = (OrderDetail) bundle.getSerializable("OrderLogisticsInfo");

		if (logistics != null) {
			nameView.setText(logistics.logisticsName);

			codeView.setText(getString(R.string.logisticscode) + "  "
					+ logistics.logisticsCode);

			// The price line is the postage label, two spaces, the currency label, then the
			// formatted payMoney or whatever defaultPriceIfNull returns for this order.
			priceView.setText(getString(R.string.orderandpostage) + " " + " "
					+ getString(R.string.RMB)
					+ new AppUtils().defaultPriceIfNull(logistics,
							new AppUtils().formatPrice(logistics.payMoney)));

			trackList = logistics.contexts;
			timeList = logistics.times;
		}

		listView.setAdapter(new LogisticsAdapter(this,this));

		initTopbar();
	}

}
