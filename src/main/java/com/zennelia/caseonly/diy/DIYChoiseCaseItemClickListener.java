/*
 * Opens the detail screen for the tapped case. It looks up the case's style data by goods id in
 * StyleLoader's shared map and asks StyleLoader to preload its images. It then starts the detail
 * activity with the case's position, title, description and goods id as extras.
 */
package com.zennelia.caseonly.diy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zennelia.caseonly.design.style.StyleData;
import com.zennelia.caseonly.loader.StyleLoader;

class DIYChoiseCaseItemClickListener implements AdapterView.OnItemClickListener
{
    final DIYChoiseCaseActivity activity;

    DIYChoiseCaseItemClickListener(DIYChoiseCaseActivity a)
    {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        StyleData styleData = (StyleData) StyleLoader.stylesById.get(activity.cases.get(position).getGoodsId());
        StyleLoader.preloadImages(styleData, false);

        Intent intent = new Intent();

        intent.setClass(activity, DIYChoiseCaseInfoActivity.class);
        // These extra keys must match the names the detail screen reads.
        intent.putExtra("position", position);
        intent.putExtra("title", activity.cases.get(position).getTitle());
        intent.putExtra("dec", activity.cases.get(position).getDescription());
        intent.putExtra("goodId", activity.cases.get(position).getGoodsId());
        activity.startActivity(intent);
    }

}
