package com.zennelia.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 字符串数组适配器，每项一个居中的TextView
 */
public class StringWheelAdapter implements WheelAdapter {
  private final Context context;
  private final String[] items;
  private int textSize = 16;

  public StringWheelAdapter(Context context, String[] items) {
    this.context = context;
    this.items = items;
  }

  /**
   * Text size in sp for the item views built after this call.
   */
  public void setTextSize(int textSize) {
    this.textSize = textSize;
  }

  public int getCount() {
    return items == null ? 0 : items.length;
  }

  public View getView(int position, View view, ViewGroup viewGroup) {
    TextView textView = textView(view);
    textView.setText(items[position]);
    return textView;
  }

  public View getEmptyView(View view, ViewGroup viewGroup) {
    TextView textView = textView(view);
    textView.setText("");
    return textView;
  }

  private TextView textView(View view) {
    TextView textView = view instanceof TextView ? (TextView) view : new TextView(context);
    textView.setTextSize(textSize);
    textView.setTextColor(Color.DKGRAY);
    textView.setGravity(Gravity.CENTER);
    textView.setLines(1);
    int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
    textView.setPadding(padding, padding, padding, padding);
    return textView;
  }

  /**
   * The items are fixed at construction, so there is never a change to report.
   */
  public void registerDataSetObserver(DataSetObserver dataSetObserver) {
  }

  public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
  }
}
