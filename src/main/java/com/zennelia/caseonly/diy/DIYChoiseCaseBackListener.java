/*
 * Closes the case chooser screen when its back control is tapped, by finishing the activity that
 * owns this listener.
 */
package com.zennelia.caseonly.diy;

import android.view.View;

class DIYChoiseCaseBackListener implements View.OnClickListener
{
    final DIYChoiseCaseActivity activity;

    DIYChoiseCaseBackListener(DIYChoiseCaseActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {
        activity.finish();
    }
}
