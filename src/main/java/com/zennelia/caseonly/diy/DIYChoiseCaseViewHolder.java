/*
 * Holds a case row's image, name and price views so a recycled row can be filled without looking
 * them up again.
 */
package com.zennelia.caseonly.diy;

import android.widget.ImageView;
import android.widget.TextView;

public class DIYChoiseCaseViewHolder
{

	final DIYChoiseCaseAdapter adapter;
	public DIYChoiseCaseViewHolder(DIYChoiseCaseAdapter a)
	{
		adapter=a;
	}	
    ImageView image;
    TextView name;
    TextView price;
}
