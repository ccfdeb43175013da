/*
 * Custom view that strokes an optional Path using an anti-aliased line in a fixed colour, with the
 * stroke width taken from the item_border_width dimension. When no path is set, it draws nothing.
 */
package com.zennelia.caseonly.design.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.dradera.zhenggesha.R;

public class BorderView extends View{
	private Paint paint = new Paint();
	private Path path = null;

	public BorderView(Context context) {
		this(context, null);
	}

	public BorderView(Context context, Path path) {
		super(context);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(255, 53, 120));
		paint.setStrokeWidth(context.getResources().getDimension(R.dimen.item_border_width));
		this.path = path;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(null != path)
			canvas.drawPath(path, paint);
	}
	
	/**
	 * Does not invalidate, so callers must trigger a redraw after changing the path.
	 */
	public void setPath(Path path){
		this.path = path;
	}
}
