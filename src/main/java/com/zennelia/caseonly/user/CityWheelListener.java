package com.zennelia.caseonly.user;

import android.content.Context;

import com.zennelia.util.AppUtils;
import com.zennelia.wheelview.CityData;
import com.zennelia.wheelview.OnWheelChangedListener;
import com.zennelia.wheelview.WheelView;

/**
 * Same sync as ProvinceWheelListener, triggered by the city wheel.
 */
class CityWheelListener implements OnWheelChangedListener {
	
	final UserAddressListEditActivity activity;
    private final Context context;
    private final WheelView districtWheel;
    private final String[][][] districtData;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    
    CityWheelListener(UserAddressListEditActivity activity, Context context, WheelView districtWheel, String[][][] districtData, WheelView provinceWheel, WheelView cityWheel){
    	this.activity = activity;
    	this.context = context;
    	this.districtWheel = districtWheel;
    	this.districtData = districtData;
    	this.provinceWheel = provinceWheel;
    	this.cityWheel = cityWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue){
      // The district wheel is refilled from districtData for the current province and the new city
      // index (newValue) before the names are read. The district index read below therefore
      // refers to the new list.
      new AppUtils().setupNestedWheelAdapter(context, this.districtWheel, this.districtData, this.provinceWheel.getCurrentItem(), newValue);
      activity.area = CityData.provinceNames[this.provinceWheel.getCurrentItem()];
      activity.city = CityData.cityNames[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()];
      activity.villages = CityData.districtNames[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()][this.districtWheel.getCurrentItem()];
    }
  }
