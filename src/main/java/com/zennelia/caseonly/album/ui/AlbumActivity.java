/*
 * Sets up the picker from its intent: isMultiSelected chooses the mode, and NEED_COUNT sizes the
 * AlbumSelection that the fragments read through getSelection. onCreate adds the grid fragment for
 * the first album's bucket, plus the selector fragment in multi mode. Grid taps reach
 * onItemSelected, and the selector reports onItemAdded and onSelectionConfirmed. Both result paths
 * set RESULT_OK and then finish.
 */
package com.zennelia.caseonly.album.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.zennelia.caseonly.album.util.AlbumUtils;
import com.zennelia.caseonly.base.BaseFragmentActivity;
import com.zennelia.util.media.Album;
import com.zennelia.util.media.MediaItem;
import com.zennelia.util.media.MediaQuery;
import com.dradera.zhenggesha.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos from the device's first image album (camera albums come first). With
 * isMultiSelected the picks gather in the selector strip, NEED_COUNT fixed slots or, when it is
 * 0 or less, any number; confirming returns their paths as "extra_img_path". Otherwise one tap
 * returns that photo for the cell REPLACE_ID.
 */
public class AlbumActivity extends BaseFragmentActivity implements OnSelectorClickListener,
        OnSlotChangeListener {
    private AlbumSelection selection;
    /**
     * Null in single mode, where the strip is hidden; onItemSelected only reaches it in multi
     * mode, and onItemAdded checks for null.
     */
    private AlbumSelectorFragment selectorFragment;
    private boolean multiSelected;

    public AlbumSelection getSelection() {
        return selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);
        multiSelected = getIntent().getBooleanExtra("isMultiSelected", false);
        // A missing NEED_COUNT gives -1, an unlimited selection, while NEED_COUNT 4 gives four
        // empty slots.
        selection = new AlbumSelection(getIntent().getIntExtra("NEED_COUNT", -1));

        AlbumGridFragment gridFragment = new AlbumGridFragment();
        List albums = MediaQuery.listImageAlbums(this);
        // With no album, the grid's bucketId stays null.
        if (albums != null && albums.size() > 0) {
            gridFragment.bucketId = ((Album) albums.get(0)).getBucketId();
        }
        // Both fragments go into one transaction, which is committed once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.album_grid_layout, gridFragment);
        if (multiSelected) {
            selectorFragment = new AlbumSelectorFragment();
            transaction.add(R.id.album_selector_layout, selectorFragment);
        } else {
            findViewById(R.id.album_selector_layout).setVisibility(View.GONE);
        }
        transaction.commit();
    }

    /**
     * Returns false when the photo is not taken: its file is gone, or every fixed slot is full.
     */
    @Override
    public boolean onItemSelected(MediaItem item) {
        if (multiSelected) {
            // Only a fixed count can be full: with max 3 and 3 picked, 3 >= 3 refuses the photo,
            // and a max of 0 or less skips the check.
            if (selection.getMaxCount() > 0
                    && selection.getSelectedCount() >= selection.getMaxCount()) {
                return false;
            }
            // Multi mode does not look for the file on disk.
            selectorFragment.selectPhoto(item);
            return true;
        }
        if (item.getPath() == null || !new File(item.getPath()).exists()) {
            Toast.makeText(this, R.string.photo_deleted, Toast.LENGTH_SHORT).show();
            return false;
        }
        Intent data = new Intent();
        data.setData(item.getUri());
        // The caller's REPLACE_ID comes back unchanged, or -1 when it sent none.
        data.putExtra("REPLACE_ID", getIntent().getIntExtra("REPLACE_ID", -1));
        data.putExtra("extra_replace_img_path", item.getPath());
        setResult(Activity.RESULT_OK, data);
        finish();
        return true;
    }

    /**
     * position is the 1-based number shown on the new empty slot.
     */
    @Override
    public void onItemAdded(int position) {
        if (selectorFragment != null) {
            selectorFragment.addEmptySlot(position);
        }
    }

    @Override
    public void onSelectionConfirmed(ArrayList selected) {
        ArrayList<String> paths = new ArrayList<String>();
        // Each entry is cast to Uri, and one with no file path is dropped, so paths can be shorter
        // than selected.
        for (Object uri : selected) {
            String path = AlbumUtils.getPathFromUri(this, (Uri) uri);
            if (path != null) {
                paths.add(path);
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("extra_img_path", paths);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
