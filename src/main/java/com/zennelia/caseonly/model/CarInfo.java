/*
 * Serializable cart entry holding response error and status fields plus item, price and design
 * values, all Strings; imageUrls is a raw List created empty.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarInfo implements Serializable {
	public String errorDetailed,errorSimple,status;
	public String cartId,colorId,colorName,designId,extraPrice,goodsId,goodsPrice,count,price,userId,worksId,weight,skuId,title;
	public String relatedId,prototype,ownerId,extraInfo,selected,customPrice,productCode;
	public String remark,orderId,coupon,type,styleName,designPath;
	public List imageUrls=new ArrayList();
}
