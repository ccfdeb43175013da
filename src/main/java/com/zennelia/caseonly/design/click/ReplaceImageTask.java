/*
 * Replaces the photo of one design cell. The constructor captures the cell view by grid index,
 * along with the uri, path and force flag. onPreExecute reports onDesignChanged, and the
 * background step hands those values to StyleManager.updateGridItem. onPostExecute then lays the
 * cell out again and marks styleLayout.
 */
package com.zennelia.caseonly.design.click;

import android.net.Uri;
import android.os.AsyncTask;

import com.zennelia.caseonly.design.style.StyleManager;
import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.caseonly.design.view.MetaInfoProvider;

/**
 * Updates one grid item's image in the background, then lays the item out again on the UI thread.
 */
class ReplaceImageTask extends AsyncTask {
    final DesignFragment owner;
    private MetaInfoProvider item = null;
    private int position = -1;
    private Uri imageUri = null;
    private String imagePath = null;
    private boolean forceApply = false;

    public ReplaceImageTask(DesignFragment owner, int gridIndex, Uri uri, String path, boolean force) {
        this.owner = owner;
        position = gridIndex;
        imagePath = path;
        imageUri = uri;
        forceApply = force;

        // The item is fetched when the task is built, so gridIndex must be a valid grid view index
        // at that point.
        item = (MetaInfoProvider) StyleManager.getInstance().getGridViews().get(gridIndex);
    }

    protected Boolean replaceInBackground(MetaInfoProvider... info) {
        // Arguments passed to execute are ignored; every input comes from the constructor.
        return StyleManager.getInstance().updateGridItem(position, imageUri, imagePath, forceApply);
    }

    protected void onReplaceResult(Boolean result) {
        // The item is laid out again whether the update returned true or false.
        super.onPostExecute(result);

        ((DesignItemView) item).requestLayout();
        ((DesignItemView) item).forceLayout();
        ((DesignItemView) item).layoutImage();
        // styleLayout is only marked here, so it is measured again on the next layout pass that
        // reaches it.
        owner.styleLayout.forceLayout();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return replaceInBackground();
    }

    @Override
    protected void onPostExecute(Object o) {
        onReplaceResult((Boolean) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (owner.callback != null)
            owner.callback.onDesignChanged();
    }
}
