/*
 * Background thread that applies one filter type to every grid item with a photo path and hands
 * each result to the fragment's handler. For each item it decodes the file, records filterType in
 * the item's meta info, and runs the bitmap through PhotoProcessing.a. If a selected cell has the
 * same path, that cell's old bitmap is recycled and replaced. A message then carries the item and
 * the matched cell, or null, so that the view work runs on the handler's thread and not on this
 * worker.
 */
package com.zennelia.caseonly.design.click;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zennelia.caseonly.CaseOnlyApplication;
import com.zennelia.caseonly.design.style.GridCell;
import com.zennelia.caseonly.design.style.StyleManager;
import com.zennelia.caseonly.design.view.DesignItemView;
import com.zennelia.util.BitmapUtils;
import com.zennelia.util.stream.FileStreamSource;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

import java.util.ArrayList;

class FilterWorker extends Thread {
    final FilterItemClickListener owner;
    private final int filterType;

    FilterWorker(FilterItemClickListener owner, String name, int filterType) {
        super(name);
        this.owner = owner;
        this.filterType = filterType;
    }

    @Override
    public void run() {
        // 得到九宫格和图集中的所有的item
        ArrayList<DesignItemView> items = null;
        items = StyleManager.getInstance().getGridViews();
        // A null list from getGridViews counts as empty, and nothing is processed.
        int itemCount = items == null ? 0 : items.size();
        if (itemCount > 0) {
            // 遍历所有的item
            for (int i = 0; i < itemCount; i++) {
                // Example: items with paths p1, empty and p2, and one selected cell with path p2.
                // The first item is filtered but matches no cell and its message carries null. The
                // second is skipped. The third matches, its cell gets the new bitmap, and two
                // messages are sent in all.
                DesignItemView item = items.get(i);
                // Items with an empty path are skipped.
                if (!TextUtils.isEmpty(item.getMetaInfo().path)) {
                    // 加载完整的图片大图
                    Bitmap bitmap = BitmapUtils.decodeSampled(CaseOnlyApplication.getInstance(), new FileStreamSource(item.getMetaInfo().path), 1000, 1000);
                    // If BitmapUtils.isAlive rejects the decoded bitmap, the item gets no
                    // filterType change and no message.
                    if (BitmapUtils.isAlive(bitmap)) {

                        // filterType is stored on the meta info before the pixels are processed.
                        item.getMetaInfo().filterType = filterType;
                        // 对图片应用所选的滤镜
                        Bitmap filtered = PhotoProcessing.a(bitmap, filterType);
                        GridCell cell = null;
                        // The list is used without a null check, so getSelectedCells must return a
                        // list, even if it is empty.
                        ArrayList<GridCell> cells = StyleManager.getInstance().getSelectedCells();
                        int size = cells.size();
                        if (size != 0) {
                            // 遍历蒙版的 bitmap列表，和当前的这个item，里面的地址进行对比，
                            for (int j = 0; j < size; j++) {
                                // 如果能找到对应的地址，那么就设置进行更新一下
                                if (cells.get(j).getPath().equals(item.getMetaInfo().path)) {
                                    cell = cells.get(j);
                                    // 将新转换出来的bitmap设置给当前的picture
                                    BitmapUtils.recycleBitmap(cell.getBitmap());
                                    cell.setBitmap(filtered);
                                    Log.e("", "bbbbb 1 " + filtered);
                                    // Only the first cell whose path matches is updated.
                                    break;
                                }
                            }
                        }

                        // A message is sent for each filtered item even when cell stayed null.
                        Message msg = new Message();
                        msg.what = 1;
                        FilterResult filterResult = new FilterResult(owner.adapter.owner);
                        filterResult.item = item;
                        filterResult.cell = cell;
                        msg.obj = filterResult;
                        // sendMessage queues the result on the fragment's handler, and the view
                        // changes happen when that handler processes it.
                        owner.adapter.owner.handler.sendMessage(msg);
                    }
                }
            }
        }
    }
}
