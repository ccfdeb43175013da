/*
 * Shows a swipeable strip of four full-screen intro images, with a row of dots under it and an
 * enter button that appears only on the last image. onCreate first writes false under
 * shareFirstTag in the shareFirst preferences and records the screen size. It then builds the
 * adapter and one dot per image, and wires the select and enter listeners. For each image the
 * adapter calls scaleBitmap with the stored screen size. The select listener calls updateIndicator
 * with the position taken modulo count, so the screen size and count are set before setAdapter.
 */
package com.zennelia.caseonly.diy;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennelia.util.BaseGallery;
import com.dradera.zhenggesha.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CaseonlyFirstFigureActivity extends Activity {
	private LinearLayout indicatorLayout;
	private BaseGallery gallery;
	private FirstFigureGalleryAdapter adapter;
	/**
	 * Number of intro images. The select listener takes positions modulo this value, so it must be
	 * non-zero before any selection event arrives.
	 */
	int count=0;
	int screenHeight;
	int screenWidth;
	private SharedPreferences prefs;
	TextView enterButton;

	/**
	 * Index of the dot currently drawn as on. It starts at 0 to match the first dot, which
	 * onCreate sets on.
	 */
	private int selectedIndex = 0;
	/**
	 * Turns the current dot off and dot i on, then remembers i. If either index has no child view,
	 * nothing changes, so an out-of-range i leaves the old dot lit. If i equals selectedIndex, the
	 * view is set off and then on, so it stays lit.
	 */
	final void updateIndicator(int i) {
		View selectedView = indicatorLayout.getChildAt(selectedIndex);
		View selectView = indicatorLayout.getChildAt(i);
		if(selectedView!=null&&selectView!=null){
			ImageView selectedImage = (ImageView) selectedView;
			ImageView selectImage = (ImageView) selectView;
			selectedImage.setBackgroundResource(R.drawable.banner_off);
			selectImage.setBackgroundResource(R.drawable.banner_on);
			selectedIndex = i;
		}
	}
	
	/**
	 * 根据屏幕尺寸调整图片大小
	 * （通过计算图片宽高与屏幕宽高的商，得出执行大图片缩放的最小商来调用matrix.postScale进行缩放）
	 */
	public Bitmap scaleBitmap(Bitmap bitmap,int width,int height,boolean keepRatio) {
		Bitmap resizeBitmap = bitmap;
		// The input is returned unchanged only when it is smaller than the target on both axes.
		// For example, a 1000x500 image for a 720x1280 screen still goes through scaling.
		if (bitmap.getWidth() < width && bitmap.getHeight() < height)
			return bitmap;
		// Each ratio is target over source, cut to four decimals; for example, 480 over 800 gives
		// 0.6. A ratio can exceed 1 when only one side is too big: 1000x500 into 720x1280 gives
		// 0.72 and 2.56, and with keepRatio both become 0.72.
		BigDecimal target = new BigDecimal(width);
		BigDecimal source = new BigDecimal(bitmap.getWidth());
		float scaleWidth = target.divide(source,4,BigDecimal.ROUND_DOWN).floatValue();
		target = new BigDecimal(height);
		source = new BigDecimal(bitmap.getHeight());
		float scaleHeight = target.divide(source,4,BigDecimal.ROUND_DOWN).floatValue();
		
		// With keepRatio set, the smaller ratio is used for both axes so the aspect ratio is kept,
		// e.g. 0.6666 and 0.8 both become 0.6666. Otherwise each axis scales on its own.
		if (keepRatio){
			float scale = (scaleWidth < scaleHeight) ? scaleWidth : scaleHeight;
			scaleWidth =scale; 
			scaleHeight=scale;
		}
			
		
		Matrix matrix = new Matrix();
		//图片缩小
		matrix.postScale(scaleWidth, scaleHeight);
		// The matrix is applied to the whole source image, and filtering is turned on to smooth
		// the scaled pixels.
		resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	 
		return resizeBitmap;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.firstfigure);
		//execute first
		prefs=getSharedPreferences("shareFirst", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editPrefs=prefs.edit();
		editPrefs.putBoolean("shareFirstTag", false);
		editPrefs.commit();
		
		//统计屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		// The adapter later uses this pixel size of the default display as the fit target for each
		// image.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;// 屏幕宽度
		screenHeight = dm.heightPixels;// 屏幕高度
		
        //define views
        gallery = (BaseGallery)findViewById(R.id.base_roll_gallery);
        indicatorLayout = (LinearLayout)findViewById(R.id.base_roll_lin);
        enterButton=(TextView) findViewById(R.id.gallery_text_into);
        
		//行前加载数据
        List imageIds = new ArrayList();
		imageIds.add(R.drawable.first1);
		imageIds.add(R.drawable.first2);
		imageIds.add(R.drawable.first3);
		imageIds.add(R.drawable.first4);
		adapter = new FirstFigureGalleryAdapter(this,imageIds,this);
		
		count = imageIds.size();
		gallery.setTAG(-99);
		gallery.setLen(count);
        gallery.setAdapter(adapter);
        // Clearing first leaves exactly count dots, in image order, which updateIndicator relies
        // on when it looks dots up by index. Only the first dot starts on, matching selectedIndex
        // 0.
        indicatorLayout.removeAllViews();
        for (int i=0; i<count; i++){
        	ImageView view = new ImageView(this);
            if (i==0) view.setBackgroundResource(R.drawable.banner_on);
            else view.setBackgroundResource(R.drawable.banner_off);
        	indicatorLayout.addView(view);
        }
        gallery.setOnItemSelectedListener(new FirstFigureSelectListener(this));
		enterButton.setOnClickListener(new FirstFigureEnterListener(this));
	}
}
