/*
 * Serializable coupon entry whose amounts and times are kept as Strings, not parsed.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;

public class CouponItemBean implements Serializable {
	public String errorDetailed,errorSimple,status;
	public String consumption,reduction,createdTime,couponCode,endTime,title,appImgFileUrl;
}
