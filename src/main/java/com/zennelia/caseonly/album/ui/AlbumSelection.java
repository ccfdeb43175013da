/*
 * set and remove take slot indexes, while getSelected takes an index among picked uris only; the
 * two differ once a fixed slot is empty.
 */
package com.zennelia.caseonly.album.ui;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Uris picked in the album. With a max count above 0 it keeps one entry per slot of the selector
 * strip, null while the slot is empty; with 0 or less it grows by one entry per pick.
 */
public class AlbumSelection {
    private final int maxCount;
    private final ArrayList<Uri> slots = new ArrayList<Uri>();

    public AlbumSelection(int maxCount) {
        this.maxCount = maxCount;
        clear();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getSelectedCount() {
        // Counts filled slots only, so a fixed selection of 3 with one pick reports 1.
        return getSelectedList().size();
    }

    public Uri getSelected(int index) {
        // Indexes the compacted list: slots [null, b, null] give getSelected(0) = b.
        return getSelectedList().get(index);
    }

    /**
     * Fills the first empty slot, or appends when there is none.
     */
    public void add(Uri uri) {
        // When every fixed slot is full, this appends past maxCount; AlbumActivity checks the
        // count first.
        int slot = slots.indexOf(null);
        if (slot >= 0) {
            slots.set(slot, uri);
        } else {
            slots.add(uri);
        }
    }

    /**
     * Puts uri into the fixed slot at index, in place of what it held.
     */
    public void set(int index, Uri uri) {
        // index must be below the slot count, or ArrayList throws IndexOutOfBoundsException.
        slots.set(index, uri);
    }

    /**
     * A fixed slot is emptied, an unlimited one dropped, as the selector strip does with its views.
     */
    public void remove(int index) {
        if (maxCount > 0) {
            // With max 3, [a, b, null] after remove(0) is [null, b, null], and the next add fills
            // slot 0; when unlimited, later indexes shift down.
            slots.set(index, null);
        } else {
            slots.remove(index);
        }
    }

    public void clear() {
        slots.clear();
        for (int i = 0; i < maxCount; i++) {
            slots.add(null);
        }
    }

    /**
     * The picked uris in slot order, empty slots left out.
     */
    public ArrayList<Uri> getSelectedList() {
        ArrayList<Uri> list = new ArrayList<Uri>();
        for (Uri uri : slots) {
            if (uri != null) {
                list.add(uri);
            }
        }
        return list;
    }
}
