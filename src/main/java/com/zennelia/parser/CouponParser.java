/*
 * Reads coupon responses in two ways from the same raw JSON text. parseCoupons builds a
 * CouponItemBean for each element of Value when Status is "1". isSuccess only reports whether
 * Status is "1". Both return a default result, an empty list or false, for empty or malformed
 * input.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.CouponItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponParser {
	
	public List parseCoupons(String coupons) {
		List list = new ArrayList();
		
		if (!TextUtils.isEmpty(coupons)) {
			try {
				JSONObject root = new JSONObject(coupons);
				if (root.getString("Status").equals("1")) {
					JSONArray values = new JSONArray(root.getString("Value"));
				    for(int i = 0; i < values.length(); ++i) {
				    	CouponItemBean couponItem = new CouponItemBean();
				    	couponItem.errorDetailed = root.getString("ErrorDetailed");
				    	couponItem.errorSimple = root.getString("ErrorSimple");
				    	couponItem.status = root.getString("Status");
				    	
				    	// Every element needs all seven keys read below; one missing key drops
				    	// that coupon and every later one.
				    	JSONObject value = values.getJSONObject(i);
				    	couponItem.consumption = value.getString("Consumption");
				    	couponItem.reduction = value.getString("Reduction");
				    	couponItem.createdTime = value.getString("CreatedTime");
				    	couponItem.couponCode = value.getString("CouponCode");
				    	couponItem.endTime = value.getString("EndTime");
				    	couponItem.title = value.getString("Title");
				    	
				    	couponItem.appImgFileUrl = value.getString("AppImgFileUrl");
				    	list.add(couponItem);
				    }	    
				}			
			} catch (JSONException e) {
				// The list returned holds the coupons parsed before the failing one.
				e.printStackTrace();
			}
		}
		
		return list;
	}   
	
	/**
	 * Returns true only when the text parses as JSON and its Status reads as "1"; empty text, bad
	 * JSON or a missing Status all give false.
	 */
	public boolean isSuccess(String coupons) {
		boolean result = false;
		if (!TextUtils.isEmpty(coupons)) {
			try {
				JSONObject root = new JSONObject(coupons);
				if (root.getString("Status").equals("1")) {
					result = true;
				}			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
