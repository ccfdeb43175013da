package com.zennelia.caseonly.diy;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.util.GalleryAdapter;
import com.dradera.zhenggesha.R;

class DIYChoiseCaseInfoColorListener implements View.OnClickListener {

	private final TextView colorTextView;
	private final LinearLayout lLayout;
	private final Drawable dTrue;
	private final Drawable dFalse;
	final DIYChoiseCaseInfoAdapter adapter;

	DIYChoiseCaseInfoColorListener(DIYChoiseCaseInfoAdapter a,
			TextView colorTextView, LinearLayout lLayout, Drawable dTrue,
			Drawable dFalse) {
		adapter = a;
		this.colorTextView = colorTextView;
		this.lLayout = lLayout;
		this.dTrue = dTrue;
		this.dFalse = dFalse;
	}

	public void onClick(View v) {
		int tag = (Integer) v.getTag();
		colorTextView.setText(adapter.context
				.getString(R.string.choisecaseinfocolor)
				+ " "
				+ adapter.activity.layers.get(tag).getColorName());// 名字

		if ( adapter.activity.pendingIndex != tag) {
			for (int i = 0; i < lLayout.getChildCount(); i++) {
				if ((Integer) ((TextView) ((LinearLayout) lLayout
						.getChildAt(i)).getChildAt(0)).getTag() == tag) {// 重置颜色
					((TextView) ((LinearLayout) lLayout.getChildAt(i))
							.getChildAt(0)).setBackgroundDrawable(dTrue);
					((TextView) ((LinearLayout) lLayout.getChildAt(i))
							.getChildAt(0)).setTextColor(adapter.activity
							.getResources().getColor(R.color.white));
					adapter.activity.unusedIndex = adapter.activity.layers.get(tag).getItems()
							.size();
					adapter.activity.gallery.setLen(adapter.activity.unusedIndex);
					if (adapter.activity.dataLoader != null
							&& adapter.activity.layers.get(tag).getItems() != null) {
						adapter.activity.dataLoader = new GalleryAdapter(
								adapter.activity.layers.get(tag).getItems(),
								adapter.activity, adapter.activity.cache, 0);
						adapter.activity.gallery.setAdapter(adapter.activity.dataLoader);
					}
				} else {
					((TextView) ((LinearLayout) lLayout.getChildAt(i))
							.getChildAt(0)).setBackgroundDrawable(dFalse);
					((TextView) ((LinearLayout) lLayout.getChildAt(i))
							.getChildAt(0)).setTextColor(adapter.activity
							.getResources().getColor(R.color.black));
				}
			}
			adapter.activity.pendingIndex = tag;
			adapter.activity.extraQ = adapter.activity.layers
					.get(adapter.activity.pendingIndex).getColorId();
			adapter.activity.extraR = adapter.activity.layers
					.get(adapter.activity.pendingIndex).getBuildId();
		}

	}
}
