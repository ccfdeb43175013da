/*
 * Plain holder of one category entry's String fields, response status included.
 */
package com.zennelia.caseonly.model;

public class CategoryItem {
	public String errorDetailed,errorSimple,status;
	public String colorFile,colorFileUrl,colorVal,delimitId,file,isLoad,name,propertyId,sno;
}
