/*
 * Parses a tab response into DeviceInfo entries, one for each element of Value, when Status is
 * "1". Each entry copies the root's error texts and status, its own id, name, value and image URL,
 * and a list of strings from its List array.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabsParser {
	
	public List parseTabs(String tabs) {
		List list = new ArrayList();
		
		if (!TextUtils.isEmpty(tabs)) {
			try {
				JSONObject root = new JSONObject(tabs);
				// Any other status, or a missing Status key, gives an empty list.
				if (root.getString("Status").equals("1")) {
					JSONArray values = new JSONArray(root.getString("Value"));
				    for(int i = 0; i < values.length(); ++i) {
				    	DeviceInfo tabItem = new DeviceInfo();
				    	tabItem.errorDetailed = root.getString("ErrorDetailed");
				    	tabItem.errorSimple = root.getString("ErrorSimple");
				    	tabItem.status = root.getString("Status");
				    	
				    	JSONObject value = values.getJSONObject(i);
				    	tabItem.tabsId = value.getString("TabsId");
				    	tabItem.name = value.getString("Name");
				    	tabItem.val = value.getString("Val");
				    	tabItem.tabsImgUrl = value.getString("TabsImgUrl");
				    	// List is read as text and parsed again; its entries are appended in order
				    	// to tabItem.list.
				    	JSONArray lists = new JSONArray(value.getString("List"));
				    	for (int j = 0; j < lists.length(); ++j) {
				    		tabItem.list.add(lists.getString(j));
				    	}
				    	list.add(tabItem);
				    }	    
				}
			
			} catch (JSONException e) {
				// Tabs parsed before the failure are kept in the result.
				e.printStackTrace();
			}
		}		
		return list;
	}   

}
