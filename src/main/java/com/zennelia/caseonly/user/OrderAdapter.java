/*
 * Builds the rows of the user's order list in UserOrderActivity from activity.orders. Each row's
 * status decides its state label and the text, colour and visibility of two buttons.
 * OrderButtonClickListener repeats the same status ladder, so the two must change together. New
 * click listeners carrying the current OrderDetail and position are attached on every bind, and
 * views are recycled through an OrderViewHolder kept in the row tag.
 */
package com.zennelia.caseonly.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennelia.caseonly.model.OrderDetail;
import com.zennelia.request.OrderManager;
import com.zennelia.util.AppUtils;
import com.zennelia.util.ImageLoaderHelper;
import com.zennelia.util.BasePullUpLin;
import com.dradera.zhenggesha.R;

class OrderAdapter extends BaseAdapter {

	/**
	 * The owning activity. It supplies the orders, the status constants used in comparisons,
	 * string resources and the adapter that the listeners pass to OrderManager.deleteOrder.
	 */
	final UserOrderActivity activity;

    /**
     * Used to inflate rows and to fetch the giveUpButton strings; the other strings are read
     * through activity.
     */
    public Context context;

    public OrderAdapter(final UserOrderActivity activity, Context context) {
        this.activity = activity;

        this.context=context;
    }


    @Override
    public int getCount() {
        // One row per entry in activity.orders. The list is read live, so changes appear after
        // notifyDataSetChanged.
        return activity.orders.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the OrderDetail; callers index activity.orders themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

            OrderViewHolder holder=null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.userorderitem, null);

                holder=new OrderViewHolder(this);

                holder.payButton = (TextView) convertView
                        .findViewById(R.id.userorder_pay);

                holder.stateView = (TextView) convertView
                        .findViewById(R.id.userorderinfoitem_state_in);

                holder.orderNumView=(TextView) convertView
                        .findViewById(R.id.userorderinfoitem_ordernum);

                holder. countView=(TextView) convertView
                        .findViewById(R.id.userorderinfoitem_ordercount);

                holder. payView=(TextView) convertView
                        .findViewById(R.id.userorderinfoitem_orderpay);

                holder.imageView=(ImageView) convertView
                        .findViewById(R.id.userorderinfoitem_image);

                holder.giveUpButton=(TextView) convertView
                        .findViewById(R.id.userorder_giveup);

                convertView.setTag(holder);


            }

            // The holder is always taken from the tag, whether it was created just above or came
            // with a recycled view.
            holder=(OrderViewHolder) convertView.getTag();
            OrderDetail orderInfo = (OrderDetail) activity.orders
                    .get(position);

            // Confirmed and paid orders share one label, R.string.payed. Every other status is
            // turned into text by OrderManager.orderStatusText.
            if (new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
                    activity.statusConfirmed)
                    || new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
                    activity.statusPaid)) {
                holder.stateView.setText(activity
                        .getString(R.string.payed));
            } else {
                holder.stateView.setText(new OrderManager().orderStatusText(
                        orderInfo.status));
            }

            // The button ladder is checked in this order: closed, complete, shipped, confirmed or
            // paid, then anything else. Each branch sets the visibility of both buttons, which
            // matters because a recycled row keeps whatever the previous order left.
            if (new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
                    activity.statusClosed)) {
                holder.giveUpButton.setVisibility(View.GONE);

                holder.payButton
                        .setVisibility(View.VISIBLE);

                holder.payButton
                        .setText(activity
                                .getString(R.string.delorder));

                holder.payButton
                        .setBackgroundResource(R.drawable.black_stroke_shape_click);

                // The button takes its text colours from giveUpButton, so the black style uses
                // that view's layout colours rather than a colour resource.
                holder.payButton
                        .setTextColor(holder.giveUpButton
                                .getTextColors());
            } else if(new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
                    activity.statusComplete)){
                // A complete order shows both buttons: giveUpButton deletes the order and
                // payButton opens logistics.
                holder.giveUpButton
                        .setVisibility(View.VISIBLE);

                holder.giveUpButton
                        .setText(context
                                .getString(R.string.delorder));

                holder.payButton
                        .setVisibility(View.VISIBLE);

                holder.payButton
                        .setText(activity
                                .getString(R.string.viewlogistics));

                holder.payButton
                        .setBackgroundResource(R.drawable.black_stroke_shape_click);

                holder.payButton
                        .setTextColor(holder.giveUpButton
                                .getTextColors());
            }else if(new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
                    activity.statusShipped)){
                // A shipped order hides giveUpButton and offers only logistics on payButton.
                holder.giveUpButton
                        .setVisibility(View.GONE);

                holder.payButton
                        .setVisibility(View.VISIBLE);

                holder.giveUpButton
                        .setText(context
                                .getString(R.string.delorder));

                holder.payButton
                        .setText(activity
                                .getString(R.string.viewlogistics));

                holder.payButton
                        .setBackgroundResource(R.drawable.black_stroke_shape_click);

                holder.payButton
                        .setTextColor(holder.giveUpButton
                                .getTextColors());
            }else if (new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
                    activity.statusConfirmed)
                    || new AppUtils().valueOrEmpty(orderInfo, orderInfo.status).equals(
                    activity.statusPaid)) {
                // For a confirmed or paid order, payButton opens order details through
                // openOrderInfo, in orange style with stateView's colours.
                holder.giveUpButton
                        .setVisibility(View.GONE);

                holder.payButton
                        .setVisibility(View.VISIBLE);

                holder.payButton
                        .setText(activity
                                .getString(R.string.myorderinfo));

                holder.payButton
                        .setBackgroundResource(R.drawable.orange_stroke_shape_click);

                holder.payButton
                        .setTextColor(holder.stateView
                                .getTextColors());
            } else {
                // Any remaining status gets a cancel button, which opens the confirmation sheet in
                // OrderCancelClickListener, and a pay button that calls
                // PaymentManager.openPayPage.
                holder.giveUpButton
                        .setVisibility(View.VISIBLE);

                holder.giveUpButton
                        .setText(context
                                .getString(R.string.cancelorder));

                holder.payButton
                        .setVisibility(View.VISIBLE);

                holder.payButton
                        .setText(activity
                                .getString(R.string.pay));

                holder.payButton
                        .setBackgroundResource(R.drawable.orange_stroke_shape_click);

                holder.payButton
                        .setTextColor(holder.stateView
                                .getTextColors());
            }

                holder.orderNumView
                        .setText(activity
                                .getString(R.string.orderserial)
                                + "  "
                                + orderInfo.orderSerial);

                // R.string.ordercount must be a format string with one placeholder that accepts
                // orderInfo.num.
                holder.countView.setText(String.format(activity.getResources().getString(
                        R.string.ordercount), orderInfo.num));

                // The label and the formatted payMoney are joined with no separator.
                holder.payView
                        .setText(activity
                                .getString(R.string.orderpay)
                                + new AppUtils()
                                .formatPrice(orderInfo.payMoney));

                // The image is built from the last sku id and the last works id. Both lists must
                // be non-empty, or get(size() - 1) throws IndexOutOfBoundsException.
                String cimg = new AppUtils().getCaseImageUrl(orderInfo.skuIds
                        .get(orderInfo.skuIds.size() - 1), orderInfo.worksIds
                        .get(orderInfo.worksIds.size() - 1));

                // Images load only while BasePullUpLin.pullUpEnabled is true; otherwise the image
                // view is left untouched.
                if (BasePullUpLin.pullUpEnabled) {
                    new ImageLoaderHelper().displayImage(
                            cimg,
                            holder.imageView, R.drawable.case_default_bkg);
                }


                // A fresh listener on every bind captures this row's orderInfo and position, so a
                // recycled view never acts on the order it showed earlier.
                holder.payButton
                        .setOnClickListener(new OrderButtonClickListener(this, orderInfo, position));


                // The same applies to giveUpButton, even when it is hidden.
                holder.giveUpButton.setOnClickListener(new OrderCancelClickListener(this, orderInfo, position));


        return convertView;

    }


}
