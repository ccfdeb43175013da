/*
 * Runs the design screen: it builds four horizontal bottom lists (photos, styles, puzzles,
 * filters) switched by a radio group, plus a filter bar, an overlay and a cover image that are
 * sized to StyleController's scaled canvas. Image picks flow out to AlbumActivity or
 * CropImageActivity and come back through onActivityResult by request code (1001 replace one cell,
 * 1002 fill empty cells, 1003 cropped image). Those results are written into the MetaInfo of
 * StyleManager's grid views, and background tasks then reload the cells. State is shared through
 * the StyleManager and StyleController singletons and the static DesignActivity fields
 * currentStyle, designType, selectedIndex and selectedPosition. onCreate registers with EventBus
 * and configures the image loader before onCreateView builds the views; onDestroyView unregisters
 * and, only when the activity is finishing, releases the grid bitmaps.
 */
package com.zennelia.caseonly.design.click;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.caseonly.base.BaseFragment;
import com.zennelia.caseonly.album.ui.AlbumActivity;
import com.zennelia.caseonly.design.activity.CropImageActivity;
import com.zennelia.caseonly.design.activity.DesignActivity;
import com.zennelia.caseonly.design.activity.DesignCallback;
import com.zennelia.caseonly.design.model.SelectionState;
import com.zennelia.caseonly.design.model.ViewPosition;
import com.zennelia.caseonly.design.style.GridBitmapLoader;
import com.zennelia.caseonly.design.style.MetaInfo;
import com.zennelia.caseonly.design.style.StyleCallback;
import com.zennelia.caseonly.design.style.StyleController;
import com.zennelia.caseonly.design.style.StyleInfo;
import com.zennelia.caseonly.design.style.StyleManager;
import com.zennelia.caseonly.design.style.StylePage;
import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.caseonly.design.view.DesignLayout;
import com.zennelia.caseonly.design.view.MaskImageView;
import com.zennelia.caseonly.design.view.MetaInfoProvider;
import com.zennelia.caseonly.design.view.StyleLayout;
import com.zennelia.util.BitmapUtils;
import com.zennelia.util.SafeBitmapDrawable;
import com.zennelia.util.StorageUtils;
import com.zennelia.widget.HorizontalRecyclerView;
import com.zennelia.widget.RecyclerViewScrollHelper;
import com.zennelia.widget.v7.OnItemClickListener;
import com.zennelia.widget.v7.LinearLayoutManager;
import com.zennelia.widget.v7.RecyclerScrollListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;
import com.dradera.zhenggesha.R;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设计模块的入口，控制gridview的放置，布局的改变，以及下面条面板item的更新显示。
 */
@SuppressWarnings("rawtypes")
public class DesignFragment extends BaseFragment implements View.OnClickListener,
        StyleCallback, OnItemClickListener, RecyclerScrollListener {
    /**
     * Photo list; its adapter is told to refresh through notifyDataSetChanged each time imagePaths
     * grows in onActivityResult.
     */
    HorizontalRecyclerView photoList;
    /* package */PhotoListAdapter photoAdapter;
    private LinearLayoutManager photoLayoutManager;
    /**
     * Style list; its adapter is type 0 and is built over currentStyle.getExtras().
     */
    HorizontalRecyclerView styleList;
    /* package */StyleAdapter styleAdapter;
    private LinearLayoutManager styleLayoutManager;
    /**
     * Puzzle list; its adapter is type 1 and is built over currentStyle.getGroups().
     */
    HorizontalRecyclerView puzzleList;
    /* package */StyleAdapter puzzleAdapter;
    private LinearLayoutManager puzzleLayoutManager;
    HorizontalRecyclerView filterList;
    private FilterAdapter filterAdapter;
    /**
     * Paths picked or cropped during this session. Additions check contains first, so each path
     * appears at most once.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Filled from the filter library by loadFilterNames while the view is built.
     */
    ArrayList<String> filterNames = new ArrayList<String>();
    private RadioButton photoButton;
    private RadioButton styleButton;
    private RadioButton puzzleButton;
    private RadioButton filterButton;
    private RadioGroup styleTypeGroup;
    DesignLayout mainLayout;
    StyleLayout styleLayout;

    /**
     * Shows a front image and a mask only when designType is 1; otherwise refreshCover clears its
     * image bitmap.
     */
    private MaskImageView coverImage;
    private LinearLayoutManager filterListLayoutManager;
    private LinearLayoutManager filterBarLayoutManager;
    private PopupWindow popupWindow;
    private View overlayView;
    private View contourView;
    private HorizontalRecyclerView filterBar;
    View popMenu;
    private View filterNextArrow;
    /**
     * The cell whose border is hidden together with the filter bar. It is set to null in
     * onDestroyView.
     */
    private DesignItemView selectedView;

    /**
     * Starts under the app root directory. cropImage overwrites it with the source path it sends
     * to the crop screen.
     */
    private String cameraPhotoPath = StorageUtils.getRootDirectory(CaseOnlyApplication.getInstance())
            + "/cameraPhoto.avatar";
    /**
     * Set anew by each crop (cropImage) from the time and the cell, so each crop has its own file.
     */
    private String savePath = StorageUtils.getRootDirectory(CaseOnlyApplication.getInstance())
            + "/" + System.currentTimeMillis() + ".avatar";

    /**
     * The hosting activity, cast in onAttach. A host that does not implement DesignCallback fails
     * there with ClassCastException.
     */
    DesignCallback callback;

    private boolean firstLoad = true;
    boolean processing = false;
    boolean updatingChecks;

    /**
     * Builds the lists, checks the style tab, sets up the filter bar, and only then links
     * mainLayout to styleLayout and attaches StyleController. The tab check therefore runs its
     * listener while mainLayout and styleLayout are still unassigned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached, and
        // its XML layout params are not resolved against any container.
        View view = inflater.inflate(R.layout.design_fragment, null, false);

        filterBar = (HorizontalRecyclerView) view.findViewById(R.id.hLv_filter);
        filterNextArrow = view.findViewById(R.id.hLv_filter_next_arrow);
        // With saving disabled, these lists do not restore their own scroll or state after
        // recreation; they are rebuilt from data each time.
        filterBar.setSaveEnabled(false);
        popMenu = view.findViewById(R.id.pop_menu);
        coverImage = (MaskImageView) view.findViewById(R.id.cover);

        overlayView = view.findViewById(R.id.overlayout);
        contourView = view.findViewById(R.id.contour);

        View layout = view.findViewById(R.id.design_layout);
        layout.setOnClickListener(this);

        styleTypeGroup = (RadioGroup) view.findViewById(R.id.style_type);
        styleTypeGroup.setOnCheckedChangeListener(checkedChangeListener);

        photoButton = (RadioButton) view.findViewById(R.id.rbtn_photo);
        photoButton.setOnClickListener(this);
        styleButton = (RadioButton) view.findViewById(R.id.rbtn_style);
        styleButton.setOnClickListener(this);
        puzzleButton = (RadioButton) view.findViewById(R.id.rbtn_puzzle);
        puzzleButton.setOnClickListener(this);
        filterButton = (RadioButton) view.findViewById(R.id.rbtn_filter);
        filterButton.setOnClickListener(this);

        photoList = (HorizontalRecyclerView) view.findViewById(R.id.photo_list);
        photoList.setSaveEnabled(false);
        photoLayoutManager = new LinearLayoutManager(getActivity());
        photoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoList.setLayoutManager(photoLayoutManager);
        photoList.setSaveEnabled(false);
        photoAdapter = new PhotoListAdapter(this, getActivity());
        photoList.setAdapter(photoAdapter);
        photoList.setVisibility(View.GONE);
        photoList.setOnDragListener(new DragNoOpListener(this));

        styleList = (HorizontalRecyclerView) view.findViewById(R.id.style_list);
        styleList.setSaveEnabled(false);
        styleLayoutManager = new LinearLayoutManager(getActivity());
        styleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        styleList.setLayoutManager(styleLayoutManager);
        styleList.setSaveEnabled(false);
        // The 0 passed here, and again to RecyclerClickListener, marks this adapter as the style
        // kind. The puzzle adapter below uses 1.
        styleAdapter = new StyleAdapter(this, getActivity(),
                0,
                DesignActivity.currentStyle.getExtras());
        styleList.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new RecyclerClickListener(this,
                0, styleList));
        styleList.setVisibility(View.GONE);

        puzzleList = (HorizontalRecyclerView) view.findViewById(R.id.puzzle_list);
        puzzleList.setSaveEnabled(false);
        puzzleLayoutManager = new LinearLayoutManager(getActivity());
        puzzleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        puzzleList.setLayoutManager(puzzleLayoutManager);
        puzzleList.setSaveEnabled(false);
        puzzleAdapter = new StyleAdapter(this, getActivity(),
                1,
                DesignActivity.currentStyle.getGroups());
        puzzleList.setAdapter(puzzleAdapter);
        puzzleAdapter.setOnItemClickListener(new RecyclerClickListener(this,
                1, puzzleList));

        filterList = (HorizontalRecyclerView) view.findViewById(R.id.filter_list);
        filterList.setSaveEnabled(false);
        filterListLayoutManager = new LinearLayoutManager(getActivity());
        filterListLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterList.setLayoutManager(filterListLayoutManager);
        filterList.setSaveEnabled(false);
        filterAdapter = new FilterAdapter(this, getActivity());
        filterList.setAdapter(filterAdapter);
        filterList.setVisibility(View.GONE);

        // checkedId is set before check() so that onClick treats a later tap on the already
        // checked style button as a second tap, which hides styleList.
        checkedId = R.id.rbtn_style;
        styleTypeGroup.check(checkedId);

        initFilterBar();
        mainLayout = (DesignLayout) view.findViewById(R.id.main_layout);
        mainLayout.setOnTouchListener(new TouchNoOpListener(this));
        styleLayout = (StyleLayout) view.findViewById(R.id.style_layout);
        mainLayout.setStyleLayout(styleLayout);
        // Registers this fragment as the StyleCallback for styleLayout, so layout changes and cell
        // moves come back to the overridden callbacks in this class.
        StyleController.getInstance().attach(styleLayout, this);
        return view;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
    }

    @Override
    public void onScrolled(int deltaX, int deltaY) {
        if (filterBarLayoutManager != null && filterBar != null
                && (filterBar.getVisibility() == View.VISIBLE)) {
        }
    }

    /**
     * StyleController refreshes its page and computes the layout first, so the scaled width and
     * height are current before syncStyleNames and onLayoutChanged size the overlay and cover from
     * them.
     */
    public void refreshAll() {
        StyleController.getInstance().refreshPage();
        StyleController.getInstance().computeLayout();
        syncStyleNames();
        onLayoutChanged();
        refreshCover();
    }

    @Override
    public void onLayoutChanged() {
        // Starts loading the grid cells in the background before the overlay is resized. The two
        // steps do not wait for each other.
        loadStyleImages();
        overlayView.getLayoutParams().width = StyleController.getInstance()
                .getScaledWidth();
        overlayView.getLayoutParams().height = StyleController.getInstance()
                .getScaledHeight();
        // Names the file the same way as the disk cache set up in onCreate (an MD5 of the URL);
        // the directory is the app's img directory.
        com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator fileNameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();
        // Requires currentStyle to have at least one item; the cover URL always comes from item 0.
        String imageUrl = ((StyleInfo) DesignActivity.currentStyle.getItems().get(0)).getCoverUrl();
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            String storePath = StorageUtils.getDirectory(CaseOnlyApplication
                    .getInstance(), "img") + File.separator
                    + fileNameGenerator.generate(imageUrl);
            bitmap = GridBitmapLoader.loadBitmap(storePath);
        }
        // The overlay background is replaced only by a bitmap that BitmapUtils.isAlive accepts. An
        // empty URL or a failed load leaves the previous background in place.
        if (BitmapUtils.isAlive(bitmap)) {
            SafeBitmapDrawable drawable = new SafeBitmapDrawable(bitmap);
            overlayView.setBackgroundDrawable(drawable);
        }
        refreshCover();
    }

    /**
     * Assigns the keys of StyleManager's bitmap map to the grid cells as path and previewPath,
     * then trims the map to the number of cells. HashMap iteration order is not insertion order,
     * so which name lands in which cell follows the map's order. Example: with 3 cells and 5 keys,
     * cells 0 to 2 take the first three keys and the other two keys are removed. With 3 cells and
     * 2 keys, cell 2 keeps its old path.
     */
    private void syncStyleNames() {
        HashMap<String, ?> nameMap = StyleManager.getInstance()
                .getBitmapMap();
        // An empty map or an absent grid returns before onLayoutChanged, so no reload is
        // triggered.
        if (nameMap == null || nameMap.size() == 0) {
            return;
        }
        ArrayList<MetaInfoProvider> gridViews = StyleManager.getInstance()
                .getGridViews();
        int count = gridViews == null ? 0 : gridViews.size();
        if (count <= 0) {
            return;
        }

        // Keys are copied into a list first so that the removals below do not change the map while
        // its entry set is being iterated.
        ArrayList<String> names = new ArrayList<String>();
        for (Map.Entry<String, ?> pair : nameMap.entrySet()) {
            names.add(pair.getKey());
        }
        int i;
        for (i = 0; i < count; i++) {
            if (i < names.size()) {
                gridViews.get(i).getMetaInfo().path = names.get(i);
                gridViews.get(i).getMetaInfo().previewPath = names.get(i);
            }
        }
        for (i = count; i < names.size(); i++) {
            nameMap.remove(names.get(i));
        }
        onLayoutChanged();
    }

    /**
     * Hands the whole grid view list to one LoadGridItemsTask. It does nothing when the grid is
     * null or empty.
     */
    private void loadStyleImages() {
        ArrayList<MetaInfoProvider> gridViews = StyleManager.getInstance()
                .getGridViews();
        if (gridViews != null && gridViews.size() != 0) {
            new LoadGridItemsTask(this).execute(gridViews);
        }
    }

    /**
     * The filter bar gets its own horizontal layout manager, and this fragment as its scroll
     * listener. That manager is the one onItemClick reads visible positions from.
     */
    private void initFilterBar() {
        loadFilterNames();
        filterBarLayoutManager = new LinearLayoutManager(getActivity());
        filterBarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterBar.setLayoutManager(filterBarLayoutManager);
        filterBar.setOnScrollListener(this);
    }

    /**
     * Appends every entry of the library array to filterNames in order. Entries are added to
     * whatever the list already holds, not replaced.
     */
    private void loadFilterNames() {
        for (int i = 0; i < PhotoProcessing.a.length; i++) {
            filterNames.add(PhotoProcessing.a[i]);
        }
    }

    /**
     * For designType 1 it sizes the cover to the scaled canvas, loads the front image from the
     * cached file of item 0's mask URL, and loads the mask from the selected page's large cache
     * file. A null front bitmap is still passed to setSource when the URL is empty.
     */
    private void refreshCover() {
        if (DesignActivity.designType == 1) {
            coverImage.getLayoutParams().width = StyleController
                    .getInstance().getScaledWidth();
            coverImage.getLayoutParams().height = StyleController
                    .getInstance().getScaledHeight();
            com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator fileNameGenerator = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();
            String imageUrl = ((StyleInfo) DesignActivity.currentStyle.getItems().get(0))
                    .getMaskUrl();
            Bitmap frontBitmap = null;
            if (!TextUtils.isEmpty(imageUrl)) {
                String storePath = StorageUtils.getDirectory(CaseOnlyApplication
                        .getInstance(), "img") + File.separator
                        + fileNameGenerator.generate(imageUrl);
                frontBitmap = GridBitmapLoader.loadBitmap(storePath);
            }
            coverImage.setSource(frontBitmap, null);

            // Inside this branch designType is 1, so the ternary takes the group page at
            // DesignActivity.selectedPosition.
            Bitmap bitmapMask = GridBitmapLoader
                    .loadBitmap((DesignActivity.designType == 0 ? (StylePage) DesignActivity.currentStyle
                            .getExtras().get(DesignActivity.selectedIndex) :
                            (StylePage) DesignActivity.currentStyle
                                    .getGroups().get(
                                            DesignActivity.selectedPosition))
                            .getLargeCachePath());
            coverImage.setImageBitmap(bitmapMask);
            coverImage.invalidate();
        } else {
            coverImage.setImageBitmap(null);
            coverImage.invalidate();
        }
    }

    /**
     * filterBar is set to null in onDestroyView, so calls arriving after the view is gone return
     * here. Nothing changes unless the bar is currently visible.
     */
    public void hideFilterBar() {
        if (filterBar == null) {
            return;
        }
        if (filterBar.getVisibility() == View.VISIBLE) {
            filterBar.setVisibility(View.GONE);
            filterNextArrow.setVisibility(View.GONE);
            if (selectedView != null) {
                selectedView.setBorderVisible(false);
            }
        }
    }

    @Override
    public void onItemClick(View view, int offSet) {
        // Clicks past the last fully visible position, or clicks made with no selected cell, are
        // ignored. Example: if positions 0 to 4 are fully visible, a tap on position 5 returns
        // here.
        if (offSet > filterBarLayoutManager.findLastCompletelyVisibleItemPosition()
                || selectedView == null) {
            return;
        }
        RecyclerViewScrollHelper.handleEdgeScroll(filterBarLayoutManager, filterBar, offSet, 600.0F);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (DesignCallback) activity;
    }

    /**
     * A tap while the popup is showing only closes the popup. Otherwise a cell without a grid cell
     * opens the multi-select album, and a cell with one gets the edit menu.
     */
    @Override
    public void onItemMoved(DesignItemView view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopup();
            return;
        }
        if (view.getGridCell() == null) {
            hideAllLists();
            // NEED_COUNT is the number of cells whose path is still empty. Example: 5 cells with 2
            // filled asks for 3 photos.
            openMultiAlbum(countUnfilledSlots());
        } else {
            showPopMenu(view);
        }
    }

    /**
     * Hides the filter bar, its arrow and the selected border in the same way as hideFilterBar. It
     * also checks the arrow for null and swallows any exception.
     */
    @Override
    public void onMoveFinished(boolean move) {
        try {
            if (filterBar == null || filterNextArrow == null) {
                return;
            }
            if (filterBar.getVisibility() == View.VISIBLE) {
                filterBar.setVisibility(View.GONE);
                filterNextArrow.setVisibility(View.GONE);
                if (selectedView != null) {
                    selectedView.setBorderVisible(false);
                }
            }
        } catch (Exception e) {
        }
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Built in onCreate and installed as the image loader's default display options.
     */
    DisplayImageOptions displayOptions;
    int checkedTabId;

    /**
     * Registers for EventBus delivery to onEvent and onEventMainThread. Then it builds the display
     * options: white placeholders for loading, empty URI and failure, memory and disk caching, a
     * 50 ms delay and EXIF orientation. It then reinitialises the global image loader.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        final int loadingRes = R.color.white;
        builder.showImageOnLoading(loadingRes);
        builder.showImageForEmptyUri(loadingRes);
        builder.showImageOnFail(loadingRes);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.delayBeforeLoading(50);
        builder.considerExifParams(true);

        displayOptions = builder.build();
        // The memory cache size is the heap limit divided by 8 when the limit is at least 128 MB,
        // and by 12 when it is smaller. Example: a 256 MB limit gives 32 MB, and a 96 MB limit
        // gives 8 MB.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int memoryCacheSize = maxMemory;
        final int _128M = 128 * 1024 * 1024;
        if (memoryCacheSize >= _128M)
            memoryCacheSize /= 8;
        else
            memoryCacheSize /= 12;
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
                getActivity());
        final int threadCount = 3;
        final com.nostra13.universalimageloader.core.assist.QueueProcessingType queueType = com.nostra13.universalimageloader.core.assist.QueueProcessingType.FIFO;
        config.threadPoolSize(threadCount);
        config.tasksProcessingOrder(queueType);
        config.defaultDisplayImageOptions(displayOptions);
        config.memoryCacheSize(memoryCacheSize);
        config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        config.diskCacheSize(100 * 1024 * 1024); // 100 Mb
        // An image loader that is already initialised keeps its old configuration when init is
        // called again, so it is destroyed first for this configuration to apply.
        boolean initialized = com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited();
        if (initialized)
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());
    }

    Handler handler = new BitmapHandler(this);

    /**
     * Hides all lists, then toggles the pop menu. When the menu opens, the edit, replace and
     * delete buttons get new listeners bound to this cell, and the menu is placed by margins
     * computed from the cell's displayRect.
     */
    private void showPopMenu(DesignItemView view) {
        com.b.config.SdkTracker.onEvent(getActivity(), "18011");
        hideAllLists();
        // The null check comes after hideAllLists, so the lists close even when no cell is given.
        if (view == null) {
            return;
        }
        if (popMenu.getVisibility() == View.VISIBLE) {
            popMenu.setVisibility(View.GONE);
            view.setBorderVisible(false);
        } else {
            popMenu.findViewById(R.id.btn_edit).setOnClickListener(
                    new ItemEditListener(this, view));
            popMenu.findViewById(R.id.btn_change_pic).setOnClickListener(
                    new ItemReplaceListener(this, view));
            popMenu.findViewById(R.id.btn_delete).setOnClickListener(
                    new ItemRemoveListener(this, view));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) popMenu
                    .getLayoutParams();
            int width = (int) getResources().getDimension(R.dimen.popmenu_width);
            int height = (int) getResources().getDimension(R.dimen.popmenu_height);
            int[] point = new int[2];
            computePopupPosition(point, view.getMetaInfo().displayRect, width,
                    height);
            params.leftMargin = point[0];
            params.topMargin = point[1];
            popMenu.setVisibility(View.VISIBLE);
            // requestLayout makes the new leftMargin and topMargin take effect. Changing the
            // params object alone does not re-lay out the menu.
            popMenu.requestLayout();
            view.setBorderVisible(true);
        }
    }

    /**
     * Id of the tab that onClick treats as already open, or -1 for none. hideAllLists and second
     * taps reset it.
     */
    private int checkedId = -1;
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new TabCheckListener(this);

    /**
     * Request 1002; the result fills empty cells in the onActivityResult branch for that code.
     */
    void openMultiAlbum(int needCount) {
        Intent i = new Intent(getActivity(), AlbumActivity.class);
        i.putExtra("isMultiSelected", true);
        i.putExtra("NEED_COUNT", needCount);
        startActivityForResult(i, 1002);
    }

    /**
     * clearCheck leaves no tab checked, and RadioGroup reports -1 to the checked-change listener.
     * checkedId is reset so that the next tab tap counts as a first tap.
     */
    private void hideAllLists() {
        photoList.setVisibility(View.GONE);
        styleList.setVisibility(View.GONE);
        puzzleList.setVisibility(View.GONE);
        filterList.setVisibility(View.GONE);
        styleTypeGroup.clearCheck();
        checkedId = -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and data is then read without a null check. Cancelled picks
        // change nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Replaces one cell: it marks its MetaInfo changed, stores the uri and path, and
                // swaps the entry at replaceId in the grid uri and name lists. The new image then
                // loads without the clone flag.
                if (requestCode == 1001) {
                    int replaceId = data.getIntExtra("REPLACE_ID", -1);
                    Uri uri = data.getData();
                    String path = data.getStringExtra("extra_replace_img_path");
                    if (replaceId != -1) {
                        MetaInfo metaInfo = ((MetaInfoProvider) StyleManager
                                .getInstance().getGridViews()
                                .get(replaceId)).getMetaInfo();
                        metaInfo.changed = true;
                        metaInfo.uri = uri;
                        metaInfo.path = path;
                        metaInfo.previewPath = path;

                        if (StyleManager.getInstance().getGridUris() != null) {
                            // Remove then insert keeps the list length. Example: with size 3 and
                            // replaceId 1, index 1 is replaced. With size 1 and replaceId 1,
                            // nothing is removed and the path is appended. add needs replaceId to
                            // be at most the current size.
                            if (StyleManager.getInstance().getGridUris()
                                    .size() > replaceId) {
                                StyleManager.getInstance().getGridUris()
                                        .remove(replaceId);
                            }
                            StyleManager.getInstance().getGridUris()
                                    .add(replaceId, uri);
                        }
                        if (StyleManager.getInstance().getGridNames() != null) {
                            if (StyleManager.getInstance().getGridNames()
                                    .size() > replaceId) {
                                StyleManager.getInstance().getGridNames()
                                        .remove(replaceId);
                            }
                            StyleManager.getInstance().getGridNames()
                                    .add(replaceId, path);
                        }

                        if (!imagePaths.contains(path)) {
                            imagePaths.add(path);
                        }
                        if (photoAdapter != null) {
                            photoAdapter.notifyDataSetChanged();
                        }
                        replaceImageAsync(replaceId, uri, path, false);
                    }
                } else if (requestCode == 1002) {
                    ArrayList<String> paths = data
                            .getStringArrayListExtra("extra_img_path");
                    if (paths == null) {
                        return;
                    }
                    int i;
                    for (i = 0; i < paths.size(); i++) {
                        if (!imagePaths.contains(paths.get(i))) {
                            imagePaths.add(paths.get(i));
                        }
                    }
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();
                    }

                    ArrayList<MetaInfoProvider> gridViews = StyleManager
                            .getInstance().getGridViews();
                    int count = gridViews == null ? 0 : gridViews.size();
                    int j = 0;
                    if (count > 0) {
                        for (i = 0; i < count; i++) {
                            if (TextUtils.isEmpty(gridViews.get(i)
                                    .getMetaInfo().path)) {
                                gridViews.get(i).getMetaInfo().path = paths
                                        .get(j++);
                                gridViews.get(i).getMetaInfo().previewPath = gridViews
                                        .get(i).getMetaInfo().path;
                                if (j >= paths.size()) {
                                    break;
                                }
                            }
                        }
                        // Reloads and redraws only when a grid exists; with no cells, the new
                        // paths are recorded in imagePaths only.
                        onLayoutChanged();
                    }
                } else if (requestCode == 1003) {
                    int replaceId = data.getIntExtra("REPLACE_ID", -1);
                    String savePath = data.getStringExtra("save_path");
                    if (!imagePaths.contains(savePath)) {
                        imagePaths.add(savePath);
                    }
                    replaceImageAsync(replaceId, null, savePath, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Counts cells with an empty path, which is the total minus the filled cells. It gives 0 when
     * there is no grid.
     */
    private int countUnfilledSlots() {
        ArrayList<MetaInfoProvider> gridViews = StyleManager.getInstance()
                .getGridViews();
        int count = gridViews == null ? 0 : gridViews.size();
        int unfilledCount = count;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (!TextUtils.isEmpty(gridViews.get(i).getMetaInfo().path)) {
                    unfilledCount--;
                }
            }
        }
        return unfilledCount;
    }

    /**
     * The 1001 branch passes a uri with useClone false; the 1003 crop branch passes a null uri
     * with useClone true.
     */
    private void replaceImageAsync(int pos, Uri uri, String path,
                                   boolean useClone) {
        new ReplaceImageTask(this, pos, uri, path, useClone).execute();
    }

    /**
     * Request 1001. The result branch reads REPLACE_ID back from the returned intent, so the new
     * image lands on this cell only if the album returns that extra.
     */
    void openReplaceAlbum(int replaceId) {
        Intent i = new Intent(getActivity(), AlbumActivity.class);
        i.putExtra("isMultiSelected", false);
        i.putExtra("REPLACE_ID", replaceId);
        startActivityForResult(i, 1001);
    }

    /**
     * A missing or empty path shows a toast and starts nothing. Otherwise the output file is named
     * from the current milliseconds and the cell id (for example "<millis>_2.avatar"), so crops of
     * different cells or at different times get their own file. The result comes back as request
     * 1003.
     */
    void cropImage(int replaceId, String path, int width, int height) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Toast.makeText(getActivity(), R.string.pic_load_failed,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        cameraPhotoPath = path;
        savePath = StorageUtils.getRootDirectory(CaseOnlyApplication.getInstance())
                + "/" + System.currentTimeMillis() + "_" + replaceId + ".avatar";
        Intent i = new Intent(getActivity(), CropImageActivity.class);
        i.putExtra("REPLACE_ID", replaceId);
        i.putExtra("ori_path", cameraPhotoPath);
        i.putExtra("save_path", savePath);
        i.putExtra("view_width", width);
        i.putExtra("view_height", height);
        startActivityForResult(i, 1003);
    }

    /**
     * Places the menu in one of three ways. Below the anchor's top when there is room under its
     * bottom; otherwise above it when there is room over its top; otherwise vertically centred in
     * the canvas. Horizontally it centres on the anchor, snapping to the anchor's left edge or the
     * canvas's right edge when centring would overflow. Example: canvas 600x800, popup 200x100,
     * anchor (10,50)-(110,150): 150+100<800, centreY=50+50=100, centreX=60, 60-100<0 so x=10, and
     * the result is (10,100).
     */
    private void computePopupPosition(int[] outPoint, RectF anchorRect,
                                      int popupWidth, int popupHeight) {
        int centerX = (int) (anchorRect.left + anchorRect.width() / 2);
        int centerY;
        int offsetX;
        int offsetY;
        if (anchorRect.bottom + popupHeight < StyleController
                .getInstance().getScaledHeight()) {
            centerY = (int) (anchorRect.top + popupHeight / 2);
            if (centerX - popupWidth / 2 < 0) {
                offsetX = (int) anchorRect.left;
            } else if (centerX + popupWidth / 2 >= StyleController
                    .getInstance().getScaledWidth()) {
                offsetX = StyleController.getInstance()
                        .getScaledWidth() - popupWidth;
            } else {
                offsetX = centerX - popupWidth / 2;
            }
            offsetY = centerY;
        } else if (anchorRect.top - popupHeight > 0) {
            centerY = (int) anchorRect.top - popupHeight;
            if (centerX - popupWidth / 2 < 0) {
                offsetX = (int) anchorRect.left;
            } else if (centerX + popupWidth / 2 >= StyleController
                    .getInstance().getScaledWidth()) {
                offsetX = StyleController.getInstance()
                        .getScaledWidth() - popupWidth;
            } else {
                offsetX = centerX - popupWidth / 2;
            }
            offsetY = centerY;
        } else {
            offsetX = centerX - popupWidth / 2;
            offsetY = (StyleController.getInstance().getScaledHeight() - popupHeight) / 2;
        }
        // Clamps the position into [0, width-popupWidth] and [0, height-popupHeight]. The last two
        // checks reset negatives to 0, so a popup larger than the canvas is pinned to the top-left
        // edge.
        if (offsetX < 0) {
            offsetX = 0;
        }
        if (offsetY < 0) {
            offsetY = 0;
        }
        if (offsetX + popupWidth > StyleController.getInstance()
                .getScaledWidth()) {
            offsetX = StyleController.getInstance().getScaledWidth()
                    - popupWidth;
        }
        if (offsetY + popupHeight > StyleController.getInstance()
                .getScaledHeight()) {
            offsetY = StyleController.getInstance().getScaledHeight()
                    - popupHeight;
        }
        if (offsetY < 0) {
            offsetY = 0;
        }

        if (offsetX < 0) {
            offsetX = 0;
        }
        outPoint[0] = offsetX;
        outPoint[1] = offsetY;
    }

    /**
     * A tap on the design area closes every list and clears the selection. A tab button tapped
     * while its id is already checkedId hides that tab's list and unchecks the group; a first tap
     * only records the id. Example: at start checkedId is the style tab, so one tap on it hides
     * styleList and a further tap records it again.
     */
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.design_layout:
                hideAllLists();
                resetSelection();
                break;
            case R.id.rbtn_photo:
                if (checkedId == id) {
                    if (photoButton.isChecked()) {
                        photoList.setVisibility(View.GONE);
                        styleTypeGroup.clearCheck();
                        checkedId = -1;
                    }
                } else {
                    checkedId = id;
                }
                break;
            case R.id.rbtn_style:
                if (checkedId == id) {
                    if (styleButton.isChecked()) {
                        styleList.setVisibility(View.GONE);
                        styleTypeGroup.clearCheck();
                        checkedId = -1;
                    }
                } else {
                    checkedId = id;
                }
                break;
            case R.id.rbtn_puzzle:
                if (checkedId == id) {
                    if (puzzleButton.isChecked()) {
                        puzzleList.setVisibility(View.GONE);
                        styleTypeGroup.clearCheck();
                        checkedId = -1;
                    }
                } else {
                    checkedId = id;
                }
                break;
            case R.id.rbtn_filter:
                if (checkedId == id) {
                    if (filterButton.isChecked()) {
                        filterList.setVisibility(View.GONE);
                        styleTypeGroup.clearCheck();
                        checkedId = -1;
                    }
                } else {
                    checkedId = id;
                }
                break;
        }
    }

    /**
     * Runs only while attached. When the host DesignActivity reports it is not editable, the
     * filter bar is hidden. The callback is always told that nothing is selected.
     */
    private void resetSelection() {
        if (getActivity() != null) {
            if (getActivity() instanceof DesignActivity && !((DesignActivity) getActivity()).isEditable()) {
                hideFilterBar();
            }
            if (callback != null) {
                callback.onElementSelected(null);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Ends StyleController's busy state before super.onPause, and only while the fragment is still
     * attached.
     */
    @Override
    public void onPause() {
        if (getActivity() != null) {
            StyleController.getInstance().endBusy();
        }
        super.onPause();
    }

    /**
     * Setting filterBar to null makes later hideFilterBar and onMoveFinished calls return early.
     * Grid views, bitmaps, selected cells and the bitmap map are released only when the activity
     * is finishing, so recreating the view without finishing keeps them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        filterBar = null;
        selectedView = null;
        if (getActivity() != null) {
            StyleController.getInstance().clearItems();
        }
        if (getActivity() != null && getActivity().isFinishing()) {
            StyleManager.getInstance().resetGridViews();
            StyleManager.getInstance().recycleGridBitmaps();
            StyleManager.getInstance().clearSelectedCells();
            GridBitmapLoader.releaseAll();
            StyleManager.getInstance().recycleBitmapMap();
        }
    }

    /**
     * EventBus delivers onEvent on the posting thread, and this handler changes views, so
     * SelectionState must be posted from the main thread. Any non-null state hides the filter bar.
     */
    public void onEvent(SelectionState state) {
        if (state != null) {
            hideFilterBar();
        }
    }

    /**
     * Delivered on the main thread. Moves styleLayout's border view to the event's view at its x
     * and y offsets.
     */
    public void onEventMainThread(ViewPosition position) {
        styleLayout.placeBorderView(position.getView(), position.getOffsetX(), position.getOffsetY());
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }
}
