/*
 * Plain holder for one row's text, color and callback. ActionSheet.addItem creates it and
 * populateItems reads its fields directly.
 */
package com.zennelia.widget;

public class ActionSheetItem
{
	 final ActionSheet sheet;
	
	 String text;
	 ActionSheetColor color;
	 ActionSheetItemCallback callback;
	
	public ActionSheetItem(ActionSheet sheet, String text, ActionSheetColor color, ActionSheetItemCallback callback){
		this.sheet = sheet;
		
		this.text = text;
		this.color = color;
		this.callback = callback;
	}
	
	
}
