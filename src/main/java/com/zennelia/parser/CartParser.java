/*
 * Parses a cart response into CarInfo entries, one for each element of the root's Value array,
 * when Status is "1". Each entry copies the root's error texts and status, the item's ids and
 * prices, and its list of image URLs. If a JSONException is thrown, the carts parsed so far are
 * returned.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.CarInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartParser {
	
	public List parseCarts(String carts) {
		List list = new ArrayList(); //解析后的结果
		
		// Null or empty input returns an empty list.
		if (!TextUtils.isEmpty(carts)) {
			try {
				JSONObject root = new JSONObject(carts);
				if (root.getString("Status").equals("1")) {
					JSONArray values = new JSONArray(root.getString("Value"));
				    for(int i = 0; i < values.length(); ++i) {
				    	CarInfo cart = new CarInfo();
				    	cart.errorDetailed = root.getString("ErrorDetailed");
				    	cart.errorSimple = root.getString("ErrorSimple");
				    	cart.status = root.getString("Status");
				    	
				    	JSONObject value = values.getJSONObject(i);
				    	cart.cartId = value.getString("CartId");
				    	cart.colorId = value.getString("ColorId");
				    	cart.designId = value.getString("DesignId");
				    	// The JSON key names differ from the fields here: DesignPrice goes to
				    	// extraPrice, and Num goes to count.
				    	cart.extraPrice = value.getString("DesignPrice");
				    	cart.goodsId = value.getString("GoodsId");
				    	cart.goodsPrice = value.getString("GoodsPrice");
				    	cart.count = value.getString("Num");
				    	cart.price = value.getString("Price");
				    	cart.userId = value.getString("UserId");
				    	cart.worksId = value.getString("WorksId");
				    	cart.weight = value.getString("Weight");
				    	cart.skuId = value.getString("SkuId");
				    	
				    	// ImgList is read as text and parsed again as an array; its entries are
				    	// appended to imageUrls in order, so three entries give three URLs.
				    	JSONArray imgLists = new JSONArray(value.getString("ImgList"));
				    	for (int j = 0; j < imgLists.length(); ++j) {
				    		cart.imageUrls.add(imgLists.getString(j));
				    	}
				    	
				    	list.add(cart);
				    }	    
				}
			
			} catch (JSONException e) {
				// A missing key in any cart or image list ends the loop, and only the carts
				// completed before it are kept.
				e.printStackTrace();
			}
		}
		
		return list;
	}   

}
