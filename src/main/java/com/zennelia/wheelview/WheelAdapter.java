/*
 * Data source for the wheel: item count, item and empty views built from a given view and parent,
 * and registration of data-set observers.
 */
package com.zennelia.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter {
  int getCount();

  View getEmptyView(View view, ViewGroup viewGroup);

  View getView(int position, View view, ViewGroup viewGroup);

  void registerDataSetObserver(DataSetObserver dataSetObserver);
  void unregisterDataSetObserver(DataSetObserver dataSetObserver);
}
