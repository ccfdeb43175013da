/*
 * Decodes image files into bitmaps for the design slots and keeps them in per-path stores.
 * loadBitmap memoizes decoded bitmaps by path in a static map and retries once with smaller
 * arguments when the first decode fails. loadGridItem decodes one slot's file, converts it to
 * ARGB_8888, wraps it in a GridCell, attaches it to the view and appends it to StyleManager's
 * selected cells. loadGridItems rebuilds that whole list for a set of views, reusing cells whose
 * path matches and recycling the leftovers. clearCache and releaseAll recycle and empty the static
 * map.
 */
package com.zennelia.caseonly.design.style;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.caseonly.design.view.MetaInfoProvider;
import com.zennelia.util.BitmapUtils;
import com.zennelia.util.stream.FileStreamSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class GridBitmapLoader {
    /**
     * Maps a path string to the last bitmap decoded for it; clearCache is the only place entries
     * are removed.
     */
    private static HashMap<Object, Object> cache = new HashMap<Object, Object>();

    /**
     * Returns null for a null or empty path, or when no file exists there. A cached bitmap that
     * passes BitmapUtils.isAlive is returned as is; otherwise the file is decoded and the result
     * is stored under the path.
     */
    public static Bitmap loadBitmap(String path) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (!BitmapUtils.isAlive((Bitmap) cache.get(path))) {
            FileStreamSource streamSource;
            File file = new File(path);
            if (file.exists()) {
                streamSource = new FileStreamSource(path);
            } else {
                streamSource = null;

            }
            if (streamSource == null) {
                return null;
            }
            bitmap = BitmapUtils.decodeSampled(CaseOnlyApplication.getInstance(), streamSource, 800, 1200);
            if (!BitmapUtils.isAlive(bitmap)) {
                streamSource = new FileStreamSource(path);
                // Second attempt, with 600 and 600 instead of 800 and 1200, made only when the
                // first result fails isAlive.
                bitmap = BitmapUtils.decodeSampled(CaseOnlyApplication.getInstance(), streamSource, 600,  600);
            }

            // Stored even when both attempts failed, so a key can map to null.
            cache.put(path, bitmap);
        } else
            bitmap = (Bitmap) cache.get(path);

        return bitmap;
    }

    /**
     * Same effect as clearCache.
     */
    public static void releaseAll() {
        clearCache();
    }

    /**
     * Returns false when decoding gives nothing that passes isAlive or when any Exception is
     * thrown. This includes item not being a DesignItemView, since the cast then throws inside the
     * try.
     */
    public static boolean loadGridItem(MetaInfoProvider item) {
        try {
            MetaInfo info = item.getMetaInfo();
            GridCell gridCell = new GridCell();

            Bitmap bitmap = null;
            try {
                bitmap = BitmapUtils.decodeSampled(CaseOnlyApplication.getInstance(), new FileStreamSource(info.path), 1000, 1000);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }

            if (BitmapUtils.isAlive(bitmap)) {
                // Any bitmap not in ARGB_8888, including one whose config is null, is copied to a
                // mutable ARGB_8888 bitmap. The original is recycled only when copy returned a
                // different object, so the cell never holds a recycled bitmap.
                if (bitmap.getConfig() == null || bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    if (copy != bitmap) {
                        BitmapUtils.recycleBitmap(bitmap);
                        bitmap = copy;
                    }
                }
            }
            if (!BitmapUtils.isAlive(bitmap)) {
                return false;
            }

            // Width and height come from the file through getImageSize, index 0 and 1, not from
            // the decoded bitmap.
            int[] size = BitmapUtils.getImageSize(info.path);
            gridCell.setSize(size[0], size[1]);
            gridCell.setPath(info.path);
            gridCell.setBitmap(bitmap);

            ((DesignItemView) item).setGridCell(gridCell);
            ((DesignItemView) item).setTransform(0.0f, 0.0f, 0.0f);
            // Appended to the shared list that loadGridItems later rebuilds and recycles.
            StyleManager.getInstance().getSelectedCells().add(gridCell);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true for any non-null list, even if the try block ends early, and false only for
     * null. Elements that are not DesignItemView, and views whose path is empty, get no cell.
     */
    public static boolean loadGridItems(ArrayList views) {
        boolean isSuccess = false;

        if (views != null) {
            try {
                int size = views.size();
                ArrayList<GridCell> newList = new ArrayList<GridCell>();
                // The live list from StyleManager, so the remove calls below shrink it in place.
                ArrayList<GridCell> oldList = StyleManager.getInstance().getSelectedCells();



                for (int i = 0; i < size; i++) {
                    if (views.get(i) instanceof DesignItemView) {
                        GridCell gridCell = null;
                        DesignItemView designItemView = (DesignItemView) views.get(i);
                        MetaInfo metaInfo = designItemView.getMetaInfo();
                        if (!TextUtils.isEmpty(metaInfo.path)) {


                            int oldLength = oldList.size();

                            // Reuse a cell already loaded for the same path
                            boolean searching = true;
                            if (oldLength != 0) {
                                // Scanning from the end lets remove(j) run without shifting the
                                // indices still to be visited. Once searching is false, later
                                // matches are ignored, so only one cell is taken per view.
                                // Example: paths [a, b, a] and a view with path a take index 2,
                                // leaving [a, b]; a second view with path a then takes index 0.
                                for (int j = oldLength - 1; j >= 0; j--) {
                                    if (searching) {
                                        String oldPath = oldList.get(j).getPath();
                                        if (oldPath.equals(metaInfo.path)) {
                                            gridCell = oldList.get(j);
                                            oldList.remove(j);
                                            searching = false;
                                        }
                                    }
                                }
                            }

                            // No reusable cell was found, so the file is decoded and converted the
                            // same way as in loadGridItem.
                            if (searching) {
                                Bitmap bitmap = null;
                                gridCell = new GridCell();
                                try {
                                    bitmap = BitmapUtils.decodeSampled(CaseOnlyApplication.getInstance(), new FileStreamSource(metaInfo.path), 1000, 1000);
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                }
                                if (BitmapUtils.isAlive(bitmap)) {
                                    if (bitmap.getConfig() == null || bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                                        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                        if (copy != bitmap) {
                                            BitmapUtils.recycleBitmap(bitmap);
                                            bitmap = copy;
                                        }

                                    }
                                }
                                BitmapUtils.isAlive(bitmap);
                                int[] imageSize = BitmapUtils.getImageSize(metaInfo.path);
                                gridCell.setSize(imageSize[0], imageSize[1]);
                                gridCell.setPath(metaInfo.path);
                                gridCell.setBitmap(bitmap);
                            }
                            newList.add(gridCell);
                            // The cell's bitmap is stored under its path in StyleManager's map,
                            // replacing any earlier entry for that path.
                            StyleManager.getInstance().putBitmap(metaInfo.path, gridCell.getBitmap());
                            designItemView.setGridCell(gridCell);
                            designItemView.setTransform(0.0f, 0.0f, 0.0f);
                        }
                    }
                }

                // Cells still in oldList matched no view and are recycled. Reused cells were
                // removed above, so their bitmaps survive.
                int oldSize = oldList.size();
                for (int i = 0; i < oldSize; i++) {
                    GridCell gridCell = oldList.get(i);
                    if (gridCell != null) {
                        gridCell.recycle();
                    }
                }
                // The new list holds one cell per view that has a path, in view order.
                StyleManager.getInstance().setSelectedCells(newList);
            } catch (Exception e1) {
                e1.printStackTrace();
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * Each cached bitmap is recycled through BitmapUtils first. The map is cleared only after the
     * loop, so the iterator never sees it change.
     */
    public static void clearCache() {
        Set<Object> set = cache.keySet();
        Iterator<Object> iter = set.iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Bitmap bitmap = (Bitmap) cache.get(key);
            BitmapUtils.recycleBitmap(bitmap);
        }
        cache.clear();
    }
}
