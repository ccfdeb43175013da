/*
 * Serializable address record with its response's error and status fields; every value, isDefault
 * included, is a String.
 */
package com.zennelia.caseonly.model;

import java.io.Serializable;

public class AddressInfo implements Serializable {
	public String errorDetailed,errorSimple,status;
	public String address1,address2,addressId,area,city,name,phone,telephone,userId,villages,isDefault,zipCode;
}
