/*
 * Coupon code entry screen. The send button's listener gets the text field and the USERID extra. A
 * tip line with a half-size icon opens the coupon how-to screen.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

public class UserCouponsInfoActivity extends Activity {
    int tag = 0;
    private void setupTopbar() {
        final Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setOnLeftClickListener(new CouponCloseListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercouponsinfo);
        // TAG is stored but not passed to any listener here.
        tag = getIntent().getIntExtra("TAG",0);
        String userId = getIntent().getStringExtra("USERID");
        EditText editText = (EditText) findViewById(R.id.coupons_send_edit);
        TextView tipsTextView = (TextView) findViewById(R.id.coupons_send_how);
        TextView sendButton = (TextView) findViewById(R.id.coupons_send_sure_click);
        sendButton.setOnClickListener(new CouponSubmitListener(this, editText, userId));
        final Drawable tipIcon = getResources().getDrawable(R.drawable.tipicon);
        // setCompoundDrawables draws a drawable at its own bounds, so they must be set first. Half
        // the intrinsic width is used for both sides, so an icon 40 wide is drawn at 20 by 20.
        tipIcon.setBounds(0, 0, tipIcon.getIntrinsicWidth()/2, tipIcon.getIntrinsicWidth()/2);
        tipsTextView.setCompoundDrawables(tipIcon, null, null, null);
        tipsTextView.setCompoundDrawablePadding(6);
        tipsTextView.setOnClickListener(new CouponHowOpenListener(this));
        setupTopbar();

    }
}
