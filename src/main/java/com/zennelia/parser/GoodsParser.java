/*
 * Parses a goods listing into OrderInfo entries taken from Value.List. It uses the opt accessors,
 * so missing fields become defaults instead of errors. Empty input gives an empty list, while a
 * bad status, a missing Value or an empty List gives null, so callers must handle both.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

	public class GoodsParser {

		/**
		 * 解析商品列表；状态不为1、无Value或列表为空时返回null
		 */
		public List parseGoods(String goods) {
			List list = new ArrayList();
			if (TextUtils.isEmpty(goods)) {
				return list;
			}

			try {
				JSONObject root = new JSONObject(goods);
				// optInt returns 0 when Status is absent or not numeric, so such responses also
				// return null.
				int status = root.optInt("Status");
				if (status != 1) {
					return null;
				}
				JSONObject itemJson = root.optJSONObject("Value");
				if (itemJson == null) {
					return null;
				}
				JSONArray jsonArray = itemJson.optJSONArray("List");
				// A missing List counts as length zero and therefore returns null.
				int length = jsonArray == null ? 0 : jsonArray.length();
				if (length <= 0) {
					return null;
				}

				for (int i = 0; i < length; i++) {
					JSONObject value = jsonArray.optJSONObject(i);
					// Elements that are not objects are skipped, so the result can be shorter than
					// the array.
					if (value == null) {
						continue;
					}
					OrderInfo info = new OrderInfo();
					// optString gives an empty string for any key that is missing.
					info.goodsId = value.optString("GoodsId");
					info.description = value.optString("Description");
					info.title = value.optString("Title");
					info.showFileUrl = value.optString("ShowFileUrl");
					list.add(info);
				}
			} catch (Exception e) {
				// Any exception keeps the goods collected so far.
				e.printStackTrace();
			}
			return list;
		}
	}
