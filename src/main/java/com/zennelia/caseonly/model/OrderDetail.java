/*
 * Serializable order record whose money, ids, times and status are kept as Strings; the five lists
 * declared after contexts and times start empty.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetail implements Serializable {
	public String errorDetailed,errorSimple;
	public String postage,orderMoney,couponId,reduction,orderId,orderSerial,paymentCode,currencyId,payCurrencyId,exchangeRate,payMoney,payPostage,status,num,modeId,postTime,payTime,orderTime;
	public String recipientName,address,phone,logisticsName,logisticsCode,totalCount;
	/**
	 * contexts and times have no initializer, so they stay null until filled.
	 */
	public List<String> contexts,times;
	public List<String> skuIds=new ArrayList<String>();
	public List<String> worksIds=new ArrayList<String>();
	public List<String> goodsNames=new ArrayList<String>();
	public List<String> prices=new ArrayList<String>();
	public List<String> nums=new ArrayList<String>();
}
