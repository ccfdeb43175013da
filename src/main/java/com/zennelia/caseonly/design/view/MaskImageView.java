/*
 * Draws a masked composite in an offscreen layer: the background, then a centred crop of the image
 * stretched over the view, then an optional red tint. The grid mask and then the source bitmap
 * trim that layer with DST_IN. Nothing is drawn unless the source bitmap passes
 * BitmapUtils.isAlive. ImageView's own drawing is not used, because onDraw never calls super.
 */
package com.zennelia.caseonly.design.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zennelia.util.BitmapUtils;
import com.dradera.zhenggesha.R;

public class MaskImageView extends ImageView {
    private Bitmap imageBitmap, backgroundBitmap, gridMaskBitmap, srcBitmap;
    private Paint paint;
    private Xfermode xfermode;
    private Rect dstRect = new Rect();
    private RectF mappedRect = new RectF(), canvasRect = new RectF();
    private Rect viewRect = new Rect();
    private RectF imageRect = new RectF();
    private Rect srcRect = new Rect(), backgroundRect = new Rect();
    private Matrix matrix = new Matrix();
    private boolean showSelected = false;

    public MaskImageView(Context context) {
        super(context);
        paint = new Paint();
        initPaint();
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initPaint();
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        initPaint();
    }

    /**
     * 初始化画笔，滤镜
     */
    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setFilterBitmap(true);
        // DST_IN keeps the layer's pixels only where the bitmap drawn next is opaque, scaled by
        // that bitmap's alpha.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    /**
     * 获取画布的尺寸：与View的大小相同
     */
    private RectF getCanvasRect() {
        canvasRect.left = 0;
        canvasRect.top = 0;
        canvasRect.right = this.getWidth();
        canvasRect.bottom = this.getHeight();
        return canvasRect;
    }

    /**
     * 获取View相关尺寸数据
     */
    private Rect getViewRect() {
        viewRect.left = 0;
        viewRect.top = 0;
        viewRect.right = this.getWidth();
        viewRect.bottom = this.getHeight();
        return viewRect;
    }

    /**
     * region is the part of bmp that gets stretched over the whole view. The Rect is kept rather
     * than copied, so later changes to it show on the next draw.
     */
    public void setSource(Bitmap bmp, Rect region) {
        srcBitmap = bmp;
        // A null region makes drawBitmap use the whole bitmap.
        srcRect = region;
    }

    /**
     * As with setSource, region selects the region of bmp stretched over the view and is kept rather
     * than copied.
     */
    public void setBackground(Bitmap bmp, Rect region) {
        backgroundBitmap = bmp;
        backgroundRect = region;
    }

    public Bitmap getGridMaskBitmap() {
        return this.gridMaskBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (BitmapUtils.isAlive(srcBitmap)) {
            // Reset because paint still carries DST_IN from the previous draw; otherwise the
            // background would be applied as a mask.
            paint.setXfermode(null);

            int saveCount;
            // The layer covers the view, so DST_IN trims only what this draw adds, not what lies
            // beneath the view.
            saveCount = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), paint, 22);

            // 背景
            if (BitmapUtils.isAlive(backgroundBitmap)) {
                canvas.drawBitmap(backgroundBitmap, backgroundRect, getCanvasRect(), paint);
            }

            if (BitmapUtils.isAlive(imageBitmap)) {
                // 取图片中与画布比例一致的居中区域
                matrix.setRectToRect(getCanvasRect(), imageRect, Matrix.ScaleToFit.CENTER);
                mappedRect.set(getCanvasRect());
                matrix.mapRect(mappedRect);
                mappedRect.round(dstRect);
                canvas.drawBitmap(imageBitmap, dstRect, getCanvasRect(), paint);
            }
            if (showSelected) {
                //selected color if selected
                canvas.drawColor(getResources().getColor(R.color.red_60));
            }
            // 之后绘制的遮罩只保留已绘内容中重叠的部分
            paint.setXfermode(xfermode);

            if (BitmapUtils.isAlive(gridMaskBitmap)) {
                canvas.drawBitmap(gridMaskBitmap, null, getCanvasRect(), paint);
            }
            // Drawn after the mask, also with DST_IN, so the result keeps only pixels that are
            // opaque in both the mask and the source.
            canvas.drawBitmap(srcBitmap, srcRect, getCanvasRect(), paint);
            canvas.restoreToCount(saveCount);
        }
    }

    public void setGridMaskBitmap(Bitmap bmp) {
        this.gridMaskBitmap = bmp;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The bitmap is kept only for onDraw; super is not called, so ImageView gets no drawable.
        // A null bitmap leaves imageRect at its last bounds.
        imageBitmap = bitmap;
        if (bitmap != null) {
            imageRect.left = 0;
            imageRect.top = 0;
            imageRect.right = bitmap.getWidth();
            imageRect.bottom = bitmap.getHeight();
        }
    }

    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }
}
