/*
 * User settings screen. It receives nickname, description and user id as extras and reads the
 * stored email from the userInfo preferences. It wires buttons for logout, FAQ, profile editing
 * and feedback. A request-1 result refreshes the nickname and description, and the back button
 * goes through ProfileSaveListener.
 */
package com.zennelia.caseonly.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.zennelia.widget.LoginInfoLin;
import com.zennelia.widget.Topbar;
import com.dradera.zhenggesha.R;

public class UserInfoActivity extends Activity {

    String nickname = "";
    String description = "";
    SharedPreferences prefs;
    String userId = "";
    String email;
    private TextView quitButton;
    private LoginInfoLin answerItem;
    private LoginInfoLin userItem;
    private LoginInfoLin backItem;

    private void setupTopbar() {
        final Topbar topbar = (Topbar) findViewById(R.id.top_bar);
        topbar.setOnLeftClickListener(new ProfileSaveListener(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only the fields are replaced here; no view on this screen shows them.
            nickname = data.getStringExtra("NIKI");
            description = data.getStringExtra("Description");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo);

        quitButton = (TextView) findViewById(R.id.set_user_quit);
        answerItem = (LoginInfoLin) findViewById(R.id.set_user_answer);
        userItem = (LoginInfoLin) findViewById(R.id.set_user);
        backItem = (LoginInfoLin) findViewById(R.id.set_user_back);

        nickname = getIntent().getStringExtra("NIKI");
        description = getIntent().getStringExtra("Description");
        userId = getIntent().getStringExtra("UserId");
        prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // An empty string stands in when no email is stored.
        email = prefs.getString("USEREMAIL", "");

        quitButton.setOnClickListener(new LogoutListener(this));
        answerItem.setOnClickListener(new FaqOpenListener(this));
        userItem.setOnClickListener(new ProfileEditOpenListener(this));
        backItem.setOnClickListener(new FeedbackOpenListener(this));

        setupTopbar();
    }
}
