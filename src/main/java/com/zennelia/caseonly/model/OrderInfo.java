/*
 * Serializable record of five public strings; only remark is initialised, the others start null.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	public String goodsId, showFileUrl, description, title, remark="";
	
}
