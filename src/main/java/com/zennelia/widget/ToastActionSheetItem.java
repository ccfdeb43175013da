/*
 * Plain holder for one row's text, color, callback and enabled flag. ToastActionSheet.addItem
 * creates it and populateItems reads its fields.
 */
package com.zennelia.widget;

public class ToastActionSheetItem
{
	 final ToastActionSheet sheet;
	
	 String text;
	 ToastActionSheetColor color;
	 ToastItemCallback callback;
	 boolean enabled;
	
	public ToastActionSheetItem(ToastActionSheet sheet, String text, ToastActionSheetColor color, ToastItemCallback callback, boolean enabled){
		this.sheet = sheet;
		
		this.text = text;
		this.color = color;
		this.callback = callback;
		this.enabled = enabled;
	}
	
	
}
