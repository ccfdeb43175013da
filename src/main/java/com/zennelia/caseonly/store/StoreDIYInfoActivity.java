/*
 * Shows one DIY design passed in under "DesignOneInfos" and lets the user buy it or go on to the
 * cart. Only the first design in the list drives the images, the cart item and the user id.
 * addToCar turns that design into a single cart item and opens checkout, or the address editor
 * when AppUtils.currentAddressInfo is null. goToCarInfo instead loads the user's cart in the
 * background through CartRequester, with an intent aimed at StoreCarInfoActivity. A banner
 * indicator auto-scrolls by posting scrollRunnable on handler, and the posts are removed in
 * stopAutoScroll and onDestroy.
 */
package com.zennelia.caseonly.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.diy.CaseonlyMain;
import com.zennelia.caseonly.diy.DIYChoiseCaseActivity;
import com.zennelia.caseonly.diy.DIYChoiseCaseInfoActivity;
import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.caseonly.model.DesignOneInfo;
import com.zennelia.caseonly.user.UserAddressListEditActivity;
import com.zennelia.request.CartRequester;
import com.zennelia.util.AppUtils;
import com.zennelia.util.BaseGallery;
import com.zennelia.util.GalleryAdapter;
import com.zennelia.util.LoadingDialogHelper;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreDIYInfoActivity extends Activity {
    LinearLayout bannerLayout;
    BaseGallery gallery;
    GalleryAdapter galleryAdapter;
    TextView caseLabelView;
    TextView caseView;

    TextView editView;
    TextView againView;
    TextView priceView;
    TextView titleView;
    TextView nameLabelView;
    LinearLayout checkInfoLayout;
    LinearLayout myWorkLayout;
    int bannerCount = 0;
    /**
     * Built with no Looper argument, so it posts to the thread that creates the activity.
     */
    public Handler handler = new Handler();
    public boolean scrolling = false;

    public Runnable scrollRunnable = new StoreDIYInfoAutoScrollTask(this);

    /**
     * Index of the indicator that is currently highlighted. It only changes when switchBanner
     * finds both views.
     */
    private int bannerIndex = 0;

    List designOneInfos = new ArrayList();
    int tag = 0;

    int designCount = 0;
    List imageList = new ArrayList();

    String price = "";
    String color = "";
    String size = "";
    String sku = "";
    int position = 0;

    private List carItems = new ArrayList();
    /**
     * Kept as a field after goToCarInfo builds it. It carries "USERID" for the cart screen.
     */
    Intent carIntent = null;
    Dialog progressDialog = null;

    /**
     * Passed to CartRequester along with the loading dialog and carIntent.
     */
    public Handler callbackHandler = new StoreDIYInfoHandler(this);

    private TextView buyView, intoCarView;
    public HashMap selectedMap;

    /**
     * Highlights the banner indicator at the given index.
     */
    @SuppressWarnings("deprecation")
    void switchBanner(int index) {
        View oldBanner = bannerLayout.getChildAt(bannerIndex);
        View newBanner = bannerLayout.getChildAt(index);
        // An index with no child view leaves both the indicators and bannerIndex unchanged. Both
        // children are cast to ImageView.
        if ((oldBanner != null) && (newBanner != null)) {
            ImageView oldImage = (ImageView) oldBanner;
            ImageView newImage = (ImageView) newBanner;
            oldImage.setBackgroundResource(R.drawable.banner_off);
            newImage.setBackgroundResource(R.drawable.banner_on);
            bannerIndex = index;
        }
    }


    private void bindClicks() {
        buyView.setOnClickListener(new StoreDIYInfoBuyListener(this));
        intoCarView.setOnClickListener(new StoreDIYInfoIntoCarListener(this));

    }

    private void initTopbar() {
        Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setOnLeftClickListener(new StoreDIYInfoBackListener(this));
    }

    public void startAutoScroll() {
        // Clears the flag before posting, so the task starts from a non-scrolling state. The post
        // runs at once, not after a delay.
        scrolling = false;
        handler.post(scrollRunnable);
    }


    public void goToCarInfo(Dialog dialog) {
        // Does nothing when no design was passed. The dialog, carIntent (carrying the first
        // design's userId as "USERID") and callbackHandler go to CartRequester.
        if (designOneInfos.size() > 0) {
            // A null dialog is allowed. The caller's dialog is closed before the loading dialog
            // appears.
            if (dialog != null) {
                dialog.dismiss();
            }
            DesignOneInfo item = (DesignOneInfo) designOneInfos.get(0);
            progressDialog = new LoadingDialogHelper().showLoadingDialog(StoreDIYInfoActivity.this);
            carIntent = new Intent(StoreDIYInfoActivity.this, StoreCarInfoActivity.class);
            carIntent.putExtra("USERID", item.userId);
            new CartRequester().runInBackground(StoreDIYInfoActivity.this, item.userId, progressDialog, carIntent, callbackHandler);
        }
    }

    public void buildCarItem(DesignOneInfo item) {
        // Cleared first, so carItems always holds exactly one entry after this call.
        carItems.clear();
        CarInfo carInfo = new CarInfo();
        carInfo.remark = "";
        carInfo.colorName = item.colorName;
        carInfo.colorId = item.color;
        // A cartId of "-1" marks an item built here rather than read from the server cart.
        carInfo.cartId = "-1";
        // The design's price goes into extraPrice while price stays "0". With the cart formula
        // (price + extraPrice) * count, a design price of "59" and a count of "1" gives 59.
        carInfo.price = "0";
        carInfo.worksId = item.worksId;
        carInfo.skuId = item.skuId;
        carInfo.orderId = item.orderId;
        carInfo.extraPrice = item.price;
        carInfo.imageUrls = item.imageList;
        carInfo.count = "1";
        carInfo.coupon = "0";
        carInfo.type = "1";
        carInfo.title = item.title;
        carInfo.userId = item.userId;
        carInfo.styleName = item.styleName;
        carInfo.goodsId = item.goodsId;
        carInfo.designPath = item.designPath;

        carItems.add(carInfo);

    }

    public void stopAutoScroll() {
        // Removes only posts still waiting. A run already in progress still finishes.
        if ((scrollRunnable != null) && (handler != null)) {
            handler.removeCallbacks(scrollRunnable);
        }
    }

    public void addToCar() {
        Intent intent = new Intent();
        // Does nothing when no design was passed.
        if (designOneInfos.size() > 0) {
            DesignOneInfo item = (DesignOneInfo) designOneInfos.get(0);
            intent.putExtra("userId", item.userId);
            buildCarItem(item);
            if (AppUtils.currentAddressInfo != null) {
                // Sends NowBuy -1, while the cart screen's goToBuy sends 0 for the same checkout
                // screen.
                intent.putExtra("NowBuy", -1);
                intent.putExtra("CarListInfos", (Serializable) carItems);
                intent.setClass(StoreDIYInfoActivity.this, StoreDIYInfoIntoActivity.class);
                startActivity(intent);
            } else {
                intent.setClass(StoreDIYInfoActivity.this, UserAddressListEditActivity.class);
                intent.putExtra("ADD", -1);
                intent.putExtra("FINISH", 0);
                startActivity(intent);
            }
        }

    }

    public void finishAll() {
        // Each design-flow screen is finished only if its static instance is set. The main screen
        // then switches to the store tab before this one closes.
        if (DesignActivity.instance != null)
            DesignActivity.instance.finish();
        if (DIYChoiseCaseInfoActivity.instance != null)
            DIYChoiseCaseInfoActivity.instance.finish();
        if (DIYChoiseCaseActivity.instance != null)
            DIYChoiseCaseActivity.instance.finish();

        if (CaseonlyMain.instance != null) {
            CaseonlyMain.instance.selectStoreTab();
        }

        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.storediynextbuy);
        Intent i = this.getIntent();
        tag = i.getIntExtra("TAG", 0);
        // The "DesignOneInfos" extra must be present, because size() is called on it directly on
        // the next lines.
        designOneInfos = (ArrayList) i.getSerializableExtra("DesignOneInfos");
        position = i.getIntExtra("position", 0);
        designCount = designOneInfos.size();
        if (designCount > 0) {
            // The images come only from the first design.
            imageList = ((DesignOneInfo) designOneInfos.get(0)).imageList;
        }
        selectedMap = new HashMap();

        ListView listView = (ListView) findViewById(R.id.storediy_listview);
        listView.setAdapter(new StoreDIYInfoPagerAdapter(this, this));

        buyView = (TextView) findViewById(R.id.storediy_buy);
        intoCarView = (TextView) findViewById(R.id.storediy_intocar);

        this.initTopbar();
        this.bindClicks();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending banner posts so the task cannot run against a destroyed activity.
        if ((scrollRunnable != null) && (handler != null)) {
            handler.removeCallbacks(scrollRunnable);
        }
        ShareSDK.stopSDK();
    }

}
