package com.zennelia.caseonly.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.OrderInfo2;
import com.zennelia.request.OrderManager;
import com.zennelia.util.AppUtils;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

/**
 * Adapter for a single row that shows one order's full detail card. The row count stays at one
 * however many goods the order holds.
 */
class UserOrderInfoAdapter extends BaseAdapter {

    final UserOrderInfoActivity activity;
    public Context context = null;
    public OrderInfo2 orderInfo = null;

    public UserOrderInfoAdapter(UserOrderInfoActivity activity0, Context context2, OrderInfo2 orderInfo1) {
        this.activity = activity0;
        this.context = context2;
        this.orderInfo = orderInfo1;
    }

    @Override
    public int getCount() {
        // Always one row. The goods are added as child views inside that row's goodsLayout, not as
        // separate list rows.
        return 1;
    }

    /**
     * The item and its id are just the position, because the only data is orderInfo.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int paramInt, View convertView, ViewGroup paramViewGroup) {
        // Views are looked up once when the row is inflated and cached in the holder through
        // setTag, so a reused row skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.userorderinfoitem, null);
            OrderInfoViewHolder localViewHolder = new OrderInfoViewHolder(this);
            localViewHolder.statusText = ((TextView) convertView.findViewById(R.id.userorderinfo_status));
            localViewHolder.moneyText = ((TextView) convertView.findViewById(R.id.userorderinfo_money));
            localViewHolder.freightText = ((TextView) convertView.findViewById(R.id.userorderinfo_freight));
            localViewHolder.nameText = ((TextView) convertView.findViewById(R.id.userorderinfo_name));
            localViewHolder.addressText = ((TextView) convertView.findViewById(R.id.userorderinfo_address));
            localViewHolder.phoneText = ((TextView) convertView.findViewById(R.id.userorderinfo_phone));
            localViewHolder.goodsLayout = ((LinearLayout) convertView.findViewById(R.id.userorderinto_item_lin));
            localViewHolder.goodsTotalText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text2));
            localViewHolder.payPostageText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text4));
            localViewHolder.reductionText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text6));
            localViewHolder.paidTotalText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text8));
            localViewHolder.serialText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text9));
            localViewHolder.postTimeText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text10));
            localViewHolder.logisticsLayout = ((LinearLayout) convertView.findViewById(R.id.userorderinfo_viewlogistics_lin));
            localViewHolder.logisticsText = ((TextView) convertView.findViewById(R.id.userorderinfo_viewlogistics));

            convertView.setTag(localViewHolder);

        }
        // This works for both new and reused rows, because the tag is set whenever a row is
        // inflated.
        OrderInfoViewHolder localViewHolder = (OrderInfoViewHolder) convertView.getTag();
        // orderInfo must be non-null, since orderInfo.status is read before valueOrEmpty receives
        // it. A status equal to statusConfirmed or statusPaid shows the fixed "payed"
        // string instead of OrderManager's text for that status.
        if ((new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.status).equals(this.activity.statusConfirmed))
                || (new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.status).equals(this.activity.statusPaid))) {
            localViewHolder.statusText.setText(this.activity.getString(R.string.payed));
        } else {
            localViewHolder.statusText.setText("" + new AppUtils().valueOrEmpty(this.orderInfo, new OrderManager().orderStatusText(this.orderInfo.status)));
        }
        localViewHolder.moneyText.setText(this.activity.getString(R.string.orderandpostage) + " "
                + this.activity.getString(R.string.RMB)
                + new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.price)));
        localViewHolder.freightText.setText(this.activity.getString(R.string.postage2) + " "
                + this.activity.getString(R.string.RMB)
                + new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.postage)));
        localViewHolder.nameText.setText(this.activity.getString(R.string.username) + " "
                + new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.shipperName));
        localViewHolder.phoneText.setText(new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.phone));
        localViewHolder.addressText.setText(this.activity.getString(R.string.useraddress) + " "
                + new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.address));
        // One goods view is inflated per entry in goodsNames. caseImageIds, caseImageNames, prices
        // and nums are read with the same index i, so each must be at least as long as
        // goodsNames.
        localViewHolder.goodsLayout.removeAllViews();
        for (int i = 0; i < this.orderInfo.goodsNames.size(); i++) {
            View localView1 = LayoutInflater.from(this.context).inflate(R.layout.storediynextbuyinto_item_item, null);
            ImageView localView1Image = (ImageView) localView1.findViewById(R.id.store_item_item_image);
            TextView localTextView1 = (TextView) localView1.findViewById(R.id.store_item_item_text1);
            TextView localTextView2 = (TextView) localView1.findViewById(R.id.store_item_item_text2);
            TextView localTextView3 = (TextView) localView1.findViewById(R.id.store_item_item_text3);
            TextView localTextView4 = (TextView) localView1.findViewById(R.id.store_item_item_text4);
            String localString = new AppUtils().getCaseImageUrl(this.orderInfo.caseImageIds.get(i), this.orderInfo.caseImageNames.get(i));
            new ImageLoaderHelper().displayImage(localString, localView1Image, R.drawable.case_default_bkg);
            localTextView1.setText("" + this.orderInfo.goodsNames.get(i));
            // The colour text is whatever follows the last "|". For example, "Case|Red" gives
            // "Red". With no "|", lastIndexOf returns -1 and the whole name is used.
            int interRoute = this.orderInfo.goodsNames.get(i).lastIndexOf("|");
            String str = this.orderInfo.goodsNames.get(i).substring(interRoute + 1, this.orderInfo.goodsNames.get(i).length());
            localTextView2.setText("" + this.activity.getString(R.string.colorname) + "  " + str);
            localTextView3.setText("" + this.activity.getString(R.string.RMB) + "  "
                    + new AppUtils().formatPrice(this.orderInfo.prices.get(i)));
            localTextView4.setText("" + this.activity.getString(R.string.count) + "  " + this.orderInfo.nums.get(i));

            localViewHolder.goodsLayout.addView(localView1);

        }
        // The first bottom figure is price plus reduction, each parsed by parseFloatSafe
        // and added as floats. For example, "12.5" and "3" give "15.5" before formatPrice.
        localViewHolder.goodsTotalText.setText(new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice("" + (new AppUtils().parseFloatSafe(this.orderInfo.price) + new AppUtils().parseFloatSafe(this.orderInfo.reduction)))));
        localViewHolder.payPostageText.setText(new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.payPostage)));
        localViewHolder.reductionText.setText(new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.reduction)));
        localViewHolder.paidTotalText.setText(new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.price)));
        localViewHolder.serialText.setText(this.activity.getString(R.string.orderserial) + " "
                + new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.orderSerial));
        // Hidden again on every bind. Only the statusComplete and statusShipped statuses make
        // the logistics link visible.
        localViewHolder.logisticsLayout.setVisibility(View.GONE);
        if ((new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.status).equals(this.activity.statusComplete))
                || (new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.status).equals(this.activity.statusShipped))) {
            localViewHolder.logisticsLayout.setVisibility(View.VISIBLE);
        }
        localViewHolder.logisticsText.setOnClickListener(new LogisticsClickListener(this));
        // postTime passes through valueOrEmpty, then formatDigitsAsDate, then valueOrEmpty again
        // before it is shown.
        String localString1 = new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.postTime);
        String localString2 = new AppUtils().formatDigitsAsDate(localString1);
        localViewHolder.postTimeText.setText(this.activity.getString(R.string.posttime) + " "
                + new AppUtils().valueOrEmpty(this.orderInfo, localString2));
        return convertView;
    }

}
