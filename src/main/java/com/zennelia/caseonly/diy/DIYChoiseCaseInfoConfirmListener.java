/*
 * Starts the design step for the chosen case. It empties the shared AppUtils.workUploadParams,
 * refills it with the goods id, selected colour id, selected build id and user id in that order,
 * then calls openDesign.
 */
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
        AppUtils.workUploadParams.clear();

        // 保存数据
        AppUtils.workUploadParams.add(activity.goodId);
        AppUtils.workUploadParams.add(activity.selectedColorId);
        AppUtils.workUploadParams.add(activity.selectedBuildId);
        AppUtils.workUploadParams.add(AppUtils.userId);
        activity.openDesign();
    }
}
