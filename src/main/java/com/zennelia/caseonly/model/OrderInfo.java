package com.zennelia.caseonly.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	public String orderId, createTime, payTime, status, remark="";
	
}
