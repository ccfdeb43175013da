/*
 * Shows one grid item as a MaskImageView child that can be dragged or pinch-scaled, keeping the
 * transform in imageMatrix and a rectangular outline in a lazily built BorderView. refresh and
 * setTransform choose the bitmap, layoutImage sizes the image to this view and records its unmoved
 * bounds, and onTouchEvent then rebuilds imageMatrix from a snapshot taken at each press. With
 * useSimpleTouch set, touches only feed the GestureDetector and toggle the border; otherwise
 * touchMode 1 drags through moveItem and touchMode 2 pinch-scales. Press and move state goes out
 * through MovePressListener, ActionPointUpListener, and ItemSelectListener by way of
 * ItemGestureListener.
 */
package com.zennelia.caseonly.design.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.caseonly.design.style.GridBitmapLoader;
import com.zennelia.caseonly.design.style.GridCell;

public class DesignItemView extends MetaInfoLayout {

	private int gridCount;
	private int viewHeight;
	private int viewWidth;
	/**
	 * Outline of metaInfo.rect at the origin, built on first need by refresh or initBorderView.
	 * ItemGestureListener hit-tests against it, and while it is null every test returns false.
	 */
	Path boundsPath = null;
	/**
	 * Four corners of the unmoved image as x, y pairs, set by layoutImage. mappedPoints receives
	 * them after each transform.
	 */
	private float[] originalPoints;
	private float[] mappedPoints = new float[8];
	/**
	 * Edges of mappedRect captured at ACTION_DOWN, which moveItem uses to clamp a drag.
	 */
	private float boundRight;
	private float boundLeft;
	private float boundTop;
	private float boundBottom;
	/**
	 * 0 is idle, 1 is a one-finger drag, 2 is a two-finger pinch.
	 */
	int touchMode = 0;
	private float startSpan = 1;
	private float scaleStep = 1;
	ItemSelectListener itemListener = null;
	private MovePressListener movePressListener = null;
	private ActionPointUpListener actionPointUpListener = null;
	private MaskImageView maskImage = null;
	private BorderView borderView = null;
	private boolean needsRelayout = false;
	private GridCell gridCell = null;
	private boolean showSelected = false;
	private float baseScale = 1;
	private float offsetX = 0;
	private float offsetY = 0;
	private float currentScale = 1.0f;
	private boolean relayoutPending = false;
	private boolean transformed = false;
	private boolean moveStarted = false;
	private float deltaX = 0;
	private float deltaY = 0;
	private float centerX = 0;
	private float centerY = 0;
	boolean tapEnabled = false;
	float touchDownX = 0f;
	float touchDownY = 0f;
	PointF lastTouch = new PointF();
	PointF pinchCenter = new PointF();
	float pinchStartSpan = 1.0f;
	float rotation = 0f;
	/**
	 * The current image transform. startMatrix holds its value at the last press, so drags and
	 * pinches are applied to that snapshot instead of accumulating per event.
	 */
	Matrix imageMatrix = new Matrix();
	Matrix startMatrix = new Matrix();
	float pinchScale = 1.0f;
	private float pinchStartScale = 0;
	private int activePointerId = -1;
	private RectF originalRect = new RectF();
	private RectF mappedRect = new RectF();
	/**
	 * Field initializers run after the superclass constructor, so getContext() is already
	 * available here.
	 */
	GestureDetector gestureDetector = new GestureDetector(getContext(),
			new ItemGestureListener(this));
	/**
	 * True by default, which routes onTouchEvent to the simple path with no drag or pinch.
	 */
	boolean useSimpleTouch = true;

	/**
	 * Distance between the first two pointers; with fewer than two, getX(1) throws and the result
	 * stays 0. Example: pointers at (0,0) and (30,40) give 50.
	 */
	private float pointerSpacing(MotionEvent event) {
		float span = 0f;
		try {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			span = (float) Math.sqrt(x * x + y * y);
		} catch (Exception e) {
		}

		return span;
	}

	/**
	 * Hit-tests by rasterising the path into a Region clipped to the path's bounds. Coordinates
	 * are truncated to ints.
	 */
	boolean pathContains(Path p, float x, float y) {
		if (p == null) {
			return false;
		} else {
			RectF bounds = new RectF();
			p.computeBounds(bounds, true);
			Region r = new Region();
			r.setPath(p, new Region((int) bounds.left, (int) bounds.top,
					(int) bounds.right, (int) bounds.bottom));
			return r.contains((int) x, (int) y);
		}
	}

	private void moveItem(MotionEvent event) {
		// onItemPressed is sent once per drag; ACTION_UP clears moveStarted again.
		if (!moveStarted) {
			moveStarted = true;
			if (movePressListener != null) {
				movePressListener.onItemPressed(this);
			}
		}

		toggleBorder();
		// Offsets are measured from the ACTION_DOWN point and applied to startMatrix, so each move
		// replaces the previous translation.
		deltaX = (event.getX() - touchDownX);
		deltaY = (event.getY() - touchDownY);
		// Moves of 5 px or less on both axes are ignored, so a tap neither shifts the image nor
		// marks it modified.
		if (Math.abs(deltaX) > 5.0f
				|| Math.abs(deltaY) > 5.0f) {

			metaInfo.modified = true;
			  // Clamps so at least 50 px of the image stays inside metaInfo.rect on each axis.
			  // Example: boundRight 100, left 0 and deltaX -80 give 20 < 50, so deltaX becomes -50
			  // and the right edge stops at 50.
			  try {
    	    	if (boundRight + maskImage.getLeft() + deltaX < 50) {
    	    		deltaX = -(boundRight + maskImage.getLeft())+50;
    	    	} else if (boundLeft + maskImage.getLeft() + deltaX > metaInfo.rect
										.width() - 50) {
    	    		deltaX = metaInfo.rect.width() - 50 - (boundLeft + maskImage.getLeft());
    	    	}
    	    	if (boundBottom + maskImage.getTop() + deltaY < 50) {
    	    		deltaY = -(boundBottom + maskImage.getTop()) + 50;
    	    	} else if (boundTop + maskImage.getTop() + deltaY > metaInfo.rect
										.height() - 50) {
    	    		deltaY = metaInfo.rect.height() - 50
    	    				- (boundTop + maskImage.getTop());
    	    	}
    		} catch (Exception e) {
    			System.err.println(e.toString());
    		}

			// Rebuilt from the press snapshot each time, then mappedRect and mappedPoints are
			// refreshed so centerX/centerY and later clamps use the new position.
			imageMatrix.set(startMatrix);
			imageMatrix.postTranslate(deltaX, deltaY);
			maskImage.setImageMatrix(imageMatrix);
			imageMatrix.mapRect(mappedRect, originalRect);
			imageMatrix.mapPoints(mappedPoints, originalPoints);
			centerX = mappedRect.centerX();
			centerY = mappedRect.centerY();
			maskImage.invalidate();
		}
	}

	/**
	 * Shows the border when it is not shown and hides it otherwise. The BorderView is created here
	 * but not attached, so isShown stays false until a parent such as StyleLayout.placeBorderView
	 * adds it.
	 */
	private void toggleBorder() {
		if (borderView == null) {
			initBorderView();
		}
		if (borderView.isShown() == false) {
			borderView.setVisibility(View.VISIBLE);
			borderView.invalidate();
		} else {
			setBorderVisible(false);
		}
	}

	/**
	 * Both the outline and the view are sized from metaInfo.rect, so metaInfo must be set. The
	 * path starts at the origin, so lineTo(0, 0) adds a zero-length first segment.
	 */
	private void initBorderView() {
		borderView = new BorderView(getContext());
		if (boundsPath == null) {
			boundsPath = new Path();
			boundsPath.lineTo(0, 0);
			boundsPath.lineTo(metaInfo.rect.width(), 0);
			boundsPath.lineTo(metaInfo.rect.width(), metaInfo.rect.height());
			boundsPath.lineTo(0 , metaInfo.rect.height());
			boundsPath.lineTo(0, 0);
		}
		borderView.setPath(boundsPath);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				(int) metaInfo.rect.width(), (int) metaInfo.rect.height());
		borderView.setLayoutParams(layoutParams);
	}

	/**
	 * The MaskImageView becomes the first child. setWillNotDraw(false) lets onDraw run for this
	 * layout.
	 */
	public DesignItemView(Context context,AttributeSet attrs) {
		super(context,attrs);
		setWillNotDraw(false);
		maskImage = new MaskImageView(getContext());
		this.addView(maskImage);
	}
	
	public DesignItemView(Context context)
	{
		this(context,null);
	}

	/**
	 * Both branches apply the stored offset and scale and then re-lay the image. Only with a grid
	 * cell is the outline built, the foreground bitmap loaded and a NaN scale replaced by 1.
	 */
	@Override
	public void refresh() {
		if (this.metaInfo == null){
			return;
		}
		if (gridCell != null) {
			if (boundsPath == null) {
				boundsPath = new Path();
				boundsPath.lineTo(0, 0);
				boundsPath.lineTo(metaInfo.rect.width(), 0);
				boundsPath.lineTo(metaInfo.rect.width(), metaInfo.rect.height());
				boundsPath.lineTo(0 , metaInfo.rect.height());
				boundsPath.lineTo(0, 0);
			}

			if (metaInfo.imageKey != null) {
				Bitmap fg = GridBitmapLoader.loadBitmap(metaInfo.imageKey);
				maskImage.setSource(fg, metaInfo.pageRect);
			}

			if(Float.isNaN(metaInfo.scale)){
				metaInfo.scale = 1.0f;
			}

			setTransform(metaInfo.offsetX, metaInfo.offsetY, metaInfo.scale);
			layoutImage();
		}else{
			setTransform(metaInfo.offsetX, metaInfo.offsetY, metaInfo.scale);
			layoutImage();
		}
	}

	/**
	 * Stores the offset and scale, then shows the grid cell's bitmap or clears the image when
	 * there is no cell.
	 */
	public void setTransform(float x, float y, float scale) {
		offsetX = x;
		offsetY = y;
		currentScale = scale;
		if (gridCell != null) {
			maskImage.setImageBitmap(gridCell.getBitmap());
		}else{
			maskImage.setImageBitmap(null);
		}
	}

	/**
	 * Sizes maskImage to fill this view at its current size, which is 0x0 before the first layout.
	 * That size is also the image's unmoved bounds, which drags and pinches map through imageMatrix.
	 */
	public void layoutImage() {
		originalRect.set(0, 0, this.getWidth(), this.getHeight());
		originalPoints = new float[] { 0, 0, this.getWidth(), 0, this.getWidth(), this.getHeight(), 0, this.getHeight() };
		// mappedRect is recomputed through the current matrix, so clamping starts from where the
		// image now sits.
		imageMatrix.mapRect(mappedRect, originalRect);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				this.getWidth(), this.getHeight());

		maskImage.setLayoutParams(layoutParams);
		// Measured and laid out directly at this view's size, because onLayout does not run
		// RelativeLayout's own child placement.
		maskImage.measure(
				MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY));
		maskImage.layout(0, 0, this.getWidth(), this.getHeight());
		maskImage.invalidate();
	}

	/**
	 * Reloads the foreground and background from the metaInfo keys; unlike setGridCell, it does
	 * not set the grid mask.
	 */
	public void updateMasks() {
		Bitmap grid = GridBitmapLoader.loadBitmap(metaInfo.imageKey);
		maskImage.setSource(grid, metaInfo.pageRect);

		Bitmap bg = GridBitmapLoader.loadBitmap(metaInfo.backgroundKey);
		maskImage.setBackground(bg, metaInfo.pageRect);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public BorderView getBorderView() {
		return borderView;
	}

	public GridCell getGridCell() {
		return gridCell;
	}

	public ImageView getImageView() {
		// Returns a new, detached ImageView on each call, empty when there is no grid cell.
		// StyleLayout takes its drawable for the drag image.
		ImageView image = new ImageView(CaseOnlyApplication.getInstance());
		if (gridCell != null) {
			image.setImageBitmap(gridCell.getBitmap());
		}
		return image;
	}

	/** Returns the scale, left and top of the masked image. */
	public float[] getItemInfo() {
		float[] info = new float[3];
		info[0] = maskImage.getWidth() * baseScale / gridCount;
		info[1] = maskImage.getLeft();
		info[2] = maskImage.getTop();
		return info;
	}

	@Override
	public void invalidate() {
		maskImage.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed && !needsRelayout) {
			layoutImage();
			needsRelayout = true;
			relayoutPending = false;
		} else if (relayoutPending) {
			layoutImage();
			relayoutPending = false;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// Clearing needsRelayout makes the next changed onLayout resize maskImage to the new size.
		needsRelayout = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The simple path only feeds the gesture detector and toggles the border on press, leaving
		// everything else to View.
		if (useSimpleTouch) {
			gestureDetector.onTouchEvent(ev);
			if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
				toggleBorder();
			return super.onTouchEvent(ev);
		} else {
			// The full path consumes every event by returning true, and any exception thrown while
			// handling one is swallowed.
			try {
				gestureDetector.onTouchEvent(ev);
				switch (ev.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					toggleBorder();
					touchMode = 1;

					// Image edges at the moment of the press; moveItem clamps against these, not
					// the live values.
					boundLeft = mappedRect.left;
					boundRight = mappedRect.right;
					boundTop = mappedRect.top;
					boundBottom = mappedRect.bottom;
					touchDownX = ev.getX();
					touchDownY = ev.getY();
					startMatrix.set(imageMatrix);
					break;
				case MotionEvent.ACTION_UP:
					// Clearing moveStarted makes the next drag report onItemPressed again.
					if (movePressListener != null) {
						movePressListener.onMoveStateChanged(false);
					}
					moveStarted = false;
					touchMode = 0;// 释放图片
					break;
				case MotionEvent.ACTION_POINTER_UP:
					// Lifting one of two fingers ends the gesture, and the remaining finger does
					// not drag until a new ACTION_DOWN.
					if (actionPointUpListener != null) {
						actionPointUpListener.onActionPointUp();
					}
					setBorderVisible(false);
					touchMode = 0;// 释放图片
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// The distance and midpoint at the second press anchor the pinch. startMatrix
					// is re-snapshotted so scaling starts from the current transform.
					toggleBorder();
					startSpan = this.pointerSpacing(ev);
					touchMode = 2;
					pinchStartSpan = pointerSpacing(ev);
					pinchCenter.set((ev.getX(0) + ev.getX(1)) / 2, (ev.getY(0) + ev.getY(1)) / 2);
					startMatrix.set(imageMatrix);
					break;
				case MotionEvent.ACTION_MOVE:
					if (touchMode == 2) {
						// onMoveStateChanged(true) is sent on every pinch move event.
						if (movePressListener != null) {
							movePressListener.onMoveStateChanged(true);
						}
						if (imageMatrix == null) {
							layoutImage();
						}

						float newSpan = pointerSpacing(ev);
						// Spans of 10 px or less are skipped; pointerSpacing returns 0 when a
						// pointer is missing, which would scale the image to nothing. Example:
						// pinchStartSpan 200 and newSpan 300 scale by 1.5 about pinchCenter.
						if (newSpan > 10f) {
							metaInfo.modified = true;
							// Scaled from the matrix saved at ACTION_POINTER_DOWN, about the fingers' midpoint.
							imageMatrix.set(startMatrix);
							imageMatrix.postScale(newSpan / pinchStartSpan, newSpan / pinchStartSpan, pinchCenter.x, pinchCenter.y);
							maskImage.setImageMatrix(imageMatrix);
							// Keeps mappedRect and mappedPoints in step, so the next press clamps
							// against the scaled bounds.
							imageMatrix.mapRect(mappedRect, originalRect);
							imageMatrix.mapPoints(mappedPoints, originalPoints);
							maskImage.invalidate();
						}
					} else if (touchMode == 1) {
						moveItem(ev);
					}
					break;
				}
			} catch (Exception e) {
			}

			return true;
		}
	}

	/**
	 * Passing true goes through toggleBorder, which hides a border that is already visible.
	 */
	public void setBorderVisible(boolean visible) {
		if (visible) {
			toggleBorder();
		} else {
			// Hiding uses INVISIBLE and only acts on a border that is shown; a border that was
			// never built or never attached is left alone.
			if (borderView != null && borderView.isShown()) {
				borderView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * metaInfo must already be set, since all three bitmaps come from its keys and the page rect.
	 */
	public void setGridCell(GridCell gridCell) {
		this.gridCell = gridCell;

		maskImage.setSource(GridBitmapLoader.loadBitmap(metaInfo.imageKey), metaInfo.pageRect);

		maskImage.setBackground(GridBitmapLoader.loadBitmap(metaInfo.backgroundKey), metaInfo.pageRect);

		maskImage.setGridMaskBitmap(GridBitmapLoader.loadBitmap(metaInfo.gridMaskKey));
	}

	public void setImageAlpha(int alpha) {
		maskImage.setAlpha(alpha);
	}

	public void setListener(ItemSelectListener listener) {
		this.itemListener = listener;
	}

	public void setMovePressListener(MovePressListener listener) {
		this.movePressListener = listener;
	}

	/**
	 * StyleLayout sets this on the hover target during a drag and clears it on release.
	 */
	public void setShowSelected(boolean showSelected) {
		this.showSelected = showSelected;
		maskImage.setShowSelected(showSelected);
		maskImage.invalidate();
	}

	public void setStyleActionPointUpListener(
			ActionPointUpListener actionPointUpListener) {
		this.actionPointUpListener = actionPointUpListener;
	}
}
