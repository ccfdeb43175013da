package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.CouponInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreightConfigParser {
	
	/**
	 * Returns one CouponInfo per freight config when Status is "1". Every field is copied as text,
	 * numbers included. A missing key stops parsing and keeps only the earlier configs. Empty or
	 * malformed input gives an empty list.
	 */
	public List parseFreightConfigs(String freight_configs) {
		List list = new ArrayList();
		
		if (!TextUtils.isEmpty(freight_configs)) {
			try {
				JSONObject root = new JSONObject(freight_configs);
				if (root.getString("Status").equals("1")) {
					// Value may be an array or its JSON-encoded text.
					JSONArray values = new JSONArray(root.getString("Value"));
				    for(int i = 0; i < values.length(); ++i) {
				    	CouponInfo couponItem = new CouponInfo();
				    	couponItem.errorDetailed = root.getString("ErrorDetailed");
				    	couponItem.errorSimple = root.getString("ErrorSimple");
				    	couponItem.status = root.getString("Status");
				    	
				    	JSONObject temp = values.getJSONObject(i);
				    	couponItem.cappedWeight = temp.getString("CappedWeight");
				    	couponItem.configId = temp.getString("ConfigId");
				    	couponItem.continueEach = temp.getString("ContinueEach");
				    	couponItem.continuePrice = temp.getString("ContinuePrice");
				    	couponItem.discount = temp.getString("Discount");
				    	couponItem.editTime = temp.getString("EditTime");
				    	couponItem.first = temp.getString("First");
				    	couponItem.sno = temp.getString("Sno");
				    	couponItem.firstPrice = temp.getString("FirstPrice");
				    	couponItem.isLoad = temp.getString("IsLoad");
				    	couponItem.rate = temp.getString("Rate");
				    	couponItem.name = temp.getString("Title");
				    	couponItem.url = temp.getString("Url");				    					    	 
				    	list.add(couponItem);
				    }	    
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}   

}
