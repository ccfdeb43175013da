/*
 * Switches the main screen's tab host when a tab radio button is checked: rb00 and rb01 map
 * straight to tabs 0 and 1. The third button opens tab 2 only when both the saved email and
 * password are non-empty. Otherwise it clears the shared user id, starts the login screen and
 * rechecks the button of the tab last shown.
 */
package com.zennelia.caseonly.diy;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.zennelia.caseonly.user.UserLoginActivity;
import com.dradera.zhenggesha.R;

class CaseonlyMainTabListener implements RadioGroup.OnCheckedChangeListener {
    final CaseonlyMain main;

    CaseonlyMainTabListener(CaseonlyMain main) {
        this.main = main;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both credentials default to an empty string when missing, and an empty value counts as
        // not logged in below.
        String email = main.userPrefs.getString("USEREMAIL", "");
        String password = main.userPrefs.getString("PASSWORD", "");
        // An unrecognised checkedId leaves index at 0 and shows the first tab without touching
        // selectedTab.
        int index = 0;

        if (checkedId == R.id.rb00) {
            index = 0;

            // selectedTab is updated only for tabs 0 and 1, so a refused tab 2 can fall back to
            // whichever of them was last shown.
            main.selectedTab = 0;
        } else if (checkedId == R.id.rb01) {
            index = 1;

            main.selectedTab = 1;
        } else if (checkedId == R.id.rb02) {
            if ((!TextUtils.isEmpty(email)) && (!TextUtils.isEmpty(password))) {
                index = 2;
            } else {//jump to login
                com.zennelia.util.AppUtils.userId = "";
                Intent loginIntent = new Intent(main, UserLoginActivity.class);
                loginIntent.putExtra("QUIT", -1);
                main.startActivity(loginIntent);
                // stay on the previously selected tab
                if (main.selectedTab == 0) {
                    main.userTabButton.setChecked(false);
                    main.diyTabButton.setChecked(false);
                    main.storeTabButton.setChecked(true);
                } else {
                    main.userTabButton.setChecked(false);
                    main.diyTabButton.setChecked(true);
                    main.storeTabButton.setChecked(false);
                }
                index = main.selectedTab;

            }
        }
        main.tabHost.setCurrentTab(index);
    }
}
