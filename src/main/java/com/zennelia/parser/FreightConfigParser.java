/*
 * Parses freight configuration entries from a response into CouponInfo objects, one for each
 * element of the root's Value array, when Status is "1". Each object copies the root's error texts
 * and status, along with thirteen config fields. Parse errors return the configs built up to that
 * point.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.CouponInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreightConfigParser {
	
	public List parseFreightConfigs(String freightConfigs) {
		List list = new ArrayList();
		
		if (!TextUtils.isEmpty(freightConfigs)) {
			try {
				JSONObject root = new JSONObject(freightConfigs);
				// Any status other than "1" returns an empty list; a missing Status throws into
				// the catch, with the same result.
				if (root.getString("Status").equals("1")) {
					JSONArray values = new JSONArray(root.getString("Value"));
				    for(int i = 0; i < values.length(); ++i) {
				    	CouponInfo config = new CouponInfo();
				    	config.errorDetailed = root.getString("ErrorDetailed");
				    	config.errorSimple = root.getString("ErrorSimple");
				    	config.status = root.getString("Status");
				    	
				    	JSONObject value = values.getJSONObject(i);
				    	// The thirteen keys are all required; note that the JSON key Title is
				    	// stored in the name field.
				    	config.cappedWeight = value.getString("CappedWeight");
				    	config.configId = value.getString("ConfigId");
				    	config.continueEach = value.getString("ContinueEach");
				    	config.continuePrice = value.getString("ContinuePrice");
				    	config.discount = value.getString("Discount");
				    	config.editTime = value.getString("EditTime");
				    	config.first = value.getString("First");
				    	config.sno = value.getString("Sno");
				    	config.firstPrice = value.getString("FirstPrice");
				    	config.isLoad = value.getString("IsLoad");
				    	config.rate = value.getString("Rate");
				    	config.name = value.getString("Title");
				    	config.url = value.getString("Url");				    					    	 
				    	list.add(config);
				    }	    
				}
			
			} catch (JSONException e) {
				// Configs parsed before the failure remain in the returned list.
				e.printStackTrace();
			}
		}
		
		return list;
	}   

}
