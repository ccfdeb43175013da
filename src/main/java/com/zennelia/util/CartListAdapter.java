/*
 * Backs a cart list view in which each row shows one CarInfo from cartItems: its image, title,
 * color, price, a quantity field with minus and plus steppers, and a check mark. quantityList
 * (seeded from each item's count) and checkedList (Booleans filled by resetChecked) are kept
 * index-aligned with cartItems. The row listener classes hold this adapter and their own row
 * position and change its fields directly. Check and quantity changes are pushed to the context,
 * which must be a StoreCarInfoActivity, through syncActivityState or QuantityTextWatcher.
 */
package com.zennelia.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennelia.caseonly.model.CarInfo;
import com.zennelia.caseonly.store.StoreCarInfoActivity;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends BaseAdapter {
    /**
     * context is also cast to StoreCarInfoActivity here and in QuantityTextWatcher, so the adapter
     * must be created with that activity or the cast throws ClassCastException.
     */
    Context context = null;
    /**
     * Raw list of CarInfo, stored by reference from the constructor; getCount and getView read it
     * directly.
     */
    List cartItems;
    /**
     * Default check image for rows that have no checkedList entry; an entry at the row's position
     * overrides it.
     */
    private boolean allSelected;
    /**
     * Width in pixels given to each row's right section in getView.
     */
    private int itemWidth = 0;
    /**
     * One Boolean per row. CheckClickListener toggles its entries, and syncActivityState hands
     * this same list object to the activity.
     */
    public List checkedList = new ArrayList();
    /**
     * Quantity text per row, read by getView and replaced by QuantityTextWatcher when that row's
     * field changes.
     */
    List quantityList = new ArrayList();
    /**
     * While this is false, QuantityTextWatcher ignores text changes; touches and stepper clicks
     * set it back to true.
     */
    boolean userAction = true;
    /**
     * Row of the last quantity interaction; only the text watcher bound to this row saves and
     * sends its change.
     */
    int lastTouchedPosition = 0;
    OnItemClickListener itemClickListener = null;

    /**
     * Removing an entry shifts later entries down by one, so remove the same position from
     * quantityList and cartItems to keep the lists aligned. Positions past the end are ignored.
     */
    public void removeCheckedItem(int position) {
        if(position < checkedList.size()) {
            checkedList.remove(position);
        }
    }

    /**
     * Replaces the list object instead of clearing it, so a list handed to the activity earlier
     * stops tracking the adapter until syncActivityState runs again. For example, resetChecked(3,
     * false) gives [false, false, false].
     */
    public void resetChecked(int size, boolean checked) {
        this.checkedList = new ArrayList();
        for(int i = 0; i < size; i++) {
            checkedList.add(checked);
        }
    }

    public void syncActivityState(Context context) {
        // Starts true, so an empty checkedList reports all checked; any false entry clears it.
        boolean isChecked = true;
        for(int i = 0; i < this.checkedList.size(); i++) {
            boolean c = (Boolean)this.checkedList.get(i);
            if(!c) {
                isChecked = false;
            }
        }
        ((StoreCarInfoActivity)context).setCheckAll(isChecked);
        ((StoreCarInfoActivity)context).setCheckedList(this.checkedList);
        ((StoreCarInfoActivity)context).updateTotalPrice(this.quantityList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAllSelected(boolean isAllSelected) {
        allSelected = isAllSelected;
    }

    /**
     * Counterpart of removeCheckedItem for quantityList; out-of-range positions are ignored.
     */
    public void removeQuantityAt(int position) {
        if(position < quantityList.size()) {
            quantityList.remove(position);
        }
    }

    public void setUserAction(boolean action) {
        this.userAction = action;
    }

    /**
     * Every element of list must be a CarInfo, because the constructor and getView cast to it. The
     * image loader is initialized here before any row is drawn.
     */
    public CartListAdapter(Context context, int width, List list, boolean isSelected) {

        this.context = context;
        cartItems = list;
        allSelected = isSelected;
        itemWidth = width;
        ImageLoaderHelper imageLoader = new ImageLoaderHelper();

        imageLoader.initImageLoader(context);

        // Adds one entry per item in list order, so quantityList starts aligned with cartItems.
        // checkedList stays empty until resetChecked is called.
        for(int i = 0; i < cartItems.size(); i++) {
            CarInfo info = (CarInfo)cartItems.get(i);
            quantityList.add(info.count);
        }
    }

    @Override
    public int getCount() {
        return cartItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row is inflated and its views cached in a ViewHolder tag only
        // when convertView is null; otherwise the cached holder is reused and every field below is
        // reset for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.usercarlist_item, parent, false);
            holder = new ViewHolder(this);
            holder.image = (ImageView) convertView.findViewById(R.id.carlistitem_image);
            holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.carlistitem_check_lin);
            holder.layoutLeft = (RelativeLayout) convertView.findViewById(R.id.carlistitem_left);
            holder.layoutRight = (RelativeLayout) convertView.findViewById(R.id.carlistitem_right);
            holder.titleText = (TextView) convertView.findViewById(R.id.carlistitem_text1);
            holder.colorText = (TextView) convertView.findViewById(R.id.carlistitem_text2);
            holder.priceText = (TextView) convertView.findViewById(R.id.carlistitem_text3);
            holder.numEdit = (EditText) convertView.findViewById(R.id.carlistitem_num_edit);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.carlistitem_check);
            holder.numMinus = (LinearLayout) convertView.findViewById(R.id.carlistitem_num_minus);
            holder.numPlus = (LinearLayout) convertView.findViewById(R.id.carlistitem_num_plus);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        CarInfo carInfo = (CarInfo)cartItems.get(position);
        String picUrl = "";
        // With no image URLs, the empty string is passed to displayImage together with
        // case_default_bkg.
        if(carInfo.imageUrls.size() > 0) {
            picUrl = (String)carInfo.imageUrls.get(0);
        }
        ImageLoaderHelper imageLoader = new ImageLoaderHelper();
        imageLoader.displayImage(picUrl, holder.image, R.drawable.case_default_bkg);

        holder.titleText.setText(carInfo.title + "");
        holder.colorText.setText(String.valueOf(context.getString(R.string.colorname)) + " " + carInfo.colorName);
        // The shown price is price plus extraPrice, each parsed with parseFloatSafe and summed as
        // floats, then turned into text for formatPrice. For example, "12.5" and "3" give 15.5,
        // passed as "15.5".
        holder.priceText.setText(String.valueOf(context.getString(R.string.RMB)) + " " + new AppUtils().formatPrice((new AppUtils().parseFloatSafe(carInfo.price) + new AppUtils().parseFloatSafe(carInfo.extraPrice)) + ""));
        // Rows past the end of quantityList keep whatever text the recycled field already had.
        if(position < quantityList.size()){
            holder.numEdit.setText((CharSequence)quantityList.get(position));
        }
        // allSelected sets the default image; a checkedList entry for this row, when present, then
        // replaces it.
        if(allSelected){
            holder.checkImage.setBackgroundResource(R.drawable.checkbutton_sel);
        }
        else{
            holder.checkImage.setBackgroundResource(R.drawable.checkbutton_unsel);
        }
        if(position < checkedList.size()) {
            boolean checked = (Boolean)checkedList.get(position);
            if(checked) {
                holder.checkImage.setBackgroundResource(R.drawable.checkbutton_sel);
            }
            else {
                holder.checkImage.setBackgroundResource(R.drawable.checkbutton_unsel);
            }
        }
        // Listeners are created on each bind with the current position and holder, so a recycled
        // row acts on its new position.
        holder.checkLayout.setOnClickListener(new CheckClickListener(this, position, holder));

        holder.numEdit.setOnTouchListener(new ItemTouchListener(this, position));
        holder.numEdit.clearFocus();

        holder.numEdit.addTextChangedListener(new QuantityTextWatcher(this, holder, position));

        // Minus is disabled exactly when the field reads "1", the lowest quantity
        // QuantityTextWatcher allows.
        if(holder.numEdit.getText().toString().equals("1")) {
            holder.numMinus.setBackgroundResource(R.drawable.stepperleftdisable);
            holder.numMinus.setEnabled(false);
        }
        else {
            holder.numMinus.setBackgroundResource(R.drawable.stepperleft);
            holder.numMinus.setEnabled(true);
        }
        holder.numMinus.setOnClickListener(new MinusClickListener(this, holder, position));
        holder.numPlus.setOnClickListener(new PlusClickListener(this, holder, position));

        // The left section fills the row, and the right section gets the fixed itemWidth and
        // reports clicks through the adapter's OnItemClickListener.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.layoutLeft.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.layoutRight.setLayoutParams(layoutParams2);
        holder.layoutRight.setOnClickListener(new ItemClickListener(this, position));

        return convertView;
    }
}
