/*
 * Process-wide singleton that tracks the design slots. It holds the registered MetaInfoProvider
 * views, lists of their uris and names indexed by slot, the GridCells currently loaded and a
 * path-to-bitmap map. updateGridItem, removeGridItem and swapGridItems change a slot's MetaInfo,
 * keep the index lists in step and refresh the affected views. GridBitmapLoader fills
 * selectedCells and bitmapMap, and the recycle and clear methods release the bitmaps held there.
 */
package com.zennelia.caseonly.design.style;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.caseonly.design.view.MetaInfoProvider;
import com.zennelia.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StyleManager {

    /**
     * Created when the class loads, and getInstance always returns this object. The constructor is
     * public, so other instances can still be made.
     */
    private static StyleManager instance = new StyleManager();

    private ArrayList<String> gridNames;
    private ArrayList<MetaInfoProvider> gridViews;

    /**
     * gridUris and gridNames are indexed by slot position, and a cleared slot keeps a null entry
     * at its index.
     */
    private ArrayList<Uri> gridUris;
    /**
     * Raw list of GridCell, replaced as a whole by setSelectedCells and clearSelectedCells.
     */
    private ArrayList selectedCells;
    private HashMap<String, Bitmap> bitmapMap;
    private ArrayList pending;

    public StyleManager() {
        gridNames = null;
        gridUris = null;
        gridViews = null;
        selectedCells = null;
        pending=null;
        gridViews = new ArrayList();
        gridNames = new ArrayList();
        gridUris = new ArrayList();
        selectedCells = new ArrayList();
        bitmapMap = new HashMap();
    }

    public static StyleManager getInstance() {
        return instance;
    }

    /**
     * Empties slot index: marks its MetaInfo changed, nulls uri, path and fileName, puts null at
     * the index in both lists, detaches the cell and resets the transform. An exception, including
     * an index outside gridViews, is only logged.
     */
    public void removeGridItem(int index) {
        try {
            MetaInfoProvider provider = gridViews.get(index);
            MetaInfo info = provider.getMetaInfo();

            info.changed = true;
            info.uri = null;
            info.path = null;
            info.fileName = null;

            if (gridUris != null) {
                // Remove-then-insert replaces an existing entry. When the list is shorter, only
                // the insert runs, and that succeeds only if index equals the size. Example: size
                // 2 and index 2 makes size 3; index 4 throws IndexOutOfBoundsException, which the
                // catch logs.
                if (gridUris.size() > index) {
                    gridUris.remove(index);
                }
                gridUris.add(index, null);
            }

            if (gridNames != null) {
                if (gridNames.size() > index) {
                    gridNames.remove(index);
                }
                gridNames.add(index, null);
            }

            ((DesignItemView) provider).setGridCell(null);
            ((DesignItemView) provider).setTransform(0.0f, 0.0f, 0.0f);
            provider.refresh();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addGridView(MetaInfoProvider item) {
        gridViews.add(item);
    }

    /**
     * Exchanges path, fileName, uri and imageTag between two slots, swaps their GridCells and
     * refreshes both. Other MetaInfo fields, such as the offsets and scale, stay with their slot.
     * Passing the same item twice does nothing.
     */
    public void swapGridItems(MetaInfoProvider sourceItem, MetaInfoProvider destItem) {
        if (sourceItem != destItem) {
            MetaInfo sourceInfo = sourceItem.getMetaInfo();
            MetaInfo destInfo = destItem.getMetaInfo();

            String temp = sourceInfo.path;
            sourceInfo.path = destInfo.path;
            destInfo.path = temp;

            temp = sourceInfo.fileName;
            sourceInfo.fileName = destInfo.fileName;
            destInfo.fileName = temp;

            Uri uri = sourceInfo.uri;
            sourceInfo.uri = destInfo.uri;
            destInfo.uri = uri;


            temp = sourceInfo.imageTag;
            sourceInfo.imageTag = destInfo.imageTag;
            destInfo.imageTag = temp;

            GridCell gridCell = ((DesignItemView) sourceItem).getGridCell();
            ((DesignItemView) sourceItem).setGridCell(((DesignItemView) destItem).getGridCell());
            ((DesignItemView) destItem).setGridCell(gridCell);

            sourceItem.refresh();
            destItem.refresh();

            // View tags serve as the slot indices into gridNames and gridUris. A null or
            // out-of-range tag makes the swap throw into the empty catch, leaving the lists as
            // they were while the MetaInfo swap above stays.
            Integer sourceTag = (Integer) ((DesignItemView) sourceItem).getTag();
            Integer destTag = (Integer) ((DesignItemView) destItem).getTag();
            try {
                Collections.swap(gridNames, sourceTag, destTag);
                Collections.swap(gridUris, sourceTag, destTag);

            } catch (Exception e) {
            }
        }
    }

    /**
     * A later call with the same path replaces the entry.
     */
    public void putBitmap(String path, Bitmap bitmap) {
        bitmapMap.put(path, bitmap);
    }

    /**
     * Keeps the given list itself, so getSelectedCells returns that same object.
     */
    public void setSelectedCells(ArrayList list) {
        selectedCells = list;
    }

    /**
     * Points a slot at a new uri and path, then loads its image. When keepFileName is false,
     * fileName is set to path; when true, fileName is kept. Returns loadGridItem's result, or
     * false on an exception.
     */
    public boolean updateGridItem(int index, Uri uri, String path, boolean keepFileName) {
        boolean result=false;
        try {
            MetaInfoProvider provider = gridViews.get(index);
            MetaInfo info = provider.getMetaInfo();
            info.changed = true;
            info.uri = uri;
            info.path = path;
            if (!keepFileName) {
                info.fileName = path;
            }
            if (gridUris != null) {
                if (gridUris.size() > index) {
                    gridUris.remove(index);
                }
                gridUris.add(index, uri);
            }

            if (gridNames != null) {
                if (gridNames.size() > index) {
                    gridNames.remove(index);
                }
                gridNames.add(index, path);
            }
            // The index lists are updated before loading, so they hold the new uri and path even
            // when loading fails and false is returned.
            result = GridBitmapLoader.loadGridItem(provider);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public ArrayList getGridUris() {
        return gridUris;
    }

    /**
     * Calls refresh on each element of the given list, not of the field with the same name; every
     * element must be a MetaInfoProvider. A null list does nothing.
     */
    public void refreshGridViews(ArrayList gridViews) {

        if (gridViews == null) {
            return;
        }

        int size = gridViews.size();

        for (int i = 0; i < size; i++) {
            MetaInfoProvider provider = (MetaInfoProvider) gridViews.get(i);
            provider.refresh();
        }
    }

    public ArrayList<String> getGridNames() {
        return gridNames;
    }

    public ArrayList<GridCell> getSelectedCells() {
        return selectedCells;
    }

    public ArrayList getGridViews() {
        return gridViews;
    }

    /**
     * Replaces the list without touching the old views or their cells, so recycleGridBitmaps
     * afterwards reaches only views added since the reset.
     */
    public void resetGridViews() {
        gridViews = new ArrayList();
    }

    /**
     * Recycles the bitmap of each registered view's cell; cells stay attached and null cells are
     * skipped. Every element is cast to DesignItemView.
     */
    public void recycleGridBitmaps() {
        if (gridViews == null) {
            return;
        }
        int size = gridViews.size();
        for (int i = 0; i < size; i++) {
            DesignItemView itemView = (DesignItemView) gridViews.get(i);
            GridCell gridCell = itemView.getGridCell();
            if (gridCell != null) {
                gridCell.recycle();
            }
        }
    }

    /**
     * Recycles each non-null cell, then clears the old list before installing a new one, so anyone
     * still holding the old reference sees it empty. Any exception, such as a non-GridCell
     * element, is swallowed.
     */
    public void clearSelectedCells() {
        try {
            int size = selectedCells.size();
            for (int i = 0; i < size; i++) {
                GridCell gridItem = (GridCell) selectedCells.get(i);
                if (gridItem != null) {
                    gridItem.recycle();
                }
            }

            if (selectedCells != null) {
                selectedCells.clear();
            }

            selectedCells = new ArrayList();
        } catch (Exception e) {
        }
    }

    public HashMap<String, Bitmap> getBitmapMap() {
        return bitmapMap;
    }

    /**
     * Recycles every stored bitmap, then empties the map; a null or empty map returns at once.
     * These bitmaps can also belong to GridCells, because loadGridItems stores cell bitmaps here.
     */
    public void recycleBitmapMap() {
        if (bitmapMap == null || bitmapMap.size() == 0)
            return;

        Set<Map.Entry<String, Bitmap>> set = bitmapMap.entrySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Bitmap> entry = (Map.Entry<String, Bitmap>) iter.next();
            Bitmap bitmap = entry.getValue();
            BitmapUtils.recycleBitmap(bitmap);
        }
        bitmapMap.clear();
    }
}
