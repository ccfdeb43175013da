/*
 * Image view for a label photo. When defaultTouch is false it handles its own touches: a press, or
 * a move of 20 px or more, tells the attached SelectorListener through onImageSelected at most
 * once per press. A release within 20 px of the press point performs a click. While the selected
 * state is set, onDraw adds a red border over the image.
 */
package com.zennelia.caseonly.design.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dradera.zhenggesha.R;

public class SelectorImageView extends ImageView {
    private Paint borderPaint;//边界画笔
    private boolean canMove = false;//物品是否可以移动
    private boolean selectedState = false;//物品是否被选中
    /**
     * Package-visible; while it is true, all touches go to the plain ImageView handling.
     */
    boolean defaultTouch = true;//默认是触碰事件
    private RectF originRect = new RectF();
    private LabelInfo item;//选中的图片
    private Rect dst;//选中的物品的范围
    private int touchState = 0;// 0 none, 1 press
    private float startLeft, startRight, startTop, startBottom;
    private RectF touchRect = new RectF();
    private float downX = 0f, downY = 0f;
    private boolean moveNotified = false;
    private SelectorListener moveListener = null;

    public SelectorImageView(Context context) {
        super(context);
        init();
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false in the custom path, so those events are reported as not consumed.
        boolean result = false;
        if (defaultTouch) {
            // 默认触碰事件
            result = super.onTouchEvent(event);
        } else {
            try {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    //第一个点放下
                    case MotionEvent.ACTION_DOWN:
                        // Reset so that a new press can notify the listener again.
                        moveNotified = false;
                        touchState = 1;

                        startLeft = originRect.left;
                        startRight = originRect.right;
                        startTop = originRect.top;
                        startBottom = originRect.bottom;

                        downX = event.getX();
                        downY = event.getY();

                        // Notifies on the press itself. Because moveNotified is now true, later
                        // MOVEs in the same press do not notify again.
                        notifyMoveStart(event);//通知移动监听已经开始
                        break;
                    //最后一个点站起
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        moveNotified = false;
                        touchState = 0;
                        //移动得近,点击事件处理
                        if (distanceFromDown(event) < 20) {
                            performClick();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (touchState == 1 && distanceFromDown(event) >= 20) {
                            // drag it as a whole (move)
                            notifyMoveStart(event);
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        touchState = 0;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 计算点击点距离down的距离
     */
    private float distanceFromDown(MotionEvent event) {
        // Straight-line distance from the press point to the current point.
        float diffX = event.getX() - downX;
        float diffY = event.getY() - downY;
        return FloatMath.sqrt(diffX * diffX + diffY * diffY);
    }

    /**
     * 初始化物品边界画笔，滤镜，颜色和大小
     */
    private void init() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        borderPaint.setFilterBitmap(true);
        borderPaint.setColor(getResources().getColor(R.color.red));
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the rect's edges, so about half of its 20 px width lies outside
        // the view.
        borderPaint.setStrokeWidth(20);

        // getWidth and getHeight are 0 before the first layout. updateBorderRect refreshes this
        // rect before each border draw.
        dst = new Rect(0, 0, this.getWidth(), this.getHeight());//物品的矩形范围
    }

    /**
     * 通知移动监听已经开始
     */
    private void notifyMoveStart(MotionEvent event) {
        // moveNotified limits the listener call to once per press.
        if (!moveNotified) {
            moveNotified = true;
            if (moveListener != null) {
                moveListener.onImageSelected(this);//选中开始移动物品
            }
        }
    }

    public boolean isCanMove() {
        return canMove;
    }

    public LabelInfo getImageInfo() {
        return item;
    }

    /**
     * 更新像素边界
     */
    private void updateBorderRect() {
        this.dst.left = 0;
        this.dst.top = 0;
        this.dst.right = this.getWidth();
        this.dst.bottom = this.getHeight();
    }

    /**
     * The border is drawn only while the selected state is true. setSelectedState does not trigger
     * a redraw by itself.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedState) {
            updateBorderRect();//更新像素边界
            canvas.drawRect(dst, borderPaint);//画物品的像素边界
        }
    }

    /**
     * Checked by DesignLayout.startDragImage; when it is false, a drag start just clicks the view.
     */
    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setImageInfo(LabelInfo item) {
        this.item = item;
    }

    public void setOnMoveListener(SelectorListener listener) {
        this.moveListener = listener;
    }

    public void setSelectedState(boolean state) {
        selectedState = state;
    }
}
