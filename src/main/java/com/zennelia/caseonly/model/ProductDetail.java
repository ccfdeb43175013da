/*
 * Serializable holder of public product fields: eight strings that start null and fifteen lists
 * that start empty, so callers can add to any list without a null check. The shown code sets no
 * relation between the lists.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetail implements Serializable {
	public String designId,defaultSkuId,linkImageUrl,title,price,designPrice,skuPrice,userDescription;
	public List goodsTitles=new ArrayList();
	public List goodsDefaultSkuIds=new ArrayList();	
	public List goodsIds=new ArrayList();
	public List tabsIds=new ArrayList();
	public List tabsDefaultSkuIds=new ArrayList();
	/**
	 * Only this list and skuIds are typed as String lists; the other lists are raw and accept any
	 * element.
	 */
	public List<String> tabsGoodsIds=new ArrayList<String>();
	public List tabsDesignIds=new ArrayList();
	public List skuColorIds=new ArrayList();
	public List<String> skuIds=new ArrayList<String>();
	public List styleList=new ArrayList();
	public List layerList=new ArrayList();	
	public List partList=new ArrayList();
	public List skuImageUrls=new ArrayList();
	public List linkList=new ArrayList();
	public List buildIds=new ArrayList();
}
