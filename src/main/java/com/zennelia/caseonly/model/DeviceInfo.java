/*
 * Holder of a tab entry's String fields; list is a raw List that starts empty.
 */
package com.zennelia.caseonly.model;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfo {
	public String errorDetailed,errorSimple,status;
	public String tabsId,name,val,tabsImgUrl;
	public List list=new ArrayList();
}
