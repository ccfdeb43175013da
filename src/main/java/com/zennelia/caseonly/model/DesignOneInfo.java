/*
 * Serializable record of one design with response status fields. All values are Strings, and
 * imageList is a raw List that starts empty.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DesignOneInfo implements Serializable {
	public String errorDetailed,errorSimple,status;
	public String worksId,title,serial,userId,color,skuId,goodsId,name,price,weight,tabsName,goodsTitle;
	public String colorName,orderId,styleName,designPath;
	public List imageList=new ArrayList();
}
