/*
 * Parses a paged works list into TextRecord entries from Value.List, without checking Status. Each
 * record carries the root's error texts, its works and SKU ids, one image URL and the page total
 * from Value.PageModel. A JSONException returns the records built so far.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.TextRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorksPageParser {
	
	public List parseWorksPages(String works) {
		List list = new ArrayList();
		
		if (!TextUtils.isEmpty(works)) {
			try {
				JSONObject root = new JSONObject(works);
				JSONObject obj = new JSONObject(root.getString("Value"));
				JSONArray values = new JSONArray(obj.getString("List"));
				
				int count = values.length();
				for (int i = 0; i < count; ++i) {
					JSONObject value = values.getJSONObject(i);
					TextRecord works_design = new TextRecord();
					
					works_design.errorDetailed = root.getString("ErrorDetailed");
					works_design.errorSimple = root.getString("ErrorSimple");
					works_design.worksId = value.getString("WorksId");
					works_design.skuId = value.getString("SkuId");
					
					JSONArray tempImgs = new JSONArray(value.getString("TempImg"));
					// Each pass overwrites imageUrl, so it ends up holding the last TempImg
					// entry's URL; an empty TempImg leaves it unset.
					for (int j = 0; j < tempImgs.length(); ++j) {
						JSONObject imgObj = tempImgs.getJSONObject(j);
						works_design.imageUrl = imgObj.getString("ImgFile640bgUrl");
					}
					
					// PageModel comes from the outer Value, so every record gets the same
					// totalCount; it is parsed again for each record.
					JSONObject pageObj = new JSONObject(obj.getString("PageModel"));
					works_design.totalCount = pageObj.getString("Count");
					
					list.add(works_design);
				}
			
			} catch (JSONException e) {
				// Records completed before the failure stay in the list.
				e.printStackTrace();
			}
		}
		
		return list;
	}

}
