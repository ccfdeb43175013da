/*
 * Runs drag-and-drop of label photos and grid cells over the style layout. startDragImage or
 * startDragItem sets the static dragging flag and prepares a translucent copy of the dragged view.
 * While that flag is set, onInterceptTouchEvent claims the gesture and onTouchEvent runs it: the
 * first MOVE adds the copy centred under the finger, and later MOVEs shift it and highlight the
 * DesignItemView under the finger. UP or CANCEL in onTouchEvent drops a photo onto a cell, swaps
 * two cells or removes a cell through StyleManager, then clears all drag state. setStyleLayout
 * must be called before any drag reaches MOVE, because the hit test reads the first child of that
 * layout, which must be a RelativeLayout.
 */
package com.zennelia.caseonly.design.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b.config.SdkTracker;
import com.zennelia.caseonly.design.style.StyleController;
import com.zennelia.caseonly.design.style.StyleManager;
import com.zennelia.util.DisplayUtils;

public class DesignLayout extends RelativeLayout {
    /**
     * Static, so it is shared by every DesignLayout instance. Both start methods set it, and UP or
     * CANCEL in either touch handler clears it.
     */
    public static boolean dragging = false;
    private StyleLayout styleLayout;
    private boolean sizeReported = false;
    private SizeChangedListener sizeChangedListener = null;
    /**
     * True until the first MOVE of a drag, which uses it to record the anchor point and add the
     * drag copy. It is reset on UP or CANCEL.
     */
    private boolean atDragStart = true;
    /**
     * Lets onTouchEvent start the grow animation once per drag, on the first move that finds the
     * copy already placed.
     */
    private boolean scaleAnimPending = true;
    boolean scaleEnded = true;
    /**
     * Finger position at the first MOVE. Later moves offset the copy by the total distance from
     * this point.
     */
    private float downX = 0f, downY = 0f;
    ImageView dragImage = null;
    SelectorImageView selectedImage = null;
    DesignItemView pressedItem = null;
    private DesignItemView highlightedItem = null;
    /**
     * Margins are fixed at the first MOVE and stay null until then. That null is how the first
     * move knows it must size and add the copy.
     */
    LayoutParams dragParams = null;
    boolean multiTouch = false;
    /**
     * Handed to each SelectorImageView by setOnMoveListener and built with this layout as its
     * argument.
     */
    private SelectorListener moveListener = new SelectorClickListener(this);
    private MovePressListener pressListener = new GridSelectListener(this);
    /**
     * Reused buffers for screen positions and rectangles, so the per-move hit test allocates
     * nothing.
     */
    private int[] dragLocation = new int[2];
    private RectF dragRect = new RectF();
    private int[] itemLocation = new int[2];
    private RectF itemRect = new RectF();

    private float lastTouchX=0f;
    private float lastTouchY=0f;

    public DesignLayout(Context context) {
        super(context);
    }

    public DesignLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DesignLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Begins dragging a label photo. A different photo that can move and has a drawable becomes
     * selectedImage and gets a fresh CENTER_CROP copy, which is not yet added to the layout. The
     * same photo again, or one that cannot move or has no drawable, is clicked instead. dragging
     * is set in both cases, so the layout still claims the rest of the gesture.
     */
    public void startDragImage(SelectorImageView selectorImageView) {
        dragging = true;
        if (selectedImage != selectorImageView && selectorImageView.isCanMove() && selectorImageView.getDrawable() != null) {
            selectedImage = selectorImageView;
            dragImage = new SelectorImageView(getContext());
            dragImage.setImageDrawable(selectorImageView.getDrawable());
            dragImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cleared so that the first MOVE sizes and adds the new copy.
            dragParams = null;
        } else {
            selectorImageView.performClick();
        }
    }

    /**
     * Begins dragging a grid cell. A cell already equal to pressedItem, or one without a grid
     * cell, is ignored apart from setting dragging.
     */
    public void startDragItem(DesignItemView item) {
        dragging = true;
        if (pressedItem != item && item.getGridCell() != null) {
            pressedItem = item;
            dragImage = new SelectorImageView(getContext());
            dragImage.setImageDrawable(item.getImageView().getDrawable());
            dragImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dragParams = null;
        }
    }


    /**
     * While dragging, this returns true for every action, so Android dispatch sends the rest of
     * the gesture to onTouchEvent. Its UP and CANCEL branch only clicks the selected photo and
     * clears state, with no drop, swap or removal. Its MOVE branch places and moves the copy as
     * onTouchEvent does, but without the grow animation.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (dragging) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    atDragStart = true;
                    scaleAnimPending = true;
                    dragParams = null;

                    //标签图片的点击
                    if (selectedImage != null) {
                        selectedImage.performClick();
                        selectedImage.setVisibility(View.VISIBLE);
                    }

                    if (highlightedItem != null) {
                        highlightedItem.setShowSelected(false);
                    }

                    if(!StyleController.getInstance().isMoving()) {
                    }

                    // Clears every reference, so the next start call with the same view is not
                    // treated as a repeat.
                    highlightedItem = null;
                    selectedImage = null;
                    pressedItem = null;
                    this.removeView(dragImage);
                    dragImage = null;
                    multiTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(StyleController.getInstance().isMoving()){//新拖动效果下，交给父类默认事件处理
                        return super.onInterceptTouchEvent(ev);
                    }else if (multiTouch) { //多点操作,父类默认事件处理
                        return super.onInterceptTouchEvent(ev);
                    } else {
                        // Only children of the style layout's first child are candidates, and only
                        // those that are DesignItemView are tested.
                        int count = ((RelativeLayout) styleLayout.getChildAt(0)).getChildCount();
                        if (highlightedItem != null) {
                            highlightedItem.setShowSelected(false);
                        }
                        highlightedItem = null;
                        // finding out which item is being highlighted
                        boolean selected = false;
                        for (int i = 0; i < count; i++) {
                            View v = ((RelativeLayout) styleLayout.getChildAt(0)).getChildAt(i);
                            if (v instanceof DesignItemView) {
                                if (dragImage != null) {
                                    dragImage.getLocationOnScreen(dragLocation);
                                    dragRect.left = dragLocation[0];
                                    dragRect.top = dragLocation[1];
                                    dragRect.right = dragRect.left + dragImage.getWidth();
                                    dragRect.bottom = dragRect.top + dragImage.getHeight();
                                }
                                // An item is highlighted when the touch point lies inside its meta
                                // rect and, in addition, either lies outside the copy's rect or
                                // the copy's rect fully contains the item's rect.
                                if (dragImage != null
                                        && (!dragRect.contains(ev.getX(),ev.getY())
                                            || dragRect.contains(((DesignItemView) v).getMetaInfo().rect))
                                        && ((DesignItemView) v).getMetaInfo().rect.contains(ev.getX(), ev.getY())) {
                                    highlightedItem = (DesignItemView) v;
                                    highlightedItem.setShowSelected(true);
                                    highlightedItem.setBorderVisible(true);
                                    selected = true;
                                } else
                                if (v != selectedImage) {
                                    ((DesignItemView) v).setBorderVisible(false);
                                }
                            }
                        }

                        // No item holds the finger, so nothing stays highlighted.
                        if (!selected) {
                            if (highlightedItem != null) {
                                highlightedItem.setShowSelected(false);
                            }
                            highlightedItem = null;
                        }

                        // animating the image being dragged
                        if (atDragStart) {
                            atDragStart = false;
                            downX = ev.getX();
                            downY = ev.getY();

                            if (dragParams == null) {
                                if (selectedImage != null) {
                                    if (selectedImage.getLayoutParams() != null) {
                                        // The copy is a 76 dp square centred on the finger. With a
                                        // width of 228 px and downX at 500, leftMargin is 500 -
                                        // 114 = 386.
                                        dragParams = new LayoutParams(DisplayUtils.dpToPx(76.0F), DisplayUtils.dpToPx(76.0F));
                                        dragParams.leftMargin = (int) (downX - dragParams.width / 2);
                                        dragParams.topMargin = (int) (downY - dragParams.height / 2);
                                        if (dragImage == null) {
                                            dragImage = new SelectorImageView(getContext());
                                            dragImage.setImageDrawable(selectedImage.getDrawable());
                                            dragImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        }
                                        dragImage.setAlpha(180);
                                        // The copy is added at index 0, then bringToFront moves it
                                        // last in child order so it draws over the other children.
                                        DesignLayout.this.addView(dragImage, 0, dragParams);
                                        dragImage.bringToFront();
                                    }
                                } else if (pressedItem != null && pressedItem.getLayoutParams() != null) {
                                    dragParams = new LayoutParams(DisplayUtils.dpToPx(76.0F), DisplayUtils.dpToPx(76.0F));
                                    dragParams.leftMargin = (int) (downX - dragParams.width / 2);
                                    dragParams.topMargin = (int) (downY - dragParams.height / 2);
                                    if (dragImage == null) {
                                        dragImage = new SelectorImageView(getContext());
                                        dragImage.setImageDrawable(pressedItem.getImageView().getDrawable());
                                        dragImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    }
                                    dragImage.setAlpha(180);
                                    DesignLayout.this.addView(dragImage, 0, dragParams);
                                    dragImage.bringToFront();
                                }
                            }

                        } else {
                            // The offset is taken from the unchanged margins using the total
                            // distance since the anchor, not the last step. Moving from downX 500
                            // to 530 puts left at 386 + 30 = 416 and right at 416 + 228 = 644.
                            // layout() places the view directly, so a later layout pass positions
                            // it by its margins again.
                            if (dragImage != null && dragParams != null) {
                                float diffX = ev.getX() - downX;
                                float diffY = ev.getY() - downY;

                                int l = (int) (dragParams.leftMargin + diffX);
                                int t = (int) (dragParams.topMargin + diffY);
                                int r = (int) (diffX + dragParams.leftMargin + dragParams.width);
                                int b = (int) (diffY + dragParams.topMargin + dragParams.height);

                                dragImage.layout(l, t, r, b);
                            }
                        }
                    }
                    break;
                // Once this is set, MOVEs go to the default handling until the drag ends.
                case MotionEvent.ACTION_POINTER_DOWN:
                    multiTouch = true;
                    break;
                default:
                    break;
            }

            // Every action is consumed while dragging, including those the switch ignores.
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Reports only the first size change that happens after a listener is set. Changes before any
     * listener exists are not counted.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!sizeReported && sizeChangedListener != null) {
            sizeChangedListener.onSizeChanged(w, h);
            sizeReported = true;
        }
    }


    /**
     * Runs the drag once the gesture has been intercepted. MOVE finds the DesignItemView whose
     * on-screen bounds contain the raw touch point, then moves and enlarges the copy. UP or CANCEL
     * clicks the selected photo and, unless StyleController reports moving, applies the drop
     * before clearing state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (DesignLayout.dragging) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    atDragStart = true;
                    scaleAnimPending = true;
                    dragParams = null;
                    if (selectedImage != null) {
                        selectedImage.setVisibility(View.VISIBLE);
                        selectedImage.performClick();
                    }
                    if (highlightedItem != null) {
                        highlightedItem.setShowSelected(false);
                    }

                    if(!StyleController.getInstance().isMoving()) {//新拖动效果下，不处理放置操作
                        if (highlightedItem != null) {
                            if (selectedImage != null) {//标签图片放置到固定位置处
                                //拖动标签图片到固定位置显示
                                SdkTracker.onEvent(getContext(), "18007");

                                // The highlighted cell's tag must be an Integer, and the photo's
                                // label text is written into that grid item.
                                StyleManager.getInstance().updateGridItem((Integer) highlightedItem.getTag(), null, selectedImage.getImageInfo().text, false);
                            } else {//固定格子拖动交换位置
                                SdkTracker.onEvent(getContext(), "18009");
                                // pressedItem is the cell that started the drag, and
                                // highlightedItem is the cell under the finger at release.
                                StyleManager.getInstance().swapGridItems(pressedItem, highlightedItem);
                            }
                        } else if (pressedItem != null) {//固定格子拖动到空白位置，删除格子处理
                            //删除格子
                                SdkTracker.onEvent(getContext(), "18010");

                                // The cell's position comes from indexOf on its meta info, which
                                // uses equals and yields -1 when the info is not in the list.
                                int index = StyleController.getInstance().getItemInfos().indexOf(pressedItem.getMetaInfo());
                                StyleManager.getInstance().removeGridItem(index);
                        }
                    }

                    // pressedItem is cleared so the same cell can be dragged again, because
                    // startDragItem ignores a cell equal to pressedItem; selectedImage so a later
                    // cell drag swaps instead of dropping this photo again.
                    highlightedItem = null;
                    this.removeView(dragImage);
                    dragImage = null;
                    pressedItem = null;
                    selectedImage = null;
                    multiTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(StyleController.getInstance().isMoving()){//新拖动效果下，交给父类默认事件处理
                        return super.onInterceptTouchEvent(ev);
                    }else if (multiTouch) { //多点操作
                        return super.onInterceptTouchEvent(ev);
                    } else {
                        int count = ((RelativeLayout) styleLayout.getChildAt(0)).getChildCount();
                        if (highlightedItem != null) {
                            highlightedItem.setShowSelected(false);
                        }
                        highlightedItem = null;
                        // finding out which item is being highlighted
                        boolean selected = false;
                        for (int i = 0; i < count; i++) {
                            View v = ((RelativeLayout) styleLayout.getChildAt(0)).getChildAt(i);
                            if (v instanceof DesignItemView) {
                                if (dragImage != null) {
                                    dragImage.getLocationOnScreen(dragLocation);
                                    dragRect.left = dragLocation[0];
                                    dragRect.top = dragLocation[1];
                                    dragRect.right = dragRect.left + dragImage.getWidth();
                                    dragRect.bottom = dragRect.top + dragImage.getHeight();
                                }

                                // This hit test compares the item's on-screen bounds with getRawX
                                // and getRawY, so both sides are in screen coordinates.
                                v.getLocationOnScreen(itemLocation);
                                itemRect.left = itemLocation[0];
                                itemRect.top = itemLocation[1];
                                itemRect.right = itemRect.left + v.getWidth();
                                itemRect.bottom = itemRect.top + v.getHeight();

                                Log.i("Designayout", "------ pressedRect: " + dragRect.toString());
                                Log.i("Designayout", "------ itemRect: " + itemRect.toString());
                                Log.i("Designayout", "------ eX: " + ev.getRawX() + ", eY: " + ev.getRawY());
                                if (dragImage != null && itemRect.contains(ev.getRawX(),ev.getRawY())) {
                                    highlightedItem = (DesignItemView) v;
                                    highlightedItem.setShowSelected(true);
                                    highlightedItem.setBorderVisible(true);
                                    selected = true;
                                } else {
                                    if (v != selectedImage) {
                                        ((DesignItemView) v).setBorderVisible(false);
                                    }
                                }
                            }
                        }

                        if (!selected) {
                            if (highlightedItem != null) {
                                highlightedItem.setShowSelected(false);
                            }
                            highlightedItem = null;
                        }

                        // animating the image being dragged
                        if (atDragStart) {
                            atDragStart = false;
                            downX = ev.getX();
                            downY = ev.getY();

                            if (dragParams == null) {
                                if (selectedImage != null) {
                                    if (selectedImage.getLayoutParams() != null) {
                                        dragParams = new LayoutParams(DisplayUtils.dpToPx(76.0F), DisplayUtils.dpToPx(76.0F));
                                        dragParams.leftMargin = (int) (downX - dragParams.width / 2);
                                        dragParams.topMargin = (int) (downY - dragParams.height / 2);
                                        if (dragImage == null) {
                                            dragImage = new SelectorImageView(getContext());
                                            dragImage.setImageDrawable(selectedImage.getDrawable());
                                            dragImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        }
                                        dragImage.setAlpha(180);
                                        DesignLayout.this.addView(dragImage, 0, dragParams);
                                        dragImage.bringToFront();
                                    }
                                } else if (pressedItem != null && pressedItem.getLayoutParams() != null) {
                                    dragParams = new LayoutParams(DisplayUtils.dpToPx(76.0F), DisplayUtils.dpToPx(76.0F));
                                    dragParams.leftMargin = (int) (downX - dragParams.width / 2);
                                    dragParams.topMargin = (int) (downY - dragParams.height / 2);
                                    if (dragImage == null) {
                                        dragImage = new SelectorImageView(getContext());
                                        dragImage.setImageDrawable(pressedItem.getImageView().getDrawable());
                                        dragImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    }
                                    dragImage.setAlpha(180);
                                    DesignLayout.this.addView(dragImage, 0, dragParams);
                                    dragImage.bringToFront();
                                }
                            }
                        } else {
                            if (dragImage != null && dragParams != null) {

                                float diffX = ev.getX() - downX;
                                float diffY = ev.getY() - downY;
                                int l = (int) (dragParams.leftMargin + diffX);
                                int t = (int) (dragParams.topMargin + diffY);
                                int r = (int) (diffX + dragParams.leftMargin + dragParams.width);
                                int b = (int) (diffY + dragParams.topMargin + dragParams.height);

                                dragImage.layout(l, t, r, b);

                                // The first move after placement starts a 300 ms grow from 1.0 to
                                // 1.3 about the centre. fillAfter keeps the copy at 1.3 after it
                                // ends, and DesignAnimationListener receives its callbacks.
                                if (scaleAnimPending) {
                                    scaleAnimPending = false;
                                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                    scaleAnimation.setRepeatCount(0);
                                    scaleAnimation.setFillAfter(true);
                                    scaleAnimation.setFillBefore(false);
                                    scaleAnimation.setDuration(300);
                                    scaleAnimation.setAnimationListener(new DesignAnimationListener(this));
                                    dragImage.startAnimation(scaleAnimation);
                                } else if (!scaleEnded) {
                                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.3f, 1.3f, 1.3f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                    scaleAnimation.setRepeatCount(0);
                                    scaleAnimation.setFillAfter(true);
                                    scaleAnimation.setFillBefore(true);
                                    scaleAnimation.setDuration(100);
                                    dragImage.startAnimation(scaleAnimation);
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    multiTouch = true;
                    break;
                default:
                    break;
            }

            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * Overload for photos: attaches the shared SelectorClickListener, so the photo's move start
     * reaches this layout.
     */
    public void setOnMoveListener(SelectorImageView imageView) {
        imageView.setOnMoveListener(moveListener);
    }

    /**
     * Overload for grid cells: attaches the shared GridSelectListener as the cell's press
     * listener.
     */
    public void setOnMoveListener(DesignItemView itemView) {
        itemView.setMovePressListener(pressListener);
    }

    public void setStyleLayout(StyleLayout styleLayout) {
        this.styleLayout = styleLayout;
    }

    public void setStyleLayoutSizeChangedListener(SizeChangedListener listener) {
        sizeChangedListener = listener;
    }
}
