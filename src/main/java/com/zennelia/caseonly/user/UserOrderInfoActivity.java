/*
 * Shows the details of one order, read from a serialized OrderDetail in a bundle passed with the
 * launching intent. A bottom bar with pay and give-up buttons is shown only when the order status
 * is not one of the listed codes. Pay opens the payment page with the order's amount, serial and
 * id. Give-up opens an action sheet, and only its confirm item runs OrderInfoCancelListener.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.OrderDetail;
import com.zennelia.request.PaymentManager;
import com.zennelia.util.AppUtils;
import com.zennelia.widget.ToastActionSheet;
import com.zennelia.widget.ToastActionSheetColor;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

public class UserOrderInfoActivity extends Activity implements OnClickListener {

	private TextView payButton;
	private TextView giveUpButton;
	private RelativeLayout bottomLayout;
	String userId = "";
	/**
	 * Status codes are kept as strings because they are compared with equals against the order's
	 * status text.
	 */
	String statusComplete = "5";
    private String statusClosed = "7";
    String statusConfirmed="3";
    String statusPaid="2";
    String statusShipped="4";
	OrderDetail orderInfo;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.userorderinfo);

		initViews();
		initTopbar();

	}

	private void initViews() {
		payButton = (TextView) findViewById(R.id.userorderinfo_pay);
		giveUpButton = (TextView) findViewById(R.id.userorderinfo_giveup);
		bottomLayout = (RelativeLayout) findViewById(R.id.userorderinfo_bottomRel);
		ListView listview = (ListView) findViewById(R.id.userorderinfo_listview);
		// The launching intent must carry the "OrderInfo" bundle. Without it the next line throws
		// on a null bundle.
		Bundle bundle = getIntent().getBundleExtra("OrderInfo");
		orderInfo = (OrderDetail) bundle.getSerializable("OrderInfoObj");
		userId = bundle.getString("USERID");
		
		// Status "2", "3", "4", "5" or "7" hides the bottom bar. Any other value, such as "1",
		// leaves pay and give-up visible.
		if(new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(statusClosed)||new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(statusComplete)||new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(statusConfirmed)||new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(statusPaid)||new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(statusShipped)){
		
			bottomLayout.setVisibility(View.GONE);
		}else{
			
			bottomLayout.setVisibility(View.VISIBLE);
		}
		

		UserOrderInfoAdapter adapter = new UserOrderInfoAdapter(this, this, orderInfo);
		listview.setAdapter(adapter);

		// Both buttons report to this activity's onClick, which dispatches on the view id.
		payButton.setOnClickListener(this);
		giveUpButton.setOnClickListener(this);
	}

	private void initTopbar() {
		Topbar topbar = (Topbar) findViewById(R.id.top_bar);
		topbar.setOnLeftClickListener(new OrderInfoCloseClickListener(this));

	}
	


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userorderinfo_pay:
			
			 // The payment page opens only when an order was loaded.
			 if(orderInfo!=null){
				 PaymentManager pay=new PaymentManager();
				 pay.openPayPage(this,orderInfo.payMoney , orderInfo.orderSerial,orderInfo.orderId,0);
				 
			 }
			
			break;
		case R.id.userorderinfo_giveup:
			

            if (orderInfo != null) {
                ToastActionSheet actionSheet = new ToastActionSheet(this);
                // The first item, ordercancel in black, gets OrderInfoNoOpListener. The second
                // item, sure in blue with the final flag true, gets OrderInfoCancelListener.
                actionSheet.build()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addItem(getString(R.string.ordercancel), ToastActionSheetColor.Black,
                                new OrderInfoNoOpListener(this), false)
                        .addItem(getString(R.string.sure), ToastActionSheetColor.Blue,
                                new OrderInfoCancelListener(this), true)
                        .show();
            }
			break;
		default:
			break;
		}

	}
}
