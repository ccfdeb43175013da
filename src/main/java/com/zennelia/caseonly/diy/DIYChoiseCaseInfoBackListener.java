/*
 * Finishes the case detail activity when its back control is tapped, returning to the screen that
 * started it.
 */
package com.zennelia.caseonly.diy;

import android.view.View;

class DIYChoiseCaseInfoBackListener implements View.OnClickListener
{
    final DIYChoiseCaseInfoActivity activity;

    DIYChoiseCaseInfoBackListener(DIYChoiseCaseInfoActivity a)
    {
        activity = a;
    }


	public void onClick(View v)
    {
        activity.finish();
    }
}
