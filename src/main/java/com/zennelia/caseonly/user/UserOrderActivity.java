/*
 * Lists the user's orders with pull-to-refresh and load-more. initList shows the orders parsed
 * from the order cache file and hooks this activity into BasePullUpLin. onRefresh asks
 * OrderManager for page 1 to replace the list, and onLoadMore asks for pageIndex to append.
 * onDataLoaded merges a page, advances pageIndex and turns load-more off once the list reaches the
 * total count carried by the items. openOrderInfo opens UserOrderInfoActivity for one order.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.zennelia.caseonly.model.OrderDetail;
import com.zennelia.parser.OrderParser;
import com.zennelia.request.OrderManager;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BasePullUpLin;
import com.zennelia.util.FileCache;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.util.OnLoadMoreListener;
import com.zennelia.util.OnRefreshListener;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class UserOrderActivity extends Activity implements OnLoadMoreListener,OnRefreshListener{
	private ListView listView;
	private BasePullUpLin refreshLayout;
	public OrderAdapter adapter;
	
	List orders = new ArrayList();
	/**
	 * Passes USERID and the order at position inside the OrderInfo bundle; position must be a
	 * valid index into the orders list.
	 */
	void openOrderInfo(int position){
		Intent intent = new Intent(UserOrderActivity.this,UserOrderInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("USERID", userId);
		bundle.putSerializable("OrderInfoObj", (Serializable) orders.get(position));
		intent.putExtra("OrderInfo", bundle);
		startActivity(intent);
	}
	String userId = "";
	
	String statusComplete = "5";
	String statusClosed = "7";
	String statusConfirmed = "3", statusPaid = "2", statusShipped = "4";
	
	private void initList() {
		new ImageLoaderHelper().initImageLoader(this);
		
		userId = getIntent().getStringExtra("USERID");
		
		String cacheStr = new FileCache().readCacheFile(this,
				getString(R.string.CACHE_USERORDER));
		orders = new OrderParser().parseOrders(
				cacheStr);
		
		pageIndex = 1;
		listView = (ListView) findViewById(R.id.userorder_listview);
		adapter = new OrderAdapter(this,this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
						
		refreshLayout = (BasePullUpLin) findViewById(R.id.refresh_lin);
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		// Runs after the cached list is loaded, so it can judge whether more pages exist.
		updatePullStatus();
	}

	private void initTopbar() {
		Topbar topBar = (Topbar) findViewById(R.id.top_bar);
		topBar.setOnLeftClickListener(new OrderCloseClickListener(this));
	}
	
	/**
	 * Replaces orders with a freshly parsed copy of the cache and redraws.
	 */
	public void reloadOrders(){
		String cacheStr = new FileCache().readCacheFile(this,
				getString(R.string.CACHE_USERORDER));
		orders = new OrderParser().parseOrders(
				cacheStr);
		
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh(BasePullUpLin parent) {
		// updatePullStatus below sees the list as it stands when the request is made.
		pageIndex = 1;
		new OrderManager().loadOrders(this, userId, pageIndex, true);
		updatePullStatus();
	}
	
	
	/**
	 * total comes from the last item's totalCount and stays "0" for an empty page. Appending 10
	 * items to 10 moves pageIndex from 2 to 3. An empty page leaves pageIndex unchanged and, with
	 * total "0", turns load-more off. A clean load clears the list and always advances pageIndex,
	 * so a refresh starting from 1 leaves it at 2.
	 */
	public void onDataLoaded(List data,boolean isClean){
		String total = "0";
		int lastCount = orders.size();
		
		if(!isClean){
			for(int i = 0; i < data.size(); i++){
				OrderDetail orderInfo = (OrderDetail) data.get(i);
				total = orderInfo.totalCount;
				orders.add(orderInfo);
			}
 			if(orders.size() > lastCount){
				pageIndex++;
			}
		}else{
			this.orders.clear();
			for(int i = 0; i < data.size(); i++){
				OrderDetail orderInfo = (OrderDetail) data.get(i);
				total = orderInfo.totalCount;
				orders.add(orderInfo);
			}
			pageIndex++;
		}
 	    
		adapter.notifyDataSetChanged();
		refreshLayout.onHeaderRefreshComplete();
		refreshLayout.onFooterRefreshComplete();
		
		Log.e("GGGGGGG" ,orders.size() + " "+total);
		
		// With 20 orders, a total of "20" turns load-more off, while "35" keeps it on.
		if(orders.size() >= Math.round(new AppUtils().parseFloatSafe(total))){
			refreshLayout.setEnablePullLoadMoreDataStatus(false);
		}else{
			refreshLayout.setEnablePullLoadMoreDataStatus(true);
		}
	}
	
	public void finishRefresh(){
		refreshLayout.onHeaderRefreshComplete();
		refreshLayout.onFooterRefreshComplete();
	}

	@Override
	public void onLoadMore(BasePullUpLin parent) {
		new OrderManager().loadOrders(this, userId, pageIndex, false);
	}

	/**
	 * Uses the first order's totalCount. If everything is loaded, load-more is turned off;
	 * otherwise the cache counts as page 1 and the next request is page 2. An empty list changes
	 * nothing.
	 */
	public void updatePullStatus() {
		if (orders.size() > 0) {
			OrderDetail orderInfo = (OrderDetail) orders.get(0);
			if(orders.size() >= Math.round(new AppUtils().parseFloatSafe(orderInfo.totalCount))){
				refreshLayout.setEnablePullLoadMoreDataStatus(false);
			} else {
				pageIndex = 2;
			}
		}
	}

	/**
	 * The next page number to request, starting from 1.
	 */
	private int pageIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userorder);
		BasePullUpLin.pullUpEnabled = true;
		initList();
		initTopbar();
	}
}
