/*
 * Response status plus the payment parameters listed below, all Strings.
 */
package com.zennelia.caseonly.model;

public class PayInfo {
	public String errorDetailed,errorSimple,status;
	public String appId,packageValue,nonceStr,partnerId,prepayId,sign,timestamp;
}
