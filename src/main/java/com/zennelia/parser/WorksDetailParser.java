/*
 * Builds one DesignOneInfo from a works detail response and returns it in a list that holds at
 * most one entry. The root's Status is copied without being checked. Fields come from Value and
 * its nested Sku, Tabs and Goods objects, and images come from two arrays. Any missing key throws,
 * and because the entry is only added at the end, the result is then an empty list.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.DesignOneInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorksDetailParser {
	
	public List parseWorksDetails(String worksDetail) {
		List list = new ArrayList();
		
		if (!TextUtils.isEmpty(worksDetail)) {
			try {
				DesignOneInfo designOneInfo = new DesignOneInfo();
				
				JSONObject root = new JSONObject(worksDetail);
				// A response without Value throws here and returns an empty list.
				JSONObject rootValue = new JSONObject(root.getString("Value"));
				
				designOneInfo.errorDetailed = root.getString("ErrorDetailed");
				designOneInfo.errorSimple = root.getString("ErrorSimple");
				designOneInfo.status = root.getString("Status");
				
				designOneInfo.worksId = rootValue.getString("WorksId");
				designOneInfo.title = rootValue.getString("Title");
				designOneInfo.serial = rootValue.getString("Serial");
				designOneInfo.userId = rootValue.getString("UserId");
				designOneInfo.color = rootValue.getString("Color");
				designOneInfo.skuId = rootValue.getString("SkuId");
				designOneInfo.goodsId = rootValue.getString("GoodsId");
				
				// Sku supplies the name, price and weight, while the nested Tabs and Goods objects
				// each supply one title field below.
				JSONObject skuObject = new JSONObject(rootValue.getString("Sku"));
				designOneInfo.name = skuObject.getString("Name");
				designOneInfo.price = skuObject.getString("Price");
				designOneInfo.weight = skuObject.getString("Weight");
				
				JSONObject tabObject = new JSONObject(rootValue.getString("Tabs"));
				designOneInfo.tabsName = tabObject.getString("Name");
				
				JSONObject goodsObject = new JSONObject(rootValue.getString("Goods"));
				designOneInfo.goodsTitle = goodsObject.getString("Title");
				
				// imageList is filled in order: first every TempImg ImgFile640bgUrl, then the
				// selected SkuImg URLs.
				JSONArray tempImgs = new JSONArray(rootValue.getString("TempImg"));
				for (int j = 0; j < tempImgs.length(); ++j) {
					JSONObject value = tempImgs.getJSONObject(j);
					designOneInfo.imageList.add(value.getString("ImgFile640bgUrl"));
				}

				JSONArray skuImgs = new JSONArray(rootValue.getString("SkuImg"));
				for (int k = 0; k < skuImgs.length(); ++k) {
					JSONObject value = skuImgs.getJSONObject(k);
					// Only SkuImg entries whose Types is 2 are kept; Types 1, 2, 2 adds two URLs.
					// An entry without Types throws.
					if (value.getInt("Types") == 2) {
						designOneInfo.imageList.add(value.getString("ImgFileUrl"));
					}
				}
				
				// The item is added only after every field and image has been read, so any failure
				// above leaves the list empty.
				list.add(designOneInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}

}
