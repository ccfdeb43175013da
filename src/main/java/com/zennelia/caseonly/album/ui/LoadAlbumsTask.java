/*
 * Queries the images in the fragment's bucket on a background thread. On the main thread it then
 * hides the loading view, replaces the fragment's photo list and refreshes the grid.
 */
package com.zennelia.caseonly.album.ui;

import android.os.AsyncTask;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.util.media.MediaItem;
import com.zennelia.util.media.MediaQuery;

import java.util.List;

class LoadAlbumsTask extends AsyncTask<Void, Integer, List<MediaItem>> {
    final AlbumGridFragment fragment;

    LoadAlbumsTask(AlbumGridFragment fragment) {
        this.fragment = fragment;
    }

    protected List<MediaItem> loadAlbums(Void... params) {
        return MediaQuery.listImagesInBucket(CaseOnlyApplication.getInstance(), fragment.bucketId);
    }

    protected void updateList(List<MediaItem> result) {
        // This calls AsyncTask's own onPostExecute directly; calling this class's override would
        // come straight back here.
        super.onPostExecute(result);
        fragment.hideLoading();

        // A null or empty result leaves the previous list in place rather than clearing the grid.
        if (result == null || result.size() <= 0) {
            return;
        }

        fragment.photoList.clear();
        fragment.photoList.addAll(result);

        fragment.gridAdapter.notifyDataSetChanged();
    }

    @Override
    protected List<MediaItem> doInBackground(Void... params) {
        return loadAlbums(params);
    }

    @Override
    protected void onPostExecute(List<MediaItem> result) {
        updateList(result);
    }
}
