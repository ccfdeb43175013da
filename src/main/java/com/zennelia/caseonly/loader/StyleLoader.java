/*
 * Parses two cached JSON documents into static shared lists. The style list fills stylePages, then
 * the goods list fills styles and stylesById. Each goods entry is linked to the style pages whose
 * GoodsList names its id. Parsing the style list also starts mask image downloads, and
 * preloadImages can later fetch every image a goods entry refers to. A document is used only when
 * Status is 1 and Value.List is non-empty. Exceptions are printed and swallowed.
 */
package com.zennelia.caseonly.loader;

import android.content.Context;
import android.text.TextUtils;

import com.zennelia.caseonly.design.style.StyleData;
import com.zennelia.caseonly.design.style.StyleInfo;
import com.zennelia.caseonly.design.style.StyleOption;
import com.zennelia.caseonly.design.style.StylePage;
import com.zennelia.util.IoUtils;
import com.dradera.zhenggesha.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StyleLoader {
	
	/**
	 * Goods entries from the last non-empty goods list, in document order; each such load replaces
	 * this list rather than appending to it.
	 */
	public static ArrayList styles;
	/**
	 * Style pages from the last non-empty style list, in document order, with null for entries
	 * that were not JSON objects; attachStyles scans it.
	 */
	public static ArrayList stylePages;
	/**
	 * Goods id to StyleData; a repeated id keeps the later entry, while styles holds both.
	 */
	public static HashMap stylesById;
	private static Comparator layerOrder = new LayerComparator();
	
	
	
	// 先加载款式列表，成功后再读取并解析商品列表
	public static void loadGoodsList(String path,Context context,boolean cache){
		// The cache directory and the string resource are joined with nothing in between, so the
		// resource value must supply any path separator.
		String styleListPath = context.getCacheDir() + "" + context.getString(R.string.CACHE_STYLELIST);
		// Goods are parsed only after the style list loads, because attachStyles reads stylePages.
		if (loadStyleList(styleListPath,cache)) {
		
			try {
				String content = IoUtils.readAll(IoUtils.openFileStream(path));
				JSONObject jsonObject = new JSONObject(content);
				if (jsonObject.optInt("Status") == 1) {
					JSONObject value = jsonObject.optJSONObject("Value");
					if (value != null) {
						JSONArray contents = value.optJSONArray("List");
						int count = contents == null ? 0 : contents.length();
						if (count > 0) {
							// New collections are created only for a non-empty list, so a Status
							// other than 1 or an empty list leaves the previous styles in place.
							styles = new ArrayList();
							stylesById = new HashMap();
							for (int i = 0; i < count; i++) {
								JSONObject styleObject = contents.optJSONObject(i);
								if (styleObject != null) {
									StyleData style = new StyleData();
									style.setGoodsId(styleObject.optString("GoodsId"));
									style.setDescription(styleObject.optString("Description"));
									style.setTitle(styleObject.optString("Title"));
									style.setImageUrl(styleObject.optString("ShowFileUrl"));									
									parseCovers(style, styleObject);
									// 将商品与包含它的款式关联起来
									attachStyles(style);
									styles.add(style);
									stylesById.put(style.getGoodsId(), style);
								}
							}							
						}
					}
				}
			}catch(Exception e ){
				// A read or parse failure ends the loop here, and entries added before it stay in
				// the new styles list.
				e.printStackTrace();
			}			
		}
	}
	
	/**
	 * Splits the pages whose extra items contain this goods id into visible pages (extras) and
	 * hidden pages (groups). Both lists are set even when empty, but an empty goods id leaves the
	 * style untouched.
	 */
	private static void attachStyles(StyleData style) {
		if (style != null) {
			String name = style.getGoodsId();
			if (!TextUtils.isEmpty(style.getGoodsId())) {
				// 商品列表中包含该商品的款式，按是否可见分为两组
				ArrayList extras = new ArrayList();
				ArrayList groups = new ArrayList();
				int count = stylePages == null ? 0 : stylePages.size();
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						StylePage sp = (StylePage) stylePages.get(i);
						if (sp != null) {
							ArrayList items = sp.getExtraItems();
							int itemCount = items == null ? 0 : items.size();
							if (itemCount > 0) {
								for (int k = 0; k < itemCount; k++) {
									if (name.equals(items.get(k))) {
										if (sp.isVisible()) {
											extras.add(sp);
										} else {
											groups.add(sp);
										}
										// Stopping at the first match adds a page once, even if
										// its id list repeats this goods id.
										break;
									}
								}
							}
						}
					}
				}
				style.setExtras(extras);
				style.setGroups(groups);
			}
		}
	}
	
	/**
	 * Requests the outline, preview and large image of each linked page, then the cover, image and
	 * mask of each cover entry. download skips empty URLs and files already on disk, and with
	 * cache true each request blocks the calling thread.
	 */
	public static void preloadImages(StyleData style, boolean cache) {
		if (style != null) {
			ArrayList extras = style.getExtras();
			int count = extras == null ? 0 : extras.size();
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					StylePage sp = (StylePage) extras.get(i);
					ImageCache.getInstance().download(sp.getImage(), cache);
					ImageCache.getInstance().download(sp.getPreviewImage(), cache);
					ImageCache.getInstance().download(sp.getLargeImage(), cache);
				}
			}
			ArrayList groups = style.getGroups();
			count = groups == null ? 0 : groups.size();
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					StylePage sp = (StylePage) groups.get(i);
					ImageCache.getInstance().download(sp.getImage(), cache);
					ImageCache.getInstance().download(sp.getPreviewImage(), cache);
					ImageCache.getInstance().download(sp.getLargeImage(), cache);
				}
			}
			ArrayList styles = style.getItems();
			count = styles == null ? 0 : styles.size();
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					StyleInfo si = (StyleInfo) styles.get(i);
					ImageCache.getInstance().download(si.getCoverUrl(), cache);
					ImageCache.getInstance().download(si.getImageUrl(), cache);
					ImageCache.getInstance().download(si.getMaskUrl(), cache);
				}
			}
		}
	}
	
	// 解析商品的封面信息
	private static void parseCovers(StyleData style,JSONObject parent) {
		// Builds one StyleInfo per element of the array read from parent; absent int fields become
		// 0 and absent string fields become empty. getJSONObject throws on a non-object element,
		// which abandons the whole loop so the style keeps its old items.
		if (style != null && parent != null) {
			try {
				JSONArray contents =parent.optJSONArray("");
				int count = contents == null ? 0 : contents.length();
				if (count > 0) {
					ArrayList items =  new ArrayList();
					for (int i = 0; i < count; i++) {
						StyleInfo info = new StyleInfo();
						JSONObject jsonObject = contents.getJSONObject(i);
						info.setCoverUrl(jsonObject.optString("CoverFileUrl"));
						info.setMaskUrl(jsonObject.optString("MaskFileUrl"));
						info.setImageUrl(jsonObject.optString("ImgFileUrl"));
						info.setOutputScale(jsonObject.optInt("Margin"));
						info.setPrice(jsonObject.optInt("Price"));
						info.setColorName(jsonObject.optString("Name"));
						info.setFileName(jsonObject.optString(""));
						info.setBuildId(jsonObject.optString("BuildId"));
						info.setColorId(jsonObject.optString("ColorId"));
						info.setDpi(jsonObject.optInt("Dpi"));
						parseImageUrls(info, jsonObject);
						items.add(info);
					}
					style.setItems(items);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static void parseImageUrls(StyleInfo info, JSONObject parent) {
		// Collects each element's ImgFileUrl into info's items; as in parseCovers, a non-object
		// element throws and no list is set.
		if (parent != null) {
			try {
				JSONArray contents = parent.optJSONArray("");
				int count = contents == null ? 0 : contents.length();
				if (count > 0) {
					List items = new ArrayList();
					for (int i = 0; i < count; i++) {
						JSONObject jsonObject = contents.getJSONObject(i);
						String item = jsonObject.optString("ImgFileUrl");
						items.add(item);
						}
					info.setItems(items);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static boolean loadStyleList(String path,boolean cache) {
		// True only when a non-empty list was read and the whole loop finished; any exception,
		// even one partway through, returns false.
		boolean result = false;
		try {			
			String content = IoUtils.readAll(IoUtils.openFileStream(path));
			JSONObject jsonObject = new JSONObject(content);
			if (jsonObject.optInt("Status") == 1) {
				JSONObject value = jsonObject.optJSONObject("Value");
				if (value != null) {
					JSONArray contents = value.optJSONArray("List");
					int count = contents == null ? 0 : contents.length();
					if (count > 0) {
						stylePages = new ArrayList();
						for (int i = 0; i < count; i++) {
							StylePage sp = null;
							JSONObject styleObject = contents.optJSONObject(i);
							if (styleObject != null) {
								sp = new StylePage();
								sp.setName(styleObject.optString("StyleId"));
								sp.setImage(styleObject.optString("ContourUrl"));
								sp.setPreviewImage(styleObject.optString("ProductUrl"));
								sp.setLargeImage(styleObject.optString("OverlayOutUrl"));
								sp.setWidth(styleObject.optInt(""));
								sp.setHeight(styleObject.optInt(""));
								// An IsTemplate of 0, or a missing one, marks the page visible;
								// attachStyles puts visible pages in extras and the others in
								// groups.
								sp.setVisible(styleObject.optInt("IsTemplate") == 0);
								JSONArray options = styleObject.optJSONArray("");
								int optionCount = options == null ? 0 : options.length();
								if (optionCount > 0) {
									ArrayList items = new ArrayList();
									for (int k = 0; k < optionCount; k++) {
										StyleOption option = new StyleOption();
										JSONObject optionObject = options.optJSONObject(k);
										option.setColorIndex(optionObject.optInt(""));
										option.setLeft(optionObject.optInt(""));
										option.setTop(optionObject.optInt(""));
										option.setWidth(optionObject.optInt(""));
										option.setHeight(optionObject.optInt(""));
										option.setImageName(optionObject.optString("MaskFileUrl"));
										// Mask downloads start as each option is parsed, before
										// the page is complete.
										ImageCache.getInstance().download(option.getImageName(), cache);
										items.add(option);
									}
									// Leaves options in ascending colour-index order; for example,
									// indices 3, 1, 2 become 1, 2, 3.
									Collections.sort(items, layerOrder);
									sp.setItems(items);
								}
								// 该款式适用的商品 id 列表
								JSONArray goodsIds = styleObject.optJSONArray("GoodsList");
								int goodsCount = goodsIds == null ? 0 : goodsIds.length();
								if (goodsCount > 0) {
									ArrayList items = new ArrayList();
									for (int k = 0; k < goodsCount; k++) {
										String item = goodsIds.optString(k);
										items.add(item);
									}
									sp.setExtraItems(items);
								}
							}
							// 无法解析的条目以 null 占位
							stylePages.add(sp);
						}	
						result = true;
						}
					}
				}
						} 	catch (Exception e) {
								e.printStackTrace();		
						}
		return result;
	}
	
}
