/*
 * Row text colors. Each holds a hex string that the sheet passes to Color.parseColor.
 */
package com.zennelia.widget;

public enum ToastActionSheetColor {
	
	Blue("#037BFF"), Red("#FD4A2E"), Black("#262626");

	private String hexValue;

	ToastActionSheetColor(String hex) {
		this.hexValue = hex;
	}

	public String getHexValue() {
		return hexValue;
	}
}
