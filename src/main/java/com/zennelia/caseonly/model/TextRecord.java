/*
 * Serializable record of six public strings, all of which start null.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;

public class TextRecord implements Serializable {
	public String errorDetailed,errorSimple,totalCount,worksId,skuId,imageUrl;
	
}
