/*
 * Serializable shop entry for a design. Prices are Strings, and sourceImgList is a raw List that
 * starts empty.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreItem implements Serializable {
	public String designId,defaultSkuId,collectionSkuId,title,imageUrl,userId,price,goodsPrice,designPrice,sourceMini,nickname,headUrl,pageCount;
	public String miniFileUrl,subjectId;
	public List sourceImgList=new ArrayList();
}
