/*
 * Reacts to a province change in the location picker by refilling the city and district wheels and
 * updating the editor's area, city and villages. The city list comes from the cityData passed in
 * and the districts from CityData.districts, while the names come from CityData's name tables.
 * These sources must therefore share one province and city ordering, or the names will not match
 * the wheels.
 */
package com.zennelia.caseonly.user;

import android.content.Context;

import com.zennelia.util.AppUtils;
import com.zennelia.wheelview.CityData;
import com.zennelia.wheelview.OnWheelChangedListener;
import com.zennelia.wheelview.WheelView;

class ProvinceWheelListener implements OnWheelChangedListener {
	
    final UserAddressListEditActivity activity;
    private final Context context;
    private final WheelView cityWheel;
    private final String[][] cityData;
    private final WheelView provinceWheel;
    private final WheelView districtWheel;
    
    ProvinceWheelListener(UserAddressListEditActivity activity, Context context, WheelView cityWheel, String[][] cityData, WheelView provinceWheel, WheelView districtWheel){
    	this.activity = activity;
    	this.context = context;
    	this.cityWheel = cityWheel;
    	this.cityData = cityData;
    	this.provinceWheel = provinceWheel;
    	this.districtWheel = districtWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue){
      // The city wheel is refilled for the new province index (newValue) before the names are
      // read, so the city index refers to that province; the district wheel follows its city.
      new AppUtils().setupWheelAdapter(context, this.cityWheel, this.cityData, newValue);
      // cityWheel.getCurrentItem is read after the city wheel was refilled, so districts are taken
      // for whatever city index that refill left current.
      new AppUtils().setupNestedWheelAdapter(context, this.districtWheel, CityData.districts, newValue, this.cityWheel.getCurrentItem());
      activity.area = CityData.provinceNames[this.provinceWheel.getCurrentItem()];
      activity.city = CityData.cityNames[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()];
      activity.villages = CityData.districtNames[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()][this.districtWheel.getCurrentItem()];
    }
  }
