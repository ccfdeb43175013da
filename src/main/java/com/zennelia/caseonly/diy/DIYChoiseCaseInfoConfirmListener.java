package com.zennelia.caseonly.diy;

import android.view.View;

import com.zennelia.util.AppUtils;

class DIYChoiseCaseInfoConfirmListener implements View.OnClickListener
{
    final DIYChoiseCaseInfoActivity activity;

    DIYChoiseCaseInfoConfirmListener(DIYChoiseCaseInfoActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {
        AppUtils.recentSearches.clear();

        // 保存数据
        AppUtils.recentSearches.add(activity.goodId);
        AppUtils.recentSearches.add(activity.selectedColorId);
        AppUtils.recentSearches.add(activity.selectedBuildId);
        AppUtils.recentSearches.add(AppUtils.userId);
        activity.openDesign();
    }
}
