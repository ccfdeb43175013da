/*
 * Shows the shopping cart passed in under "CarListInfos" and works out the number of selected
 * items and their price. onCreate finds the views, fills colour names, titles and quantities from
 * the AppUtils caches, then builds the list with every row selected. checkedList and counts run
 * parallel to carInfos by index, and the adapter keeps its own checked and quantity lists too.
 * removeItem removes the same index from all of them so they stay in step. The public methods let
 * other classes change the selection and quantities and then recompute the totals shown in
 * balanceView and allMoneyView.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.caseonly.model.OrderInfo;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.util.AppUtils;
import com.zennelia.util.CartListAdapter;
import com.zennelia.widget.SwipeListView;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreCarInfoActivity extends Activity {
    /**
     * Set in onCreate to the most recently created cart screen, so other classes can reach it
     * without a reference.
     */
    public static StoreCarInfoActivity instance = null;

    private SwipeListView swipeListView;
    private LinearLayout checkAllLayout;
    private TextView balanceView, allMoneyView;
    private LinearLayout emptyLayout, unemptyLayout;
    private TextView emptyGetClickView;

    CartListAdapter adapter;

    List<CarInfo> carInfos = new ArrayList();
    List carListInfos = new ArrayList();
    ImageView checkAllView;
    /**
     * Starts true, and setupViews sets it to true again, so every row starts out selected.
     */
    boolean checkAll = true;
    /**
     * One Boolean per cart row, by index. initChecked swaps in a new list object, while
     * setCheckedList refills the existing one in place.
     */
    List<Boolean> checkedList = new ArrayList<Boolean>();
    /**
     * Quantity strings, one per cart row by index, filled by refreshCounts and replaced by
     * setCounts.
     */
    List<String> counts = new ArrayList<String>();

    String userId;

    private void setupViews() {
        // The adapter gets the same carInfos list object, so removals in removeItem are seen by
        // both.
        adapter = new CartListAdapter(this, swipeListView.getRightViewWidth(), carInfos, checkAll);
        adapter.setOnItemClickListener(new CarInfoItemClickListener(this));
        swipeListView.setAdapter(adapter);
        checkAll = true;
        // checkAll was set true on the line above, so this branch runs on every setup.
        if (checkAll) {
            checkAllView.setBackgroundResource(R.drawable.checkbutton_sel);
            // The adapter and the activity keep separate checked lists, so both are reset to
            // all-true with one entry per cart row.
            adapter.resetChecked(carInfos.size(), true);
            initChecked(carInfos.size(), true);
        }
        // Every entry is true at this point, so the balance count equals carInfos.size().
        updateBalance(checkedList);
        // Uses getTotalPrice, which ignores selection. Since every row was just selected, this
        // matches what updateTotalPrice would give.
        allMoneyView.setText(this.getString(R.string.allmoney) + " " + this.getString(R.string.RMB) + new AppUtils().formatPrice("" + getTotalPrice()));
        checkAllLayout.setOnClickListener(new StoreCarCheckToggleListener(this));
        balanceView.setOnClickListener(new StoreCarConfirmClickListener(this));
        emptyGetClickView.setOnClickListener(new StoreCarInfoBackListener(this));
    }

    /**
     * Copies colorName and title onto each cart item from the cached lists, matching on
     * colorId and goodsId. If several entries match, the last one wins. Title is looked up
     * only when AppUtils.cachedColors is non-null. counts is appended to, not cleared, so it
     * must be empty on entry.
     */
    private void refreshCounts() {
        if (carInfos != null) {
            for (int i = 0; i < carInfos.size(); i++) {
                if (AppUtils.cachedColors != null) {
                    for (int k = 0; k < AppUtils.cachedColors.size(); k++) {
                        if (carInfos.get(i).colorId.equals(AppUtils.cachedColors.get(k).propertyId)) {
                            CarInfo item = carInfos.get(i);
                            item.colorName = AppUtils.cachedColors.get(k).name;
                            carInfos.set(i, item);
                        }
                    }
                    if (AppUtils.cachedProducts != null) {
                        for (int k = 0; k < AppUtils.cachedProducts.size(); k++) {
                            if (carInfos.get(i).goodsId.equals(((OrderInfo) AppUtils.cachedProducts.get(k)).goodsId)) {
                                CarInfo item = carInfos.get(i);
                                item.title = ((OrderInfo) AppUtils.cachedProducts.get(k)).title;
                                carInfos.set(i, item);
                            }
                        }
                    }
                }
                CarInfo item = carInfos.get(i);
                counts.add(item.count);
            }
            // checkedList is still empty here because setupViews has not run, so this sets the
            // total to 0 and writes only the item count into AppUtils.sessionToken. setupViews
            // then overwrites the total.
            updateTotalPrice(counts);
        }
    }

    private void initTopbar() {
        Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setOnLeftClickListener(new StoreCarInfoCancelListener(this));
    }

    /**
     * Sums (price + extraPrice) * count over every row, whether selected or not. For example,
     * price "10", extraPrice "2" and count "3" add 36. An empty cart returns 0.
     */
    public float getTotalPrice() {
        if (carInfos.size() > 0) {
            float allMoney = 0;
            for (int t = 0; t < carInfos.size(); t++) {
                CarInfo item = carInfos.get(t);
                float count = new AppUtils().parseFloatSafe(item.count);
                float extraPrice = new AppUtils().parseFloatSafe(item.extraPrice);
                float money = new AppUtils().parseFloatSafe(item.price);
                allMoney = allMoney + (money + extraPrice) * count;

            }
            return allMoney;
        }
        return 0;
    }


    // initial the arrays when delete one order
    public void removeItem(int position) {
        // Gets the row view at this child index so its swiped-open state is closed before the data
        // under it goes away.
        View removeView = swipeListView.getChildAt(position);
        swipeListView.closeView(removeView);
        carInfos.remove(position);
        adapter.removeCheckedItem(position);

        // checkedList and counts are only shrunk when they are long enough, but carInfos.remove
        // has no such guard and throws on an index out of range.
        if (position < checkedList.size())
            checkedList.remove(position);
        updateBalance(checkedList);

        if (position < counts.size())
            counts.remove(position);
        adapter.removeQuantityAt(position);
        // Recomputes the money from the shortened counts list. This also refreshes the balance
        // text and AppUtils.sessionToken.
        updateTotalPrice(counts);

        adapter.setUserAction(false);
        adapter.notifyDataSetChanged();
    }

    // initial the list
    public void initChecked(int listSize, boolean checkBoolValue) {
        // Replaces the list object rather than clearing it, so code holding the old list keeps the
        // old values. A listSize of 0 gives an empty list.
        checkedList = new ArrayList();
        for (int d = 0; d < listSize; d++) {
            checkedList.add(checkBoolValue);
        }
    }

    @SuppressWarnings("unchecked")
    public void updateBalance(List checks) {
        int count = 0;
        for (int x = 0; x < checks.size(); x++) {
            boolean val = (Boolean) checks.get(x);
            if (val) {
                count++;
            }
        }
        String str = getResources().getString(R.string.balance);
        String txt = String.format(str, count);
        balanceView.setText(txt);
    }


    /**
     * Changes only the flag and the icon. It does not touch checkedList or the adapter's checked
     * state.
     */
    public void setCheckAll(boolean checked) {
        if (checked) {
            checkAll = true;
            checkAllView.setBackgroundResource(R.drawable.checkbutton_sel);
        } else {
            checkAll = false;
            checkAllView.setBackgroundResource(R.drawable.checkbutton_unsel);
        }
    }

    /**
     * userId goes out under "userId", which StoreDIYInfoIntoActivity reads. With no address
     * chosen, the address editor opens instead, and carListInfos is not sent.
     */
    public void goToBuy() {
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        if (AppUtils.currentAddressInfo != null) {
            intent.putExtra("CarListInfos", (Serializable) carListInfos);
            intent.putExtra("NowBuy", 0);
            intent.setClass(StoreCarInfoActivity.this, StoreDIYInfoIntoActivity.class);
            startActivity(intent);
        } else {
            intent.setClass(StoreCarInfoActivity.this, UserAddressListEditActivity.class);
            intent.putExtra("ADD", -1);
            intent.putExtra("FINISH", 0);
            startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    public void updateTotalPrice(List qlist) {
        float totalMoney = 0;
        float totalCount = 0;

        if (carInfos.size() > 0) {

            for (int t = 0; t < carInfos.size(); t++) {
                CarInfo item = carInfos.get(t);

                // Rows past the end of checkedList are left out of the money total but still add
                // to totalCount.
                if (t < checkedList.size()) {
                    boolean check = checkedList.get(t);
                    if (check) {
                        String q = "0";
                        if (t < qlist.size()) {
                            q = (String) qlist.get(t);
                        }
                        float count = new AppUtils().parseFloatSafe(q);
                        float extraPrice = new AppUtils().parseFloatSafe(item.extraPrice);
                        float money = new AppUtils().parseFloatSafe(item.price);
                        totalMoney = totalMoney + (money + extraPrice) * count;

                    }
                }

                String q = "0";
                if (t < qlist.size()) {
                    q = (String) qlist.get(t);
                }
                totalCount = totalCount + new AppUtils().parseFloatSafe(q);

            }

        }

        // The rounded quantity of all rows, selected or not, is stored as a string. In the example
        // above it becomes "5".
        AppUtils.sessionToken = "" + Math.round(totalCount);
        allMoneyView.setText(this.getString(R.string.allmoney) + " " + this.getString(R.string.RMB) + new AppUtils().formatPrice("" + totalMoney));
        updateBalance(checkedList);

    }


    /**
     * Fills the existing list in place. Each element must be a Boolean, or the cast throws.
     */
    public void setCheckedList(List list) {
        checkedList.clear();
        for (int t = 0; t < list.size(); t++) {
            checkedList.add((Boolean) list.get(t));
        }
    }

    /**
     * Fills the existing counts list in place. Each element must be a String, or the cast throws.
     */
    public void setCounts(List list) {

        counts.clear();
        for (int t = 0; t < list.size(); t++) {
            counts.add((String) list.get(t));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.usercarlist);

        Intent intent = getIntent();

        // A missing "CarListInfos" extra leaves an empty cart rather than null, so the size checks
        // below are safe to call.
        carInfos = (ArrayList) intent.getSerializableExtra("CarListInfos");
        if (carInfos == null) {
            carInfos = new ArrayList();
        }
        userId = intent.getStringExtra("USERID");

        swipeListView = (SwipeListView) findViewById(R.id.storecarinfo_listview);
        checkAllView = (ImageView) findViewById(R.id.storecarinfo_checkall);
        checkAllLayout = (LinearLayout) findViewById(R.id.storecarinfo_checkall_lin);
        balanceView = (TextView) findViewById(R.id.storecarinfo_balance);
        allMoneyView = (TextView) findViewById(R.id.storecarinfo_allmoney);
        emptyLayout = (LinearLayout) findViewById(R.id.carlist_empty_lin);
        unemptyLayout = (LinearLayout) findViewById(R.id.carlist_unempty_lin);
        emptyGetClickView = (TextView) findViewById(R.id.carlist_empty_get_click);

        // Only toggles which layout is shown. The setup below still runs on an empty cart.
        if (carInfos.size() < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            unemptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            unemptyLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the views are found, because it already writes to balanceView and
        // allMoneyView. It also runs before setupViews, which builds the adapter and then selects
        // every row.
        refreshCounts();
        setupViews();
        initTopbar();
    }

}
