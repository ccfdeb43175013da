/*
 * Serializable record of four public strings; only value is initialised, the rest start null.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;

public class ItemInfo implements Serializable {
	public String errorSimple,errorDetailed,status,value="";
}
