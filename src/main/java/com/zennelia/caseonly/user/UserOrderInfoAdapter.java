/*
 * Renders one order's details as the single row of a list: status, amounts, recipient, one view
 * per ordered item, price summary, serial number, post time and a logistics link. Order values
 * come from the orderInfo passed in, and the status strings they are compared against come from
 * UserOrderInfoActivity. Each bind sets every holder widget again and rebuilds the goods views, so
 * a recycled row is fully refreshed. The logistics link hands the same orderInfo to
 * LogisticsClickListener.
 */
package com.zennelia.caseonly.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.OrderDetail;
import com.zennelia.request.OrderManager;
import com.zennelia.util.AppUtils;
import com.zennelia.util.ImageLoaderHelper;
import com.dradera.zhenggesha.R;

class UserOrderInfoAdapter extends BaseAdapter {

    /**
     * Used for string resources and the status constants, while context inflates views and starts
     * the logistics screen.
     */
    final UserOrderInfoActivity activity;
    public Context context = null;
    /**
     * The order shown; LogisticsClickListener reads it from here to pass it on.
     */
    public OrderDetail orderInfo = null;

    public UserOrderInfoAdapter(UserOrderInfoActivity activity, Context context, OrderDetail orderInfo) {
        this.activity = activity;
        this.context = context;
        this.orderInfo = orderInfo;
    }

    @Override
    public int getCount() {
        // Always one row, since the whole order is laid out in that single item view.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated and every widget looked up only for a fresh row; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            // Inflated with a null parent, so the list's layout params are not applied during
            // inflation.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.userorderinfoitem, null);
            OrderInfoViewHolder holder = new OrderInfoViewHolder(this);
            holder.statusText = ((TextView) convertView.findViewById(R.id.userorderinfo_status));
            holder.moneyText = ((TextView) convertView.findViewById(R.id.userorderinfo_money));
            holder.freightText = ((TextView) convertView.findViewById(R.id.userorderinfo_freight));
            holder.nameText = ((TextView) convertView.findViewById(R.id.userorderinfo_name));
            holder.addressText = ((TextView) convertView.findViewById(R.id.userorderinfo_address));
            holder.phoneText = ((TextView) convertView.findViewById(R.id.userorderinfo_phone));
            holder.goodsLayout = ((LinearLayout) convertView.findViewById(R.id.userorderinto_item_lin));
            holder.goodsTotalText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text2));
            holder.payPostageText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text4));
            holder.reductionText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text6));
            holder.paidTotalText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text8));
            holder.serialText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text9));
            holder.postTimeText = ((TextView) convertView.findViewById(R.id.userorderinfoitem_bottom_text10));
            holder.logisticsLayout = ((LinearLayout) convertView.findViewById(R.id.userorderinfo_viewlogistics_lin));
            holder.logisticsText = ((TextView) convertView.findViewById(R.id.userorderinfo_viewlogistics));

            // The holder is stored as the tag, so the getTag cast below finds it for both new and
            // recycled rows.
            convertView.setTag(holder);

        }
        OrderInfoViewHolder holder = (OrderInfoViewHolder) convertView.getTag();
        // orderInfo must be non-null, since orderInfo.status is read before valueOrEmpty receives
        // it. A status equal to statusConfirmed or statusPaid shows the fixed "payed"
        // string instead of OrderManager's text for that status.
        if ((new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.status).equals(this.activity.statusConfirmed))
                || (new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.status).equals(this.activity.statusPaid))) {
            holder.statusText.setText(this.activity.getString(R.string.payed));
        } else {
            // Any other status shows OrderManager's text for it, passed through valueOrEmpty.
            holder.statusText.setText("" + new AppUtils().valueOrEmpty(this.orderInfo, new OrderManager().orderStatusText(this.orderInfo.status)));
        }
        // The amount and postage lines each take their label and the RMB string, then the value
        // run through formatPrice and defaultPriceIfNull.
        holder.moneyText.setText(this.activity.getString(R.string.orderandpostage) + " "
                + this.activity.getString(R.string.RMB)
                + new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.payMoney)));
        holder.freightText.setText(this.activity.getString(R.string.postage2) + " "
                + this.activity.getString(R.string.RMB)
                + new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.postage)));
        // Name and address get their label strings, while the phone is shown bare.
        holder.nameText.setText(this.activity.getString(R.string.username) + " "
                + new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.recipientName));
        holder.phoneText.setText(new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.phone));
        holder.addressText.setText(this.activity.getString(R.string.useraddress) + " "
                + new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.address));
        // One goods view is inflated per entry in goodsNames. skuIds, worksIds, prices
        // and nums are read with the same index i, so each must be at least as long as
        // goodsNames.
        holder.goodsLayout.removeAllViews();
        // The container was emptied just before, so a recycled row keeps none of the previous
        // bind's goods views.
        for (int i = 0; i < this.orderInfo.goodsNames.size(); i++) {
            // Each item view is inflated with a null parent and added to goodsLayout at the end of
            // its iteration.
            View goodsView = LayoutInflater.from(this.context).inflate(R.layout.storediynextbuyinto_item_item, null);
            ImageView goodsImage = (ImageView) goodsView.findViewById(R.id.store_item_item_image);
            TextView nameText = (TextView) goodsView.findViewById(R.id.store_item_item_text1);
            TextView colorText = (TextView) goodsView.findViewById(R.id.store_item_item_text2);
            TextView priceText = (TextView) goodsView.findViewById(R.id.store_item_item_text3);
            TextView countText = (TextView) goodsView.findViewById(R.id.store_item_item_text4);
            // The image URL comes from the skuId and worksId at index i.
            String imageUrl = new AppUtils().getCaseImageUrl(this.orderInfo.skuIds.get(i), this.orderInfo.worksIds.get(i));
            new ImageLoaderHelper().displayImage(imageUrl, goodsImage, R.drawable.case_default_bkg);
            // The full goods name is shown here, while the colour line below uses only its tail.
            nameText.setText("" + this.orderInfo.goodsNames.get(i));
            // The colour is the text after the last "|", so "Case|Black" gives "Black". With no
            // "|", lastIndexOf gives -1, the substring starts at 0 and the whole name is used.
            int separatorIndex = this.orderInfo.goodsNames.get(i).lastIndexOf("|");
            String colorName = this.orderInfo.goodsNames.get(i).substring(separatorIndex + 1, this.orderInfo.goodsNames.get(i).length());
            colorText.setText("" + this.activity.getString(R.string.colorname) + "  " + colorName);
            // The price is the entry of prices run through formatPrice, and the quantity is shown
            // from nums as it is.
            priceText.setText("" + this.activity.getString(R.string.RMB) + "  "
                    + new AppUtils().formatPrice(this.orderInfo.prices.get(i)));
            countText.setText("" + this.activity.getString(R.string.count) + "  " + this.orderInfo.nums.get(i));

            holder.goodsLayout.addView(goodsView);

        }
        // The first bottom figure is payMoney plus reduction, each parsed by parseFloatSafe
        // and added as floats. For example, "12.5" and "3" give "15.5" before formatPrice.
        holder.goodsTotalText.setText(new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice("" + (new AppUtils().parseFloatSafe(this.orderInfo.payMoney) + new AppUtils().parseFloatSafe(this.orderInfo.reduction)))));
        holder.payPostageText.setText(new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.payPostage)));
        holder.reductionText.setText(new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.reduction)));
        // The paid total is payMoney, the same value as the amount line at the top, whereas the
        // goods total above adds reduction back.
        holder.paidTotalText.setText(new AppUtils().defaultPriceIfNull(this.orderInfo, new AppUtils().formatPrice(this.orderInfo.payMoney)));
        holder.serialText.setText(this.activity.getString(R.string.orderserial) + " "
                + new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.orderSerial));
        // Hidden again on every bind. Only the statusComplete and statusShipped statuses make
        // the logistics link visible.
        holder.logisticsLayout.setVisibility(View.GONE);
        if ((new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.status).equals(this.activity.statusComplete))
                || (new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.status).equals(this.activity.statusShipped))) {
            holder.logisticsLayout.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind, even while the link is hidden, and it reads orderInfo
        // from the adapter at click time.
        holder.logisticsText.setOnClickListener(new LogisticsClickListener(this));
        // postTime goes through valueOrEmpty before formatDigitsAsDate, and the formatted result
        // goes through valueOrEmpty again before it is shown.
        String postTime = new AppUtils().valueOrEmpty(this.orderInfo, this.orderInfo.postTime);
        String postDate = new AppUtils().formatDigitsAsDate(postTime);
        holder.postTimeText.setText(this.activity.getString(R.string.posttime) + " "
                + new AppUtils().valueOrEmpty(this.orderInfo, postDate));
        // The same row view is returned whether it is new or recycled.
        return convertView;
    }

}
