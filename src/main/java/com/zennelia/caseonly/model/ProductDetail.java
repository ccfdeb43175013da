package com.zennelia.caseonly.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetail implements Serializable {
	public String productId,productName,category,brand,material,colorName,size,description;
	public List imageUrls=new ArrayList();
	public List tagList=new ArrayList();	
	public List sizeList=new ArrayList();
	public List colorList=new ArrayList();
	public List materialList=new ArrayList();
	public List<String> priceList=new ArrayList<String>();
	public List stockList=new ArrayList();
	public List attrList=new ArrayList();
	public List<String> optionList=new ArrayList<String>();
	public List styleList=new ArrayList();
	public List layerList=new ArrayList();	
	public List partList=new ArrayList();
	public List noteList=new ArrayList();
	public List linkList=new ArrayList();
	public List buildIds=new ArrayList();
}
