/*
 * Shows the order confirmation screen for the cart items passed under "CarListInfos", and starts
 * payment. loadData reads the user id, the buy mode ("NowBuy": 0 from the cart screen, -1 from the
 * design screen in the callers shown here) and the items. It clears the selected coupon and
 * attaches the list adapter and the submit listener. pay lowers the stored item count in
 * AppUtils.sessionToken, then sends a zero-or-less amount to UserOrderPayActivity and a positive
 * one to PaymentManager's pay page. Results from request codes 2, 3 and 4, and every resume,
 * redraw the list.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.caseonly.user.UserOrderPayActivity;
import com.zennelia.request.PaymentManager;
import com.zennelia.util.AppUtils;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class StoreDIYInfoIntoActivity extends Activity {
    /**
     * Set in onCreate to the latest confirmation screen, so other classes can reach it.
     */
    public static StoreDIYInfoIntoActivity instance = null;
    String userId = "";
    int position = 0;
    private TextView buyView;
    private StoreDIYInfoIntoAdapter adapter;
    List carItems = new ArrayList();
    TextView allPriceView;
    float totalPrice = 0;
    /**
     * 0 or -1 as read from "NowBuy", or 0 when the extra is missing.
     */
    public int buyMode = 0;

    @SuppressWarnings("unchecked")
    private void loadData() {
        totalPrice = 0;
        // AppUtils.selectedCoupon is cleared every time this screen loads.
        AppUtils.selectedCoupon = null;
        new ImageLoaderHelper().initImageLoader(this);
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        buyMode = intent.getIntExtra("NowBuy", 0);
        // A missing extra gives an empty list, so the adapter and pay can still call size().
        carItems = (ArrayList) intent.getSerializableExtra("CarListInfos");
        if (carItems == null) {
            carItems = new ArrayList();
        }
        adapter = new StoreDIYInfoIntoAdapter(StoreDIYInfoIntoActivity.this,
                this);
        ListView listView = (ListView) findViewById(R.id.storediyinto_listview);
        listView.setAdapter(adapter);

        allPriceView = (TextView) findViewById(R.id.storediyinto_allprice);
        buyView = (TextView) findViewById(R.id.storediyinto_buy);
        buyView.setOnClickListener(new StoreDIYInfoIntoSubmitListener(this));

    }

    private void initTopbar() {
        Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setOnLeftClickListener(new StoreDIYInfoIntoBackListener(this));
    }

    public void pay(String money, String serial, String userId) {
        float carTotal = 0;
        // Adds up the quantities of every item being ordered.
        for ( int i = 0; i < carItems.size(); i++ ) {
            CarInfo carInfo = (CarInfo) carItems.get(i);
            float count = new AppUtils().parseFloatSafe(carInfo.count);
            carTotal += count;
        }
        // Subtracts only when the stored count covers the order. "5" with 2 items becomes "3",
        // while "1" with 2 items stays "1".
        if ((new AppUtils().parseFloatSafe(AppUtils.sessionToken)) >= carTotal) {
            AppUtils.sessionToken = "" + Math.round((new AppUtils().parseFloatSafe(AppUtils.sessionToken)) - carTotal);
        }
        // Money that parses to 0 or less skips the payment page and opens the order screen
        // directly, with the same tag -99.
        if (new AppUtils().parseFloatSafe(money) <= 0) {
            Intent userOrder = new Intent(
                    StoreDIYInfoIntoActivity.this,
                    UserOrderPayActivity.class);
            userOrder.putExtra("Money", money);
            userOrder.putExtra("Serial", serial);
            userOrder.putExtra("TAG", -99);
            userOrder.putExtra("PrimaryId", userId);
            startActivity(userOrder);
        } else {
            new PaymentManager().openPayPage(StoreDIYInfoIntoActivity.this,
                    money, serial, userId, -99);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
            adapter.notifyDataSetChanged();
        }

        if ((requestCode == 3) && (resultCode == Activity.RESULT_OK)) {
            // For request code 3 with RESULT_OK, data must be non-null, because it is read without
            // a check.
            position = data.getIntExtra("position", 0);
            adapter.notifyDataSetChanged();
        }
        if ((requestCode == 4) && (resultCode == Activity.RESULT_OK)) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        this.setContentView(R.layout.storediynextbuyinto);
        this.initTopbar();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already run loadData, so adapter is set by the time this first runs.
        adapter.notifyDataSetChanged();
    }

}
