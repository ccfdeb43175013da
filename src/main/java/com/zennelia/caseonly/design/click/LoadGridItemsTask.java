/*
 * Runs in AsyncTask order. onPreExecute reports onDesignChanged, and doInBackground unwraps the
 * first argument and loads its bitmaps. onPostExecute then refreshes the views and reports
 * onDesignSaved, or onDesignReset on failure.
 */
package com.zennelia.caseonly.design.click;

import android.os.AsyncTask;

import com.zennelia.caseonly.design.style.GridBitmapLoader;
import com.zennelia.caseonly.design.style.StyleManager;

import java.util.ArrayList;

/**
 * Loads the grid bitmaps for the given style list off the UI thread, then refreshes the grid views
 * on success.
 */
class LoadGridItemsTask extends AsyncTask {
    final DesignFragment owner;
    /**
     * Kept in a field so the UI-thread step refreshes the very list the background step loaded.
     */
    private ArrayList gridViews = null;

    LoadGridItemsTask(DesignFragment owner) {
        this.owner = owner;
    }

    /**
     * Only the first argument is used, so execute must receive at least one list.
     */
    protected Boolean loadInBackground(ArrayList... lists) {
        gridViews = lists[0];
        return GridBitmapLoader.loadGridItems(gridViews);
    }

    /**
     * On failure, callback is used without the null check done on success, so it must be set then.
     */
    protected void onLoadResult(Boolean result) {
        if (result) {
            StyleManager.getInstance().refreshGridViews(gridViews);
            if (owner.callback != null)
                owner.callback.onDesignSaved();
        } else
            owner.callback.onDesignReset();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // params[0] is cast to ArrayList and passed as the single vararg.
        return loadInBackground((ArrayList) params[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        onLoadResult((Boolean) o);
    }

    @Override
    protected void onPreExecute() {
        if (owner.callback != null)
            owner.callback.onDesignChanged();
    }
}
