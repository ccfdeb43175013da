/*
 * Shows one bucket's photos in a three-column grid. onCreateView inflates the layout and builds
 * the adapter over photoList, and onActivityCreated then starts LoadAlbumsTask for this fragment.
 * hideLoading removes the loading view. A tap passes the photo at that position to the host.
 */
package com.zennelia.caseonly.album.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zennelia.caseonly.album.common.AlbumBaseFragment;
import com.zennelia.util.DisplayUtils;
import com.zennelia.util.media.MediaItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images in one bucket, three square cells a row. A tapped image goes to the host's
 * OnSlotChangeListener.
 */
public class AlbumGridFragment extends AlbumBaseFragment {
    /**
     * Set by AlbumActivity before the fragment is added.
     */
    String bucketId;
    /**
     * The adapter holds this same list, so it must be filled in place, not replaced.
     */
    List<MediaItem> photoList = new ArrayList<MediaItem>();
    AlbumGridAdapter gridAdapter;
    /**
     * Null: the loader's default options.
     */
    DisplayImageOptions displayOptions;
    private View loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.album_grid, container, false);
        loadingView = view.findViewById(R.id.album_loading);
        // Cells are a third of the screen's short side, so a 1080-pixel short side gives 360-pixel
        // cells.
        gridAdapter = new AlbumGridAdapter(this, getActivity(), photoList);
        // Set before any row exists, so every row is made with the square height.
        gridAdapter.setItemHeight(DisplayUtils.getScreenShortSide(getActivity()) / 3);
        ((GridView) view.findViewById(R.id.album_grid)).setAdapter(gridAdapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here, after onCreateView, so the adapter and loading view already exist when it
        // runs.
        new LoadAlbumsTask(this).execute();
    }

    public void hideLoading() {
        // loadingView comes from onCreateView, so this must not run before the view is made.
        loadingView.setVisibility(View.GONE);
    }

    /**
     * position indexes photoList. The host activity must implement OnSlotChangeListener, and its
     * answer is ignored here.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((OnSlotChangeListener) getActivity()).onItemSelected(photoList.get(position));
    }

    /**
     * The loader is the app-wide one; it is set up here only when no screen has done so yet.
     */
    @Override
    public ImageLoader createImageLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(getActivity()).build());
        }
        return loader;
    }

    /**
     * The designer shares the loader and never resumes it, so it is not paused here.
     */
    @Override
    public boolean isPauseLoadEnabled() {
        return false;
    }
}
