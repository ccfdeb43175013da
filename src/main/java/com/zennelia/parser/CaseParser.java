/*
 * Turns JSON responses with a Status and Value envelope into model objects: a list of StoreItem
 * cases, a page of StoreItem designs, or a single ProductDetail. Each method returns a fresh list,
 * which is empty when the text is empty, when Status is not "1", or when parsing fails before any
 * item is added; JSONException is caught and only printed. Status is read with getString, so a
 * numeric 1 and the string "1" both pass.
 */
package com.zennelia.parser;

import android.text.TextUtils;
import android.util.Log;

import com.zennelia.caseonly.model.ProductDetail;
import com.zennelia.caseonly.model.StoreItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaseParser {

	/**
	 * Every case needs ImgFileUrl, MiniFileUrl, Name and SubjectId; a missing one throws and ends
	 * the loop, so cases parsed before it stay in the list. For three entries where the second
	 * lacks Name, one item is returned.
	 */
	public List parseCaseList(String strJson) {
		List list = new ArrayList();

		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONObject root = new JSONObject(strJson);
				String status = root.getString("Status");
				if (status.equals("1")) {
					// Value is read as text and reparsed, so it works whether the payload holds an
					// array or a string containing one.
					JSONArray jArr = new JSONArray(root.getString("Value"));
					JSONObject value;
					for (int i = 0; i < jArr.length(); i++) {
						StoreItem item = new StoreItem();
						value = jArr.getJSONObject(i);
						item.imageUrl = value.getString("ImgFileUrl");
						item.miniFileUrl = value.getString("MiniFileUrl");
						item.title = value.getString("Name");
						item.subjectId = value.getString("SubjectId");
						list.add(item);

					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * With bLoadPage set, a PageModel object is also required and its PageCount is copied into
	 * every item; without PageModel nothing is returned.
	 */
	public List parseDesignList(String strJson, boolean bLoadPage) {
		List list = new ArrayList();

		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONObject root = new JSONObject(strJson);
				String status = root.getString("Status");
				if (status.equals("1")) {
					// Value may come as an object or as its JSON text; absent or null, it throws
					// a JSONException and the list stays empty.
					JSONObject jVal = new JSONObject(root.getString("Value"));
					JSONArray jarr = jVal.optJSONArray("List");

					String sPageCount = "";
					if (bLoadPage) {
						JSONObject jPage = new JSONObject(
								jVal.getString("PageModel"));
						sPageCount = jPage.optString("PageCount");
					}

					// A missing or non-array List gives zero items rather than an error; null
					// entries are skipped.
					int len = (jarr == null) ? 0 : jarr.length();
					JSONObject jItem;
					StoreItem item;
					for (int i = 0; i < len; i++) {
						jItem = jarr.optJSONObject(i);

						if (jItem == null) {
							continue;
						}

						item = new StoreItem();

						item.pageCount = sPageCount;

						// optString gives an empty string for absent fields, so these lines never
						// throw.
						item.designId = jItem.optString("DesignId");
						item.defaultSkuId = jItem.optString("DefaultSkuId");
						item.collectionSkuId = jItem.optString("CollectionSkuId");
						item.title = jItem.optString("Title");
						item.imageUrl = jItem.optString("DesignUrl");
						item.userId = jItem.optString("UserId");

						item.price = jItem.optString("Price");
						item.goodsPrice = jItem.optString("GoodsPrice");

						item.designPrice = jItem.optString("DesignPrice");

						item.sourceMini = jItem.optString("SourceMini");
						item.nickname = jItem.optString("Nickname");
						item.headUrl = jItem.optString("HeadUrl");

						// SourceImgList is required: if an entry lacks it, the loop stops there
						// and only the earlier items are returned.
						JSONArray jLinkList = new JSONArray(jItem
								.getString("SourceImgList"));

						for (int j = 0; j < jLinkList.length(); j++) {
							item.sourceImgList.add(jLinkList.getString(j));
						}

						list.add(item);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * The ProductDetail is added only after every section has been read, so a missing Link,
	 * SkuImg, Design, AppSkuList, User, GoodsList or TabsList leaves the list empty; on success it
	 * holds exactly one element.
	 */
	public List parseCaseDetail(String strJson) {
		List list = new ArrayList();

		if (!TextUtils.isEmpty(strJson)) {
			try {
				JSONObject root = new JSONObject(strJson);
				String status = root.getString("Status");
				if (status.equals("1")) {
					ProductDetail prod = new ProductDetail();

					JSONObject jVal = new JSONObject(root.getString("Value"));
					JSONObject jLink = new JSONObject(jVal.getString("Link"));
					prod.linkImageUrl = jLink.getString("ImgFile640bgUrl");

					JSONArray jImg = jVal.getJSONArray("SkuImg");
					JSONObject jDesign = new JSONObject(jVal
							.getString("Design"));

					JSONObject jItem;
					for (int j = 0; j < jImg.length(); j++) {
						jItem = jImg.optJSONObject(j);

						// Only SKU images whose Types is "2" are kept; the others are skipped.
						if (jItem.optString("Types").equals("2")) {
							prod.skuImageUrls.add(jItem.optString("ImgFileUrl"));
						}
					}

					prod.designId = jDesign.optString("DesignId");
					prod.defaultSkuId = jDesign.optString("DefaultSkuId");
					prod.price = jDesign.optString("Price");
					prod.designPrice = jDesign.optString("DesignPrice");
					prod.title = jDesign.optString("Title");

					JSONArray jAppList = jVal.getJSONArray("AppSkuList");
					JSONObject jApp;
					for (int k = 0; k < jAppList.length(); k++) {
						jApp = jAppList.optJSONObject(k);
						// skuPrice is overwritten on each pass, so it ends up as the last SKU's
						// price. skuColorIds, skuIds and buildIds are appended together, so index k
						// means the same SKU in all three.
						prod.skuPrice = jApp.optString("Price");
						prod.skuColorIds.add(jApp.optString("ColorId"));
						prod.skuIds.add(jApp.optString("SkuId"));
						prod.buildIds.add(jApp.optString("BuildId"));
					}

					JSONObject jUser = new JSONObject(jVal.getString("User"));
					prod.userDescription = jUser.getString("Description");

					JSONObject jGoods;
					// Title, DefaultSkuId and GoodsId are appended together, so the three goods
					// lists stay aligned by index.
					JSONArray jGoodsList = jVal.getJSONArray("GoodsList");
					for (int m = 0; m < jGoodsList.length(); m++) {
						jGoods = jGoodsList.optJSONObject(m);
						prod.goodsTitles.add(jGoods.optString("Title"));
						prod.goodsDefaultSkuIds.add(jGoods.optString("DefaultSkuId"));
						prod.goodsIds.add(jGoods.optString("GoodsId"));

						// Writes each goods entry's DefaultSkuId and Title to the error log.
						Log.e("FFFFFFFFFFFFFFF11-", jGoods
								.optString("DefaultSkuId")
								+ " " + jGoods.optString("Title"));
					}

					JSONObject jTab;
					JSONObject jDesignGoods;

					JSONArray jTabsList = jVal.getJSONArray("TabsList");
					for (int i = 0; i < jTabsList.length(); i++) {
						jTab = jTabsList.optJSONObject(i);

						// The four tab lists are appended in step from each tab's DesignGoods
						// object, keeping one index per tab.
						jDesignGoods = jTab.optJSONObject("DesignGoods");
						prod.tabsIds.add(jDesignGoods.optString("TabsId"));
						prod.tabsDefaultSkuIds.add(jDesignGoods.optString("DefaultSkuId"));
						prod.tabsDesignIds.add(jDesignGoods.optString("DesignId"));
						prod.tabsGoodsIds.add(jDesignGoods.optString("GoodsId"));
					}

					list.add(prod);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return list;
	}

}
