/*
 * Plain holder of a coupon configuration's String fields plus the response status.
 */
package com.zennelia.caseonly.model;

public class CouponInfo {
	public String errorDetailed,errorSimple,status;
	public String cappedWeight,configId,continueEach,continuePrice,discount,editTime,first,sno,firstPrice,isLoad,rate,name,url;
}
