/*
 * Holds a device row's image, name and two line views so a recycled row skips view lookups.
 */
package com.zennelia.caseonly.diy;

import android.widget.ImageView;
import android.widget.TextView;

public class DIYChoiseDeviceViewHolder
{
    ImageView image;
    TextView name;
    TextView topLine;
    TextView leftLine;
    
	final DIYChoiseDeviceAdapter adapter;
	
	public DIYChoiseDeviceViewHolder(DIYChoiseDeviceAdapter a)
	{
		adapter=a;
	}
}
