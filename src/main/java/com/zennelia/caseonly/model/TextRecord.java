package com.zennelia.caseonly.model;

import java.io.Serializable;

public class TextRecord implements Serializable {
	public String title,subtitle,note,address,phone,email;
	
}
