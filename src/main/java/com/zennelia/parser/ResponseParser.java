/*
 * Reads the four fields of a response, its two error texts, Status and Value, into one ItemInfo.
 * The ItemInfo is returned even when the input is empty or malformed.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.ItemInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
	
	public ItemInfo parseResponse(String value) {
		ItemInfo item = new ItemInfo();
		if (!TextUtils.isEmpty(value)) {
			try {
				JSONObject object = new JSONObject(value);
			    item.errorDetailed = object.getString("ErrorDetailed");
			    item.errorSimple = object.getString("ErrorSimple");
			    item.status = object.getString("Status");
			    // Value is kept as raw text, so a nested object or array comes back as its JSON
			    // string for later parsing.
			    item.value = object.getString("Value");	    
			} catch (JSONException e) {
				// On failure, fields set before the missing key keep their values, and later ones
				// stay at their defaults.
				e.printStackTrace();
			}
		}
		
		return item;
	}   

}
