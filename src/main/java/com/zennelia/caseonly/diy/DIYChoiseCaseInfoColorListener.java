/*
 * Handles a tap on one of the colour buttons built by the detail adapter. It always updates the
 * colour label. When the tapped index differs from the current selection, it restyles every
 * button, reloads the gallery with the new layer's images, and records the new index, colour id
 * and build id in the activity.
 */
package com.zennelia.caseonly.diy;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.util.GalleryAdapter;
import com.dradera.zhenggesha.R;

class DIYChoiseCaseInfoColorListener implements View.OnClickListener {

	private final TextView colorTextView;
	private final LinearLayout colorButtonLayout;
	private final Drawable selectedDrawable;
	private final Drawable unselectedDrawable;
	final DIYChoiseCaseInfoAdapter adapter;

	DIYChoiseCaseInfoColorListener(DIYChoiseCaseInfoAdapter a,
			TextView colorTextView, LinearLayout colorButtonLayout, Drawable selectedDrawable,
			Drawable unselectedDrawable) {
		adapter = a;
		this.colorTextView = colorTextView;
		this.colorButtonLayout = colorButtonLayout;
		this.selectedDrawable = selectedDrawable;
		this.unselectedDrawable = unselectedDrawable;
	}

	public void onClick(View v) {
		// The tag is the layer index set by the adapter when the button was created.
		int tag = (Integer) v.getTag();
		colorTextView.setText(adapter.context
				.getString(R.string.choisecaseinfocolor)
				+ " "
				+ adapter.activity.layers.get(tag).getColorName());// 名字

		// Tapping the already selected colour only refreshes the label.
		if ( adapter.activity.selectedColorIndex != tag) {
			for (int i = 0; i < colorButtonLayout.getChildCount(); i++) {
				// Each child of colorButtonLayout is a LinearLayout whose first child is the
				// button's TextView; the Integer tag is unboxed against the int tag, so this
				// compares values.
				if ((Integer) ((TextView) ((LinearLayout) colorButtonLayout
						.getChildAt(i)).getChildAt(0)).getTag() == tag) {// 重置颜色
					((TextView) ((LinearLayout) colorButtonLayout.getChildAt(i))
							.getChildAt(0)).setBackgroundDrawable(selectedDrawable);
					((TextView) ((LinearLayout) colorButtonLayout.getChildAt(i))
							.getChildAt(0)).setTextColor(adapter.activity
							.getResources().getColor(R.color.white));
					adapter.activity.imageCount = adapter.activity.layers.get(tag).getItems()
							.size();
					adapter.activity.gallery.setLen(adapter.activity.imageCount);
					// The gallery adapter is replaced only if one already exists and the layer has
					// an item list.
					if (adapter.activity.galleryAdapter != null
							&& adapter.activity.layers.get(tag).getItems() != null) {
						adapter.activity.galleryAdapter = new GalleryAdapter(
								adapter.activity.layers.get(tag).getItems(),
								adapter.activity, adapter.activity.cache, 0);
						adapter.activity.gallery.setAdapter(adapter.activity.galleryAdapter);
					}
				} else {
					((TextView) ((LinearLayout) colorButtonLayout.getChildAt(i))
							.getChildAt(0)).setBackgroundDrawable(unselectedDrawable);
					((TextView) ((LinearLayout) colorButtonLayout.getChildAt(i))
							.getChildAt(0)).setTextColor(adapter.activity
							.getResources().getColor(R.color.black));
				}
			}
			// Example: with selection 0, tapping tag 2 lights button 2, darkens buttons 0 and 1,
			// and stores the ids of layer 2.
			adapter.activity.selectedColorIndex = tag;
			adapter.activity.selectedColorId = adapter.activity.layers
					.get(adapter.activity.selectedColorIndex).getColorId();
			adapter.activity.selectedBuildId = adapter.activity.layers
					.get(adapter.activity.selectedColorIndex).getBuildId();
		}

	}
}
