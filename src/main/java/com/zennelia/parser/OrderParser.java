/*
 * Parses a paged order list into OrderDetail entries without checking the root Status. Each
 * element of Value.List merges three parts into one entry: its Primary object, its Logistics
 * object with tracking messages, and its Detailed lines. The page count from Value.PageModel is
 * added as well. Every key is read with a strict getter, so any missing key ends parsing, and the
 * orders finished so far are returned.
 */
package com.zennelia.parser;

import android.text.TextUtils;

import com.zennelia.caseonly.model.OrderDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderParser {
	
	public List parseOrders(String orders) {
		List list = new ArrayList();
		
		if (!TextUtils.isEmpty(orders)) {
			try {
				JSONObject root = new JSONObject(orders);
				// A response without Value or List throws here, and the result is an empty list.
				JSONObject rootValue = new JSONObject(root.getString("Value"));
				JSONArray values = new JSONArray(rootValue.getString("List"));
				
				int count = values.length();
				for (int i = 0; i < count; ++i) {
					JSONObject value = values.getJSONObject(i);
					JSONObject primary = new JSONObject(value.getString("Primary"));
					OrderDetail orderInfo = new OrderDetail();
				    
					// Only the root's error texts are copied; status is taken later from Primary,
					// so it is the order's own status.
					orderInfo.errorDetailed = root.getString("ErrorDetailed");
					orderInfo.errorSimple = root.getString("ErrorSimple");
				    
					orderInfo.postage = primary.getString("Postage");
					orderInfo.orderMoney = primary.getString("OrderMoney");
					orderInfo.couponId = primary.getString("CouponId");
					orderInfo.reduction = primary.getString("Reduction");
					orderInfo.orderId = primary.getString("PrimaryId");
					orderInfo.orderSerial = primary.getString("Serial");
					orderInfo.paymentCode = primary.getString("PaymentCode");
					orderInfo.currencyId = primary.getString("CurrencyId");
					orderInfo.payCurrencyId = primary.getString("PayCurrencyId");
					orderInfo.exchangeRate = primary.getString("ExchangeRate");
					orderInfo.payMoney = primary.getString("PayMoney");
					orderInfo.payPostage = primary.getString("PayPostage");
					orderInfo.status = primary.getString("Status");
					orderInfo.num = primary.getString("Num");
					orderInfo.modeId = primary.getString("ModeId");
					orderInfo.postTime = primary.getString("PostTime");
					orderInfo.payTime = primary.getString("PayTime");
					orderInfo.orderTime = primary.getString("OrderTime");

					JSONObject logistics = new JSONObject(value.getString("Logistics"));
					orderInfo.recipientName = logistics.getString("Name");
					// The five parts are joined with no separators, in the order Area, City,
					// Villages, Address1, Address2; parts "A", "B", "C", "D" and "E" give "ABCDE".
					orderInfo.address = logistics.getString("Area") + logistics.getString("City") + logistics.getString("Villages") + logistics.getString("Address1") + logistics.getString("Address2");
					orderInfo.phone = logistics.getString("Phone");
					orderInfo.logisticsName = logistics.getString("LogisticsName");
					orderInfo.logisticsCode = logistics.getString("LogisticsCode");

					JSONArray logisticsMsgs = new JSONArray(logistics.getString("LogisticsMsgJson"));
					// Fresh lists for each order keep contexts and times aligned by index: entry j
					// of both comes from tracking message j.
					orderInfo.contexts = new ArrayList<String>();
					orderInfo.times = new ArrayList<String>();
					int msgCount = logisticsMsgs.length();
					for (int j = 0; j < msgCount; ++j) {
						// Each message must have both context and time, or the catch ends parsing,
						// and this order is not added.
						orderInfo.contexts.add(logisticsMsgs.getJSONObject(j).getString("context"));
						orderInfo.times.add(logisticsMsgs.getJSONObject(j).getString("time"));
					}

					JSONArray detaileds = new JSONArray(value.getString("Detailed"));
					   // An order with three Detailed lines adds three entries to each of the five
					   // lists below.
					   int detailedCount = detaileds.length();
					for (int k = 0; k < detailedCount; ++k) {
						// skuIds, worksIds, goodsNames, prices and nums are parallel lists, with one
						// entry per Detailed line, in order.
						orderInfo.skuIds.add(detaileds.getJSONObject(k).getString("SkuId"));
						orderInfo.worksIds.add(detaileds.getJSONObject(k).getString("WorksId"));
						orderInfo.goodsNames.add(detaileds.getJSONObject(k).getString("Title"));
						orderInfo.prices.add(detaileds.getJSONObject(k).getString("Price"));
						orderInfo.nums.add(detaileds.getJSONObject(k).getString("Num"));
					}

					// PageModel comes from the outer Value, so every order in the result carries
					// the same totalCount; it is parsed again for each order.
					JSONObject pageObj = new JSONObject(rootValue.getString("PageModel"));
					orderInfo.totalCount = pageObj.getString("Count");
					list.add(orderInfo);
				}
				
			} catch (JSONException e) {
				// The list returned holds only the orders finished before the failing key.
				e.printStackTrace();
			}
		}
		return list;
	}
}
