/*
 * Singleton that lays out one style page inside a StyleLayout and fills it with item views. attach
 * reads the selected StylePage from DesignActivity's static state and finds sibling views. The
 * StyleSizeListener it installs stores the layout size and posts computeLayout. computeLayout fits
 * the page into the padded area, adds one centered container as child 0 and calls reloadItems to
 * place a DesignItemView per StyleOption. The package-private fields are shared state written by
 * the listener classes, so attach must run before any size change, press or animation reaches
 * them.
 */
package com.zennelia.caseonly.design.style;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.caseonly.design.view.DesignLayout;
import com.zennelia.caseonly.design.view.StyleLayout;
import com.zennelia.util.BitmapUtils;
import com.zennelia.util.SafeBitmapDrawable;
import com.zennelia.util.StorageUtils;
import com.dradera.zhenggesha.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 风格控制器
 */
public class StyleController {

	/**
	 * Created eagerly when the class loads; every caller shares this one object and its attached
	 * views.
	 */
	private static StyleController instance = new StyleController();
	private StylePage currentPage;
	/**
	 * Raw lists that clearItems empties on every reload.
	 */
	public List uriList = new ArrayList();
	public List pathList = new ArrayList();
	private StyleLayout styleLayout = null;
	private RelativeLayout tipsParent = null;
	DesignLayout designLayout = null;

	public static StyleController getInstance() {
		return instance;
	}

	private StyleMarker helper = null;
	private float scale;

	/**
	 * Written by StyleSizeListener before it posts computeLayout, which builds the padded target
	 * rectangle from them.
	 */
	int layoutWidth = 0;
	int layoutHeight = 0;
	
	/**
	 * Truncated pixel size of the fitted page, set by computeLayout; reloadItems scales every cell
	 * by it, so before the first layout all cells get zero size.
	 */
	private int scaledWidth = 0;
	private int scaledHeight = 0;
	
	/**
	 * Guard set by StyleItemMoveListener around onItemMoved, so a press that arrives while one is
	 * being handled is dropped.
	 */
	boolean dispatching = false;
	private boolean dirty = false;
	
	/**
	 * Set true by StyleSizeListener on every size change and false only by endBusy; volatile so a
	 * write on one thread is seen by another.
	 */
	volatile boolean busy = false;
	
	
	StyleCallback callback = null;
	/**
	 * Overlay image found in attach; StyleAnimationListener clears and hides it when an animation
	 * ends.
	 */
	ImageView tempImage;

	/**
	 * 绑定StyleLayout组件，控制该组件的所有操作
	 */
	public void attach(StyleLayout styleLayout, StyleCallback callback) {
		// designType 0 picks from getExtras() by selectedIndex. Any other value picks from
		// getGroups() by selectedPosition. refreshPage() uses the same rule.
		if (DesignActivity.designType == 0) {
			currentPage = (StylePage) DesignActivity.currentStyle.getExtras().get(DesignActivity.selectedIndex);
		} else {
			currentPage = (StylePage) DesignActivity.currentStyle.getGroups().get(DesignActivity.selectedPosition);
		}
		// styleLayout's parent must be a RelativeLayout holding the tips view and the temp image,
		// and its grandparent a DesignLayout, or these casts throw ClassCastException.
		tipsParent = (RelativeLayout) ((RelativeLayout) styleLayout.getParent()).findViewById(R.id.tips_parentView);
		this.callback = callback;
		this.styleLayout = styleLayout;
		this.designLayout = (DesignLayout) styleLayout.getParent().getParent();
		// From here each size change goes through StyleSizeListener, which posts computeLayout and
		// then onLayoutChanged.
		this.styleLayout.setStyleLayoutSizeChangedListener(new StyleSizeListener(this));
		tempImage = (ImageView)((View)styleLayout.getParent()).findViewById(R.id.style_layout_temp);
		tempImage.setVisibility(View.GONE);
	}

	/**
	 * 铺格子加载图片
	 */
	public void reloadItems(boolean clear) {
		// Empties the container and the tips view first, so repeated reloads do not stack item
		// views.
		clearItems();

		StyleManager.getInstance().resetGridViews();
		if (clear) {
			// computeLayout passes true, so each new size drops the cached grid bitmaps before
			// cells are rebuilt.
			GridBitmapLoader.clearCache();
		}

		com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator cacheNameGenerator;
		cacheNameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();

		Bitmap bitmap = null;

		// The background always comes from the first StyleInfo. Its file name in the "img" cache
		// directory is cacheNameGenerator.generate(path).
		String path = ((StyleInfo) DesignActivity.currentStyle.getItems().get(0)).getImageUrl();
		if (!TextUtils.isEmpty(path)) {
			String imagePath = StorageUtils.getCacheDirectory(CaseOnlyApplication.getInstance(), "img") + File.separator
					+ cacheNameGenerator.generate(path);
			bitmap = GridBitmapLoader.loadBitmap(imagePath);
		}

		// A null or dead bitmap leaves the current background in place.
		if (BitmapUtils.isAlive(bitmap)){
			SafeBitmapDrawable bg = new SafeBitmapDrawable(bitmap);
			styleLayout.getChildAt(0).setBackgroundDrawable(bg);
		}
		((View) styleLayout.getParent()).requestLayout();

		// 铺格子
		ArrayList items = currentPage.getItems();
		// A null item list counts as zero, so the page ends up with no cells.
		int count = items == null ? 0 : items.size();
		if (count > 0) {

			// The previous names and uris are read from copies; the manager's lists are refilled.
			List gridNames = new ArrayList(StyleManager.getInstance().getGridNames());
			List gridUris = new ArrayList(StyleManager.getInstance().getGridUris());
			StyleManager.getInstance().getGridNames().clear();
			StyleManager.getInstance().getGridUris().clear();

			for (int i = 0; i < count; ++i) {
				StyleOption option = (StyleOption) items.get(i);
				DesignItemView itemView = new DesignItemView(CaseOnlyApplication.getInstance());
				int x = option.getLeft();
				int y = option.getTop();
				int w = option.getWidth();
				int h = option.getHeight();
				// 重新计算比例
				float orgX = (float) x / (float) currentPage.getWidth();
				float orgY = (float) y / (float) currentPage.getHeight();
				float orgW = (float) w / (float) currentPage.getWidth();
				float orgH = (float) h / (float) currentPage.getHeight();
				RectF cellRect = new RectF(orgX * scaledWidth, orgY * scaledHeight, orgX * scaledWidth + orgW * scaledWidth, orgY
						* scaledHeight + orgH * scaledHeight);
				// The int casts truncate, so a cell 79.9 pixels wide gets width 79.
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) cellRect.width(), (int) cellRect.height());
				layoutParams.leftMargin = (int) cellRect.left;
				layoutParams.topMargin = (int) cellRect.top;
				// A long press starts a drag in designLayout through StyleLongClickListener.
				itemView.setOnLongClickListener(new StyleLongClickListener(this));

				designLayout.setOnMoveListener(itemView);
				styleLayout.bindItemListener(itemView, new StyleItemMoveListener(this));

				// 设置图片
				MetaInfo meta = new MetaInfo();
				meta.displayRect = cellRect;
				// Page units per screen pixel from computeLayout, for example 2.5 for a 1000-wide
				// page shown 400 wide.
				meta.scale = scale;
				meta.rect = new RectF(cellRect);
				// rect is displayRect moved by the centering margin. Layout width 500 and
				// scaledWidth 250 add 125 to left and right. Integer division drops half pixels.
				meta.rect.left += (styleLayout.getWidth() - scaledWidth) / 2;
				meta.rect.right += (styleLayout.getWidth() - scaledWidth) / 2;
				meta.rect.top += (styleLayout.getHeight() - scaledHeight) / 2;
				meta.rect.bottom += (styleLayout.getHeight() - scaledHeight) / 2;
				Log.d("StyleLayout", "------ itemView: " + meta.rect.toString() + ",  " + itemView);
				// pageRect stays in unscaled page units.
				meta.pageRect = new Rect(x, y, w + x, h + y);

				// The mask path is the same for every cell: the "img" cache file for the first
				// StyleInfo's mask URL; when that URL is empty, backgroundKey is not set here.
				String maskUrl = ((StyleInfo) DesignActivity.currentStyle.getItems().get(0)).getMaskUrl();
				if (!TextUtils.isEmpty(maskUrl)) {
					meta.backgroundKey = StorageUtils.getCacheDirectory(CaseOnlyApplication.getInstance(), "img") + File.separator
							+ cacheNameGenerator.generate(maskUrl);
				}
				meta.gridMaskKey = option.getMaskPath();

				meta.imageKey = currentPage.getCachePath();
				meta.largeCachePath = currentPage.getLargeCachePath();

				// Names and uris from the previous layout are carried over by index, so cell i
				// keeps what cell i had, and cells past the old list size get none.
				if (gridNames != null && gridNames.size() > i) {
					meta.gridName = (String) gridNames.get(i);
					meta.originalName = (String) gridNames.get(i);
				}

				// One entry is added per cell, whatever gridName holds, so the manager's lists
				// match the item count and stay aligned by index.
				StyleManager.getInstance().getGridNames().add(meta.gridName);
				if (gridUris != null && gridUris.size() > i) {
					meta.uri = (Uri) gridUris.get(i);
				}
				StyleManager.getInstance().getGridUris().add(meta.uri);

				itemView.setMetaInfo(meta);
				itemView.updateMasks();
				// The tag is the cell's index, matching its position in the manager's grid lists.
				itemView.setTag(i);

				StyleManager.getInstance().addGridView(itemView);
				((RelativeLayout) styleLayout.getChildAt(0)).addView(itemView, layoutParams);
			}
		}
		styleLayout.requestLayout();
	}

	public int getScaledWidth() {
		return scaledWidth;
	}

	public int getScaledHeight() {
		return scaledHeight;
	}

	/**
	 * Only swaps currentPage, by the same rule as attach; the cells on screen stay as they are
	 * until computeLayout or reloadItems runs.
	 */
	public void refreshPage() {
		if (DesignActivity.designType == 0) {
			currentPage = (StylePage) DesignActivity.currentStyle.getExtras().get(DesignActivity.selectedIndex);
		} else {
			currentPage = (StylePage) DesignActivity.currentStyle.getGroups().get(DesignActivity.selectedPosition);
		}
	}

	/**
	 * 根据布局尺寸计算图片大小/位置
	 */
	public void computeLayout() {
		// The target area is the layout size minus padding; layoutWidth and layoutHeight must
		// already be set by StyleSizeListener.
		RectF parent = new RectF(styleLayout.getPaddingLeft(), styleLayout.getPaddingTop(), layoutWidth
				- styleLayout.getPaddingRight(), layoutHeight - styleLayout.getPaddingBottom());

		int w = currentPage.getWidth();
		int h = currentPage.getHeight();
		RectF child = new RectF(0, 0, w, h);

		Matrix matrix = new Matrix();
		// CENTER keeps the aspect ratio: a 1000x2000 page in a 500x800 area scales by min(0.5,
		// 0.4) = 0.4 to 400x800.
		matrix.setRectToRect(child, parent, Matrix.ScaleToFit.CENTER);
		RectF newRectF = new RectF(child);
		matrix.mapRect(newRectF);

		// The sizes are truncated to int. With a 1000-wide page fitted to 400, scale becomes 1000
		// / 400 = 2.5. If truncation gives 0, the float division yields Infinity rather than
		// throwing.
		scaledWidth = (int) newRectF.width();
		scaledHeight = (int) newRectF.height();
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(scaledWidth, scaledHeight);

		// 保存缩放值
		scale = (float) w / (float) scaledWidth;

		RelativeLayout item = new RelativeLayout(styleLayout.getContext());
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);

		// Removing everything first leaves the new container as the only child, index 0, which
		// reloadItems, getItemInfos and clearItems cast to RelativeLayout.
		styleLayout.removeAllViews();
		styleLayout.addView(item, lp);

		reloadItems(true);
	}

	/**
	 * Clears the flag that StyleSizeListener sets on each size change.
	 */
	public void endBusy() {
		busy = false;
	}

	boolean moving = false;

	/**
	 * Reports the flag that StyleItemMoveListener clears when a move ends.
	 */
	public boolean isMoving() {
		return moving;
	}

	/**
	 * Collects the MetaInfo of each DesignItemView in container order, which matches the index
	 * tags set in reloadItems; other child types are skipped.
	 */
	public ArrayList getItemInfos() {
		ArrayList result = new ArrayList();
		int count = ((RelativeLayout) styleLayout.getChildAt(0)).getChildCount();
		for (int i = 0; i < count; ++i) {
			View view = ((RelativeLayout) styleLayout.getChildAt(0)).getChildAt(i);
			if (view instanceof DesignItemView) {
				result.add(((DesignItemView) view).getMetaInfo());
			}
		}

		return result;
	}
	
	/**
	 * Run by StyleAnimationListener after the overlay is hidden; null means no notification.
	 */
	AnimationDoneCallback animationDoneCallback; 
	
	/**
	 * Holds this controller, so its onAnimationEnd acts on tempImage and animationDoneCallback.
	 */
	private Animation.AnimationListener animationListener = new StyleAnimationListener(this);

	/**
	 * The lists are always cleared; views are removed only once attach has set styleLayout, so
	 * calling this before attach touches no views.
	 */
	public void clearItems(){
		pathList.clear();
		uriList.clear();
		if(styleLayout!=null){
			((RelativeLayout) styleLayout.getChildAt(0)).removeAllViews();
			tipsParent.removeAllViews();
		}
	}
}
