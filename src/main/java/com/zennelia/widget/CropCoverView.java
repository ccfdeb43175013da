/*
 * Draws a translucent black mask over the whole view with a rectangular hole for the crop area,
 * outlined by a white stroke. setupCrop computes that rectangle from the view and image sizes and
 * requests a redraw, and onDraw then reads it. The mask is rebuilt on every draw from the current
 * view size.
 */
package com.zennelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zennelia.util.DisplayUtils;

/**
 * 剪切图片的蒙版
 */
public class CropCoverView extends View {
	private int viewWidth;

	private int viewHeight;

	/**
	 * 需要暗调的区域
	 */
	private RectF viewRect = new RectF();

	/**
	 * 白色边框区域画笔
	 */
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * 边框区域
	 */
	private RectF cropRect = new RectF();

	public CropCoverView(Context context) {
		this(context, null);
	}

	public CropCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
		} 
	}

	public CropCoverView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	/**
	 * 设置裁切区域
	 */
	public void setupCrop(Context context, int viewWidth, int viewHeight,
			int imageWidth, int imageHeight, Bitmap bitmap) {
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		float scale = context.getResources().getDisplayMetrics().density;
		int maxWidthTemp_1 = DisplayUtils.dpToPx(context, 354.0F);
		int maxWidthTemp_2 = DisplayUtils.dpToPx(context, 310.0F);
		int border = 1;
		if (scale >= 2.0F && viewWidth > maxWidthTemp_1)
			border = (viewWidth - maxWidthTemp_1) / 2;
		else if (viewWidth > maxWidthTemp_2)
			border = (viewWidth - maxWidthTemp_2) / 2
					- DisplayUtils.dpToPx(context, border);
		// Horizontal inset on each side of the crop, converted from 70 through
		// DisplayUtils.dpToPx.
		int maxWidth = DisplayUtils.dpToPx(70.0F);
		// Only portrait or square views get a crop rectangle; otherwise cropRect keeps its
		// previous value, which is all zeros before the first call.
		if (viewHeight >= viewWidth) {
			cropRect.left = maxWidth;
			cropRect.right = viewWidth - maxWidth;
			// The crop keeps the image's aspect ratio: a 1080 px view with 210 px insets gives a
			// width of 660, and a 1000×1500 image then gives a height of 990, centered vertically.
			// An imageWidth of 0 gives an infinite height rather than an exception.
			float cropHeight = cropRect.width() * imageHeight / imageWidth;

			cropRect.top = (this.viewHeight - cropHeight) / 2.0F;
			cropRect.bottom = (cropHeight + cropRect.top);
		} 
		// postInvalidate lets setupCrop be called from any thread.
		postInvalidate();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint maskPaint = new Paint();
		maskPaint.setStyle(Paint.Style.FILL);
		// An alpha of 125 out of 255 darkens what lies below by about half.
		maskPaint.setColor(Color.argb(125, 0, 0, 0));
		viewRect.left = 0.0F;
		viewRect.right = getWidth();
		viewRect.top = 0.0F;
		viewRect.bottom = getHeight();
		Path path = new Path();
		path.addRect(viewRect, Path.Direction.CCW);
		RectF currrentCropRect = new RectF();
		currrentCropRect.set(cropRect);
		// Opaque white before the alpha is applied.
		borderPaint.setColor(Color.WHITE);
		borderPaint.setAlpha(190);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2.0F);
		// It is added clockwise against the counter-clockwise outer rectangle, so under the path's
		// default winding fill the crop area stays unpainted.
		path.addRect(currrentCropRect, Path.Direction.CW);
		canvas.drawPath(path, maskPaint);
		// The stroke is drawn after the mask so the 2 px border sits on top, with half of its
		// width lying over the mask.
		canvas.drawRect(currrentCropRect, this.borderPaint);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void onSizeChanged(int w, int h, int oldw,
			int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (isInEditMode()) {
		} 
	}
}
