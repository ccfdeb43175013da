/*
 * Hosts the design editor for one style looked up by EXTRA_GOOD_ID. onCreate resets the static
 * selection fields, loads the style, configures the shared ImageLoader, and then builds the top
 * bar, the DesignFragment and the help button. The top bar's right button runs saveDesign. It
 * refuses while any grid view lacks a cell; otherwise it draws every filled grid onto one bitmap,
 * masks each photo by its grid image, draws the page image on top, saves a PNG and starts an
 * upload. The static fields are shared with CheckedChangeListener and read across instances, so
 * they hold one editor's state at a time.
 */
package com.zennelia.caseonly.design.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.b.config.SdkTracker;
import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.caseonly.base.BaseFragmentActivity;
import com.zennelia.caseonly.design.click.DesignFragment;
import com.zennelia.caseonly.design.style.GridBitmapLoader;
import com.zennelia.caseonly.design.style.GridCell;
import com.zennelia.caseonly.design.style.MetaInfo;
import com.zennelia.caseonly.design.style.StyleData;
import com.zennelia.caseonly.design.style.StyleInfo;
import com.zennelia.caseonly.design.style.StyleManager;
import com.zennelia.caseonly.design.style.StylePage;
import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.caseonly.loader.StyleLoader;
import com.zennelia.request.ImageUploader;
import com.zennelia.util.BitmapUtils;
import com.zennelia.util.StorageUtils;
import com.zennelia.util.stream.FileStreamSource;
import com.zennelia.widget.HorizontalRecyclerView;
import com.zennelia.widget.Topbar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dradera.zhenggesha.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DesignActivity extends BaseFragmentActivity implements View.OnClickListener,
    DesignCallback {
  /**
   * 0 makes saveDesign take the page from getExtras() by selectedIndex. 1 makes it take the page
   * from getGroups() by selectedPosition. RecyclerClickListener sets it with the page chosen.
   */
  public static int designType = 0; // style or puzzle
  /**
   * Index into currentStyle.getExtras(), read by saveDesign when designType is 0.
   */
  public static int selectedIndex = 0; // style's index
  /**
   * Index into currentStyle.getGroups() for designType 1; it is -1 until a puzzle page is chosen.
   */
  public static int selectedPosition = -1; // puzzles's position
  /**
   * Set by loadGood in onCreate; setupTopbar and saveDesign read it.
   */
  public static StyleData currentStyle;
  /**
   * The most recently created DesignActivity, set near the end of onCreate.
   */
  public static DesignActivity instance;

  private boolean editable = true;
  private DesignFragment designFragment;

  private RadioGroup checkGroup;
  private RadioButton filterButton;
  private RadioButton puzzleButton;
  private RadioButton styleButton;
  private RadioButton photoButton;

  private HorizontalRecyclerView photoList;
  HorizontalRecyclerView puzzleList;
  HorizontalRecyclerView styleList;

  private DisplayImageOptions displayOptions;
  /**
   * Id of the radio button tapped last, or -1. A second tap on the same button unchecks the group.
   */
  private int lastCheckedId = -1;

  private void setupTopbar() {
    Topbar topbar = (Topbar) findViewById(R.id.topbar);
    topbar.setOnLeftClickListener(this);
    topbar.setOnRightClickListener(this);
    topbar.getRightView().getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    topbar.getRightView().setGravity(Gravity.CENTER);
    topbar.getRightView().setBackgroundResource(R.drawable.design_complete);
    topbar.setTitle(currentStyle.getTitle());
  }

  private void setupDesignFragment() {
    // Reuses a fragment the FragmentManager already placed in design_layout, so a recreated
    // activity does not add a second one.
    designFragment = (DesignFragment) getSupportFragmentManager().findFragmentById(R.id.design_layout);
    if (designFragment == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      designFragment = new DesignFragment();
      transaction.add(R.id.design_layout, designFragment).commit();
    }
  }

  /**
   * Must run before setupTopbar, which reads currentStyle.getTitle().
   */
  private void loadGood() {
    currentStyle =
        (StyleData) StyleLoader.stylesById.get(getIntent().getStringExtra(
            "EXTRA_GOOD_ID"));
    StyleLoader.preloadImages(currentStyle, false);
  }

  /**
   * True only while CheckedChangeListener applies a selection change.
   */
  boolean updatingChecks = false;
  /**
   * Last id reported by CheckedChangeListener, including -1 after clearCheck.
   */
  int checkedId;
  private RadioGroup.OnCheckedChangeListener checkListener = new CheckedChangeListener(
      this);

  /**
   * With a grid that has no cell, shows a toast, sends event 18020 and returns false. Otherwise it
   * sizes the output as the page size times the first item's output scale and draws into a layer.
   * With no grid views it draws, saves and uploads nothing, but still sends 18019 and returns
   * true.
   */
  private boolean saveDesign() {
    if (!hasAllGridBitmaps()) {
      Toast.makeText(this, "请先完成您的设计再保存", Toast.LENGTH_SHORT).show();
      SdkTracker.onEvent(this, "18020");
      return false;
    }
    // Integer multiplier for the output size. For example, a 300×500 page with output scale 2 renders at
    // 600×1000.
    int scale = ((StyleInfo) currentStyle.getItems().get(0)).getOutputScale();
    StylePage stylePage;
    if (designType == 0) {
      stylePage = (StylePage) currentStyle.getExtras().get(selectedIndex);
    } else {
      stylePage = (StylePage) currentStyle.getGroups().get(selectedPosition);
    }
    // ARGB_8888 keeps the alpha channel that the DST_IN masking works on.
    Bitmap result =
        Bitmap.createBitmap(stylePage.getWidth() * scale,
            stylePage.getHeight() * scale, Bitmap.Config.ARGB_8888);

    Canvas resultCanvas = new Canvas(result);
    ArrayList<View> grids = StyleManager.getInstance().getGridViews();
    // A null list counts as empty, so nothing is drawn or saved.
    int size = grids == null ? 0 : grids.size();
    if (size > 0) {
      Paint paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
      paint.setFilterBitmap(true);
      PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
      // pageMask spans the whole output and receives the page image.
      RectF pageMask =  new RectF(0, 0, resultCanvas.getWidth(), resultCanvas.getHeight());
      //画布前景的开始标记
      int layer = resultCanvas.saveLayer(0, 0,
                  resultCanvas.getWidth(), resultCanvas.getHeight(), paint, 22);
      
      // draw each cell's photo, masked by the cell's image
      ArrayList<GridCell> cells = new ArrayList<GridCell>(StyleManager.getInstance().getSelectedCells());
      
      // Each DesignItemView with a photo path takes its matching cell out of a copy of the
      // selected cells. Two grids showing the same file therefore take separate cells when two
      // exist.
      for (int i = 0; i < size; i++) {
        if(!(grids.get(i) instanceof DesignItemView)) {
          continue;
        }
        DesignItemView itemView = (DesignItemView) grids.get(i);
        MetaInfo meta = itemView.getMetaInfo();
        // A grid with no photo path is left blank in the output.
        if(TextUtils.isEmpty(meta.path)) {
          continue;
        }
        
        // Removes at most one entry whose path equals meta.path, the last match found when scanning
        // from the end. Clearing searching blocks any further removals.
        boolean searching = true;
        GridCell cell = null;
        int cellCount = cells.size();
        if(cellCount != 0) {
          for(int j = cellCount - 1; j >= 0; j--) {
            if(searching && cells.get(j).getPath().equals(meta.path)) {
              cell = cells.get(j);
              cells.remove(j);
              searching = false;
            }
          }
        }
        
        Bitmap bitmap = null;
        try {
          // An OutOfMemoryError leaves bitmap null, and the isAlive check below then skips this
          // cell.
          // The cell's own bitmap carries the filter applied to it; a cell not found is decoded again.
          bitmap = cell != null && BitmapUtils.isAlive(cell.getBitmap()) ? cell.getBitmap()
              : BitmapUtils.decodeSampled(CaseOnlyApplication.getInstance(), new FileStreamSource(meta.path), 600, 600);
        } catch (OutOfMemoryError e) {
          e.printStackTrace();
        }
        
        // A bitmap that is not ARGB_8888, or whose config is null, is replaced by a mutable
        // ARGB_8888 copy, and the old one is recycled.
        if(BitmapUtils.isAlive(bitmap) && (bitmap.getConfig() == null || bitmap.getConfig() != Bitmap.Config.ARGB_8888)){
          Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
          if (bmp != bitmap) {
            BitmapUtils.recycleBitmap(bitmap);
            bitmap = bmp;
          }
        }
        
        if(BitmapUtils.isAlive(bitmap)) {
          // For example, displayRect.left 10, scale 1.5 and output scale 2 place the left edge at 30 in the output.
          float partLeftLocation = meta.displayRect.left * meta.scale * scale;
          float partTopLocation = meta.displayRect.top * meta.scale * scale;
          float partRightLocation = meta.displayRect.right * meta.scale * scale;
          float partBottomLocation = meta.displayRect.bottom * meta.scale * scale;
          RectF partMask = new RectF(partLeftLocation, partTopLocation, partRightLocation, partBottomLocation);
          
          // A second, larger decode of the same file gives the coordinate space that displayRect
          // is mapped into.
          Bitmap bmp = BitmapUtils.decodeSampled(CaseOnlyApplication.getInstance(), new FileStreamSource(meta.path), 1000, 1000);
          // a photo file that can no longer be read is mapped on the bitmap already decoded
          if (bmp == null) {
            bmp = bitmap;
          }
          // map the meta rect into the 1000px decode, round it, then scale it to the 600px decode
          Matrix matrix = new Matrix();          
          RectF targetBmpRect = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
          RectF mappedRect = new RectF();
          Rect intRect = new Rect();
          
          // CENTER keeps the aspect ratio. For example, a 200×100 displayRect at the origin mapped
          // into a 1000×800 decode scales by 5 to 1000×500, centred with top 150 and bottom 650.
          matrix.setRectToRect(meta.displayRect, targetBmpRect, Matrix.ScaleToFit.CENTER);
          mappedRect.set(meta.displayRect);
          matrix.mapRect(mappedRect);
          mappedRect.round(intRect);
          
          // The x ratio is used for both axes. For example, a 600-wide bitmap and a 1000-wide bmp
          // give 0.6, so top 150 and bottom 650 become 90 and 390.
          float scaleRateX = (float) bitmap.getWidth() / bmp.getWidth();
          Rect targetRect = new Rect(
                (int) (intRect.left * scaleRateX), 
                (int) (intRect.top * scaleRateX), 
                (int) (intRect.right * scaleRateX), 
                (int) (intRect.bottom * scaleRateX) 
              );
          // Draws the chosen region of the photo into partMask, then switches to DST_IN, so the
          // grid image keeps the photo only where the grid image is opaque.
          resultCanvas.drawBitmap(bitmap, targetRect, partMask, paint);
          paint.setXfermode(mode);
          
          Bitmap origPart = GridBitmapLoader.loadBitmap(meta.gridMaskKey);
          if(BitmapUtils.isAlive(origPart)) {
            resultCanvas.drawBitmap(origPart, null, partMask, paint);
          }
          // Clearing the mode lets the next photo draw normally.
          paint.setXfermode(null);
        }
      }
      
      // draw front original image
      Bitmap originBitmap = GridBitmapLoader.loadBitmap(stylePage.getLargeCachePath());
      if(BitmapUtils.isAlive(originBitmap)) {
        resultCanvas.drawBitmap(originBitmap, null, pageMask, paint);
      }
      
      
      paint.setXfermode(mode);
      // Merges the layer holding the photos and the page image into result before it is saved.
      resultCanvas.restoreToCount(layer);

      String path = createOutputPath();
      BitmapUtils.saveBitmap(result, path, Bitmap.CompressFormat.PNG);

      new ImageUploader().startUpload(this, path);
    }
    SdkTracker.onEvent(this, "18019");
    return true;
  }

  @SuppressLint("SimpleDateFormat")
  private String createOutputPath() {
    String filename =
        new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
    return StorageUtils.getDirPath(getApplicationContext(), "designs")
        + File.separator + filename + ".png";
  }

  /**
   * 尚未完工的设计不允许保存
   */
  private boolean hasAllGridBitmaps() {
    // Checks only DesignItemViews, and by getGridCell rather than by photo path. Having no grid
    // views at all counts as complete.
    final ArrayList<View> grids =
        StyleManager.getInstance().getGridViews();
    final int count = grids ==null ? 0 : grids.size();
    if (count > 0) {
      for (int i = 0; i < count; i++) {
        if(!(grids.get(i) instanceof DesignItemView)) {
          continue;
        }
        DesignItemView itemView = (DesignItemView) grids.get(i);
        if (null == itemView.getGridCell()) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public void onElementSelected(DesignItemView callback) {
  }

  /**
   * Nothing in this class changes editable, so this returns true.
   */
  public boolean isEditable() {
    return editable;
  }

  @Override
  public void onDesignReset() {
  }

  @Override
  public void onDesignChanged() {
  }

  @Override
  public void onDesignSaved() {
  }

  public void setupHelpButton() {
    ImageView help =
        (ImageView) findViewById(R.id.design_layout_help);
    help.setOnClickListener(new HelpClickListener(this));
  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();
    // Left closes the screen. Right saves and then hides the filter bar, even when saveDesign
    // refuses. For the radio buttons, a first tap records the id. A second tap on a still-checked
    // button hides its list, clears the group and resets lastCheckedId, so the next tap counts as
    // a first tap again.
    switch (viewId) {
      case R.id.topbar_left:
        finish();
        break;

      case R.id.topbar_right:
        SdkTracker.onEvent(this, "18018");
        saveDesign();
        if (designFragment != null) {
          designFragment.hideFilterBar();
        }
        break;

      case R.id.rbtn_photo:
        if (lastCheckedId != viewId) {
          lastCheckedId = viewId;
        } else {
          if (photoButton.isChecked()) {
            photoList.setVisibility(View.GONE);
            checkGroup.clearCheck();
            lastCheckedId = -1;
          }
        }
        break;

      case R.id.rbtn_style:
        if (lastCheckedId != viewId) {
          lastCheckedId = viewId;
        } else {
          if (styleButton.isChecked()) {
            styleList.setVisibility(View.GONE);
            checkGroup.clearCheck();
            lastCheckedId = -1;
          }
        }
       
       break;

      case R.id.rbtn_puzzle:
        if (lastCheckedId != viewId) {
          lastCheckedId = viewId;
        } else {
          if (puzzleButton.isChecked()) {
            puzzleList.setVisibility(View.GONE);
            checkGroup.clearCheck();
            lastCheckedId = -1;
          }
        }
        break;

      case R.id.rbtn_filter:
        // 再次点击滤镜时取消选中
        if (lastCheckedId != viewId) {
          lastCheckedId = viewId;
        } else {
          // The filter button has no list here, so a repeated tap only clears the group.
          if (filterButton.isChecked()) {
            checkGroup.clearCheck();
            lastCheckedId = -1;
          }
        }
       break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.design);
    // The fields are static and outlive earlier instances, so each creation resets them to the
    // first template, the page shown on open.
    selectedIndex = 0;
    selectedPosition = -1;
    designType = 0;
    loadGood();

    /*
     * setup universalImageLoader configurations;
     */
    DisplayImageOptions.Builder options =
        new DisplayImageOptions.Builder();
    // White is shown while loading, for empty URIs and on failure.
    options.showImageOnLoading(R.color.white);
    options.showImageForEmptyUri(R.color.white);
    options.showImageOnFail(R.color.white);
    options.cacheInMemory(true);
    options.cacheOnDisk(true);
    options.delayBeforeLoading(50);
    options.considerExifParams(true);

    displayOptions = options.build();
    // memory cache: 1/8 of max memory from 128 MB up, else 1/12
    int maxMemory = (int) Runtime.getRuntime().maxMemory();
    // For example, a 256 MB heap gives a 32 MB cache and a 96 MB heap gives 8 MB.
    int memoryCacheSize =
        maxMemory >= 128 * 1024 * 1024 ? maxMemory / 8 : maxMemory / 12;

    ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
    builder.threadPoolSize(3);
    builder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO);
    builder.defaultDisplayImageOptions(displayOptions);
    builder.memoryCacheSize(memoryCacheSize);
    builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
    // 100 MB disk cache, with MD5-hashed file names.
    builder.diskCacheSize(100 * 1024 * 1024);

    ImageLoader imageLoader = ImageLoader.getInstance();
    // A loader set up earlier is destroyed so that this configuration takes effect on init.
    if (imageLoader.isInited()) {
      imageLoader.destroy();
    }
    imageLoader.init(builder.build());

    setupTopbar();
    setupDesignFragment();

    instance = DesignActivity.this;

    setupHelpButton();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
