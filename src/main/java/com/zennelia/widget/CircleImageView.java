/*
 * Draws the drawable as a circle filled through a BitmapShader. The shader's matrix centre-crops
 * the bitmap into the largest circle that fits inside the padding, and a ring is then stroked in
 * the outer borderWidth pixels. Border width and colour come from styled attributes at
 * construction; the one-argument constructor keeps width 0 and black.
 */
package com.zennelia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dradera.zhenggesha.StyleableAttrIds;

/**
 * ImageView that shows its image cropped to a centred circle, with an optional ring of
 * border_width in border_color around it.
 */
public class CircleImageView extends ImageView {
	private int borderWidth = 0;
	private int borderColor = Color.BLACK;
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.CircleImageView, defStyle, 0);
			borderWidth = ta.getDimensionPixelSize(StyleableAttrIds.CircleImageView_border_width, 0);
			borderColor = ta.getColor(StyleableAttrIds.CircleImageView_border_color, Color.BLACK);
			// The TypedArray is recycled once both values are read, as the platform requires.
			ta.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = toBitmap(getDrawable());
		if (bitmap == null) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + width / 2f;
		float cy = getPaddingTop() + height / 2f;
		// outer is the radius of the largest circle in the content box. The border takes
		// borderWidth of it, and nothing is drawn when no radius is left for the image.
		float outer = Math.min(width, height) / 2f;
		float inner = outer - borderWidth;
		if (inner <= 0) {
			return;
		}

		// Centre-crop the bitmap onto the inner circle.
		float scale = Math.max(2 * inner / bitmap.getWidth(), 2 * inner / bitmap.getHeight());
		// The scale makes the shorter bitmap side equal the inner diameter. A 200x100 bitmap with
		// an inner radius of 50 gets max(0.5, 1) = 1, and the translation centres the scaled image
		// on (cx, cy).
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		// CLAMP repeats the edge pixels wherever the circle reaches past the scaled bitmap.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(cx, cy, inner, bitmapPaint);

		if (borderWidth > 0) {
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(borderWidth);
			borderPaint.setColor(borderColor);
			// A stroke is centred on its path, so a radius of outer - borderWidth / 2 fills
			// exactly the band between inner and outer.
			canvas.drawCircle(cx, cy, outer - borderWidth / 2f, borderPaint);
		}
	}

	private Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Colour and other drawables without a size are drawn onto a small square.
		int w = Math.max(drawable.getIntrinsicWidth(), 2);
		int h = Math.max(drawable.getIntrinsicHeight(), 2);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
