/*
 * Holds the two text views of one logistics row; LogisticsAdapter stores it in the row's tag.
 */
package com.zennelia.caseonly.user;

import android.widget.TextView;

public class LogisticsViewHolder {
	TextView trackText;
	TextView timeText;
	final LogisticsAdapter adapter;

	public LogisticsViewHolder(final LogisticsAdapter adapter){
		this.adapter = adapter;
	}
}
