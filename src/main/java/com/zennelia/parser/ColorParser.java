/*
 * Parses a color response into CategoryItem entries, one for each element of Value, but only when
 * the root Status is "1". Each entry carries the root's error texts and status next to its own
 * color data. Parse errors leave a partial list.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorParser {
	
	public List parseColors(String colors) {
		List list = new ArrayList();
		
		if (!TextUtils.isEmpty(colors)) {
			try {
				JSONObject root = new JSONObject(colors);
				// Any other status, or a missing Status key, yields an empty list.
				if (root.getString("Status").equals("1")) {
					JSONArray values = new JSONArray(root.getString("Value"));
				    for(int i = 0; i < values.length(); ++i) {
				    	CategoryItem color = new CategoryItem();
				    	color.errorDetailed = root.getString("ErrorDetailed");
				    	color.errorSimple = root.getString("ErrorSimple");
				    	color.status = root.getString("Status");
				    	
				    	// All nine keys read below must be present in each element, or the catch
				    	// ends parsing.
				    	JSONObject value = values.getJSONObject(i);
				    	color.colorFile = value.getString("ColorFile");
				    	color.colorFileUrl = value.getString("ColorFileUrl");
				    	color.colorVal = value.getString("ColorVal");
				    	color.delimitId = value.getString("DelimitId");
				    	color.file = value.getString("File");
				    	color.isLoad = value.getString("IsLoad");
				    	color.name = value.getString("Name");
				    	color.propertyId = value.getString("PropertyId");
				    	color.sno = value.getString("Sno");
				    	list.add(color);
				    }	    
				}
			
			} catch (JSONException e) {
				// Items added before the failure stay in the returned list.
				e.printStackTrace();
			}
		}
		
		return list;
	}   

}
