/*
 * Hosts a container of DesignItemViews, which must be its first child and a RelativeLayout, and
 * turns a press-and-drag on one item into a swap with another. StyleLayoutListener.onItemPressed
 * sets pressing and pressedItem. While pressing, onInterceptTouchEvent highlights the item under
 * the finger as selectedItem and drags a translucent copy of the pressed image. Release calls
 * StyleManager.swapGridItems when a target is highlighted and StyleController reports no movement,
 * and release or cancel clears all drag state. Every path returns the superclass result, so
 * touches still reach the children.
 */
package com.zennelia.caseonly.design.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennelia.caseonly.design.style.StyleController;
import com.zennelia.caseonly.design.style.StyleManager;
import com.zennelia.util.DisplayUtils;

public class StyleLayout extends RelativeLayout {

	private boolean sizeReported = false;
	private StyleLayoutSizeListener sizeListener = null;
	/**
	 * Set by StyleLayoutListener when an item starts a drag; onInterceptTouchEvent tracks the
	 * gesture only while this is true.
	 */
	boolean pressing = false;
	/**
	 * True until the first ACTION_MOVE of a press, which records downX/downY and builds the drag
	 * image.
	 */
	private boolean firstMove = true;
	private float downX = 0;
	private float downY = 0;
	ImageView dragImage = null;
	DesignItemView pressedItem = null;
	private DesignItemView selectedItem = null;
	/**
	 * Null means the drag image still has to be placed; StyleLayoutListener clears it whenever a
	 * different item is pressed.
	 */
	RelativeLayout.LayoutParams dragParams = null;
	/**
	 * Set by a second pointer or by StyleLayoutListener; while true, moves do no hover or drag
	 * work.
	 */
	boolean multiTouch = false;
	private MovePressListener moveListener = new StyleLayoutListener(this);

	public StyleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StyleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StyleLayout(Context context) {
		super(context);
	}

	/**
	 * Hides every BorderView inside the first child and reports whether borderView is already one of its
	 * children.
	 */
	private boolean hideOtherBorders(View borderView) {
		boolean found = false;
		// Casts the first child to RelativeLayout, so that child must be one.
		int childCount = ((RelativeLayout) getChildAt(0)).getChildCount();
		for (int i = 0; i < childCount; ++i) {
			View child = ((RelativeLayout) getChildAt(0)).getChildAt(i);
			if (child == borderView) {
				found = true;
			}
			if (child instanceof BorderView) {
				child.setVisibility(View.INVISIBLE);
			}
		}
		return found;
	}

	/**
	 * While a different item is selected, that item's border is shown and this one is hidden.
	 * Otherwise a border not yet in the first child is placed at (x, y) and added to the first child.
	 */
	public void placeBorderView(BorderView borderView,
									int x, int y) {
		if (selectedItem != null && selectedItem.getBorderView() != borderView) {
			selectedItem.setBorderVisible(true);
			borderView.setVisibility(View.INVISIBLE);
			return;
		}

		// Every border in the first child, this one included, is hidden first, so only this border
		// is visible there afterwards.
		boolean checked = hideOtherBorders(borderView);
		if (!checked) {
			// The border's layout params must be MarginLayoutParams; DesignItemView.initBorderView
			// gives it RelativeLayout params sized to the item.
			MarginLayoutParams mlp = (MarginLayoutParams) borderView
					.getLayoutParams();
			mlp.topMargin = y;
			mlp.leftMargin = x;
			borderView.setLayoutParams(mlp);
			borderView.setVisibility(View.VISIBLE);
			((RelativeLayout) getChildAt(0)).addView(borderView);
		} else {
			borderView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only wires the listener into the item; this layout keeps no reference to it.
	 */
	public void bindItemListener(DesignItemView itemView,
									 ItemSelectListener listener) {
		itemView.setListener(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (pressing) {
			switch (ev.getAction()) {
				// ACTION_DOWN records nothing; the first ACTION_MOVE takes the start point
				// instead.
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_MOVE:
					// No hover or drag work is done while StyleController reports movement or a
					// second finger is involved.
					if (StyleController.getInstance().isMoving()) {
						return super.onInterceptTouchEvent(ev);
					}
					if (multiTouch) {
						return super.onInterceptTouchEvent(ev);
					}
					RelativeLayout rl = (RelativeLayout) getChildAt(0);
					int childCount = rl.getChildCount();
					// The hover target is recomputed from scratch on every move.
					if (selectedItem != null) {
						selectedItem.setShowSelected(false);
					}
					selectedItem = null;
					boolean checked = false;
					for (int i = 0; i < childCount; ++i) {
						RelativeLayout rl0 = (RelativeLayout) getChildAt(0);
						View childView = rl0.getChildAt(i);
						if (childView instanceof DesignItemView) {
							if (pressedItem != null)
								Log.i("StyleLayout","------ pressRect: "+pressedItem.getMetaInfo().rect.toString());
							Log.i("StyleLayout", "------ childView: " + ((DesignItemView)childView).getMetaInfo().rect.toString()+",  "+childView);
							Log.i("StyleLayout","------ eX: "+ev.getX()+", eY: "+ev.getY());
							// A child becomes the target when it is not the pressed item, contains
							// the point, and either the point has left the pressed rect or that
							// rect encloses the child's. Example: pressed (0,0,100,100), child
							// (100,0,200,100) and point (150,50) select the child. When several
							// children match, selectedItem keeps the last in child order.
							if (pressedItem != null
									&& pressedItem != childView
									&& (!pressedItem.getMetaInfo().rect
											.contains(ev.getX(), ev.getY()) || pressedItem
											.getMetaInfo().rect
											.contains(((DesignItemView) childView)
													.getMetaInfo().rect))
									&& ((DesignItemView) childView)
											.getMetaInfo().rect.contains(
													ev.getX(), ev.getY())) {
								Log.i("StyleLayout","------ bingo");
								selectedItem = (DesignItemView) childView;
								selectedItem.setShowSelected(true);
								selectedItem.setBorderVisible(true);
								checked = true;
							} else {
								// Non-targets other than the pressed item have their borders
								// hidden.
								if (childView != pressedItem) {
									((DesignItemView) childView)
											.setBorderVisible(false);
								}
							}
						}
					}
					if (!checked) {
						if (selectedItem != null) {
							selectedItem.setShowSelected(false);
						}
						selectedItem = null;
					}
					// The first move records the start point and, when dragParams is unset, places
					// a 76 dp square drag image centred on it. Example: if dpToPx(76) is 200 and
					// downX is 300, leftMargin is 300 - 100 = 200.
					if (firstMove) {
						firstMove = false;
						downX = ev.getX();
						downY = ev.getY();
						if (dragParams == null && pressedItem != null) {
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pressedItem
									.getLayoutParams();
							if (layoutParams != null) {
								dragParams = new RelativeLayout.LayoutParams(
										DisplayUtils.dpToPx(76),
										DisplayUtils.dpToPx(76));
								dragParams.leftMargin = (int) (downX - dragParams.width / 2);
								dragParams.topMargin = (int) (downY - dragParams.height / 2);
								// A drag image that already exists is reused; otherwise one is
								// made from the pressed item's drawable.
								if (dragImage == null) {
									dragImage = new SelectorImageView(
											this.getContext());
									dragImage.setImageDrawable(pressedItem
											.getImageView().getDrawable());
									dragImage
											.setScaleType(ImageView.ScaleType.CENTER_CROP);
								}
								// Alpha 180 of 255 leaves the copy partly see-through. It is added
								// at index 0 and then brought to the front so it draws above the
								// items.
								dragImage.setAlpha(180);
								this.addView(dragImage, 0, dragParams);
								dragImage.bringToFront();
								pressedItem.setBorderVisible(false);
							}
						}
					} else {
						// Later moves shift the drag image by the offset from the start point,
						// calling layout directly while dragParams keeps the starting margins.
						if (dragImage != null && dragParams != null) {
							float offsetX = ev.getX() - downX;
							float offsetY = ev.getY() - downY;
							dragImage.layout((int) (dragParams.leftMargin + offsetX),
									(int) (dragParams.topMargin + offsetY), (int) (offsetX
											+ dragParams.leftMargin
											+ dragParams.width), (int) (offsetY
											+ dragParams.topMargin
											+ dragParams.height));
						}
					}
					break;
				// Release or cancel resets all drag state so the next press starts fresh. A swap
				// happens only on release, when a hover target exists and StyleController is not
				// moving.
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					pressing = false;
					firstMove = true;
					dragParams = null;
					if (pressedItem != null) {
						pressedItem.setVisibility(View.VISIBLE);
					}
					if (selectedItem != null) {
						selectedItem.setShowSelected(false);
					}
					if (ev.getAction() == MotionEvent.ACTION_UP && !StyleController.getInstance().isMoving()) {
						if (selectedItem != null) {
							StyleManager.getInstance().swapGridItems(
									pressedItem, selectedItem);
						}
					}
					selectedItem = null;
					pressedItem = null;
					// The drag image is removed and dropped, so the next drag builds a fresh one.
					this.removeView(dragImage);
					dragImage = null;
					multiTouch = false;
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// A second finger turns off hover and drag handling until release or cancel.
					multiTouch = true;
					break;
				case MotionEvent.ACTION_POINTER_UP:
					break;
				default:
					break;
			}
			return super.onInterceptTouchEvent(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the first size change seen while a listener is set is reported; later changes are
		// ignored.
		if (!sizeReported && sizeListener != null) {
			sizeListener.onSizeChanged(w, h);
			sizeReported = true;
		}
	}

	public void setStyleLayoutSizeChangedListener(
			StyleLayoutSizeListener listener) {
		sizeListener = listener;
	}
}
