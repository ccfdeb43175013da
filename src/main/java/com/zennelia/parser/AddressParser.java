/*
 * Turns a JSON response string into a list of AddressInfo entries. The root needs Status "1" and a
 * Value field holding a JSON array. Each element of that array becomes one AddressInfo, which also
 * carries the root's two error texts and its status. If a JSONException is thrown, parsing stops
 * and the entries built so far are returned.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressParser {
	
	public List parseAddresses(String addresses) {
		List list = new ArrayList(); //解析后的结果
		
		// Null or empty input skips parsing, so the result is an empty list and never null.
		if (!TextUtils.isEmpty(addresses)) {
			try {
				JSONObject root = new JSONObject(addresses);
				// getString throws if Status is missing, which sends a response without Status to
				// the catch; any status other than "1" gives an empty list.
				if (root.getString("Status").equals("1")) {
					JSONArray values = new JSONArray(root.getString("Value"));
				    for(int i = 0; i < values.length(); ++i) {
				    	AddressInfo address = new AddressInfo();
				    	address.errorDetailed = root.getString("ErrorDetailed");
				    	address.errorSimple = root.getString("ErrorSimple");
				    	address.status = root.getString("Status");
				    	
				    	JSONObject value = values.getJSONObject(i);
				    	address.address1 = value.getString("Address1");
				    	address.address2 = value.getString("Address2");
				    	address.addressId = value.getString("AddressId");
				    	address.area = value.getString("Area");
				    	address.city = value.getString("City");
				    	address.name = value.getString("Name");
				    	address.phone = value.getString("Phone");
				    	address.telephone = value.getString("Telephone");
				    	address.userId = value.getString("UserId");
				    	address.villages = value.getString("Villages");
				    	address.isDefault = value.getString("IsDefault");
				    	address.zipCode = value.getString("ZipCode");
				    	// Each element must carry all twelve keys read above; one missing key
				    	// throws, and that element and every later one are dropped.
				    	list.add(address);
				    }	    
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}   

}
