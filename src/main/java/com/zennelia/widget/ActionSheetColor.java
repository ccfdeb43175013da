/*
 * Row text colors. Each holds a hex string that the sheet passes to Color.parseColor.
 */
package com.zennelia.widget;

public enum ActionSheetColor {
	
	Blue("#037BFF"), Red("#FD4A2E");

	private String hexValue;

	ActionSheetColor(String hex) {
		this.hexValue = hex;
	}

	public String getHexValue() {
		return hexValue;
	}
}
