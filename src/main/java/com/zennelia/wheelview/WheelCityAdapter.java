package com.zennelia.wheelview;

import android.content.Context;

/**
 * 省份适配器
 */
public class WheelCityAdapter extends StringWheelAdapter {

  public WheelCityAdapter(Context context) {
    super(context, CityData.provinceNames);
    setTextSize(18);
  }
}
