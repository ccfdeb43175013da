/*
 * Keeps the address editor's area, city and villages in step with the district wheel of the
 * location picker. Whenever that wheel turns, all three names are read again from CityData at the
 * current province, city and district indices.
 */
package com.zennelia.caseonly.user;

import com.zennelia.wheelview.CityData;
import com.zennelia.wheelview.OnWheelChangedListener;
import com.zennelia.wheelview.WheelView;

class DistrictWheelListener implements OnWheelChangedListener {
	
	final UserAddressListEditActivity activity;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    
    DistrictWheelListener(UserAddressListEditActivity activity, WheelView provinceWheel, WheelView cityWheel, WheelView districtWheel){
    	this.activity = activity;
    	this.provinceWheel = provinceWheel;
    	this.cityWheel = cityWheel;
    	this.districtWheel = districtWheel;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue){
      // The indices come from getCurrentItem on each wheel rather than from newValue, and no wheel
      // is refilled here.
      activity.area = CityData.provinceNames[this.provinceWheel.getCurrentItem()];
      activity.city = CityData.cityNames[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()];
      activity.villages = CityData.districtNames[this.provinceWheel.getCurrentItem()][this.cityWheel.getCurrentItem()][this.districtWheel.getCurrentItem()];
    }
  }
