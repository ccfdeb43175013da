package com.zennelia.caseonly.diy;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.zennelia.caseonly.user.UserLoginActivity;
import com.dradera.zhenggesha.R;

class CaseonlyMainTabListener implements RadioGroup.OnCheckedChangeListener {
    final CaseonlyMain main;

    CaseonlyMainTabListener(CaseonlyMain m) {
        main = m;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String em = main.userPrefs.getString("USEREMAIL", "");
        String pss = main.userPrefs.getString("PASSWORD", "");
        int index = 0;

        if (checkedId == R.id.rb00) {
            index = 0;

            main.selectedTab = 0;
        } else if (checkedId == R.id.rb01) {
            index = 1;

            main.selectedTab = 1;
        } else if (checkedId == R.id.rb02) {
            if ((!TextUtils.isEmpty(em)) && (!TextUtils.isEmpty(pss))) {
                index = 2;
            } else {//jump to login
                com.zennelia.util.AppUtils.lastMessage = "";
                Intent qIntent = new Intent(main, UserLoginActivity.class);
                qIntent.putExtra("QUIT", -1);
                main.startActivity(qIntent);
                // stay on the previously selected tab
                if (main.selectedTab == 0) {
                    main.tabButtonC.setChecked(false);
                    main.tabButtonB.setChecked(false);
                    main.tabButtonA.setChecked(true);
                } else {
                    main.tabButtonC.setChecked(false);
                    main.tabButtonB.setChecked(true);
                    main.tabButtonA.setChecked(false);
                }
                index = main.selectedTab;

            }
        }
        main.tabHost.setCurrentTab(index);
    }
}
