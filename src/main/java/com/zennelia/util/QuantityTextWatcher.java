/*
 * Reacts to edits of one cart row's quantity field. It keeps the value at least 1, disables the
 * minus stepper at 1 and stores the text in the adapter's quantityList. It then gives the activity
 * the new counts and total and asks CartRequester to update the cart. All of this happens only for
 * the row recorded as last touched.
 */
package com.zennelia.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.caseonly.store.StoreCarInfoActivity;
import com.zennelia.request.CartRequester;
import com.dradera.zhenggesha.R;

class QuantityTextWatcher implements TextWatcher {
    final CartListAdapter adapter;
    private final ViewHolder holder;
    private final int position;
    QuantityTextWatcher(CartListAdapter adapter, ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // While userAction is false nothing below runs, including the reset of "0".
        if(adapter.userAction) {
            // Typing "0" replaces it with "1" and returns. That setText fires this watcher again
            // with "1", which disables minus and stores "1".
            if(s.toString().equals("0")) {
                holder.numEdit.setText("1");
                return;
            }
            if(s.toString().equals("1")) {
                holder.numMinus.setBackgroundResource(R.drawable.stepperleftdisable);
                holder.numMinus.setEnabled(false);
            }
            // The number field and the steppers set lastTouchedPosition to their own row.
            if(adapter.lastTouchedPosition == position) {
                // Past the end of quantityList, the list is left unchanged, but the activity is
                // still given the counts and total.
                if(position < adapter.quantityList.size()) {
                    adapter.quantityList.set(position, s.toString());
                }
                ((StoreCarInfoActivity)adapter.context).setCounts(adapter.quantityList);
                ((StoreCarInfoActivity)adapter.context).updateTotalPrice(adapter.quantityList);
                // Skipped when the cart is empty; otherwise the item at this row's position
                // supplies the cartId.
                if(adapter.cartItems.size() > 0) {
                    CarInfo cartItem = (CarInfo)adapter.cartItems.get(position);
                    // Sends the cart item's cartId and the new text through
                    // CartRequester.updateCartNum. Empty text is passed on as well.
                    new CartRequester().updateCartNum(adapter.context, cartItem.cartId, s.toString());
                }
            }
        }
    }

    /**
     * Only afterTextChanged does work; this callback and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
