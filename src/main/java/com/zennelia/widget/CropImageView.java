/*
 * Pans and pinch-zooms a bitmap behind a fixed crop rectangle and cuts the covered part out of the
 * bitmap. initCrop must run first: it sets the crop bounds, which in portrait match
 * CropCoverView.setupCrop, and builds a matrix that centers and scales the bitmap to cover them.
 * drag and zoom rely on startDrag or beginZoom having stored the starting touch, matrix or finger
 * distance; clampToCrop and alignToCrop fit the image back around the crop. Every matrix change
 * goes through updateImageBounds, which applies the matrix and recomputes the on-screen image
 * rectangle that all bounds checks read.
 */
package com.zennelia.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.util.DisplayUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CropImageView extends ImageView
{

    /**
     * Finger distance at the last applied zoom step; beginZoom sets it, and zoom updates it only
     * when it scales.
     */
    private float lastSpacing;

    /**
     * Touch point where the current drag began; drag measures offsets from here, not from the
     * previous move.
     */
    private PointF lastTouch = new PointF();

    /**
     * Matrix applied to the ImageView; it is created in initCrop, and startDrag is the only method
     * that checks for null.
     */
    private Matrix imageMatrix;

    /**
     * 开始拖动或缩放时保存的矩阵
     */
    private Matrix savedMatrix;
    
    /**
     * View size given to initCrop; scale pivots and centering use these values rather than
     * getWidth() and getHeight().
     */
    private int viewWidth;

    private int viewHeight;
    
    /**
     * 变换矩阵信息
     * 
     */
    private float[] matrixValues = new float[9];

    /**
     * 图片当前所在区域
     */
    private CropRectState imageBounds = new CropRectState(this);

    /**
     * 剪切区域的距离
     */
    private CropRectState cropBounds = new CropRectState(this);

    /**
     * 边框区域画笔
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 需要暗调的区域
     */
    @SuppressWarnings("unused")
	private RectF viewRect = new RectF(0.0f, 0.0f, getWidth(), getHeight());

    /**
     * 当前的边框剪切值
     */
    private RectF cropRect = new RectF(cropBounds.startX, cropBounds.startY, cropBounds.lastX, cropBounds.lastY);

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs the getprop shell command for key and returns its first output line, or null on
     * IOException or when the command prints nothing.
     */
    private String getSystemProperty(String key) {
        String line = "";
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec(
                    "getprop " + key);
            bufferedReader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()), 1024);
            line = bufferedReader.readLine();
            bufferedReader.close();
            process.destroy();
            return line;
        } catch (IOException e) {
            if (bufferedReader != null)
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            return null;
        } finally {
            if (bufferedReader != null)
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
        }
    }

    /**
     * 在剪切的时候当前图片所在区域
     */
    private void updateImageBounds() {
        // After applying imageMatrix, reads the scale from index 0 and the translation from
        // indices 2 and 5. Only uniform scales and translations are applied in this class, so one
        // scale value serves both axes: a 1000×1500 drawable at scale 0.44 translated to (210,
        // 300) spans 210..650 by 300..960.
        setImageMatrix(imageMatrix);
        Rect rect = getDrawable().getBounds();
        Matrix matrix = getImageMatrix();
        matrix.getValues(matrixValues);
        float imageWidth = rect.width() * this.matrixValues[0];
        float imageHeight = rect.height() * this.matrixValues[0];
        imageBounds.startX = this.matrixValues[2];
        imageBounds.startY = this.matrixValues[5];
        imageBounds.lastX = (imageWidth + imageBounds.startX);
        imageBounds.lastY = (imageHeight + imageBounds.startY);
    }

    /**
     * 指定的需要处理的机型
     */
    private boolean isSpecialDevice() {
        // Starts a getprop process on every call, and returns true only for the two listed device
        // names.
        String device = getSystemProperty("ro.product.device");
        if (("mx2".equals(device)) || ("mx3".equals(device)))
            return true;
        return false;
    }

    /**
     * 计算2个手指落点的距离
     */
    private float spacing(MotionEvent event) {
        // Distance between the first two pointers. Null or single-pointer events give 0, which
        // falls below the 10 px threshold used by zoom and beginZoom.
        if ((event == null) || (event.getPointerCount() < 2))
            return 0.0f;
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return FloatMath
                .sqrt(dx * dx + dy * dy);
    }

    /**
     * 从原图中取出剪切区域对应的部分
     */
    public Bitmap cropBitmap(int outputSize) {
        int width = (int) (this.cropBounds.lastX - this.cropBounds.startX);
        int height = (int) (this.cropBounds.lastY - this.cropBounds.startY);
        int left = (int) this.cropBounds.startX;
        int top = (int) this.cropBounds.startY;
        // Requires a BitmapDrawable, as set by setImageBitmap in initCrop.
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        float scale = Math.max((cropBounds.lastX-cropBounds.startX)/bitmap.getWidth(),(cropBounds.lastY-cropBounds.startY)/bitmap.getHeight());
        int sorceLeft = (int) (left/scale);
        int sorceTop = (int) (top/scale);
        int sorceWidth = (int) ((cropBounds.lastX-cropBounds.startX)/scale);
        int sorceHeight = (int) ((cropBounds.lastY-cropBounds.startY)/scale);
        if (sorceLeft+sorceWidth>bitmap.getWidth()) {
        	sorceWidth = bitmap.getWidth()-sorceLeft;
		}
        if (viewHeight+sorceTop>bitmap.getHeight()) {
        	sorceHeight = bitmap.getHeight()-sorceTop;
		}
        // Offset of the crop rectangle from the image's top-left corner in view pixels;
        // matrixValues still holds the matrix from the last updateImageBounds call.
        int x = (int) (this.cropBounds.startX - this.matrixValues[2]);
        int y = (int) (this.cropBounds.startY - this.matrixValues[5]);
        int cropWidth = (int) (width* matrixValues[0]);
        int cropHeight = (int) (height* matrixValues[4]);
        // Dividing the view-space offset and size by the matrix scale gives bitmap pixels: a
        // 660×990 crop at (210, 300) over an image at (150, 250) at scale 0.5 gives source (120,
        // 100), size 1320×1980. createBitmap throws IllegalArgumentException if that region passes
        // the bitmap's edges.
        return Bitmap.createBitmap(bitmap,(int)(x/ matrixValues[0]),(int)(y/ matrixValues[0]),(int)(width/ matrixValues[0]),(int)(height / matrixValues[0]),null, true);
    }

    /**
     * 当前图片没有完全覆盖剪切区域时，放大并居中图片
     */
    public void clampToCrop() {
        // If the image is no larger than the crop in either dimension, it is scaled about the view
        // center by the larger ratio so that both dimensions cover the crop: a 660×990 crop over a
        // 600×1000 image gives max(1.1, 0.99) = 1.1.
        if ((imageBounds.lastX - imageBounds.startX <= cropBounds.lastX
				- cropBounds.startX)
				|| (imageBounds.lastY - imageBounds.startY <= cropBounds.lastY
						- cropBounds.startY)) {
            float scale = Math.max((cropBounds.lastX - cropBounds.startX)
                    / (imageBounds.lastX - imageBounds.startX),
                    (cropBounds.lastY - cropBounds.startY)
                            / (imageBounds.lastY - imageBounds.startY));
            imageMatrix.postScale(scale, scale, viewWidth / 2, viewHeight / 2);
            updateImageBounds();
        }
        // Any edge that leaves a gap recenters the image on the view. initCrop centers the crop
        // rectangle in the view, so an image at least as large as the crop then covers it.
        if ((imageBounds.startX > cropBounds.startX)
                || (imageBounds.startY > cropBounds.startY)
                || (imageBounds.lastX < cropBounds.lastX)
                || (imageBounds.lastY < cropBounds.lastY)) {
            float dy = viewHeight / 2
                    - (imageBounds.startY + imageBounds.lastY) / 2.0F;
            float dx = viewWidth / 2
                    - (imageBounds.startX + imageBounds.lastX) / 2.0F;
            imageMatrix.postTranslate(dx, dy);
            updateImageBounds();
        }
    }

    /**
     * 初始化剪切区域和图片位置
     */
    public void initCrop(Context context, int viewWidth, int viewHeight,
            int imageWidth, int imageHeight, Bitmap bitmap) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        setImageBitmap(bitmap);
        float scale = context.getResources().getDisplayMetrics().density;
        int maxWidth1 = DisplayUtils.dpToPx(context, 354.0F);
        int maxWidth2 = DisplayUtils.dpToPx(context, 310.0F);
        int border = 1;
        if ((scale >= 2.0F) && (viewWidth > maxWidth1)) {
            border = (viewWidth - maxWidth1) / 2;
        } else {
            if (viewWidth > maxWidth2) {
                border = (viewWidth - maxWidth2) / 2 - DisplayUtils.dpToPx(context, 1.0F);
            }
        }
        // Inset converted from 70 through DisplayUtils.dpToPx, as in CropCoverView.
        int maxWidth = DisplayUtils.dpToPx(70);
        // Portrait or square: the crop spans the width minus both insets, follows the image's
        // aspect ratio and is centered vertically. Otherwise it is a square as tall as the view: a
        // 1920×1080 view gives x 420..1500.
        if (viewHeight >= viewWidth) {
            cropBounds.startX = maxWidth;
            cropBounds.lastX = (viewWidth - maxWidth);
            float cropHeight = ((cropBounds.lastX - cropBounds.startX) * imageHeight)
                    / imageWidth;
            cropBounds.startY = ((viewHeight - cropHeight) / 2.0F);
            cropBounds.lastY = (cropHeight + cropBounds.startY);
        } else {
            cropBounds.startX = viewWidth / 2 - viewHeight / 2;
            cropBounds.lastX = viewWidth / 2 + viewHeight / 2;
            cropBounds.startY = 0.0F;
            cropBounds.lastY = viewHeight;
            // 横图，以中心对称去剪切
        }
        cropRect = new RectF(this.cropBounds.startX, this.cropBounds.startY,
                this.cropBounds.lastX, this.cropBounds.lastY);
        float bitmapWight = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        // Cover scale: the larger of the two ratios makes the bitmap fill the crop in both
        // directions, so a 660×990 crop and a 2000×2000 bitmap give max(0.33, 0.495) = 0.495, or
        // 990×990.
        float s1 = (cropBounds.lastX - cropBounds.startX)/bitmapWight;
        float s2 = (cropBounds.lastY - cropBounds.startY)/bitmapHeight ;
        float scale1 = Math.max(s1,s2);
        imageMatrix = new Matrix();
        savedMatrix = new Matrix();
        float tempIncrease = (DisplayUtils.getAppScreenLongSide() - bitmapHeight) / 2.0f;
        float tempIncrease1 = (DisplayUtils.getAppScreenLongSide() - (float) DisplayUtils.getStatusBarHeight(getContext()) - bitmapHeight) / 2.0f;
        // The unscaled bitmap is centered in the view first and then scaled about the view center,
        // so it stays centered.
        imageMatrix.postTranslate((viewWidth - bitmapWight) / 2.0f, (viewHeight - bitmapHeight) / 2.0f);
        float centerX = viewWidth / 2;
        float centerY = viewHeight / 2 ;
        // Taken before scaling, so savedMatrix holds the centered but unscaled matrix until
        // startDrag or beginZoom overwrites it.
        savedMatrix.set(imageMatrix);
        imageMatrix.postScale(scale1, scale1, centerX, centerY);
        updateImageBounds();
        // On the two listed devices the image is also aligned to the crop edges.
        if (isSpecialDevice()) {
            alignToCrop();
        }
    }

    /**
     * 记录拖动起点并保存当前矩阵
     */
    public void startDrag(MotionEvent event) {
        // Does nothing for a null event or before initCrop has created the matrix.
        if ((this.lastTouch != null) && (this.imageMatrix != null)
                && (event != null)) {
            this.lastTouch.set(event.getX(), event.getY());
            this.savedMatrix.set(this.imageMatrix);
            return;
        }
    }

    /**
     * 设置当前区域和剪切区域重合
     */
    public void alignToCrop() {
        // On each axis, moves the image so that one edge meets the crop: the left or top edge if
        // it lies on or inside the crop, otherwise the right or bottom edge if it falls short. An
        // image left of 250 against a crop left of 210 gives dx = -40.
        float dy = 0.0F;
        float dx = 0.0F;
        if (imageBounds.startX >= cropBounds.startX) {
            dx = -imageBounds.startX + cropBounds.startX;
        } else if (imageBounds.lastX < cropBounds.lastX) {
            dx = cropBounds.lastX - imageBounds.lastX;
        }
        int statusBarHeight = 0;
        // On those devices the vertical shift is reduced by the status bar height.
        if (isSpecialDevice())
        	statusBarHeight = DisplayUtils.getStatusBarHeight(CaseOnlyApplication.getInstance());
        if (imageBounds.startY >= cropBounds.startY) {
            dy = -imageBounds.startY + cropBounds.startY - statusBarHeight;
        } else if (imageBounds.lastY < cropBounds.lastY) {
        	dy = cropBounds.lastY - imageBounds.lastY;
        	dy -= statusBarHeight;
        }
        // Skips applying the matrix and refreshing the bounds when nothing moves.
        if ((dx != 0) || (dy != 0)) {
        	imageMatrix.postTranslate(dx, dy);
            updateImageBounds();
        }
    }

    /**
     * 设置当前图片缩放
     * 
     * @param event 两指触摸事件
     */
    public void zoom(MotionEvent event) {
        // The step is skipped entirely, bounds refresh included, once the image is wider than
        // twice the view and the fingers move further apart: this caps zooming in.
        float spacing = spacing(event);
        if (!((imageBounds.lastX - imageBounds.startX > 2 * viewWidth) && (spacing > lastSpacing))) {
            // Scales only when the fingers are more than 10 px apart and their distance has
            // changed by more than 10 px since the last applied step. Each ratio is relative to
            // that step, so steps compound: 200 to 230 px scales by 1.15 and makes 230 the new
            // base.
            if ((spacing > 10.0F)
                    && (Math.abs(spacing - lastSpacing) > 10.0F)) {
                float scale = spacing / lastSpacing;
                if (scale < 1.0F) {
                    imageMatrix.postScale(scale, scale, viewWidth / 2,
                            viewHeight / 2);
                } else {
                    imageMatrix.postScale(scale, scale, viewWidth / 2,
                            viewHeight / 2);
                }
                lastSpacing = spacing;
            }
            updateImageBounds();
        }
    }

    /**
     * 设置移动边界
     * @param event 拖动事件
     */
    public void drag(MotionEvent event) {
    	// Each move starts again from the matrix saved at startDrag and applies the whole offset
    	// from the first touch, so repeated moves do not add up error.
    	imageMatrix.set(savedMatrix);
        // Using the bounds from the previous move, an axis is free when the image sticks out past
        // the crop on either side of it. With both free, both move; with only x free, the move is
        // horizontal; with only y free, vertical; with neither free, both move.
        if (!((!(imageBounds.startX < cropBounds.startX) && !(imageBounds.lastX > cropBounds.lastX))
                || (!(imageBounds.startY < cropBounds.startY) && !(imageBounds.lastY > cropBounds.lastY)))) {
            // 移动x和y方向的距离
        	imageMatrix.postTranslate(event.getX() - this.lastTouch.x,
                    event.getY() - this.lastTouch.y);
        } else if (!((imageBounds.startY < cropBounds.startY) || (imageBounds.lastY > cropBounds.lastY))) {
            if (!((imageBounds.startX < cropBounds.startX) || (imageBounds.lastX > cropBounds.lastX))) {
            	imageMatrix.postTranslate(event.getX() - this.lastTouch.x,
                        event.getY() - this.lastTouch.y);
            } else {
            	imageMatrix.postTranslate(event.getX() - this.lastTouch.x,
                        0.0F);
            }
        } else {
            // 移动y方向距离
            imageMatrix.postTranslate(0.0F, event.getY()- this.lastTouch.y);
        }
        // Refreshes the bounds so that the next move's axis checks see this position.
        updateImageBounds();
    }

    /**
     * 开始缩放，记录两指距离
     * @param event 两指触摸事件
     * @return 两指距离
     */
    public float beginZoom(MotionEvent event) {
    	// Saves the matrix only when the fingers are more than 10 px apart, and returns the
    	// distance either way, with 0 for fewer than two pointers.
    	lastSpacing = spacing(event);
        if (lastSpacing > 10.0F) {
        	savedMatrix.set(imageMatrix);
            return lastSpacing;
        }
        return lastSpacing;
    }

    
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
